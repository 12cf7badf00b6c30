// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a listener for an action that succeeds or fails.
package com.desasdk.callback;

public interface OnAnyActionListener {
    void onSuccessful();

    void onFailure();
}
