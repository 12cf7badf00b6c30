// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: ad loading. No ad is ever loaded and no callback is ever made.
package com.desasdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.desasdk.callback.OnAnyActionListener;
import com.google.android.gms.ads.AdView;

public class AdmobAds {

    public static void loadAdmobBanner(Activity activity, AdView adView) {
    }

    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd, String adId) {
    }

    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd, String adId, OnAnyActionListener onAnyActionListener) {
    }

    public static void loadAdmobInterstitial(Activity activity, OnInterstitialAdLoaded onInterstitialAdLoaded) {
    }
}
