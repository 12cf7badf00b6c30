package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.callback.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two thumbs, index 0 (start) and index 1 (end), whose values are percents 0..100 of
 * the track. The track is the view's width less one thumb width (16dp) on each side, so a value v
 * lies at x = thumbWidth + v / 100 * (width - 2 * thumbWidth). The start thumb is drawn left of its
 * value, the end thumb right of it.
 */
public class RangeSeekBarView extends View {

    private static final int THUMB_WIDTH_DP = 16;

    private final List<OnRangeSeekBarListener> mListeners = new ArrayList<>();

    private final float[] mThumbValues = {0, 100};

    private final Paint mShadowPaint = new Paint();
    private final Paint mThumbPaint = new Paint();
    private final Paint mLinePaint = new Paint();

    private int mThumbWidth;
    private int mLineWidth;

    /**
     * The thumb being dragged, or -1 while no finger is down.
     */
    private int mCurrentThumb = -1;

    public RangeSeekBarView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Rounded as a layout's dp size is, so that the 16dp margins of the timeline and the
        // progress bar line up with the track.
        mThumbWidth = (int) (THUMB_WIDTH_DP * density + 0.5f);
        mLineWidth = Math.max(1, (int) (2 * density + 0.5f));

        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setColor(0x99000000);

        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(0xFFFFFFFF);

        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(0xFFFFFFFF);
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        mListeners.add(listener);
    }

    /**
     * Sets a thumb from code, without a touch. The listeners hear it as onCreate.
     */
    public void setThumbValue(int index, float value) {
        mThumbValues[index] = value;
        invalidate();
        notifyCreate(index, value);
    }

    protected float valueToX(float value) {
        return mThumbWidth + value / 100f * getTrackWidth();
    }

    private float xToValue(float x) {
        return (x - mThumbWidth) / getTrackWidth() * 100f;
    }

    private float getTrackWidth() {
        return getWidth() - 2 * mThumbWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getTrackWidth() <= 0) {
                    return false;
                }
                mCurrentThumb = getClosestThumb(event.getX());
                notifySeekStart(mCurrentThumb, mThumbValues[mCurrentThumb]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentThumb == -1) {
                    return false;
                }
                moveThumb(mCurrentThumb, event.getX());
                notifySeek(mCurrentThumb, mThumbValues[mCurrentThumb]);
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrentThumb == -1) {
                    return false;
                }
                moveThumb(mCurrentThumb, event.getX());
                notifySeek(mCurrentThumb, mThumbValues[mCurrentThumb]);
                notifySeekStop(mCurrentThumb, mThumbValues[mCurrentThumb]);
                mCurrentThumb = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentThumb == -1) {
                    return false;
                }
                notifySeekStop(mCurrentThumb, mThumbValues[mCurrentThumb]);
                mCurrentThumb = -1;
                return true;
            default:
                return false;
        }
    }

    /**
     * Any touch on the bar takes the thumb whose value line is nearer. When both lines are at the
     * same place, a touch left of them takes the start thumb and one right of them the end thumb.
     */
    private int getClosestThumb(float x) {
        float distanceStart = Math.abs(x - valueToX(mThumbValues[0]));
        float distanceEnd = Math.abs(x - valueToX(mThumbValues[1]));
        if (distanceStart < distanceEnd) {
            return 0;
        } else if (distanceEnd < distanceStart) {
            return 1;
        } else {
            return x < valueToX(mThumbValues[0]) ? 0 : 1;
        }
    }

    /**
     * The thumb's value line follows the finger. The start thumb stays at least one pixel left of
     * the end thumb, and the end thumb one pixel right of the start thumb.
     */
    private void moveThumb(int index, float x) {
        float value = xToValue(x);
        float gap = 100f / getTrackWidth();
        if (index == 0) {
            value = Math.min(value, mThumbValues[1] - gap);
        } else {
            value = Math.max(value, mThumbValues[0] + gap);
        }
        value = Math.max(0f, Math.min(100f, value));
        mThumbValues[index] = value;
        invalidate();
    }

    protected void notifyCreate(int index, float value) {
        for (OnRangeSeekBarListener listener : mListeners) {
            listener.onCreate(this, index, value);
        }
    }

    protected void notifySeekStart(int index, float value) {
        for (OnRangeSeekBarListener listener : mListeners) {
            listener.onSeekStart(this, index, value);
        }
    }

    protected void notifySeek(int index, float value) {
        for (OnRangeSeekBarListener listener : mListeners) {
            listener.onSeek(this, index, value);
        }
    }

    protected void notifySeekStop(int index, float value) {
        for (OnRangeSeekBarListener listener : mListeners) {
            listener.onSeekStop(this, index, value);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float startX = valueToX(mThumbValues[0]);
        float endX = valueToX(mThumbValues[1]);

        // The parts of the track outside the selection are shaded
        canvas.drawRect(mThumbWidth, 0, startX, height, mShadowPaint);
        canvas.drawRect(endX, 0, getWidth() - mThumbWidth, height, mShadowPaint);

        // The selection is framed above and below
        canvas.drawRect(startX, 0, endX, mLineWidth, mLinePaint);
        canvas.drawRect(startX, height - mLineWidth, endX, height, mLinePaint);

        canvas.drawRect(startX - mThumbWidth, 0, startX, height, mThumbPaint);
        canvas.drawRect(endX, 0, endX + mThumbWidth, height, mThumbPaint);
    }
}
