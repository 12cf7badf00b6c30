/*
 * Callbacks from a RangeSeekBarView, each passing the view, an int index and a float value, for
 * creation and for the start, movement and stop of a seek.
 */
package com.drasazo.videospeedchanger.callback;

import com.drasazo.videospeedchanger.view.timepicker.RangeSeekBarView;

public interface OnRangeSeekBarListener {

    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);

}
