/*
 * Offers eight fixed playback speeds from 0.25 to 2.0 as buttons in a dialog, and returns the
 * chosen one as a string. The button that matches currentSpeed is disabled so the current value
 * can't be picked again. A tap on any other button sends its string to the listener and closes the
 * dialog. A tap on the surrounding layout closes it without a value. The content slides up over a
 * transparent window when the dialog opens.
 */
package com.drasazo.videospeedchanger.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.databinding.DialogVideoSpeedPickerBinding;
import com.desasdk.callback.OnStringActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

public class DialogVideoSpeedPicker extends DialogFragment implements View.OnClickListener {

    private DialogVideoSpeedPickerBinding binding;

    private Activity activity;

    /**
     * Compared by exact string match in initData, so "1" would not disable the 1.0 button. Any
     * value outside the eight strings leaves every button enabled.
     */
    private final String currentSpeed;

    private final OnStringActionListener onStringActionListener;

    public DialogVideoSpeedPicker(String currentSpeed, OnStringActionListener onStringActionListener) {
        this.currentSpeed = currentSpeed;
        this.onStringActionListener = onStringActionListener;
    }

    /**
     * The framework rebuilds a shown dialog through this constructor after a rotation or a
     * restart. Such a copy has lost what its caller gave it, so it closes without showing.
     */
    public DialogVideoSpeedPicker() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning the dialog off first keeps onCreateDialog, which reads currentSpeed, from
        // running for this restored copy.
        if (onStringActionListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);

        // Clearing the window background leaves layoutContent's themed background as the visible
        // panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogVideoSpeedPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();

        // Starts after dialog.show() and the setup calls, so the slide-up plays on content that is
        // already bound and themed.
        AnimationHelper.startAnimation(activity, binding.layoutContent, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {

    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutContent);
        ThemeHelper.setButton(activity, binding.bt025);
        ThemeHelper.setButton(activity, binding.bt05);
        ThemeHelper.setButton(activity, binding.bt075);
        ThemeHelper.setButton(activity, binding.bt10);
        ThemeHelper.setButton(activity, binding.bt125);
        ThemeHelper.setButton(activity, binding.bt15);
        ThemeHelper.setButton(activity, binding.bt175);
        ThemeHelper.setButton(activity, binding.bt20);
    }

    private void initData() {
        // For example, a currentSpeed of "0.5" disables only bt05, and the other seven buttons
        // stay clickable.
        binding.bt025.setEnabled(!currentSpeed.equals("0.25"));
        binding.bt05.setEnabled(!currentSpeed.equals("0.5"));
        binding.bt075.setEnabled(!currentSpeed.equals("0.75"));
        binding.bt10.setEnabled(!currentSpeed.equals("1.0"));
        binding.bt125.setEnabled(!currentSpeed.equals("1.25"));
        binding.bt15.setEnabled(!currentSpeed.equals("1.5"));
        binding.bt175.setEnabled(!currentSpeed.equals("1.75"));
        binding.bt20.setEnabled(!currentSpeed.equals("2.0"));
    }

    private void initListener() {
        // layoutParent shares this click handler, so a tap on it reaches the first case in
        // onClick.
        binding.layoutParent.setOnClickListener(this);
        binding.bt025.setOnClickListener(this);
        binding.bt05.setOnClickListener(this);
        binding.bt075.setOnClickListener(this);
        binding.bt10.setOnClickListener(this);
        binding.bt125.setOnClickListener(this);
        binding.bt15.setOnClickListener(this);
        binding.bt175.setOnClickListener(this);
        binding.bt20.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button reports the same string that initData compares with currentSpeed. Reopening
        // the dialog with the returned value therefore disables that button.
        switch (v.getId()) {
            case R.id.layout_parent:
                // Closes without calling the listener, so the caller keeps its current speed.
                dismiss();
                break;
            case R.id.bt_025:
                // The listener runs before dismiss, while the fragment is still attached to its
                // activity.
                onStringActionListener.onAction("0.25");
                dismiss();
                break;
            case R.id.bt_05:
                onStringActionListener.onAction("0.5");
                dismiss();
                break;
            case R.id.bt_075:
                onStringActionListener.onAction("0.75");
                dismiss();
                break;
            case R.id.bt_10:
                onStringActionListener.onAction("1.0");
                dismiss();
                break;
            case R.id.bt_125:
                onStringActionListener.onAction("1.25");
                dismiss();
                break;
            case R.id.bt_15:
                onStringActionListener.onAction("1.5");
                dismiss();
                break;
            case R.id.bt_175:
                onStringActionListener.onAction("1.75");
                dismiss();
                break;
            case R.id.bt_20:
                onStringActionListener.onAction("2.0");
                dismiss();
                break;
        }
    }
}
