// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a small dialog with a message, a cancel button and an OK button.
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;

public class PopupView {

    private final Dialog dialog;
    private final TextView tvMessage;
    private final Button btCancel;
    private final Button btOk;

    public PopupView(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        tvMessage = new TextView(activity);
        tvMessage.setPadding(0, 0, 0, padding);
        layout.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        btCancel = new Button(activity);
        btOk = new Button(activity);
        buttons.addView(btCancel);
        buttons.addView(btOk);
        layout.addView(buttons);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ThemeHelper.setBackground(activity, layout);
        ThemeHelper.setTextViewBlack(activity, tvMessage);
        ThemeHelper.setButton(activity, btCancel);
        ThemeHelper.setButton(activity, btOk);

        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // A null cancelText hides the cancel button. OK runs okListener (which closes the popup when it wants to).
    public void setDone(String message, String cancelText, String okText, View.OnClickListener okListener) {
        tvMessage.setText(message);
        btCancel.setText(cancelText);
        btCancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        btOk.setText(okText);
        btOk.setOnClickListener(okListener);
    }
}
