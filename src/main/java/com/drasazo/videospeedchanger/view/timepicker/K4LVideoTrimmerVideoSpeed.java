/*
 * Reuses the trimmer's playback and range logic with a layout whose range bar and progress bar are
 * the section-picker types. The parent constructor calls bindViews and then
 * setUpRangeSeekBarListeners, so the typed fields are filled before listeners are wired to them.
 * Callbacks from the section bar go to the parent's handlers, so start, end and the cap behave as
 * in the plain trimmer.
 */
package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.callback.OnRangeSeekBarVideoSpeedListener;
import com.drasazo.videospeedchanger.databinding.ViewTimeLineVideoSpeedBinding;
import com.drasazo.videospeedchanger.model.ObjectSpeed;

import java.util.List;

/**
 * The trimmer of the section picker: its bar also shows the sections already taken, given through
 * setList.
 */
public class K4LVideoTrimmerVideoSpeed extends K4LVideoTrimmer implements OnRangeSeekBarVideoSpeedListener {

    // Set by bindViews, which runs inside the super constructor: these fields must keep having no
    // initializer, or it would wipe them afterwards.
    private RangeSeekBarViewVideoSpeed mRangeSeekBarViewVideoSpeed;
    private ProgressBarViewVideoSpeed mProgressBarViewVideoSpeed;

    private List<ObjectSpeed> mList;

    public K4LVideoTrimmerVideoSpeed(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public K4LVideoTrimmerVideoSpeed(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context) {
        // Binds every view the parent uses plus the two typed fields, which hold the same objects,
        // so the parent's setThumbValue calls land on the section bar.
        ViewTimeLineVideoSpeedBinding binding = ViewTimeLineVideoSpeedBinding.inflate(LayoutInflater.from(context), this, true);
        mHolderTopView = binding.handlerTop;
        mImageMeta = binding.imgMeta;
        mPlayView = binding.ivPlay;
        mLinearVideo = binding.layoutSurfaceView;
        mTimeInfoContainer = binding.timeText;
        mTextSize = binding.textSize;
        mTextTime = binding.textTime;
        mTextTimeFrame = binding.textTimeSelection;
        mRangeSeekBarView = binding.timeLineBar;
        mTimeLineView = binding.timeLineView;
        mVideoProgressIndicator = binding.timeVideoView;
        mVideoView = binding.videoLoader;
        mRangeSeekBarViewVideoSpeed = binding.timeLineBar;
        mProgressBarViewVideoSpeed = binding.timeVideoView;
    }

    @Override
    protected void setUpRangeSeekBarListeners() {
        // Replaces the parent's registration: both listeners join the section bar's own list,
        // whose callbacks take the section bar type.
        mRangeSeekBarViewVideoSpeed.addOnRangeSeekBarVideoSpeedListener(this);
        mRangeSeekBarViewVideoSpeed.addOnRangeSeekBarVideoSpeedListener(mProgressBarViewVideoSpeed);
    }

    /**
     * The sections already taken (times in ms), drawn on the bar once the duration is known.
     */
    public void setList(List<ObjectSpeed> list) {
        mList = list;
        // Before preparation mDuration is still 0, so onVideoPrepared passes the list again.
        mRangeSeekBarViewVideoSpeed.setList(mList, mDuration);
    }

    @Override
    protected void onVideoPrepared(MediaPlayer mp) {
        // super sets mDuration first, so the list is handed over with the real length.
        super.onVideoPrepared(mp);
        mRangeSeekBarViewVideoSpeed.setList(mList, mDuration);
    }

    @Override
    public void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
        // The cast picks the parent's RangeSeekBarView overload; uncast, this call would resolve
        // to this method again and recurse without end.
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
