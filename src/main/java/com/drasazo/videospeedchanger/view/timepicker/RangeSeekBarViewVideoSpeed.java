/*
 * Extends the range bar so it paints the already chosen speed sections behind its thumbs and
 * passes every thumb event to a second set of listeners. setList stores the sections and the
 * duration and asks for a redraw. onDraw turns each section's start and end into a percentage of
 * the duration, maps that through valueToX, and fills a full-height rectangle before the base
 * class draws. Each notify override calls the base version first and then the speed listeners, so
 * the base class's own listeners always hear an event before these do.
 */
package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.callback.OnRangeSeekBarVideoSpeedListener;
import com.drasazo.videospeedchanger.model.ObjectSpeed;

import java.util.ArrayList;
import java.util.List;

/**
 * The range bar of the section picker. It also draws the sections already taken (times in ms) as
 * translucent red spans, and reports its thumbs to OnRangeSeekBarVideoSpeedListener as well.
 */
public class RangeSeekBarViewVideoSpeed extends RangeSeekBarView {

    /**
     * Listeners are called in the order they were added, and nothing filters duplicates, so a
     * listener added twice is called twice.
     */
    private final List<OnRangeSeekBarVideoSpeedListener> mVideoSpeedListeners = new ArrayList<>();

    private final Paint mSectionPaint = new Paint();

    private List<ObjectSpeed> mList;

    private int mDuration;

    public RangeSeekBarViewVideoSpeed(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarViewVideoSpeed(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSectionPaint.setAntiAlias(true);
        // ARGB colour: alpha 0x80 (about half opacity) over pure red.
        mSectionPaint.setColor(0x80FF0000);
    }

    public void addOnRangeSeekBarVideoSpeedListener(OnRangeSeekBarVideoSpeedListener listener) {
        mVideoSpeedListeners.add(listener);
    }

    /**
     * The sections are drawn against duration (ms); nothing is drawn while it is not above 0.
     */
    public void setList(List<ObjectSpeed> list, int duration) {
        // The list is kept by reference, so changes the caller makes to it appear on the next
        // redraw.
        mList = list;
        mDuration = duration;
        invalidate();
    }

    @Override
    protected void notifyCreate(int index, float value) {
        super.notifyCreate(index, value);
        for (OnRangeSeekBarVideoSpeedListener listener : mVideoSpeedListeners) {
            listener.onCreate(this, index, value);
        }
    }

    @Override
    protected void notifySeekStart(int index, float value) {
        super.notifySeekStart(index, value);
        for (OnRangeSeekBarVideoSpeedListener listener : mVideoSpeedListeners) {
            listener.onSeekStart(this, index, value);
        }
    }

    @Override
    protected void notifySeek(int index, float value) {
        super.notifySeek(index, value);
        for (OnRangeSeekBarVideoSpeedListener listener : mVideoSpeedListeners) {
            listener.onSeek(this, index, value);
        }
    }

    @Override
    protected void notifySeekStop(int index, float value) {
        super.notifySeekStop(index, value);
        for (OnRangeSeekBarVideoSpeedListener listener : mVideoSpeedListeners) {
            listener.onSeekStop(this, index, value);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The sections go under the shading and the thumbs
        if (mList != null && mDuration > 0) {
            for (ObjectSpeed objectSpeed : mList) {
                // The 100f factor makes the division use floats, which keeps the fraction. For
                // example, 2500 ms of 10000 gives 25.0, the value valueToX expects on its 0 to 100
                // scale.
                float startX = valueToX(objectSpeed.getStartTime() * 100f / mDuration);
                float endX = valueToX(objectSpeed.getEndTime() * 100f / mDuration);
                canvas.drawRect(startX, 0, endX, getHeight(), mSectionPaint);
            }
        }
        // The base drawing comes last, so the thumbs and shading stay on top of the red spans.
        super.onDraw(canvas);
    }
}
