// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: greys a view out or back.
package com.desasdk.helper;

import android.view.View;

public class AlphaHelper {

    public static void setAlphaGray(View view) {
        view.setAlpha(0.4f);
    }

    public static void setAlphaNormal(View view) {
        view.setAlpha(1.0f);
    }
}
