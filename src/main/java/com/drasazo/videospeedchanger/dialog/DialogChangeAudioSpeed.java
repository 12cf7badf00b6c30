/*
 * Plays one audio file in a full-screen dialog, lets the user pick a playback speed of 0.5x and
 * up, and exports the file as mp3 at that speed with FFmpeg. Three kinds of FFmpeg job share one
 * FFmpegHandler: converting a newly picked non-mp3 track, cutting the current file, and the final
 * export. Each starting method sets ffmpegType and an output path in FilePathVariables, and the
 * handler's message callback reads both back to decide which file to check and what to do next.
 * After a convert or cut succeeds, fileCurrent points at the new file and initPlayer rebuilds the
 * MediaPlayer from it, keeping the seek bar's speed.
 */
package com.drasazo.videospeedchanger.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.constant.FfmpegConstants;
import com.drasazo.videospeedchanger.controller.GestureController;
import com.drasazo.videospeedchanger.databinding.DialogChangeAudioSpeedBinding;
import com.drasazo.videospeedchanger.handler.FFmpegHandler;
import com.drasazo.videospeedchanger.util.BitmapUtils;
import com.drasazo.videospeedchanger.util.CacheUtils;
import com.drasazo.videospeedchanger.util.FFmpegUtils;
import com.drasazo.videospeedchanger.variable.FilePathVariables;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.picker.OnConfirmSaveFileListener;
import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.dialog.picker.DialogMusicPicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.model.picker.MusicInfo;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.view.popup.PopupView;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * fileCurrent is what the player and every FFmpeg job read, while musicInfoCurrent supplies only
 * the title, cover art and info; the two differ once a cache copy, a conversion or a cut has been
 * made.
 */
public class DialogChangeAudioSpeed extends DialogFragment implements View.OnClickListener {

    /**
     * The speed bar is read in tenths, so this floor is 0.5x: progress 5 gives 5 / 10 = 0.5.
     */
    private final int minProgress = 5;
    private Activity activity;
    private DialogChangeAudioSpeedBinding binding;

    private final OnAnyActionListener onAnyActionListener;

    private File fileCurrent;
    private MusicInfo musicInfoCurrent;
    /**
     * Holds a picked non-mp3 track until its conversion succeeds; only then does it become
     * musicInfoCurrent, so a failed conversion leaves the shown track unchanged.
     */
    private MusicInfo musicInfoCache;

    private GestureDetector gestureDetector;

    private FFmpegHandler fFmpegHandler;
    private PopupViewFull popupViewFull;

    private MediaPlayer mediaPlayer;
    /**
     * Created on the first play and reused afterwards, so only one position-polling loop is
     * started.
     */
    private Handler handler;
    // CONVERT_AUDIO: to mp3, CUT_AUDIO: cut, EXPORT_AUDIO: save with changed speed
    private int ffmpegType;
    /**
     * Last speed chosen on the bar; bar moves made while paused are not sent to the player, so
     * this value is applied each time play is pressed.
     */
    private float speedChange = 1.0f;

    public DialogChangeAudioSpeed(File fileCurrent, MusicInfo musicInfoCurrent, OnAnyActionListener onAnyActionListener) {
        this.fileCurrent = fileCurrent;
        this.musicInfoCurrent = musicInfoCurrent;
        this.onAnyActionListener = onAnyActionListener;
    }

    /**
     * The framework rebuilds a shown dialog through this constructor after a rotation or a
     * restart. Such a copy has lost what its caller gave it, so it closes without showing.
     */
    public DialogChangeAudioSpeed() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With showsDialog turned off, DialogFragment does not call onCreateDialog, so the setup
        // that reads the listener and files does not run on the empty copy.
        if (onAnyActionListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        binding = DialogChangeAudioSpeedBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key's release is consumed; returning true for it keeps the
                // dialog's own back handling from closing the dialog, which then closes only after
                // OK in the confirm popup.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    PopupView popupView = new PopupView(activity);
                    popupView.show();

                    popupView.setDone(getString(R.string.confirm_leave_this_screen), getString(R.string.cancel), getString(R.string.ok),
                            new View.OnClickListener() {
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

        initUI();
        initTheme();
        initData();
        initListener();
        initPlayer();

        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_change_audio_speed));

        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header,
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        dismiss();
                    }
                }, R.drawable.ic_done, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        // Playback is paused first, so nothing plays while the save dialog is
                        // open.
                        pausePlayer();

                        // The confirm dialog is shown only when this check passes for its tag, the
                        // class simple name, the same tag it is shown with.
                        if (DialogUtils.enableShowDialogFragment(
                                getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
                            // Of the three callbacks only onSaveFile is acted on: the chosen
                            // destination is stored before saveAudio starts the export.
                            new DialogConfirmSaveFile(false, musicInfoCurrent.getFile(), "mp3", new OnConfirmSaveFileListener() {
                                @Override
                                public void onWhatAnAdAndSaveFile(File file) {

                                }

                                @Override
                                public void onRemoveAds() {

                                }

                                @Override
                                public void onSaveFile(File file) {
                                    // The export success branch reads finalOfAudio back and
                                    // renames the temp output to it.
                                    FilePathVariables.finalOfAudio = file.getPath();
                                    saveAudio();
                                }
                            }).show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
                        }

                        // The caller is told of success as soon as the confirm dialog is
                        // requested, before any file has been written.
                        onAnyActionListener.onSuccessful();
                    }
                }, getString(R.string.app_name));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutAudio);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutPitch);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0);
        
        ThemeHelper.setImageViewGray(activity, binding.ivAudio);
        ThemeHelper.setImageViewGray(activity, binding.ivSpeedometer);

        ThemeHelper.setTextViewBlack(activity, binding.tvAudioName);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpeed);

        ThemeHelper.setSeekBar(activity, binding.seekBar);
    }

    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());

        // SeekBar.setMin exists only from API 26; on older versions the bar still reaches 0, and
        // onStopTrackingTouch snaps values under minProgress back up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.setMin(minProgress);
        }

        popupViewFull = new PopupViewFull(activity);
        // The user cannot close the progress popup; its cancel button asks the FFmpeg handler to
        // stop the running job, and the cancel branch below dismisses the popup.
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fFmpegHandler.cancelExecute(true);
            }
        });

        // A Handler built without a Looper binds to the calling thread's looper, here the UI
        // thread, which lets handleMessage touch views and show dialogs directly.
        fFmpegHandler = new FFmpegHandler(new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    // progress
                    case 1002: {
                        // arg1 carries the percent; for example 42 appears as "42%" in the message
                        // and as 42 on the progress bar.
                        int timeInPercent = msg.arg1;

                        // EXPORT_AUDIO is the final save, and it gets its own wording. Convert and
                        // cut share the processing text.
                        popupViewFull.updateMessage(String.format(getString(ffmpegType == FfmpegConstants.EXPORT_AUDIO ?
                                R.string.saving_audio_keep_app_open : R.string.processing_audio_keep_app_open), timeInPercent + "%"));
                        popupViewFull.updateProgressBar(timeInPercent);

                        break;
                    }

                    // cancel
                    case 8198: {
                        popupViewFull.dismiss();

                        // Only an export writes a partial file into the user's save location, so
                        // only tempOfAudio is deleted, on a worker thread.
                        if (ffmpegType == FfmpegConstants.EXPORT_AUDIO){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileHelper.deleteFile(new File(FilePathVariables.tempOfAudio));
                                }
                            }).start();
                        }

                        break;
                    }

                    // success
                    case 1112: {
                        switch (ffmpegType){
                            case FfmpegConstants.CONVERT_AUDIO:
                                // A conversion counts as a success only if the output exists and
                                // is not empty; otherwise the popup stays up and reports the file
                                // as not supported.
                                if (new File(FilePathVariables.convertOfAudio).exists()
                                        && new File(FilePathVariables.convertOfAudio).length() > 0){
                                    popupViewFull.dismiss();

                                    // The picked track becomes current only now, and playback
                                    // moves to the converted mp3 rather than the cached copy.
                                    musicInfoCurrent = musicInfoCache;
                                    fileCurrent =  new File(FilePathVariables.convertOfAudio);

                                    initPlayer();
                                } else {
                                    popupViewFull.setDone(getString(R.string.file_not_supported));
                                }
                            break;

                            case FfmpegConstants.CUT_AUDIO:
                                if (new File(FilePathVariables.cutOfAudio).exists()
                                        && new File(FilePathVariables.cutOfAudio).length() > 0){
                                    popupViewFull.dismiss();

                                    // A cut replaces only the file being played; musicInfoCurrent
                                    // is kept, so the title and cover art still come from the
                                    // original track.
                                    fileCurrent =  new File(FilePathVariables.cutOfAudio);

                                    initPlayer();
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                            break;

                            case FfmpegConstants.EXPORT_AUDIO:
                                if (new File(FilePathVariables.tempOfAudio).exists()
                                        && new File(FilePathVariables.tempOfAudio).length() > 0){
                                    popupViewFull.dismiss();

                                    // If renaming the temp file to the chosen name fails, the temp
                                    // file itself is scanned and opened in the browser, so the
                                    // exported audio is still reachable.
                                    if (new File(FilePathVariables.tempOfAudio)
                                            .renameTo(new File(FilePathVariables.finalOfAudio))){
                                        FileHelper.scanAddedFile(activity, new File(FilePathVariables.finalOfAudio));

                                        new DialogMediaBrowser(new File(FilePathVariables.finalOfAudio))
                                                .show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                    } else {
                                        FileHelper.scanAddedFile(activity, new File(FilePathVariables.tempOfAudio));

                                        new DialogMediaBrowser(new File(FilePathVariables.tempOfAudio))
                                                .show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                    }
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                                break;
                        }

                        break;
                    }
                }
            }
        });
    }

    private void initListener() {
        binding.ivPlay.setOnClickListener(this);
        binding.layoutAudio.setOnClickListener(this);

        // Passing null still marks layoutMain clickable, so its own onTouchEvent claims the down
        // event and the rest of the gesture keeps reaching the GestureDetector, whose listener
        // returns false from onDown.
        binding.layoutMain.setOnClickListener(null);
        binding.layoutMain.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.circularSeekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                // The ring's progress is in milliseconds, matching the maximum set to the duration
                // in initPlayer, so it is passed to seekTo after an int cast.
                mediaPlayer.seekTo((int) seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to speed in tenths: 15 gives 1.5x and 10 gives 1.0x. Values under
                // minProgress, reachable only below API 26, are ignored here.
                if (progress >= minProgress){
                    float speed = (float) progress / 10;

                    binding.tvSpeed.setText(speed + "");

                    speedChange = speed;

                    // The new speed reaches the player at once only while it plays; when paused it
                    // waits in speedChange for the next press of play.
                    if (mediaPlayer.isPlaying()){
                        setPlayerSpeed(speed);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag that ended under the floor is snapped back to 5, that is 0.5x, when the
                // finger lifts.
                if (seekBar.getProgress() < minProgress){
                    seekBar.setProgress(minProgress);

                    speedChange = 0.5f;

                    if (mediaPlayer.isPlaying()){
                        setPlayerSpeed(0.5f);
                    }
                }
            }
        });
    }

    private void initPlayer(){
        // Cover art is read from the track's original file on a worker thread, then set on the UI
        // thread in a square view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.getAudioImage(activity, musicInfoCurrent.getFile());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Side of the square: screen width minus two large paddings, e.g. 1080 - 2
                        // * 48 = 984 px.
                        int length = ScreenUtils.getScreenWidth(activity)
                                - (2 * activity.getResources().getDimensionPixelSize(R.dimen.padding_large));

                        binding.ivCenter.getLayoutParams().width = length;
                        binding.ivCenter.getLayoutParams().height = length;
                        binding.ivCenter.requestLayout();

                        binding.ivCenter.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();

        binding.tvAudioName.setText(musicInfoCurrent.getTitle());

        // Any previous player is stopped and released before a new one is created for the new file.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new MediaPlayer();
            // The player opens fileCurrent, not the track's own file, so it plays the cache copy,
            // converted mp3 or cut as the case may be.
            mediaPlayer.setDataSource(fileCurrent.getPath());
            mediaPlayer.prepare();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                    AnimationHelper.stopAnimation(binding.ivCenter);
                }
            });

            // A speed other than 1.0x left on the bar is carried over to the new player.
            if (binding.seekBar.getProgress() != 10){
                setPlayerSpeed((float) binding.seekBar.getProgress() / 10);
            }

            // Starting and pausing at once leaves the prepared player paused at the beginning,
            // where the play button's start call resumes it.
            mediaPlayer.start();
            mediaPlayer.pause();
        } catch (IOException ex) {
            ex.printStackTrace();

            // The file could not be opened: the user is told, and the unprepared player is not
            // asked for its length.
            ToastHelper.toastErrorGeneral(activity);
            return;
        }

        // A Chronometer shows the time elapsed since its base, so a base of now minus the duration
        // makes this unstarted view read the track length, e.g. 180000 ms shows 03:00.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getDuration());

        binding.circularSeekBar.setMax(mediaPlayer.getDuration());
    }

    private void setPlayerSpeed(float speed) {
        PlaybackParams playbackParams = new PlaybackParams();
        playbackParams.setSpeed(speed);

        try {
            // A speed the player rejects raises IllegalArgumentException, which is reported with a
            // general error toast instead of ending the dialog.
            mediaPlayer.setPlaybackParams(playbackParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            ToastHelper.toastErrorGeneral(activity);
        }
    }

    private void changeAudio(){
        // Pausing goes through a click on the play button so that the icon and spin animation are
        // reset along with the player.
        if (mediaPlayer.isPlaying()){
            binding.ivPlay.performClick();
        }

        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName())){
            new DialogMusicPicker(new OnMusicPickerListener() {
                @Override
                public void onSuccessful(ArrayList<MusicInfo> arrayList) {

                }

                @Override
                public void onSuccessful(MusicInfo musicInfo) {
                    musicInfoCache = musicInfo;

                    popupViewFull.show();
                    popupViewFull.updateMessage(getString(R.string.processing));

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The picked file is copied into the cache on a worker thread, and the
                            // result is handled back on the UI thread.
                            String pathCopy = CacheUtils.getPathAudioCopy(activity, musicInfo.getFile());

                            boolean isCopy = FileHelper.copyFile(musicInfo.getFile(), new File(pathCopy));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isCopy){
                                        // An mp3 copy is played as it is; any other extension is
                                        // converted to mp3 first, and the CONVERT_AUDIO success
                                        // branch completes the switch.
                                        if (FileUtils.getFileExtension(musicInfo.getFile()).equals("mp3")){
                                            popupViewFull.dismiss();

                                            musicInfoCurrent = musicInfo;
                                            fileCurrent = new File(pathCopy);

                                            initPlayer();
                                        } else {
                                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                            popupViewFull.updateProgressBar(0);

                                            ffmpegType = FfmpegConstants.CONVERT_AUDIO;                                            

                                            // A fresh cache path is stored where the success
                                            // branch reads it to verify and open the converted
                                            // file.
                                            FilePathVariables.convertOfAudio = CacheUtils.getPathAudioConvert(activity);

                                            String[] cmd = FFmpegUtils.convertAudioToMP3(pathCopy, FilePathVariables.convertOfAudio);

                                            fFmpegHandler.executeFFmpegCmd(cmd);
                                        }
                                    } else {
                                        ToastHelper.toastErrorStorage(activity);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }).show(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName());
        }
    }

    private void cutAudio(){
        if (mediaPlayer.isPlaying()){
            binding.ivPlay.performClick();
        }

        // The time picker reports start and end in milliseconds for the file now playing, which
        // may already be a cut.
        new DialogTimePicker(fileCurrent.getPath(), false, new DialogTimePicker.OnVideoSelectListener() {
            @Override
            public void onSuccessful(String title, int startTime, int endTime) {
                popupViewFull.show();
                popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                popupViewFull.updateProgressBar(0);

                ffmpegType = FfmpegConstants.CUT_AUDIO;

                FilePathVariables.cutOfAudio = CacheUtils.getPathAudioCut(activity);

                // Milliseconds become seconds for the cut command, e.g. start 2500 and end 10000
                // give a start of 2.5 s and a length of 7.5 s.
                float startSecond = (float) startTime / 1000;
                float durationSecond = (float) (endTime - startTime) / 1000;

                final String[] commands = FFmpegUtils.cutAudio(fileCurrent.getPath(),
                        startSecond, durationSecond, FilePathVariables.cutOfAudio);

                fFmpegHandler.executeFFmpegCmd(commands);
            }
        }).show(getChildFragmentManager(), DialogTimePicker.class.getSimpleName());
    }

    private void saveAudio(){
        if (mediaPlayer.isPlaying()){
            binding.ivPlay.performClick();
        }

        popupViewFull.show();
        popupViewFull.updateMessage(String.format(getString(R.string.saving_audio_keep_app_open), "0%"));
        popupViewFull.updateProgressBar(0);

        ffmpegType = FfmpegConstants.EXPORT_AUDIO;
        // The export speed is read from the bar rather than from speedChange, e.g. progress 20 is
        // passed to FFmpeg as "2.0".
        float speed = (float) binding.seekBar.getProgress() / 10;

        // FFmpeg writes to a new file in the save location; it receives the chosen name only after
        // the success branch confirms the output is not empty.
        FilePathVariables.tempOfAudio = FileHelper.createFile(activity, FileController.getSavedLocation(activity), "mp3").getPath();

        String[] cmd = FFmpegUtils.changeAudioSpeed(fileCurrent.getPath(), speed + "", FilePathVariables.tempOfAudio);

        fFmpegHandler.executeFFmpegCmd(cmd);
    }

    private void pausePlayer() {
        mediaPlayer.pause();

        binding.ivPlay.setImageResource(R.drawable.ic_l_play);
        AnimationHelper.stopAnimation(binding.ivCenter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_play){
            if (mediaPlayer.isPlaying()){
                pausePlayer();
            } else {
                // The player is started before the stored speed is set, so the speed picked while
                // paused takes effect as playback resumes.
                mediaPlayer.start();

                binding.ivPlay.setImageResource(R.drawable.ic_l_pause);
                AnimationHelper.startAnimation(activity, binding.ivCenter, R.anim.spin);

                setPlayerSpeed(speedChange);

                // The poll reschedules itself every 100 ms and keeps running while paused; it
                // stops once mediaPlayer is null, which onDestroy sets.
                if (handler == null){
                    handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null){
                                // Both the ring and the current-time chronometer follow the
                                // player's position in milliseconds.
                                binding.circularSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());

                                handler.postDelayed(this, 100);
                            }
                        }
                    }, 100);
                }
            }

        } else if (id == R.id.layout_audio) {
            // The menu items have no ids, so clicks are matched by their localized titles.
            PopupMenu popupMenu = new PopupMenu(activity, view);
            popupMenu.getMenu().add(getString(R.string.change));
            popupMenu.getMenu().add(getString(R.string.cut));
            popupMenu.getMenu().add(getString(R.string.info));

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getTitle().equals(getString(R.string.change))){
                        changeAudio();
                    } else if (item.getTitle().equals(getString(R.string.cut))){
                        cutAudio();
                    } else if (item.getTitle().equals(getString(R.string.info))){
                        FileHelper.showFileInfo(activity, musicInfoCurrent.getFile());
                    }

                    return false;
                }
            });

            popupMenu.show();
        }
    }

    @Override
    public void onDestroy() {
        // Setting the field to null also ends the polling loop started on the first play.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Tapping to play or pause only takes effect when the user's gesture setting allows
            // single taps.
            if (GestureController.isSingleTap(activity)){
                binding.ivPlay.performClick();
            }

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (GestureController.isDoubleTap(activity)){
                int width = ScreenUtils.getScreenWidth(activity);
                // The skip period is read in seconds and turned into milliseconds, e.g. 10 becomes
                // 10000.
                int periodLength = GestureController.getSkipPeriodLength(activity) * 1000;

                // The left half of the screen rewinds and the right half moves forward; a tap
                // exactly on the midpoint does nothing. At 3000 ms with a 10000 ms period the
                // rewind target is -7000, clamped to 0.
                if ((int) e.getX() < width / 2) {
                    int position = mediaPlayer.getCurrentPosition() - periodLength;

                    if (position < 0) position = 0;

                    mediaPlayer.seekTo(position);
                } else if ((int) e.getX() > width / 2) {
                    int position = mediaPlayer.getCurrentPosition() + periodLength;

                    // Moving forward is clamped to the duration, so a skip near the end lands on
                    // the last position instead of past it.
                    if (position > mediaPlayer.getDuration()) position = mediaPlayer.getDuration();

                    mediaPlayer.seekTo(position);
                }
            }

            return super.onDoubleTap(e);
        }
    }
}
