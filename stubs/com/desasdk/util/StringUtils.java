// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: shared texts.
package com.desasdk.util;

import android.content.Context;

public class StringUtils {

    public static String getPermissionInfoStorage(Context context) {
        return "Storage access is needed to pick your videos and music and to save the results.";
    }

    // e.g. 10 -> "10 s"
    public static String getSecFormat(Context context, int seconds) {
        return seconds + " s";
    }
}
