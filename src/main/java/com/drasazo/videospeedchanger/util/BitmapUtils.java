/*
 * Returns a circular cover bitmap for an audio file, built from its embedded picture, or from the
 * bundled disk drawable when there is no picture or reading fails.
 */
package com.drasazo.videospeedchanger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.drasazo.videospeedchanger.R;

import java.io.File;

public class BitmapUtils {
    private static Bitmap createDefaultAudioImage(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.disk);
    }

    public static Bitmap getAudioImage(Context context, File file) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(file.getPath());
            byte[] embeddedPicture = mmr.getEmbeddedPicture();
            mmr.release();
            // A null picture leaves the try block without returning, so control reaches the
            // default cover at the end.
            if (embeddedPicture != null) {
                Bitmap songImage = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                return com.desasdk.util.BitmapUtils.createBitmapCircle(songImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Released again in case setDataSource threw before the first release; any error
                // from this second call is swallowed.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        return com.desasdk.util.BitmapUtils.createBitmapCircle(createDefaultAudioImage(context));
    }
}
