package com.drasazo.videospeedchanger;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;

/**
 * Gathers the user's consent for ads. Consent is a plain stand-in here: it asks nothing and
 * reports completion without an error.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        onConsentGatheringCompleteListener.onConsentGatheringComplete(null);
    }

    public interface OnConsentGatheringCompleteListener {
        void onConsentGatheringComplete(FormError error);
    }
}
