// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a video frame as a thumbnail.
package com.desasdk.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class BitmapThumbnailUtils {

    // The frame nearest to the given second, or null when it can't be read.
    public static Bitmap createVideoThumbnailAtTime(String path, int second) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(second * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
