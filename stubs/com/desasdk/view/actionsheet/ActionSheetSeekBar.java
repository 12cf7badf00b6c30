// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a sheet at the bottom to pick a number with a seek bar.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

public class ActionSheetSeekBar {

    private final Activity activity;
    private String title = "";
    private int minProgress = 0;
    private int maxProgress = 100;
    private int defaultProgress = 0;
    private OnSeekBarActionListener onSeekBarActionListener;

    public ActionSheetSeekBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    public void setOnSeekBarActionListener(OnSeekBarActionListener onSeekBarActionListener) {
        this.onSeekBarActionListener = onSeekBarActionListener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        ThemeHelper.setBackground(activity, layout);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        layout.addView(tvTitle);

        TextView tvValue = new TextView(activity);
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setPadding(0, padding, 0, 0);
        ThemeHelper.setTextViewBlack(activity, tvValue);
        layout.addView(tvValue);

        // The bar runs 0..(max - min); its value is progress + min.
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(maxProgress - minProgress);
        seekBar.setProgress(defaultProgress - minProgress);
        ThemeHelper.setSeekBar(activity, seekBar);
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvValue.setText(String.valueOf(seekBar.getProgress() + minProgress));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvValue.setText(String.valueOf(progress + minProgress));
                onSeekBarActionListener.onProgressChanged(progress + minProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekBarActionListener.onStopTrackingTouch(seekBar.getProgress() + minProgress);
            }
        });

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button btCancel = new Button(activity);
        btCancel.setText("Cancel");
        ThemeHelper.setButton(activity, btCancel);
        buttons.addView(btCancel);
        Button btOk = new Button(activity);
        btOk.setText("OK");
        ThemeHelper.setButton(activity, btOk);
        buttons.addView(btOk);
        layout.addView(buttons);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSeekBarActionListener.onPickCancel(seekBar.getProgress() + minProgress);
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSeekBarActionListener.onPickSuccess(seekBar.getProgress() + minProgress);
            }
        });

        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
