package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.callback.OnProgressVideoListener;
import com.drasazo.videospeedchanger.callback.OnRangeSeekBarListener;

/**
 * Draws the played part of the selection: from the start thumb's value to the playing position,
 * both percents of the whole file. It is laid out under the range bar's track, so its own width
 * stands for 0..100.
 */
public class ProgressBarView extends View implements OnRangeSeekBarListener, OnProgressVideoListener {

    private final Paint mProgressPaint = new Paint();

    private float mStartValue = 0;

    private float mProgressValue = 0;

    public ProgressBarView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(0xFFFF5722);
    }

    /**
     * scale is the position as a percent of max.
     */
    @Override
    public void updateProgress(int time, int max, float scale) {
        mProgressValue = scale;
        invalidate();
    }

    /**
     * A moved thumb ends what was played: the progress starts again at the start thumb.
     */
    private void onThumbChanged(int index, float value) {
        if (index == 0) {
            mStartValue = value;
        }
        mProgressValue = mStartValue;
        invalidate();
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onThumbChanged(index, value);
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onThumbChanged(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onThumbChanged(index, value);
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onThumbChanged(index, value);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mProgressValue > mStartValue) {
            canvas.drawRect(mStartValue / 100f * getWidth(), 0, mProgressValue / 100f * getWidth(), getHeight(), mProgressPaint);
        }
    }
}
