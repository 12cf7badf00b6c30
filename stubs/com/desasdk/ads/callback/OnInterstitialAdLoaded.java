// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: told when an interstitial ad has loaded.
package com.desasdk.ads.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface OnInterstitialAdLoaded {
    void onAdLoaded(InterstitialAd interstitialAd);
}
