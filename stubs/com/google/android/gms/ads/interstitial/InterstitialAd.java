// Stand-in for Google Mobile Ads' InterstitialAd, written from the app's calls: showing it does nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {

    public void show(Activity activity) {
    }
}
