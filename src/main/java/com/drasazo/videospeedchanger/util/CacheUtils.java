/*
 * Builds path strings for temporary media work under the app's external cache directory, with
 * video files in a hidden .video subfolder and audio files in a hidden .audio subfolder. The
 * methods only compose strings; nothing here creates folders or files.
 */
package com.drasazo.videospeedchanger.util;

import android.content.Context;

import com.desasdk.util.FileUtils;

import java.io.File;

public class CacheUtils {

    public static String getCacheLocation(Context context) {
        return context.getExternalCacheDir().getPath();
    }

    public static String getCacheFolder(Context context) {
        // Removes the root directory and a separator from the cache path to leave a relative
        // folder. For example, a root of /storage/emulated/0 turns
        // /storage/emulated/0/Android/data/app/cache into Android/data/app/cache.
        return getCacheLocation(context).replaceAll(FileUtils.getRootDirectory() + File.separator, "");
    }

    // video
    public static String getPathVideoParent(Context context) {
        return getCacheLocation(context) + File.separator + ".video";
    }

    public static String getPathVideoCopy(Context context, File file) {
        return getPathVideoParent(context) + File.separator + "copy" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(file);
    }

    public static String getPathVideoConvert(Context context) {
        // A fixed name, so every call returns the same path and a later write replaces the earlier
        // file; cut.mp4 works the same way.
        return getPathVideoParent(context) + File.separator + "convert.mp4";
    }

    public static String getPathVideoCut(Context context) {
        return getPathVideoParent(context) + File.separator + "cut.mp4";
    }

    public static String getPathVideoCutPart(Context context, int i) {
        return getPathVideoParent(context) + File.separator + i + ".mp4";
    }

    // audio
    public static String getPathAudioParent(Context context) {
        return getCacheLocation(context) + File.separator + ".audio";
    }

    public static String getPathAudioCopy(Context context, File file) {
        // The name is the current millisecond plus the source file's extension.
        return getPathAudioParent(context) + File.separator + System.currentTimeMillis() + "." + FileUtils.getFileExtension(file);
    }

    public static String getPathAudioConvert(Context context) {
        return getPathAudioParent(context) + File.separator + System.currentTimeMillis() + ".mp3";
    }

    public static String getPathAudioCut(Context context) {
        return getPathAudioParent(context) + File.separator + System.currentTimeMillis() + ".mp3";
    }
}
