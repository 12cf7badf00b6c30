// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the screen's size.
package com.desasdk.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
