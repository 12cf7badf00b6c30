// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a sheet at the bottom with a grid of actions (thumbnail and text).
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;

import java.util.ArrayList;

public class ActionSheetGrid {

    private final Activity activity;
    private final ArrayList<Bitmap> thumbs = new ArrayList<>();
    private final ArrayList<String> texts = new ArrayList<>();
    private final ArrayList<View.OnClickListener> listeners = new ArrayList<>();
    private int columnCount = 1;

    public ActionSheetGrid(Activity activity) {
        this.activity = activity;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    // May be called from a worker thread: it only stores the item; show() builds the views.
    public void addAction(Bitmap thumb, String text, boolean b1, boolean b2, View.OnClickListener onClickListener) {
        thumbs.add(thumb);
        texts.add(text);
        listeners.add(onClickListener);
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columnCount);
        grid.setPadding(padding, padding, padding, padding);

        for (int i = 0; i < texts.size(); i++) {
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);

            ImageView ivThumb = new ImageView(activity);
            ivThumb.setImageBitmap(thumbs.get(i));
            item.addView(ivThumb);

            TextView tvText = new TextView(activity);
            tvText.setText(texts.get(i));
            tvText.setGravity(Gravity.CENTER);
            ThemeHelper.setTextViewBlack(activity, tvText);
            item.addView(tvText);

            View.OnClickListener onClickListener = listeners.get(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onClickListener.onClick(v);
                }
            });

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(item, params);
        }

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(grid);
        ThemeHelper.setBackground(activity, scrollView);

        dialog.setContentView(scrollView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
