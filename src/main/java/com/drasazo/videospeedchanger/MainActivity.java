/*
 * Main screen of a media speed changer: four tiles lead to video speed change, audio speed change,
 * a library of saved files and settings. Each tile first runs a storage permission request, which
 * also tries to show an interstitial ad. For video, the picked file is copied into a cache folder
 * on a worker thread. The copy is converted to mp4 with FFmpeg when its path does not end in .mp4,
 * then trimmed through a time picker and handed to the speed dialog. For audio, the copy is
 * converted to mp3 unless the source is already mp3, then handed to the audio speed dialog. FFmpeg
 * runs through one FFmpegHandler whose UI-thread Handler picks the next step from the ffmpegType
 * field, and paths pass between steps through the static fields of FilePathVariables.
 */
package com.drasazo.videospeedchanger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasazo.videospeedchanger.constant.FfmpegConstants;
import com.drasazo.videospeedchanger.controller.GestureController;
import com.drasazo.videospeedchanger.databinding.ActivityMainBinding;
import com.drasazo.videospeedchanger.dialog.DialogChangeAudioSpeed;
import com.drasazo.videospeedchanger.dialog.DialogChangeVideoSpeed;
import com.drasazo.videospeedchanger.dialog.DialogTimePicker;
import com.drasazo.videospeedchanger.handler.FFmpegHandler;
import com.drasazo.videospeedchanger.util.CacheUtils;
import com.drasazo.videospeedchanger.util.FFmpegUtils;
import com.drasazo.videospeedchanger.util.PermissionUtils;
import com.drasazo.videospeedchanger.variable.FilePathVariables;
import com.desasdk.DesaSDK;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.ads.AdmobAds;
import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnMenuCreateListener;
import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogLibrary;
import com.desasdk.dialog.picker.DialogMusicPicker;
import com.desasdk.dialog.picker.DialogVideoPicker;
import com.desasdk.dialog.setting.DialogGeneralSettings;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.model.picker.MusicInfo;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.util.AndroidUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;
import com.desasdk.view.popup.PopupViewFull;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.FormError;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous listeners and runnables below, where this would mean
     * the inner object, can pass it as the context.
     */
    private final Activity activity = this;
    /**
     * View binding set in initUI; every other method reads views through it, so initUI must run
     * first.
     */
    private ActivityMainBinding binding;

    /**
     * Records which FFmpeg job is running: CONVERT_VIDEO (to mp4), CUT_VIDEO or
     * CONVERT_AUDIO_SPEED (audio to mp3 for the speed screen). The handler reads it when a job
     * finishes. It is a single field, so only one job at a time can be told apart.
     */
    private int ffmpegType;
    /**
     * Music picked in the audio flow. It is kept because conversion finishes asynchronously, and
     * the done branch of the handler still needs it to build the audio speed dialog.
     */
    private MusicInfo currentMusicInfo;

    /**
     * Runs FFmpeg commands and reports back through the Handler built in initData; it is assigned
     * there, so it is null until onCreate has run.
     */
    private FFmpegHandler fFmpegHandler;
    /**
     * One full-screen progress popup reused by every job. It cannot be cancelled by touch and
     * keeps the screen on, and its cancel button stops the running FFmpeg command.
     */
    private PopupViewFull popupViewFull;

    //Ads
    private InterstitialAd inAds;
    /**
     * Clock time in milliseconds of the last interstitial shown. Starting at 0 lets the first ad
     * show as soon as one is loaded, since any current clock value is far more than 20000 ms after
     * 0.
     */
    private long timeClickInAds = 0;
    /**
     * Set by onStop and cleared by onResume, so an app-open ad is tried only when the activity
     * returns after being stopped, not on the first resume after launch.
     */
    private boolean showOpenAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Update screen size
        DesaSDK.setupScreen(activity, 3);

        //Update save location
        if (AndroidUtils.isAndroid30()) {
            // Both branches point the saved location at a MediaSpeedChanger folder under the
            // public Downloads directory; which FileController call is used depends on the
            // isAndroid30 check.
            FileController.updateSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                    getPath() + File.separator + "MediaSpeedChanger");
        } else {
            FileController.setSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                    getPath() + File.separator + "MediaSpeedChanger");
        }

        // Order matters: initUI creates the binding that initTheme and initListener use, and
        // initData builds the popup and FFmpeg handler before initListener lets any tile be
        // clicked.
        initUI();
        initTheme();
        initData();
        initListener();

        // Consent is gathered for the ad SDK, but the completion callback ignores any error. The
        // ad loads below start right away without waiting for it.
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(activity);
        googleMobileAdsConsentManager.gatherConsent(
                activity,
                new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                    @Override
                    public void onConsentGatheringComplete(FormError consentError) {
                    }
                });

        //Setup ads
        AdmobAds.loadAdmobBanner(activity, binding.adView);
        // The interstitial arrives later on this callback; until then inAds stays null.
        AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                inAds = interstitialAd;
            }
        });
    }

    /**
     * Inflates the layout through view binding and makes it the content view; the header setup
     * needs the binding, so it comes last.
     */
    private void initUI() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HeaderViewHelper.setupHome(activity, binding.header);
    }

    private void initTheme() {
        // Applies theme colors to the background and the four tiles. The settings dialog calls it
        // again when the theme or color changes, so it must work when run more than once on the
        // same views.
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFillColor(activity, binding.layout1);
        ThemeHelper.setBackgroundFill(activity, binding.layout2);
        ThemeHelper.setBackgroundFill(activity, binding.layout3);
        ThemeHelper.setBackgroundFill(activity, binding.layout4);
        ThemeHelper.setImageViewColor(activity, binding.iv2);
        ThemeHelper.setImageViewBlack(activity, binding.iv3);
        ThemeHelper.setImageViewBlack(activity, binding.iv4);
        ThemeHelper.setTextViewBlack(activity, binding.tv2);
        ThemeHelper.setTextViewBlack(activity, binding.tv3);
        ThemeHelper.setTextViewBlack(activity, binding.tv4);
    }

    /**
     * Builds the progress popup and the FFmpeg handler once per activity; every later flow only
     * reuses these two objects.
     */
    private void initData() {
        //FFmpeg
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        // setCancelable(false) blocks the usual ways of dismissing the popup, so the cancel button
        // is how the user stops a job; it stops the current command through fFmpegHandler.
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fFmpegHandler.cancelExecute(true);
            }
        });
        // The no-argument Handler binds to the Looper of the thread that creates it, here the main
        // thread in onCreate, so every branch may touch views directly. Code 1002 carries progress
        // in arg1, 8198 dismisses the popup and 1112 marks a finished command.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1002) {
                    //Update progress bar
                    int progress = msg.arg1;
                    // arg1 carries the percentage. For example, 42 is shown as "42%". The audio
                    // wording is used only while audio is converted.
                    popupViewFull.updateMessage(String.format(getString(ffmpegType == FfmpegConstants.CONVERT_AUDIO_SPEED ?
                            R.string.processing_audio_keep_app_open : R.string.processing_video_keep_app_open), progress + "%"));
                    popupViewFull.updateProgressBar(progress);
                } else if (msg.what == 8198) {
                    //Close dialog
                    popupViewFull.dismiss();
                }
                //Execute done
                else if (msg.what == 1112) {
                    // ffmpegType picks the next step, so it must be set before executeFFmpegCmd. A
                    // value that matches no case does nothing and leaves the popup open.
                    switch (ffmpegType) {
                        //Cut video
                        case FfmpegConstants.CUT_VIDEO: {
                            popupViewFull.dismiss();
                            // The cut output is passed on only through the static
                            // FilePathVariables.currentOfVideo before the speed dialog opens, as
                            // the untrimmed path is in timePickerVideoSpeed.
                            FilePathVariables.currentOfVideo = CacheUtils.getPathVideoCut(activity);
                            DialogChangeVideoSpeed dialogChangeVideoSpeed = new DialogChangeVideoSpeed(onAnyActionListener);
                            dialogChangeVideoSpeed.show(getSupportFragmentManager(), DialogChangeVideoSpeed.class.getSimpleName());
                            break;
                        }
                        //Convert audio to mp3
                        case FfmpegConstants.CONVERT_AUDIO_SPEED: {
                            File originalOfAudio = new File(FilePathVariables.convertOfAudio);
                            // A missing or zero-length mp3 is treated as a failed conversion: the
                            // popup stays up and shows the unsupported-file message.
                            if (originalOfAudio.exists() && originalOfAudio.length() > 0) {
                                popupViewFull.dismiss();
                                DialogChangeAudioSpeed dialogChangeAudioSpeed = new DialogChangeAudioSpeed(new File(FilePathVariables.convertOfAudio), currentMusicInfo,
                                        onAnyActionListener);
                                dialogChangeAudioSpeed.show(getSupportFragmentManager(), DialogChangeAudioSpeed.class.getSimpleName());
                            } else {
                                popupViewFull.setDone(getString(R.string.file_not_supported));
                            }
                            break;
                        }
                        //Convert video to mp4
                        case FfmpegConstants.CONVERT_VIDEO: {
                            File originalOfVideo = new File(CacheUtils.getPathVideoConvert(activity));
                            // Only existence is checked here, while the audio branch also requires
                            // a non-empty file. On success the converted mp4 goes to the time
                            // picker.
                            if (originalOfVideo.exists()) {
                                popupViewFull.dismiss();
                                timePickerVideoSpeed(CacheUtils.getPathVideoConvert(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.file_not_supported));
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        // All four tiles route to onClick in this activity.
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
        binding.layout4.setOnClickListener(this);
    }

    private void changeVideoSpeed() {
        // Only the single-file callback does anything; the list callback is left empty.
        DialogVideoPicker dialogVideoPicker = new DialogVideoPicker(new OnVideoPickerListener() {
            @Override
            public void onSuccessful(ArrayList<VideoInfo> arrVideoInfo) {
            }

            @Override
            public void onSuccessful(VideoInfo videoInfo) {
                // The popup is shown before the copy starts, so progress is visible while the
                // worker thread runs.
                popupViewFull.show();
                popupViewFull.updateMessage(getString(R.string.processing));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cache video folder is deleted and recreated on each pick, which
                        // removes files left by the previous job before copying. All of this file
                        // work runs off the main thread.
                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoParent(activity)));
                        FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));
                        String pathCopyVideo = CacheUtils.getPathVideoCopy(activity, videoInfo.getFile());

                        // A failed copy ends with the storage error in the popup, and no FFmpeg
                        // job starts.
                        boolean isCopiedVideo = FileHelper.copyFile(videoInfo.getFile(), new File(pathCopyVideo));
                        // Results go back to the UI thread because the popup, the dialogs and the
                        // fragment manager must be used there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCopiedVideo) {
                                    // String.endsWith is case-sensitive: a copy path ending in
                                    // .mp4 skips conversion, while one ending in .MP4 or .mkv is
                                    // converted first.
                                    if (pathCopyVideo.endsWith(".mp4")) {
                                        //Close dialog
                                        popupViewFull.dismiss();
                                        timePickerVideoSpeed(pathCopyVideo);
                                    } else {
                                        //Convert mp4
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                        // Set before the command starts, so the handler's done
                                        // branch takes the convert case and opens the time picker
                                        // on the converted file.
                                        ffmpegType = FfmpegConstants.CONVERT_VIDEO;
                                        String[] command = FFmpegUtils.convert2MP4(pathCopyVideo, CacheUtils.getPathVideoConvert(activity));
                                        fFmpegHandler.executeFFmpegCmd(command);
                                    }
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_storage));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        dialogVideoPicker.show(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName());
    }

    private void timePickerVideoSpeed(String pathVideoMP4) {
        // The picker returns start and stop in milliseconds, as the division by 1000f below shows.
        // Either the whole file goes to the speed dialog, or the chosen range is cut first, and
        // the CUT_VIDEO branch of the handler finishes that path.
        DialogTimePicker dialogTimePicker = new DialogTimePicker(pathVideoMP4, true, new DialogTimePicker.OnVideoSelectListener() {
            @Override
            public void onSuccessful(String path, int start, int stop) {
                int totalTime = (int) MetadataUtils.getDuration(pathVideoMP4);
                // A range counts as the whole video when it starts at 0 and ends within 100 ms of
                // the duration. For a 30000 ms video, stop 29950 gives a gap of 50 and skips
                // cutting, while stop 29800 gives 200 and cuts.
                if (start == 0 && Math.abs(stop - totalTime) < 100) {
                    FilePathVariables.currentOfVideo = pathVideoMP4;
                    DialogChangeVideoSpeed dialogChangeVideoSpeed = new DialogChangeVideoSpeed(onAnyActionListener);
                    dialogChangeVideoSpeed.show(getSupportFragmentManager(), DialogChangeVideoSpeed.class.getSimpleName());
                } else {
                    //Show dialog
                    popupViewFull.show();
                    popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                    popupViewFull.updateProgressBar(0);
                    //Cut video
                    ffmpegType = FfmpegConstants.CUT_VIDEO;
                    // Times become seconds: start 5000 and stop 12500 give an offset of 5.0 s and
                    // a length of 7.5 s. The output goes to the cache cut path, which the
                    // CUT_VIDEO branch reads later.
                    String[] command = FFmpegUtils.cutVideo(pathVideoMP4, start / 1000f, (stop - start) / 1000f, CacheUtils.getPathVideoCut(activity));
                    fFmpegHandler.executeFFmpegCmd(command);
                }
            }
        });
        dialogTimePicker.show(getSupportFragmentManager(), DialogTimePicker.class.getSimpleName());
    }

    //Change speed audio
    private void changeAudioSpeed() {
        DialogMusicPicker dialogMusicPicker = new DialogMusicPicker(new OnMusicPickerListener() {
            // As in the video flow, only the single-file callback does anything.
            @Override
            public void onSuccessful(ArrayList<MusicInfo> arrMusicInfo) {
            }

            @Override
            public void onSuccessful(MusicInfo musicInfo) {
                // Stored in the field because the non-mp3 path finishes later in the handler,
                // which needs this info to build the audio speed dialog.
                currentMusicInfo = musicInfo;
                popupViewFull.show();
                popupViewFull.updateMessage(getString(R.string.processing));

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cache audio folder is reset on a worker thread, as in the video
                        // flow. Here the saved-location folder is also created, which the video
                        // flow does not do.
                        FileHelper.deleteFile(new File(CacheUtils.getPathAudioParent(activity)));
                        FileHelper.createFolder(new File(CacheUtils.getPathAudioParent(activity)));
                        FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));
                        String pathCopyAudio = CacheUtils.getPathAudioCopy(activity, musicInfo.getFile());

                        boolean isCopiedAudio = FileHelper.copyFile(musicInfo.getFile(), new File(pathCopyAudio));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCopiedAudio) {
                                    // This test uses the source file's extension, not the copy
                                    // path. Only the exact string mp3 goes straight to the speed
                                    // dialog with the copy; anything else is converted.
                                    if (FileUtils.getFileExtension(musicInfo.getFile()).equals("mp3")) {
                                        //Close dialog
                                        popupViewFull.dismiss();
                                        //Show dialog change music
                                        DialogChangeAudioSpeed dialogChangeAudioSpeed = new DialogChangeAudioSpeed(new File(pathCopyAudio), musicInfo,
                                                onAnyActionListener);
                                        dialogChangeAudioSpeed.show(getSupportFragmentManager(), DialogChangeAudioSpeed.class.getSimpleName());
                                    } else {
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                        //Convert to mp3
                                        ffmpegType = FfmpegConstants.CONVERT_AUDIO_SPEED;
                                        // The output path is stored in the static field before the
                                        // command starts, because the CONVERT_AUDIO_SPEED done
                                        // branch reads it back from there to check the result and
                                        // open the dialog.
                                        FilePathVariables.convertOfAudio = CacheUtils.getPathAudioConvert(activity);
                                        String[] command = FFmpegUtils.convertAudioToMP3(pathCopyAudio, FilePathVariables.convertOfAudio);
                                        fFmpegHandler.executeFFmpegCmd(command);
                                    }
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_storage));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        dialogMusicPicker.show(getSupportFragmentManager(), DialogMusicPicker.class.getSimpleName());
    }

    //Permission
    private void requestPermissions(OnRequestPermissionsListener onRequestPermissionsListener) {
        // The caller's listener is wrapped and called with the same result, so each tile decides
        // what a denial means. showFullAds is called right after the request starts, without
        // waiting for the result.
        DesaSDK.requestPermissions(activity, getSupportFragmentManager(), StringUtils.getPermissionInfoStorage(activity), true, PermissionUtils.getPermissionStorage(),
                new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isGranted) {
                        onRequestPermissionsListener.onAllPermissionGranted(isGranted);
                    }
                });
        //Show ads
        showFullAds();
    }

    //Show Ads
    private void showFullAds() {
        // Interstitials are rate limited. One shows only when ads are enabled, one is loaded, and
        // more than 20000 ms have passed since the last show; for example, a tap 15 s after an ad
        // shows nothing.
        if (AppController.enableShowAds(activity)) {
            if (inAds != null && System.currentTimeMillis() - timeClickInAds > 20000L) {
                //Show ads
                inAds.show(activity);
                //Load new ads
                AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        inAds = interstitialAd;
                    }
                });
                // The timestamp is taken only when an ad was actually shown, so calls that were
                // skipped do not delay the next chance. A fresh interstitial is requested right
                // after each show.
                timeClickInAds = System.currentTimeMillis();
            }
        }
    }

    /**
     * EVENT BUTTON CLICK
     **/
    @Override
    public void onClick(View v) {
        //Animation
        AnimationHelper.setAnimationClick(v);
        // Each tile first requests storage permission. The two speed tiles open their picker when
        // permission is granted; when it is not, they still open it, but only if the tag check on
        // the fragment manager allows it. The library and settings tiles ignore the result and
        // rely only on that tag check.
        switch (v.getId()) {
            case R.id.layout_1: {
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isGranted) {
                        if (isGranted) {
                            changeVideoSpeed();
                        } else {
                            if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName())) {
                                changeVideoSpeed();
                            }
                        }
                    }
                });
                break;
            }
            case R.id.layout_2: {
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isGranted) {
                        if (isGranted) {
                            changeAudioSpeed();
                        } else {
                            if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogMusicPicker.class.getSimpleName())) {
                                changeAudioSpeed();
                            }
                        }
                    }
                });
                break;
            }
            case R.id.layout_3: {
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogLibrary.class.getSimpleName())) {
                            DialogLibrary dialogLibrary = new DialogLibrary();
                            dialogLibrary.show(getSupportFragmentManager(), DialogLibrary.class.getSimpleName());
                        }
                    }
                });
                break;
            }
            case R.id.layout_4: {
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogGeneralSettings.class.getSimpleName())) {
                            DialogGeneralSettings dialogGeneralSettings = new DialogGeneralSettings(null,
                                    new OnMenuCreateListener() {
                                        @Override
                                        public void onCreated(ArrayList<MenuInfo> arrMenuInfo, MenuAdapter adapter) {
                                            // Each add at index 3 pushes the earlier inserts down,
                                            // so the final order is the gesture header at 3,
                                            // single tap at 4, double tap at 5 and skip period
                                            // length at 6. The list must already hold at least
                                            // three items, or add(3, …) throws.
                                            arrMenuInfo.add(3, new MenuInfo(0,
                                                    getString(R.string.skip_period_length),
                                                    StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)),
                                                    false, false, false, false));
                                            arrMenuInfo.add(3, new MenuInfo(0,
                                                    getString(R.string.gesture_double_tap),
                                                    getString(R.string.gesture_double_tap_skip_time),
                                                    false, false, true, GestureController.isDoubleTap(activity)));
                                            arrMenuInfo.add(3, new MenuInfo(0,
                                                    getString(R.string.gesture_single_tap),
                                                    getString(R.string.gesture_single_tap_play_pause),
                                                    false, false, true, GestureController.isSingleTap(activity)));
                                            arrMenuInfo.add(3, new MenuInfo(0,
                                                    getString(R.string.gesture),
                                                    "", 
                                                    true, false, false, false));
                                        }

                                        @Override
                                        public void onItemClick(int position, ArrayList<MenuInfo> arrMenuInfo, MenuAdapter adapter) {
                                            // Rows are matched by title text, not by position, so
                                            // the inserted rows are found wherever they end up.
                                            // Each toggle flips the stored setting and the row's
                                            // check state, then redraws only that row.
                                            if (arrMenuInfo.get(position).getTitle().equals(getString(R.string.gesture_single_tap))) {
                                                GestureController.setSingleTap(activity);
                                                arrMenuInfo.get(position).setIsChecked(!arrMenuInfo.get(position).isChecked());
                                                adapter.notifyItemChanged(position);
                                            }
                                            // GESTURE DOUBLE TAP
                                            else if (arrMenuInfo.get(position).getTitle().equals(getString(R.string.gesture_double_tap))) {
                                                GestureController.setDoubleTap(activity);
                                                arrMenuInfo.get(position).setIsChecked(!arrMenuInfo.get(position).isChecked());
                                                adapter.notifyItemChanged(position);
                                            }
                                            // PERIOD LENGTH
                                            else if (arrMenuInfo.get(position).getTitle().equals(getString(R.string.skip_period_length))) {
                                                ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                                                actionSheetSeekBar.setTitle(getString(R.string.skip_period_length));
                                                // The skip period is picked as a whole number from 1
                                                // to 20, starting at the stored value, and the row
                                                // shows it through getSecFormat.
                                                actionSheetSeekBar.setMinProgress(1);
                                                actionSheetSeekBar.setMaxProgress(20);
                                                actionSheetSeekBar.setDefaultProgress(GestureController.getSkipPeriodLength(activity));
                                                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                                                    @Override
                                                    public void onPickSuccess(int progress) {
                                                        // Only a confirmed pick saves; moving the bar or
                                                        // cancelling changes nothing. The row text is read
                                                        // back from GestureController rather than taken from
                                                        // progress.
                                                        GestureController.setSkipPeriodLength(activity, progress);
                                                        arrMenuInfo.get(position).setDescription(StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)));
                                                        adapter.notifyItemChanged(position);
                                                    }

                                                    @Override
                                                    public void onProgressChanged(int progress) {
                                                    }

                                                    @Override
                                                    public void onPickCancel(int progress) {
                                                    }

                                                    @Override
                                                    public void onStopTrackingTouch(int progress) {
                                                    }
                                                });
                                                actionSheetSeekBar.show();
                                            }
                                        }
                                    }, new OnUpdateUIListener() {
                                        @Override
                                        public void onThemeChanged(int currentTheme) {
                                            // A theme change recolors both the tiles and the
                                            // header; a color change reruns only initTheme.
                                            initTheme();
                                            HeaderViewHelper.updateThemeHome(activity, binding.header);
                                        }

                                        @Override
                                        public void onColorChanged(int currentColor) {
                                            initTheme();
                                        }
                                    });
                            dialogGeneralSettings.show(getSupportFragmentManager(), DialogGeneralSettings.class.getSimpleName());
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press goes only to DesaSDK.confirmExit, and the
        // activity is not finished here.
        DesaSDK.confirmExit(activity);
    }

    /**
     * ADS OPEN APP
     **/
    @Override
    public void onResume() {

        //Ads
        if (AppController.enableShowAds(activity)) {
            // showOpenAds is cleared before the attempt, so each stop and return gives at most one
            // app-open ad try. The ad is shown through the application object only when it is a
            // MyApplication.
            if (showOpenAds) {
                showOpenAds = false;
                //Show ads
                Application application = getApplication();

                if (!(application instanceof MyApplication)) {
                    return;
                }

                ((MyApplication) application)
                        .showAdIfAvailable(
                                activity,
                                new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                    }
                                });
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Marks that the next onResume follows a stop, which is when the app-open ad is tried.
        showOpenAds = true;
        super.onStop();
    }

    /**
     *
     * EVENT AFTER ACTION
     * **/
    private final OnAnyActionListener onAnyActionListener = new OnAnyActionListener() {
        // Passed to both speed dialogs. A success tries an interstitial under the same rate limit
        // as the tiles, and a failure does nothing. As a field initializer it exists before
        // onCreate, so the handler's done branches always have it.
        @Override
        public void onSuccessful() {
            showFullAds();
        }

        @Override
        public void onFailure() {

        }
    };
}
