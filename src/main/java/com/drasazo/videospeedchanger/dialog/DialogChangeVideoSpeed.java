/*
 * A dialog screen that loads a video, lets the user mark time ranges with a playback speed,
 * previews those speeds on the VideoView and exports a new file through FFmpeg. A picked video is
 * copied to cache. A non-mp4 copy is converted first, and a range picker can then cut it; the
 * loaded path is kept in FilePathVariables.currentOfVideo, which later steps read. Sections live
 * in listSpeed, kept sorted by start time, and a 100 ms polling loop applies their speeds while
 * the video plays. Saving splits the timeline at every section edge, cuts the parts one after
 * another with their speeds, then merges them. One FFmpegHandler runs every job, and the
 * ffmpegType field decides what each completion, progress and 8198 message does next.
 */
package com.drasazo.videospeedchanger.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.constant.FfmpegConstants;
import com.drasazo.videospeedchanger.controller.GestureController;
import com.drasazo.videospeedchanger.databinding.DialogChangeVideoSpeedBinding;
import com.drasazo.videospeedchanger.handler.FFmpegHandler;
import com.drasazo.videospeedchanger.model.ObjectSpeed;
import com.drasazo.videospeedchanger.util.CacheUtils;
import com.drasazo.videospeedchanger.util.FFmpegUtils;
import com.drasazo.videospeedchanger.util.TrimVideoUtils;
import com.drasazo.videospeedchanger.variable.FilePathVariables;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnStringActionListener;
import com.desasdk.callback.picker.OnConfirmSaveFileListener;
import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.dialog.picker.DialogVideoPicker;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.util.BitmapThumbnailUtils;
import com.desasdk.util.BitmapUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.VideoUtils;
import com.desasdk.view.actionsheet.ActionSheet;
import com.desasdk.view.actionsheet.ActionSheetGrid;
import com.desasdk.view.popup.PopupView;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One onClick serves the play button and the four footer layouts, switching on the view id.
 */
public class DialogChangeVideoSpeed extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private DialogChangeVideoSpeedBinding binding;
    private final OnAnyActionListener onAnyActionListener;
    /**
     * Created once by the first initVideo call and used for the self-reposting 100 ms poll;
     * onDestroy removes its callbacks.
     */
    private Handler handler;
    private GestureDetector gestureDetector;
    /**
     * Captured only in the VideoView's onPrepared callback. changeSpeedMediaPlayer,
     * setSpeedForASection, saveVideo and the double-tap gesture read it directly, so they assume a
     * video has already been prepared.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Speed sections in milliseconds of the loaded video; setSpeedForASection keeps them sorted by
     * start time.
     */
    private final List<ObjectSpeed> listSpeed = new ArrayList<>();
    /**
     * Start and end of the section picked in the section grid, kept so chooseSpeed(..., false) can
     * find that same section by exact float equality.
     */
    private float begin, finish;
    private FFmpegHandler ffmpegHandler;
    private PopupViewFull popupViewFull;
    // CONVERT_VIDEO: to mp4, CUT_VIDEO: cut video, EXPORT_VIDEO: merge parts, CUT_PART_VIDEO: cut
    // parts
    private int ffmpegType;
    /**
     * Save progress shown to the user: the part cuts fill 0–50 in equal steps, and the merge's own
     * progress fills 50–100.
     */
    private float percent;
    /**
     * Sorted cut points in milliseconds: every section start and end plus 0 and the video
     * duration.
     */
    private final List<Float> listBoundary = new ArrayList<>();
    /**
     * One entry per part between two neighbouring boundaries: [start, end], followed by
     * [speedVideo, speedAudio] only when a section matches that part exactly.
     */
    private final List<List> listCouple = new ArrayList<>();
    /**
     * Index into listCMD of the part cut that is currently running.
     */
    private int indexCutVideo;
    /**
     * One FFmpeg command per part, run in list order.
     */
    private final List<String[]> listCMD = new ArrayList<>();
    /**
     * Output file of each part command, in the same order as listCMD, later used as merge inputs.
     */
    private final List<String> listPath = new ArrayList<>();
    /**
     * Accumulated FFmpeg input arguments (source) and stream labels (filterInputs) for the merge.
     * Both are reset to "" before each save.
     */
    private String filterInputs = "", source = "";
    /**
     * Time of the last accepted tap on the section grid button, used for a 1000 ms debounce.
     */
    private long mLastClickTime = 0;


    /**
     * The listener's onSuccessful is called by the header's done button.
     */
    public DialogChangeVideoSpeed(OnAnyActionListener onAnyActionListener) {
        this.onAnyActionListener = onAnyActionListener;
    }

    /**
     * The framework rebuilds a shown dialog through this constructor after a rotation or a
     * restart. Such a copy has lost what its caller gave it, so it closes without showing.
     */
    public DialogChangeVideoSpeed() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener marks a framework-rebuilt copy. Turning showsDialog off before dismiss
        // means no dialog is built for it, so binding stays null, which onDestroy checks.
        if (onAnyActionListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        // Keeps the screen on for as long as this dialog is up; onDestroy clears the flag.
        Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DialogChangeVideoSpeedBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the release of the back key is handled. It opens a confirmation popup, and
                // OK closes this screen; a press of any other key is left to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    PopupView popupView = new PopupView(activity);
                    popupView.show();
                    popupView.setDone(getString(R.string.confirm_leave_this_screen), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupView.dismiss();

                            dismiss();
                        }
                    });

                    return true;
                } else {
                    return false;
                }
            }
        });

        dialog.show();

        // initData creates gestureDetector, popupViewFull and ffmpegHandler, which the listeners
        // set up in initUI and initListener use once they are tapped.
        initUI();
        initTheme();
        initData();
        initListener();

        // Starts with whatever path FilePathVariables.currentOfVideo holds.
        initVideo(FilePathVariables.currentOfVideo);

        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_change_video_speed));

        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimationHelper.setAnimationClick(view);

                dismiss();
            }
        }, R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimationHelper.setAnimationClick(view);

                // saveVideo only pauses and shows the save dialog, then returns, so onSuccessful
                // below runs right after that dialog appears, before any file is chosen or
                // written.
                saveVideo();

                onAnyActionListener.onSuccessful();
            }
        }, getString(R.string.app_name));

        // The section grid button stays grayed and disabled until at least one section exists;
        // setSpeedForASection enables it, while reset and deleting the last section disable it
        // again.
        AlphaHelper.setAlphaGray(binding.layout3);
        binding.layout3.setEnabled(false);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);

        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutMediaController);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0);

        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);
        ThemeHelper.setSeekBarBlack(activity, binding.seekBar);
        ThemeHelper.setTextViewBlack(activity, binding.chrCurrentTime);
        ThemeHelper.setTextViewBlack(activity, binding.chrTotalTime);

        ThemeHelper.setImageViewColor(activity, binding.iv1);
        ThemeHelper.setImageViewColor(activity, binding.iv2);
        ThemeHelper.setImageViewColor(activity, binding.iv3);
        ThemeHelper.setImageViewColor(activity, binding.iv4);

        ThemeHelper.setTextViewBlack(activity, binding.tv1);
        ThemeHelper.setTextViewBlack(activity, binding.tv2);
        ThemeHelper.setTextViewBlack(activity, binding.tv3);
        ThemeHelper.setTextViewBlack(activity, binding.tv4);
    }

    /**
     * The FFmpegHandler is built with a Handler made on the UI thread, so its messages are handled
     * there and may touch views directly.
     */
    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());

        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        // The progress popup cannot be dismissed by the user; its cancel button asks the handler
        // to stop the running job.
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ffmpegHandler.cancelExecute(true);
            }
        });

        ffmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Message 1112 is handled as the end of a job, and ffmpegType picks the next step:
                // open the range picker, load the cut file, show the exported file, or run the
                // next part.
                if (message.what == 1112) {
                    switch (ffmpegType) {
                        case FfmpegConstants.CONVERT_VIDEO:
                            popupViewFull.dismiss();
                            new DialogTimePicker(CacheUtils.getPathVideoConvert(activity), true, new DialogTimePicker.OnVideoSelectListener() {
                                @Override
                                public void onSuccessful(String path, int from, int to) {
                                    // Whole-range check: a start of 0 and an end within 100 ms of
                                    // the file's duration counts as no cut. With a 60000 ms file,
                                    // to = 59950 gives a difference of 50 and the file is loaded
                                    // as is; to = 59000 gives 1000, so it is cut.
                                    if (from == 0 && Math.abs(to - (int) MetadataUtils.getDuration(CacheUtils.getPathVideoConvert(activity))) < 100) {

                                        initVideo(CacheUtils.getPathVideoConvert(activity));

                                        // Sections point at times in the previous video, so they
                                        // are cleared whenever a new one is loaded.
                                        reset();
                                    } else {
                                        // CUT_VIDEO means that after the cut succeeds, the cut file
                                        // is loaded into the player.
                                        ffmpegType = FfmpegConstants.CUT_VIDEO;

                                        // The popup was dismissed when the range picker opened, so
                                        // it is reset to 0% and shown again for the cut.
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                        popupViewFull.show();

                                        reset();

                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                FileHelper.deleteFile(new File(CacheUtils.getPathVideoCut(activity)));

                                                // The player moves to the cut file only once the cut is done (CUT_VIDEO).
                                                String[] cmd = FFmpegUtils.cutVideo(CacheUtils.getPathVideoConvert(activity), from / 1000f, (to - from) / 1000f, CacheUtils.getPathVideoCut(activity));

                                                ffmpegHandler.executeFFmpegCmd(cmd);
                                            }
                                        }).start();
                                    }

                                }
                            }).show(getChildFragmentManager(), DialogTimePicker.class.getSimpleName());
                            break;
                        case FfmpegConstants.CUT_VIDEO:
                            popupViewFull.dismiss();
                            // The cut file becomes the current video; the sections were already
                            // cleared before the cut began.
                            initVideo(CacheUtils.getPathVideoCut(activity));
                            break;
                        case FfmpegConstants.EXPORT_VIDEO:
                            // A missing or empty output file counts as failure, and the popup then
                            // switches to an error message rather than closing.
                            if (new File(FilePathVariables.finalOfVideo).exists() && new File(FilePathVariables.finalOfVideo).length() > 0) {
                                popupViewFull.dismiss();

                                // Adds the new file to the device media index before the browser
                                // dialog opens on it.
                                FileHelper.scanAddedFile(activity, new File(FilePathVariables.finalOfVideo));
                                new DialogMediaBrowser(new File(FilePathVariables.finalOfVideo)).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        case FfmpegConstants.CUT_PART_VIDEO:
                            // Moves on to the next part. Its old output is deleted on a worker
                            // thread, then the command starts on the UI thread. With 4 parts,
                            // saveVideo shows 12.5 and each completion adds 12.5, so the loop
                            // reaches 50 before the merge.
                            indexCutVideo++;

                            if (indexCutVideo < listCMD.size()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoCutPart(activity, indexCutVideo)));

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                percent += (float) 50 / listCMD.size();

                                                popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), (int) percent + "%"));
                                                popupViewFull.updateProgressBar((int) percent);

                                                ffmpegType = FfmpegConstants.CUT_PART_VIDEO;

                                                ffmpegHandler.executeFFmpegCmd(listCMD.get(indexCutVideo));
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // Builds the merge inputs. With 3 parts and audio, source becomes
                                // "-i p0 -i p1 -i p2 " and filterInputs becomes
                                // "[0:v][0:a][1:v][1:a][2:v][2:a]". The audio check looks at the
                                // source video, so every part is treated the same way.
                                for (int j = 0; j < listPath.size(); j++) {
                                    // getFileSource appends to the source field itself; the
                                    // returned string is not needed here.
                                    getFileSource(listPath.get(j));

                                    if (VideoUtils.videoHasAudio(new File(FilePathVariables.currentOfVideo))) {
                                        getFilterInputsHasAudio(j);
                                    } else {
                                        getFilterInputsNoAudio(j);
                                    }
                                }

                                // EXPORT_VIDEO sends the merge's completion to the export branch
                                // and its progress to the 50–100 mapping.
                                ffmpegType = FfmpegConstants.EXPORT_VIDEO;

                                popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), "50%"));
                                popupViewFull.updateProgressBar(50);

                                percent = 50;

                                // Whether the merge includes audio streams depends on the current
                                // video, matching the filter labels just built.
                                if (VideoUtils.videoHasAudio(new File(FilePathVariables.currentOfVideo))) {
                                    String[] cmdMergeVideo = FFmpegUtils.mergeVideo(source, filterInputs, listPath.size(), FilePathVariables.finalOfVideo);

                                    ffmpegHandler.executeFFmpegCmd(cmdMergeVideo);
                                } else {
                                    String[] cmdMergeVideo = FFmpegUtils.mergeVideoNoAudio(source, filterInputs, listPath.size(), FilePathVariables.finalOfVideo);

                                    ffmpegHandler.executeFFmpegCmd(cmdMergeVideo);
                                }
                            }
                            break;
                    }
                } else if (message.what == 1002) {
                    // arg1 is used as a 0–100 percentage. Part cuts (CUT_PART_VIDEO) get no
                    // progress updates here; only their completions move the bar.
                    int progress = message.arg1;
                    switch (ffmpegType) {
                        case FfmpegConstants.CONVERT_VIDEO:
                        case FfmpegConstants.CUT_VIDEO:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                        case FfmpegConstants.EXPORT_VIDEO:
                            // Maps merge progress onto the upper half of the bar: a progress of 40
                            // gives 50 + 40 * 50 / 100 = 70.
                            percent = (int) (50 + (float) progress * 50 / 100);

                            popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), (int) percent + "%"));
                            popupViewFull.updateProgressBar((int) percent);
                            break;
                    }
                } else if (message.what == 8198) {
                    // Message 8198 closes the popup for every job type. During an export it also
                    // deletes the partly written final file on a worker thread.
                    popupViewFull.dismiss();

                    if (ffmpegType == FfmpegConstants.EXPORT_VIDEO) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FileHelper.deleteFile(new File(FilePathVariables.finalOfVideo));
                            }
                        }).start();
                    }
                }
            }
        });
    }

    private void initListener() {
        binding.layoutMax.setOnClickListener(this);
        // layoutMax gets both a click listener and a touch listener; the touch events go to the
        // gesture detector, and its result decides whether the touch counts as consumed.
        binding.layoutMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        binding.ivPlay.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released. Progress is in milliseconds, because the
                // bar's max is set to the duration in onPrepared.
                binding.videoView.seekTo(seekBar.getProgress());

                // When the video is not playing, the play icon is restored so it stays in step
                // with the player.
                if (!binding.videoView.isPlaying()) {
                    pausePlayer();
                }
            }
        });
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
        binding.layout4.setOnClickListener(this);
    }

    private void initVideo(String path) {
        // Every later step reads this shared path: the speed pickers, the thumbnails, the save
        // commands and the audio checks.
        FilePathVariables.currentOfVideo = path;

        binding.videoView.setVideoURI(Uri.parse(path));
        // Seeking to 1 ms makes the VideoView draw the first frame instead of staying blank.
        binding.videoView.seekTo(1);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                DialogChangeVideoSpeed.this.mediaPlayer = mediaPlayer;
                // Setting the chronometer base to now minus the duration makes it display the
                // duration: a 90000 ms video shows 1:30.
                binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getDuration());
                binding.seekBar.setMax(mediaPlayer.getDuration());
            }
        });

        // Only the first call starts the poll. Each run updates the seek bar and the elapsed-time
        // display, applies the section speed while the video plays, and posts itself again 100 ms
        // later until onDestroy removes it.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    binding.seekBar.setProgress(binding.videoView.getCurrentPosition());
                    binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - binding.videoView.getCurrentPosition());

                    if (binding.videoView.isPlaying()) {
                        changeSpeedMediaPlayer();
                    }

                    handler.postDelayed(this, 100);
                }
            }, 100);
        }

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback reaches the end, only the icon is reset to play.
                binding.ivPlay.setImageResource(R.drawable.ic_play);
            }
        });
    }

    /**
     * Each option turns into three strings: a video value and an audio value, which go to the save
     * commands, and the chosen label, which the preview uses as its playback speed. With
     * newSection the user first picks a range and a section is added; otherwise the section at
     * begin and finish is replaced.
     */
    private void chooseSpeed(String chooseSpeed, boolean newSection) {
        // Nothing happens if a speed picker is already showing.
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogVideoSpeedPicker.class.getSimpleName())) {
            new DialogVideoSpeedPicker(chooseSpeed, new OnStringActionListener() {
                @Override
                public void onAction(String value) {

                    switch (value) {
                        case "2.0":
                            if (newSection) {
                                pausePlayer();

                                // The range picker is given the current section list along with
                                // the video path.
                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        // For 2.0 the video value is 0.5 while the audio value and
                                        // the label are 2.0; each case below pairs its values in
                                        // the same way.
                                        setSpeedForASection(from, to, "0.5", "2.0", "2.0");
                                    }
                                }).show(getChildFragmentManager(), DialogTimePickerVideoSpeed.class.getSimpleName());
                            } else {
                                changeSpeedForASection(begin, finish, "0.5", "2.0", "2.0");
                            }

                            break;
                        case "1.75":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "0.65", "1.7", "1.75");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "0.65", "1.7", "1.75");
                            }
                            break;

                        case "1.5":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "0.75", "1.4", "1.5");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "0.75", "1.4", "1.5");
                            }
                            break;

                        case "1.25":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "0.9", "1.2", "1.25");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "0.9", "1.2", "1.25");
                            }

                            break;

                        case "1.0":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "1.0", "1.0", "1.0");
                                    }
                                }).show(getChildFragmentManager(), "");

                            } else {
                                changeSpeedForASection(begin, finish, "1.0", "1.0", "1.0");
                            }
                            break;

                        case "0.75":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "1.25", "0.8", "0.75");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "1.25", "0.8", "0.75");
                            }
                            break;
                        case "0.5":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "1.5", "0.7", "0.5");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "1.5", "0.7", "0.5");
                            }
                            break;
                        case "0.25":
                            if (newSection) {
                                pausePlayer();

                                new DialogTimePickerVideoSpeed(FilePathVariables.currentOfVideo, listSpeed, new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String path, int from, int to) {
                                        setSpeedForASection(from, to, "2.0", "0.5", "0.25");
                                    }
                                }).show(getChildFragmentManager(), "");
                            } else {
                                changeSpeedForASection(begin, finish, "2.0", "0.5", "0.25");
                            }
                            break;
                    }
                }
            }).show(getChildFragmentManager(), DialogVideoSpeedPicker.class.getSimpleName());
        }
    }

    /**
     * Builds a section and adds it, then sorts the list by start time so the preview lookup and
     * the section grid see sections in time order. Overlapping or repeated ranges are added just
     * as given.
     */
    private void setSpeedForASection(float start, float end, String speedVideo, String speedAudio, String choose) {
        ObjectSpeed value = new ObjectSpeed();
        value.setStartTime(start);
        value.setEndTime(end);
        value.setChooseSpeed(choose);
        // The thumbnail is taken at the start in whole seconds: a start of 12500 ms gives second
        // 12.
        value.setBitmap(BitmapThumbnailUtils.createVideoThumbnailAtTime(FilePathVariables.currentOfVideo, (int) TimeUnit.MILLISECONDS.toSeconds((long) start)));
        // Every section records the duration of the video currently playing.
        value.setDuration(mediaPlayer.getDuration());
        value.setSpeedVideo(Float.parseFloat(speedVideo));
        value.setSpeedAudio(Float.parseFloat(speedAudio));

        listSpeed.add(value);

        Collections.sort(listSpeed, new Comparator<ObjectSpeed>() {
            @Override
            public int compare(ObjectSpeed objectSpeed, ObjectSpeed objectSpeed1) {
                return Float.valueOf(objectSpeed.getStartTime()).compareTo(objectSpeed1.getStartTime());
            }
        });

        AlphaHelper.setAlphaNormal(binding.layout3);
        binding.layout3.setEnabled(true);
    }

    /**
     * Replaces every section whose start and end equal the given values exactly, regenerating its
     * thumbnail and values. If nothing matches, the list stays unchanged. The start is kept, so
     * the sort order still holds.
     */
    private void changeSpeedForASection(float start, float end, String speedVideo, String speedAudio, String choose) {
        for (int i = 0; i < listSpeed.size(); i++) {
            if (listSpeed.get(i).getStartTime() == start && listSpeed.get(i).getEndTime() == end) {
                ObjectSpeed value = new ObjectSpeed();
                value.setStartTime(start);
                value.setEndTime(end);
                value.setChooseSpeed(choose);
                value.setBitmap(BitmapThumbnailUtils.createVideoThumbnailAtTime(FilePathVariables.currentOfVideo, (int) TimeUnit.MILLISECONDS.toSeconds((long) start)));
                value.setDuration(mediaPlayer.getDuration());
                value.setSpeedVideo(Float.parseFloat(speedVideo));
                value.setSpeedAudio(Float.parseFloat(speedAudio));

                listSpeed.set(i, value);
            }
        }
    }

    /**
     * Called from the poll only while playing. It scans from the last section back, so the
     * latest-starting section that holds the position wins; the start is inclusive and the end
     * exclusive. Each miss on the way sets speed 1. With a single section [0, 5000) at 2.0,
     * position 3000 gives 2.0 and position 5000 gives 1.
     */
    private void changeSpeedMediaPlayer() {
        if (listSpeed.size() != 0) {
            for (int i = listSpeed.size() - 1; i >= 0; i--) {
                if (mediaPlayer.getCurrentPosition() >= listSpeed.get(i).getStartTime() && mediaPlayer.getCurrentPosition() < listSpeed.get(i).getEndTime()) {
                    // The preview speed is parsed from the chosen label, not from the video or
                    // audio values.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(Float.parseFloat(listSpeed.get(i).getChooseSpeed())));
                    return;
                } else {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1));
                }
            }
        } else {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1));
        }
    }

    /**
     * The icon is always reset to play, even when the video was not playing.
     */
    private void pausePlayer() {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }

        binding.ivPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Appends an FFmpeg input argument for path; with paths p0 then p1, source grows to "-i p0 -i
     * p1 ".
     */
    private String getFileSource(String path) {
        source += "-i " + path + " ";
        return source;
    }

    /**
     * Appends the video and audio stream labels of input index; index 2 adds "[2:v][2:a]".
     */
    private String getFilterInputsHasAudio(int index) {
        filterInputs += "[" + index + ":v][" + index + ":a]";
        return filterInputs;
    }

    /**
     * Appends only the video stream label of input index; index 2 adds "[2:v]".
     */
    private String getFilterInputsNoAudio(int index) {
        filterInputs += "[" + index + ":v]";
        return filterInputs;
    }

    /**
     * Builds a two-column grid, one tile per section, on a worker thread, then shows it on the UI
     * thread. Each tile holds the thumbnail scaled to a square one sixth of the screen width and a
     * label such as "00:05 - 00:12 (1.5)".
     */
    private void showSection() {
        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listSpeed.size(); i++) {
                    String timeShow = String.format("%s - %s", TrimVideoUtils.stringForTime((int) listSpeed.get(i).getStartTime()), TrimVideoUtils.stringForTime((int) listSpeed.get(i).getEndTime())) + " (" + listSpeed.get(i).getChooseSpeed() + ")";

                    actionSheetGrid.setColumnCount(2);

                    int finalI = i;

                    actionSheetGrid.addAction(BitmapUtils.resizeBitmap(listSpeed.get(i).getBitmap(), ScreenUtils.getScreenWidth(activity) / 6, ScreenUtils.getScreenWidth(activity) / 6), timeShow, true, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on a tile pauses playback and opens an action sheet with Speed
                            // and Delete for that section.
                            pausePlayer();

                            ActionSheet actionSheet = new ActionSheet(activity);
                            actionSheet.setTitle(timeShow);

                            String[] moreOption = new String[]{activity.getResources().getString(R.string.speed), activity.getResources().getString(R.string.delete)};

                            for (int j = 0; j < moreOption.length; j++) {

                                int finalJ = j;

                                actionSheet.addAction(moreOption[j], new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The chosen action is identified by comparing its text
                                        // with the resource strings.
                                        if (moreOption[finalJ].equals(getString(R.string.speed))) {

                                            // Remembers the section's exact times so the edit call
                                            // to changeSpeedForASection can find it again.
                                            begin = listSpeed.get(finalI).getStartTime();
                                            finish = listSpeed.get(finalI).getEndTime();

                                            chooseSpeed(listSpeed.get(finalI).getChooseSpeed(), false);
                                        } else if (moreOption[finalJ].equals(getString(R.string.delete))) {

                                            // Removes by the index the tile captured when the grid
                                            // was built.
                                            listSpeed.remove(finalI);

                                            if (listSpeed.size() == 0) {
                                                AlphaHelper.setAlphaGray(binding.layout3);
                                                binding.layout3.setEnabled(false);
                                            }
                                        }
                                    }
                                });
                            }

                            actionSheet.show();
                        }
                    });
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actionSheetGrid.show();
                    }
                });
            }
        }).start();
    }

    /**
     * Clears the sections and the save boundaries, pauses playback and disables the section grid
     * button. listCMD and listPath are cleared later, by saveVideo.
     */
    private void reset() {
        listSpeed.clear();
        listCouple.clear();
        listBoundary.clear();

        pausePlayer();

        AlphaHelper.setAlphaGray(binding.layout3);
        binding.layout3.setEnabled(false);
    }

    private void saveVideo() {
        pausePlayer();

        // Nothing happens if a save dialog is already showing.
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
            new DialogConfirmSaveFile(false, "mp4", new OnConfirmSaveFileListener() {
                @Override
                public void onSaveFile(@NonNull File file) {
                    FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));
                    // The chosen file becomes the export target that the export and 8198 branches
                    // of the handler read.
                    FilePathVariables.finalOfVideo = file.getPath();

                    popupViewFull.show();
                    popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), "0%"));
                    popupViewFull.updateProgressBar(0);

                    // All save state is cleared before a new run, since the handler keeps
                    // appending to these lists and strings.
                    listCMD.clear();
                    listPath.clear();
                    listBoundary.clear();
                    listCouple.clear();

                    indexCutVideo = 0;
                    percent = 0;
                    filterInputs = "";
                    source = "";

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Boundaries come from every section edge plus 0 and the duration,
                            // sorted in ascending order. Sections [2000, 5000] and [5000, 8000] in
                            // a 10000 ms video give 0, 2000, 5000, 5000, 8000, 10000.
                            for (int i = 0; i < listSpeed.size(); i++) {
                                listBoundary.add(listSpeed.get(i).getStartTime());
                                listBoundary.add(listSpeed.get(i).getEndTime());
                            }

                            listBoundary.add(0f);
                            listBoundary.add((float) mediaPlayer.getDuration());

                            Collections.sort(listBoundary);

                            // A value is dropped when it equals the next one, so the example
                            // becomes 0, 2000, 5000, 8000, 10000.
                            for (int i = 0; i < listBoundary.size(); i++) {
                                if (i + 1 < listBoundary.size() && listBoundary.get(i).equals(listBoundary.get(i + 1))) {
                                    listBoundary.remove(i);
                                }
                            }

                            // Each pair of neighbouring boundaries becomes a part. The example
                            // gives [0, 2000], [2000, 5000], [5000, 8000] and [8000, 10000], and
                            // only the middle two match a section, so only they get speed values.
                            for (int i = 0; i < listBoundary.size(); i++) {
                                if (i + 1 < listBoundary.size()) {

                                    List list = new ArrayList();
                                    list.add(listBoundary.get(i));
                                    list.add(listBoundary.get(i + 1));

                                    for (int j = 0; j < listSpeed.size(); j++) {
                                        if (listBoundary.get(i).equals(listSpeed.get(j).getStartTime()) && listBoundary.get(i + 1).equals(listSpeed.get(j).getEndTime())) {
                                            list.add(listSpeed.get(j).getSpeedVideo());
                                            list.add(listSpeed.get(j).getSpeedAudio());
                                        }
                                    }

                                    listCouple.add(list);
                                }
                            }

                            for (int j = 0; j < listCouple.size(); j++) {
                                // More than two entries means a section matched, so its video and
                                // audio values are used; other parts are cut at 1 for both. Times
                                // are divided by 1000 to pass seconds, for example 2000 ms becomes
                                // 2.0.
                                if (listCouple.get(j).size() > 2) {
                                    if (VideoUtils.videoHasAudio(new File(FilePathVariables.currentOfVideo))) {
                                        listCMD.add(FFmpegUtils.cutVideoPart(FilePathVariables.currentOfVideo, (float) listCouple.get(j).get(0) / 1000, (float) listCouple.get(j).get(1) / 1000, (float) listCouple.get(j).get(2), (float) listCouple.get(j).get(3), CacheUtils.getPathVideoCutPart(activity, j)));
                                    } else {
                                        listCMD.add(FFmpegUtils.cutVideoPartNoAudio(FilePathVariables.currentOfVideo, (float) listCouple.get(j).get(0) / 1000, (float) listCouple.get(j).get(1) / 1000, (float) listCouple.get(j).get(2), CacheUtils.getPathVideoCutPart(activity, j)));
                                    }

                                    listPath.add(CacheUtils.getPathVideoCutPart(activity, j));
                                } else {
                                    if (VideoUtils.videoHasAudio(new File(FilePathVariables.currentOfVideo))) {
                                        listCMD.add(FFmpegUtils.cutVideoPart(FilePathVariables.currentOfVideo, (float) listCouple.get(j).get(0) / 1000, (float) listCouple.get(j).get(1) / 1000, 1f, 1f, CacheUtils.getPathVideoCutPart(activity, j)));
                                    } else {
                                        listCMD.add(FFmpegUtils.cutVideoPartNoAudio(FilePathVariables.currentOfVideo, (float) listCouple.get(j).get(0) / 1000, (float) listCouple.get(j).get(1) / 1000, 1f, CacheUtils.getPathVideoCutPart(activity, j)));
                                    }

                                    listPath.add(CacheUtils.getPathVideoCutPart(activity, j));
                                }
                            }

                            // indexCutVideo is still 0 here, so this deletes an old output of the
                            // first part.
                            FileHelper.deleteFile(new File(CacheUtils.getPathVideoCutPart(activity, indexCutVideo)));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first step of the bar: with 4 parts the popup shows
                                    // 12.5, drawn as 12%.
                                    percent = (float) 50 / listCMD.size();

                                    popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), (int) percent + "%"));
                                    popupViewFull.updateProgressBar((int) percent);

                                    // CUT_PART_VIDEO routes each completed cut back to the part
                                    // loop in the handler.
                                    ffmpegType = FfmpegConstants.CUT_PART_VIDEO;

                                    String[] cmd = listCMD.get(indexCutVideo);
                                    ffmpegHandler.executeFFmpegCmd(cmd);
                                }
                            });
                        }
                    }).start();
                }

                @Override
                public void onWhatAnAdAndSaveFile(File file) {
                }

                @Override
                public void onRemoveAds() {
                }
            }).show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // The play button toggles playback and swaps between the play and pause icons.
                if (binding.videoView.isPlaying()) {
                    pausePlayer();
                } else {
                    binding.videoView.start();
                    binding.ivPlay.setImageResource(R.drawable.ic_pause);
                }
                break;
            case R.id.layout_1:
                AnimationHelper.setAnimationClick(view);

                pausePlayer();
                // Opens the video picker unless one is already showing, after pausing the current
                // video.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogVideoPicker.class.getSimpleName())) {
                    new DialogVideoPicker(new OnVideoPickerListener() {
                        @Override
                        public void onSuccessful(VideoInfo videoInfo) {
                            popupViewFull.show();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cache folder must exist before the copy; the copy runs
                                    // on a worker thread and its result comes back on the UI
                                    // thread.
                                    FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));

                                    String pathCopy = CacheUtils.getPathVideoCopy(activity, videoInfo.getFile());

                                    boolean done = FileHelper.copyFile(videoInfo.getFile(), new File(pathCopy));

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (done) {
                                                // MP4 copies go straight to range picking. Other
                                                // extensions are first converted (CONVERT_VIDEO),
                                                // and that branch then opens the range picker on
                                                // the converted file.
                                                if (pathCopy.endsWith(".mp4")) {
                                                    popupViewFull.dismiss();
                                                    new DialogTimePicker(pathCopy, true, new DialogTimePicker.OnVideoSelectListener() {
                                                        @Override
                                                        public void onSuccessful(String path, int from, int to) {
                                                            // The same whole-range check as for converted files,
                                                            // measured on the copied file.
                                                            if (from == 0 && Math.abs(to - (int) MetadataUtils.getDuration(pathCopy)) < 100) {

                                                                initVideo(pathCopy);

                                                                reset();
                                                            } else {
                                                                ffmpegType = FfmpegConstants.CUT_VIDEO;

                                                                popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                                                popupViewFull.updateProgressBar(0);
                                                                popupViewFull.show();

                                                                // Sections are cleared before the cut, because the
                                                                // cut file replaces the current video once its
                                                                // completion arrives.
                                                                reset();

                                                                new Thread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoCut(activity)));

                                                                        activity.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                // The cut command is built and started on the UI
                                                                                // thread, after the worker thread has deleted any
                                                                                // old cut file.
                                                                                String[] cmd = FFmpegUtils.cutVideo(pathCopy, from / 1000f, (to - from) / 1000f, CacheUtils.getPathVideoCut(activity));

                                                                                ffmpegHandler.executeFFmpegCmd(cmd);
                                                                            }
                                                                        });
                                                                    }
                                                                }).start();
                                                            }
                                                        }
                                                    }).show(getChildFragmentManager(), DialogTimePicker.class.getSimpleName());
                                                } else {
                                                    // The popup is already showing from the copy step,
                                                    // so only its text and bar are reset to 0%.
                                                    popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                                    popupViewFull.updateProgressBar(0);

                                                    // CONVERT_VIDEO makes the completion open the range
                                                    // picker on the converted file.
                                                    ffmpegType = FfmpegConstants.CONVERT_VIDEO;

                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            FileHelper.deleteFile(new File(CacheUtils.getPathVideoConvert(activity)));

                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    String[] cmd = FFmpegUtils.convert2MP4(pathCopy, CacheUtils.getPathVideoConvert(activity));

                                                                    ffmpegHandler.executeFFmpegCmd(cmd);
                                                                }
                                                            });
                                                        }
                                                    }).start();
                                                }
                                            } else {
                                                // A failed copy leaves the popup showing an error
                                                // instead of closing it.
                                                popupViewFull.setDone(getString(R.string.error_storage));
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onSuccessful(ArrayList<VideoInfo> pathArr) {
                        }
                    }).show(getChildFragmentManager(), DialogVideoPicker.class.getSimpleName());
                }
                break;
            case R.id.layout_2:
                AnimationHelper.setAnimationClick(view);

                // Opens the speed picker with no current choice, in add mode.
                chooseSpeed("", true);
                break;
            case R.id.layout_3:
                AnimationHelper.setAnimationClick(view);

                // A second tap within 1000 ms of the last accepted tap is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                showSection();
                break;
            case R.id.layout_4:
                AnimationHelper.setAnimationClick(view);

                PopupView popupView = new PopupView(activity);
                popupView.show();
                // Asks for confirmation, then clears every section through reset.
                popupView.setDone(getString(R.string.confirm_reset_all), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupView.dismiss();

                        reset();
                    }
                });
        }
    }

    @Override
    public void onPause() {
        // Only the icon is switched to play here; this method does not pause the VideoView itself.
        binding.ivPlay.setImageResource(R.drawable.ic_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Coming back to the screen seeks the video to 1 ms, so it shows the first frame rather
        // than the last position.
        binding.videoView.seekTo(1);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag, stops the polling and releases the VideoView's player. A
        // rebuilt copy that closed without showing has none of them.
        if (binding != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            handler.removeCallbacksAndMessages(null);
            binding.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * Single and double taps on layoutMax act only when GestureController reports that gesture as
     * enabled.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (GestureController.isSingleTap(activity)) {
                // A confirmed single tap acts like pressing the play button, toggling playback.
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The skip length is read in seconds and turned into milliseconds: 10 gives 10000.
                int skipPeriod = GestureController.getSkipPeriodLength(activity) * 1000;
                // A double tap on the left half rewinds and on the right half skips forward,
                // clamped to 0 and to the duration; a tap exactly at the centre does nothing.
                // Rewinding 10000 ms from position 4000 ends at 0.
                if ((int) e.getX() < screenWidth / 2) {
                    int rewindPosition = mediaPlayer.getCurrentPosition() - skipPeriod;
                    if (rewindPosition < 0)
                        rewindPosition = 0;
                    binding.videoView.seekTo(rewindPosition);
                } else if ((int) e.getX() > screenWidth / 2) {
                    int seekPosition = mediaPlayer.getCurrentPosition() + skipPeriod;
                    if (seekPosition > mediaPlayer.getDuration())
                        seekPosition = mediaPlayer.getDuration();
                    binding.videoView.seekTo(seekPosition);
                }
            }

            return super.onDoubleTap(e);
        }
    }
}
