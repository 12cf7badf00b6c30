// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: whether a video has a sound track.
package com.desasdk.util;

import android.media.MediaMetadataRetriever;

import java.io.File;

public class VideoUtils {

    public static boolean videoHasAudio(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
