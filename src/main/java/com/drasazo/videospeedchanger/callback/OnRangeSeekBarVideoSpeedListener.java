/*
 * Same four creation and seek callbacks as the range listener, but typed to
 * RangeSeekBarViewVideoSpeed; each passes the view, an int index and a float value.
 */
package com.drasazo.videospeedchanger.callback;

import com.drasazo.videospeedchanger.view.timepicker.RangeSeekBarViewVideoSpeed;

public interface OnRangeSeekBarVideoSpeedListener {

    void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

}
