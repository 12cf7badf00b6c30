// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the answer to a permission request.
package com.desasdk.callback;

public interface OnRequestPermissionsListener {
    void onAllPermissionGranted(boolean isGranted);
}
