/*
 * Picks the storage permissions to request: from Android 13 (TIRAMISU) the media-specific video
 * and audio read permissions, and on older versions the general external storage read and write
 * pair.
 */
package com.drasazo.videospeedchanger.util;

import android.os.Build;

public class PermissionUtils {

    public static String[] getPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            return new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }
}
