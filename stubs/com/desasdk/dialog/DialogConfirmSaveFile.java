// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.DialogConfirmSaveFile,
// asks for the name of a file to save and hands back that file in the saved location.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.desasdk.callback.picker.OnConfirmSaveFileListener;
import com.desasdk.controller.FileController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The content root is a LinearLayout: a title, the name field (android.R.id.edit, prefilled with a
 * time-stamped default name), then Cancel (android.R.id.button2) and Save (android.R.id.button1).
 * Save refuses an empty name, or one whose file already exists in the saved location, with a
 * toast; otherwise it dismisses and calls
 * onSaveFile(saved location / name.extension).
 */
public class DialogConfirmSaveFile extends DialogFragment {

    private final File fileSource;

    private final String extension;

    private final OnConfirmSaveFileListener onConfirmSaveFileListener;

    private Activity activity;

    // isShowAdOptions: whether to offer "watch an ad and save" and "remove ads"; the app passes
    // false, and this stand-in offers neither.
    public DialogConfirmSaveFile(boolean isShowAdOptions, File fileSource, String extension, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.fileSource = fileSource;
        this.extension = extension;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(boolean isShowAdOptions, String extension, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this(isShowAdOptions, null, extension, onConfirmSaveFileListener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layoutParent = new LinearLayout(activity);
        layoutParent.setOrientation(LinearLayout.VERTICAL);
        layoutParent.setPadding(padding, padding, padding, padding);
        ThemeHelper.setBackground(activity, layoutParent);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText("Save file");
        tvTitle.setTextSize(20);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        layoutParent.addView(tvTitle);

        EditText etName = new EditText(activity);
        etName.setId(android.R.id.edit);
        etName.setSingleLine(true);
        etName.setText(getDefaultName());
        ThemeHelper.setTextViewBlack(activity, etName);
        layoutParent.addView(etName);

        LinearLayout layoutButton = new LinearLayout(activity);
        layoutButton.setOrientation(LinearLayout.HORIZONTAL);
        layoutButton.setGravity(Gravity.END);
        layoutParent.addView(layoutButton);

        Button btCancel = new Button(activity);
        btCancel.setId(android.R.id.button2);
        btCancel.setText("Cancel");
        layoutButton.addView(btCancel);

        Button btSave = new Button(activity);
        btSave.setId(android.R.id.button1);
        btSave.setText("Save");
        layoutButton.addView(btSave);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastHelper.toastShort(activity, "Please enter a file name");
                    return;
                }
                File file = new File(FileController.getSavedLocation(activity), name + "." + extension);
                if (file.exists()) {
                    ToastHelper.toastShort(activity, "A file with this name already exists");
                    return;
                }
                dismiss();
                onConfirmSaveFileListener.onSaveFile(file);
            }
        });

        dialog.setContentView(layoutParent);
        return dialog;
    }

    // The source's title and a time stamp, or VID_/AUD_ and a time stamp when there is no source.
    private String getDefaultName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (fileSource != null) {
            String name = fileSource.getName();
            int dot = name.lastIndexOf('.');
            return (dot > 0 ? name.substring(0, dot) : name) + "_" + time;
        }
        return (extension.equals("mp4") ? "VID_" : "AUD_") + time;
    }
}
