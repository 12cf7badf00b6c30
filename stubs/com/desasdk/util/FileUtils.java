// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: file names and the storage root.
package com.desasdk.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    // The text after the last dot, case kept; "" when the name has no dot.
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getRootDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
