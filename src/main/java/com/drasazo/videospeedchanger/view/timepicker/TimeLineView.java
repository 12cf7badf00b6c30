package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of frames of the video. The width is split into ceil(width / height) equal cells, and
 * cell i shows the frame at i * duration / cells (the retriever's closest sync frame), cropped to
 * the cell. The frames are read off the main thread; a frame the retriever does not give leaves
 * its cell empty.
 */
public class TimeLineView extends View {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Uri mVideoUri;

    private int mDuration;

    private List<Bitmap> mBitmapList;

    private float mCellWidth;

    public TimeLineView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the frames of the file at uri (a file path), whose length is duration ms. Before the
     * view has a size the frames are loaded once it gets one.
     */
    public void setVideo(Uri uri, int duration) {
        mVideoUri = uri;
        mDuration = duration;
        mBitmapList = null;
        invalidate();
        if (getWidth() > 0 && getHeight() > 0) {
            loadFrames(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mVideoUri != null && w > 0 && h > 0 && (w != oldw || h != oldh)) {
            loadFrames(w, h);
        }
    }

    private void loadFrames(final int width, final int height) {
        final Uri uri = mVideoUri;
        final int duration = mDuration;
        final int count = (int) Math.ceil((double) width / height);
        final float cellWidth = (float) width / count;
        ThreadPoolUtils.executeSingleThreadPool(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmapList = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(uri.getPath());
                    for (int i = 0; i < count; i++) {
                        long timeUs = (long) duration * 1000L * i / count;
                        Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        bitmapList.add(frame == null ? null : cropToCell(frame, (int) Math.ceil(cellWidth), height));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer video, or a newer size, has its own load under way
                        if (uri == mVideoUri && duration == mDuration && width == getWidth() && height == getHeight()) {
                            mBitmapList = bitmapList;
                            mCellWidth = cellWidth;
                            invalidate();
                        }
                    }
                });
            }
        }).shutdown();
    }

    /**
     * The middle of the frame with the cell's aspect, scaled to the cell.
     */
    private static Bitmap cropToCell(Bitmap frame, int cellWidth, int cellHeight) {
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        int cropWidth = frameWidth;
        int cropHeight = frameHeight;
        if ((long) frameWidth * cellHeight > (long) frameHeight * cellWidth) {
            cropWidth = Math.max(1, frameHeight * cellWidth / cellHeight);
        } else {
            cropHeight = Math.max(1, frameWidth * cellHeight / cellWidth);
        }
        Bitmap cropped = Bitmap.createBitmap(frame, (frameWidth - cropWidth) / 2, (frameHeight - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, cellWidth, cellHeight, true);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmapList != null) {
            for (int i = 0; i < mBitmapList.size(); i++) {
                Bitmap bitmap = mBitmapList.get(i);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, i * mCellWidth, 0, null);
                }
            }
        }
    }
}
