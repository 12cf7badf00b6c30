/*
 * Shows an audio or video file's embedded picture in an ImageView, cropped to a circle by
 * BitmapUtils.createBitmapCircle. When the file has no picture or reading it throws, the bundled
 * disk drawable is shown in the same circular form.
 */
package com.drasazo.videospeedchanger.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.drasazo.videospeedchanger.R;
import com.desasdk.util.BitmapUtils;

public class MethodHelper {
    private static Bitmap createDefaultCover(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.disk);
    }

    public static void setCover(Context context, ImageView iv_cover, String absolutePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The retriever is released as soon as the picture bytes are read, before the decode
            // and crop steps run.
            mmr.setDataSource(absolutePath);
            byte[] embeddedPicture = mmr.getEmbeddedPicture();
            mmr.release();
            if (embeddedPicture != null) {
                Bitmap songImage = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                iv_cover.setImageBitmap(BitmapUtils.createBitmapCircle(songImage));
            } else {
                iv_cover.setImageBitmap(BitmapUtils.createBitmapCircle(createDefaultCover(context)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            try {
                // Release is tried again here because setDataSource may have thrown before the
                // first release ran; the second call has its own catch so nothing escapes it.
                mmr.release();
            } catch (Exception ignored) {
            }
            iv_cover.setImageBitmap(BitmapUtils.createBitmapCircle(createDefaultCover(context)));
        }
    }
}
