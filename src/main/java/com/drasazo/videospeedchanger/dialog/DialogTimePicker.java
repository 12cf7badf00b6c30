/*
 * Shows a dialog around a video trimmer view where the user picks a start and end time in one
 * file, and passes the chosen range to the listener given at construction. onCreateDialog inflates
 * the layout, then sets up the header, the theme and the trimmer, all of which read the binding.
 * The done button asks the trimmer to save, and the trimmer answers through onResult. onResult
 * checks the range and only then reports it, stops playback and closes. The back button and the
 * trimmer's cancel close the dialog without reporting anything.
 */
package com.drasazo.videospeedchanger.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.callback.OnK4LVideoListener;
import com.drasazo.videospeedchanger.callback.OnTrimVideoListener;
import com.drasazo.videospeedchanger.databinding.DialogTimePickerBinding;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.MetadataUtils;

public class DialogTimePicker extends DialogFragment implements OnTrimVideoListener, OnK4LVideoListener {

    private DialogTimePickerBinding binding;

    private Activity activity;

    private final String filePath;

    /**
     * Chooses which of the two range rules onResult applies, and is also passed to the trimmer
     * through setIsVideo.
     */
    private final boolean isVideo;

    private final OnVideoSelectListener onVideoSelectListener;

    /**
     * The fields are final and set only here; a null listener makes onCreate close the fragment
     * before any dialog is built.
     */
    public DialogTimePicker(String filePath, boolean isVideo, OnVideoSelectListener onVideoSelectListener) {
        this.filePath = filePath;
        this.isVideo = isVideo;
        this.onVideoSelectListener = onVideoSelectListener;
    }

    /**
     * The framework rebuilds a shown dialog through this constructor after a rotation or a
     * restart. Such a copy has lost what its caller gave it, so it closes without showing.
     */
    public DialogTimePicker() {
        this(null, false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onVideoSelectListener == null) {
            // Turning the dialog off first stops the dialog-building code, which reads the null
            // fields, from running for this restored copy.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogTimePickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initData();

        // Only a successful banner load calls updatePreviewSize, so the trimmer's preview is
        // measured again once layoutAd holds an ad; a failed load changes nothing.
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_time_picker),
                new OnAnyActionListener() {
                    @Override
                    public void onSuccessful() {
                        binding.videoTrimmer.updatePreviewSize();
                    }

                    @Override
                    public void onFailure() {

                    }
                });

        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                binding.videoTrimmer.onCancelClicked();
                dismiss();
            }
        }, R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // Saving does not close the dialog; the trimmer replies through onResult or
                // onError, and onResult decides whether to close.
                binding.videoTrimmer.onSaveClicked();
            }
        }, getString(R.string.choose_time));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackground(activity, binding.videoTrimmer.findViewById(R.id.layout_surface_view));
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0);
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_time));
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_size));
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_time_selection));
    }

    private void initData() {
        binding.videoTrimmer.setMaxDuration(2000000000);
        binding.videoTrimmer.setOnTrimVideoListener(this);
        binding.videoTrimmer.setOnK4LVideoListener(this);
        // The listeners are set before the URI, so any callback the trimmer raises while loading
        // the video already reaches this fragment.
        binding.videoTrimmer.setVideoURI(Uri.parse(filePath));
        binding.videoTrimmer.setVideoInformationVisibility(true);
        binding.videoTrimmer.setIsVideo(isVideo);
    }

    @Override
    public void onResult(String path, int startTime, int endTime) {
        if (isVideo) {
            // A video range must span more than 1000: start 2000 and end 2900 give 900, so a toast
            // is shown and the dialog stays open for another try.
            if (endTime - startTime > 1000) {
                onVideoSelectListener.onSuccessful(path, startTime, endTime);
                binding.videoTrimmer.stopPlayback();
                dismiss();
            } else {
                ToastHelper.toastShort(activity, getString(R.string.time_is_too_short));
            }
        } else {
            // A selection covering the whole file is rejected
            if (startTime == 0 && Math.abs(endTime - MetadataUtils.getDuration(path)) < 100) {
                ToastHelper.toastLong(activity, getString(R.string.invalid_time));
            } else {
                onVideoSelectListener.onSuccessful(path, startTime, endTime);
                binding.videoTrimmer.stopPlayback();
                dismiss();
            }
        }
    }

    @Override
    public void onCancel() {
        // Releases the trimmer before closing; the listener gets nothing on this path.
        binding.videoTrimmer.destroy();
        // onDismiss also runs while the activity is torn down after saving its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(final String message) {
        // Posts the toast to the main thread, whichever thread the trimmer reports the error from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.toastShort(activity, message);
            }
        });
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onPause() {
        binding.videoTrimmer.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Closes started by dismiss() in this class also arrive here, so the trimmer's cancel
        // handling runs even after a result has been reported.
        binding.videoTrimmer.onCancelClicked();
        super.onDismiss(dialog);
    }

    public interface OnVideoSelectListener {
        void onSuccessful(String path, int startTime, int endTime);
    }
}
