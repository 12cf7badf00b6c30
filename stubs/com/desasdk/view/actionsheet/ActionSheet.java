// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a sheet at the bottom with a title and a list of actions.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;

public class ActionSheet {

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout layout;
    private final TextView tvTitle;
    private final int padding;

    public ActionSheet(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        ThemeHelper.setBackground(activity, layout);

        tvTitle = new TextView(activity);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 0, 0, padding);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        layout.addView(tvTitle);

        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    // A tap closes the sheet and runs the listener.
    public void addAction(String text, View.OnClickListener onClickListener) {
        TextView tvAction = new TextView(activity);
        tvAction.setText(text);
        tvAction.setGravity(Gravity.CENTER);
        tvAction.setPadding(padding, padding, padding, padding);
        ThemeHelper.setTextViewBlack(activity, tvAction);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickListener.onClick(v);
            }
        });
        layout.addView(tvAction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
    }
}
