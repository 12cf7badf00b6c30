package com.drasazo.videospeedchanger;

import android.app.Activity;
import android.app.Application;

/**
 * The manifest's application. The app-open ad stand-in never has an ad to serve, so showing one
 * completes at once.
 */
public class MyApplication extends Application {

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        onShowAdCompleteListener.onShowAdComplete();
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
