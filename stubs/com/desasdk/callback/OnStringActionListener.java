// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: an action that hands back a string.
package com.desasdk.callback;

public interface OnStringActionListener {
    void onAction(String value);
}
