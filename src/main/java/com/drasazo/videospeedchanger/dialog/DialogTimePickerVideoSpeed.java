/*
 * Shows a trimmer dialog for choosing one time range of a file, and refuses ranges that overlap
 * the sections already held in listDraw. The caller's sections go to the trimmer once setup is
 * done. The done button asks the trimmer to save, and the trimmer replies through onResult.
 * onResult accepts a range only if it lies before or after every section; it then reports the
 * range, stops playback and closes. An overlapping range shows a message and leaves the dialog
 * open.
 */
package com.drasazo.videospeedchanger.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.callback.OnK4LVideoListener;
import com.drasazo.videospeedchanger.callback.OnTrimVideoListener;
import com.drasazo.videospeedchanger.databinding.DialogTimePickerVideoSpeedBinding;
import com.drasazo.videospeedchanger.model.ObjectSpeed;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogTimePickerVideoSpeed extends DialogFragment implements OnTrimVideoListener, OnK4LVideoListener {

    private DialogTimePickerVideoSpeedBinding binding;

    private Activity activity;

    private final String filePath;

    private final OnVideoSelectListener onVideoSelectListener;

    /**
     * Starts empty, so with the two-argument constructor onResult accepts any range without
     * checking.
     */
    private List<ObjectSpeed> listDraw = new ArrayList<>();
    /**
     * Holds the result of the latest overlap check: true when the range lies outside every
     * section. It is only reassigned when listDraw has at least one section.
     */
    private boolean isOutsideSections = false;

    public DialogTimePickerVideoSpeed(String filePath, OnVideoSelectListener onVideoSelectListener) {
        this.filePath = filePath;
        this.onVideoSelectListener = onVideoSelectListener;
    }

    public DialogTimePickerVideoSpeed(String filePath, List<ObjectSpeed> listDraw, OnVideoSelectListener onVideoSelectListener) {
        this.filePath = filePath;
        this.onVideoSelectListener = onVideoSelectListener;
        // Keeps the caller's list object itself, so sections the caller adds to it later are also
        // checked by onResult.
        this.listDraw = listDraw;
    }

    /**
     * The framework rebuilds a shown dialog through this constructor after a rotation or a
     * restart. Such a copy has lost what its caller gave it, so it closes without showing.
     */
    public DialogTimePickerVideoSpeed() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onVideoSelectListener == null) {
            // Turning the dialog off first keeps onCreateDialog, which reads the null fields, from
            // running for this restored copy.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogTimePickerVideoSpeedBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();
        // Hands over the same list object that onResult checks, so the trimmer and the overlap
        // test work from the same sections.
        binding.videoTrimmer.setList(listDraw);

        // Only a successful banner load calls updatePreviewSize, so the preview is measured again
        // once layoutAd holds an ad.
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_time_picker_video_speed),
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

    /**
     * Assigned in initUI during onCreateDialog and read again in onResume.
     */
    private ImageView ivPlay;

    private void initUI() {
        ivPlay = binding.videoTrimmer.findViewById(R.id.iv_play);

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
                // Saving does not close the dialog by itself; the trimmer answers through onResult
                // or onError.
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
        binding.videoTrimmer.setMaxDuration(200000);
        binding.videoTrimmer.setOnTrimVideoListener(this);
        binding.videoTrimmer.setOnK4LVideoListener(this);
        binding.videoTrimmer.setVideoURI(Uri.parse(filePath));
        binding.videoTrimmer.setVideoInformationVisibility(true);
    }

    @Override
    public void onResult(String path, int startTime, int endTime) {
        // With no sections there is nothing to overlap, so the range is reported at once.
        if (listDraw.size() > 0) {
            // The selection must lie entirely before or after every existing section
            for (int i = 0; i < listDraw.size(); i++) {
                // A range may touch a section but not enter it. With a section from 5000 to 8000,
                // a range from 8000 to 9000 passes as after it and one from 3000 to 5000 as before
                // it. A range from 4000 to 6000 fails both tests and ends the loop.
                if ((startTime < listDraw.get(i).getStartTime() && endTime <= listDraw.get(i).getStartTime()) || (startTime >= listDraw.get(i).getEndTime() && endTime > listDraw.get(i).getEndTime())) {
                    // Each passing section sets the flag again, so it stays true only if the loop
                    // reaches the last section without a break.
                    isOutsideSections = true;
                } else {
                    isOutsideSections = false;
                    break;
                }
            }
            // isOutsideSections is false as soon as any single section overlaps. The dialog stays
            // open with a message so the user can adjust the range.
            if (!isOutsideSections) {
                PopupViewHelper.showMessage(activity, getResources().getString(R.string.section_selected));
                return;
            }
            onVideoSelectListener.onSuccessful(path, startTime, endTime);
            binding.videoTrimmer.stopPlayback();
            dismiss();
        } else {
            onVideoSelectListener.onSuccessful(path, startTime, endTime);
            binding.videoTrimmer.stopPlayback();
            dismiss();
        }
    }

    @Override
    public void onCancel() {
        // Releases the trimmer before closing; the listener receives nothing on this path.
        binding.videoTrimmer.destroy();
        dismiss();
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
    public void onResume() {
        // Sets the play button back to its play icon each time the fragment resumes, whatever
        // state the trimmer left it in.
        ivPlay.setImageResource(R.drawable.ic_l_play);
        super.onResume();
    }


    private void initListener() {
    }

    /**
     * Called with the file path and the chosen start and end times once onResult has accepted the
     * range.
     */
    public interface OnVideoSelectListener {
        void onSuccessful(String path, int startTime, int endTime);
    }
}
