// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: whether ads are shown.
package com.desasdk.controller;

import android.content.Context;

public class AppController {

    // The user has not paid, so ads stay on.
    public static boolean enableShowAds(Context context) {
        return true;
    }
}
