// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the folder where results are saved.
package com.desasdk.controller;

import android.content.Context;
import android.os.Environment;

public class FileController {

    private static final String KEY_SAVED_LOCATION = "saved_location";

    public static String getSavedLocation(Context context) {
        return DataController.getData(context, KEY_SAVED_LOCATION,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
    }

    // Keeps a location already stored; sets it only the first time.
    public static void setSavedLocation(Context context, String path) {
        if (DataController.getData(context, KEY_SAVED_LOCATION, (String) null) == null) {
            DataController.setData(context, KEY_SAVED_LOCATION, path);
        }
    }

    // Replaces the stored location.
    public static void updateSavedLocation(Context context, String path) {
        DataController.setData(context, KEY_SAVED_LOCATION, path);
    }
}
