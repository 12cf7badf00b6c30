/*
 * Lets the section picker's range bar drive the plain progress drawing: each callback taking the
 * section bar type is forwarded to the RangeSeekBarView overload of the same name, so a moved
 * thumb resets the progress to the start thumb as in the parent.
 */
package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.callback.OnRangeSeekBarVideoSpeedListener;

/**
 * The progress bar of the section picker: the same drawing, listening to the section picker's
 * range bar.
 */
public class ProgressBarViewVideoSpeed extends ProgressBarView implements OnRangeSeekBarVideoSpeedListener {

    public ProgressBarViewVideoSpeed(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarViewVideoSpeed(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
        // The cast chooses the parent's overload; uncast, the call would pick this method again
        // and never return.
        onCreate((RangeSeekBarView) rangeSeekBarView, index, value);
    }

    @Override
    public void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
        onSeek((RangeSeekBarView) rangeSeekBarView, index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
        onSeekStart((RangeSeekBarView) rangeSeekBarView, index, value);
    }

    @Override
    public void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
        onSeekStop((RangeSeekBarView) rangeSeekBarView, index, value);
    }
}
