// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a media file's duration.
package com.desasdk.util;

import android.media.MediaMetadataRetriever;

public class MetadataUtils {

    // Duration in ms, or 0 when it can't be read.
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
