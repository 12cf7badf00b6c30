// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a progress popup (message, progress bar, cancel button) that can end with a result message.
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;

public class PopupViewFull {

    private final Dialog dialog;
    private final TextView tvMessage;
    private final ProgressBar progressBar;
    private final Button btCancel;
    private View.OnClickListener onClickCancelListener;

    public PopupViewFull(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        tvMessage = new TextView(activity);
        layout.addView(tvMessage);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setPadding(0, padding, 0, padding);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        btCancel = new Button(activity);
        layout.addView(btCancel);

        ThemeHelper.setBackground(activity, layout);
        ThemeHelper.setTextViewBlack(activity, tvMessage);
        ThemeHelper.setButton(activity, btCancel);

        dialog.setContentView(layout);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setProgressMode();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setKeepScreenOn() {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setOnClickCancelListener(View.OnClickListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    // Each show starts in progress mode, even after an earlier setDone.
    public void show() {
        setProgressMode();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void updateMessage(String message) {
        tvMessage.setText(message);
    }

    public void updateProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    // Shows the result: no progress bar, and the button only closes the popup.
    public void setDone(String message) {
        tvMessage.setText(message);
        progressBar.setVisibility(View.GONE);
        btCancel.setText("Close");
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setProgressMode() {
        progressBar.setVisibility(View.VISIBLE);
        btCancel.setText("Cancel");
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick(v);
                }
            }
        });
    }
}
