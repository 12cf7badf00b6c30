package com.drasazo.videospeedchanger.view.timepicker;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.callback.OnK4LVideoListener;
import com.drasazo.videospeedchanger.callback.OnRangeSeekBarListener;
import com.drasazo.videospeedchanger.callback.OnTrimVideoListener;
import com.drasazo.videospeedchanger.databinding.ViewTimeLineBinding;
import com.drasazo.videospeedchanger.helper.MethodHelper;
import com.drasazo.videospeedchanger.util.TrimVideoUtils;

import java.io.File;

/**
 * Picks a range of a video or audio file: a preview with play/pause inside the range, a timeline
 * of frames (or the cover for audio), a range bar whose two thumbs set start and end, a progress
 * bar of the played part and a seek bar of the position. The range is kept in ms; its length is
 * capped by setMaxDuration.
 */
public class K4LVideoTrimmer extends FrameLayout implements OnRangeSeekBarListener {

    /**
     * How often the position is read while playing, in ms.
     */
    private static final int PROGRESS_INTERVAL = 100;

    protected SeekBar mHolderTopView;
    protected ImageView mImageMeta;
    protected ImageView mPlayView;
    protected RelativeLayout mLinearVideo;
    protected RelativeLayout mTimeInfoContainer;
    protected TextView mTextSize;
    protected TextView mTextTime;
    protected TextView mTextTimeFrame;
    protected RangeSeekBarView mRangeSeekBarView;
    protected TimeLineView mTimeLineView;
    protected ProgressBarView mVideoProgressIndicator;
    protected VideoView mVideoView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Uri mSrc;

    private boolean mIsVideo = true;

    protected int mDuration = 0;

    private int mMaxDuration;

    private int mStartPosition = 0;

    private int mEndPosition = 0;

    private int mVideoWidth = 0;

    private int mVideoHeight = 0;

    /**
     * onCancel is reported once only: a dialog that dismisses itself on onCancel, and calls
     * onCancelClicked from its own onDismiss, must not go round for ever.
     */
    private boolean mCancelReported = false;

    private OnTrimVideoListener mOnTrimVideoListener;

    private OnK4LVideoListener mOnK4LVideoListener;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            onPlayProgress();
        }
    };

    public K4LVideoTrimmer(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
        setUpListeners();
    }

    /**
     * Inflates the layout into this view and keeps its views. Called from the constructor, so an
     * override may only set fields that have no initializer.
     */
    protected void bindViews(Context context) {
        ViewTimeLineBinding binding = ViewTimeLineBinding.inflate(LayoutInflater.from(context), this, true);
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
    }

    /**
     * The range bar's thumbs reach this view and the progress bar.
     */
    protected void setUpRangeSeekBarListeners() {
        mRangeSeekBarView.addOnRangeSeekBarListener(this);
        mRangeSeekBarView.addOnRangeSeekBarListener(mVideoProgressIndicator);
    }

    private void setUpListeners() {
        setUpRangeSeekBarListeners();

        mPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideoPlayPause();
            }
        });

        mHolderTopView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    setTimeVideo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pauseVideo();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp);
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pauseVideo();
                mVideoView.seekTo(mStartPosition);
                setTimeVideo(mStartPosition);
                mVideoProgressIndicator.updateProgress(mStartPosition, mDuration, toPercent(mStartPosition));
            }
        });
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        mOnTrimVideoListener = onTrimVideoListener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener onK4LVideoListener) {
        mOnK4LVideoListener = onK4LVideoListener;
    }

    /**
     * The Uri holds a file path. The rest is set up when the video view has prepared it.
     */
    public void setVideoURI(Uri videoURI) {
        mSrc = videoURI;
        mVideoView.setVideoURI(mSrc);
        mVideoView.requestFocus();
    }

    public void setVideoInformationVisibility(boolean visible) {
        mTimeInfoContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * For audio (false) the file's cover is shown over the preview and no frames are read.
     */
    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
        if (isVideo) {
            mImageMeta.setVisibility(GONE);
        } else {
            mImageMeta.setVisibility(VISIBLE);
            MethodHelper.setCover(getContext(), mImageMeta, mSrc.getPath());
        }
    }

    protected void onVideoPrepared(MediaPlayer mp) {
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        updatePreviewSize();

        mDuration = mVideoView.getDuration();
        mStartPosition = 0;
        mEndPosition = Math.min(mDuration, mMaxDuration);
        mRangeSeekBarView.setThumbValue(0, 0);
        mRangeSeekBarView.setThumbValue(1, toPercent(mEndPosition));

        mHolderTopView.setMax(mDuration);
        mVideoView.seekTo(mStartPosition);
        setTimeVideo(mStartPosition);
        setTimeFrames();
        mTextSize.setText(Formatter.formatShortFileSize(getContext(), new File(mSrc.getPath()).length()));

        if (mIsVideo) {
            mTimeLineView.setVideo(mSrc, mDuration);
        }

        mOnK4LVideoListener.onVideoPrepared();
    }

    /**
     * Fits the video into the preview area, keeping its aspect. Nothing changes before the video's
     * size is known, or for a file without pictures.
     */
    public void updatePreviewSize() {
        int screenWidth = mLinearVideo.getWidth();
        int screenHeight = mLinearVideo.getHeight();
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return;
        }
        float videoProportion = (float) mVideoWidth / mVideoHeight;
        float screenProportion = (float) screenWidth / screenHeight;
        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth / videoProportion);
        } else {
            lp.width = (int) (screenHeight * videoProportion);
            lp.height = screenHeight;
        }
        mVideoView.setLayoutParams(lp);
    }

    private float toPercent(int time) {
        return mDuration > 0 ? time * 100f / mDuration : 0;
    }

    private int toTime(float percent) {
        return (int) Math.round((double) mDuration * percent / 100d);
    }

    private void setTimeFrames() {
        mTextTimeFrame.setText(String.format("%s - %s", TrimVideoUtils.stringForTime(mStartPosition), TrimVideoUtils.stringForTime(mEndPosition)));
    }

    private void setTimeVideo(int position) {
        mTextTime.setText(TrimVideoUtils.stringForTime(position));
        mHolderTopView.setProgress(position);
    }

    private void onClickVideoPlayPause() {
        if (mVideoView.isPlaying()) {
            pauseVideo();
        } else {
            int position = mVideoView.getCurrentPosition();
            if (position < mStartPosition || position >= mEndPosition) {
                mVideoView.seekTo(mStartPosition);
            }
            mVideoView.start();
            mPlayView.setImageResource(R.drawable.ic_l_pause);
            mHandler.removeCallbacks(mProgressRunnable);
            mHandler.post(mProgressRunnable);
        }
    }

    private void pauseVideo() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        mPlayView.setImageResource(R.drawable.ic_l_play);
    }

    /**
     * Polls the position while playing. At the end of the range the video stops and goes back to
     * the start of the range.
     */
    private void onPlayProgress() {
        int position = mVideoView.getCurrentPosition();
        if (position >= mEndPosition) {
            pauseVideo();
            mVideoView.seekTo(mStartPosition);
            setTimeVideo(mStartPosition);
            mVideoProgressIndicator.updateProgress(mStartPosition, mDuration, toPercent(mStartPosition));
            return;
        }
        setTimeVideo(position);
        mVideoProgressIndicator.updateProgress(position, mDuration, toPercent(position));
        if (mVideoView.isPlaying()) {
            mHandler.postDelayed(mProgressRunnable, PROGRESS_INTERVAL);
        }
    }

    /**
     * A moved thumb sets start or end. A range longer than the cap pulls the other thumb along,
     * and the preview shows the moved end.
     */
    private void onSeekThumbs(int index, float value) {
        int position;
        if (index == 0) {
            mStartPosition = toTime(value);
            if (mEndPosition - mStartPosition > mMaxDuration) {
                mEndPosition = mStartPosition + mMaxDuration;
                mRangeSeekBarView.setThumbValue(1, toPercent(mEndPosition));
            }
            position = mStartPosition;
        } else {
            mEndPosition = toTime(value);
            if (mEndPosition - mStartPosition > mMaxDuration) {
                mStartPosition = mEndPosition - mMaxDuration;
                mRangeSeekBarView.setThumbValue(0, toPercent(mStartPosition));
            }
            position = mEndPosition;
        }
        setTimeFrames();
        mVideoView.seekTo(position);
        setTimeVideo(position);
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
        // Thumbs set from code: start and end are already known here
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onSeekThumbs(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        pauseVideo();
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        mVideoView.seekTo(mStartPosition);
        setTimeVideo(mStartPosition);
    }

    public void onSaveClicked() {
        pauseVideo();
        mOnTrimVideoListener.onResult(mSrc.getPath(), mStartPosition, mEndPosition);
    }

    public void onCancelClicked() {
        stopPlayback();
        if (!mCancelReported) {
            mCancelReported = true;
            mOnTrimVideoListener.onCancel();
        }
    }

    public void stopPlayback() {
        mHandler.removeCallbacks(mProgressRunnable);
        mVideoView.stopPlayback();
        mPlayView.setImageResource(R.drawable.ic_l_play);
    }

    public void onPause() {
        pauseVideo();
    }

    public void destroy() {
        stopPlayback();
    }
}
