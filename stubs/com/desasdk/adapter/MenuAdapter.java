// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.adapter.MenuAdapter,
// the ListView adapter of a settings menu (rows of com.desasdk.model.MenuInfo).
package com.desasdk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;

import java.util.ArrayList;

/**
 * Rows are built in code. A header row is its title in bold; any other row is its title
 * (android.R.id.text1) over its description (android.R.id.text2, hidden when empty), with a
 * CheckBox (android.R.id.checkbox) showing isChecked() for a switch row and an arrow for a row
 * that asks for one. The row itself takes the tap: the CheckBox is only a display.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;

    private final ArrayList<MenuInfo> arrMenuInfo;

    public MenuAdapter(Context context, ArrayList<MenuInfo> arrMenuInfo) {
        this.context = context;
        this.arrMenuInfo = arrMenuInfo;
    }

    @Override
    public int getCount() {
        return arrMenuInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return arrMenuInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Redraws the rows; the ListView rebinds every visible row.
    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuInfo menuInfo = arrMenuInfo.get(position);
        int padding = dp(16);

        if (menuInfo.isHeader()) {
            TextView tvHeader = new TextView(context);
            tvHeader.setId(android.R.id.text1);
            tvHeader.setText(menuInfo.getTitle());
            tvHeader.setTypeface(Typeface.DEFAULT_BOLD);
            tvHeader.setPadding(padding, dp(20), padding, dp(8));
            ThemeHelper.setTextViewBlack(context, tvHeader);
            return tvHeader;
        }

        LinearLayout layoutRow = new LinearLayout(context);
        layoutRow.setOrientation(LinearLayout.HORIZONTAL);
        layoutRow.setGravity(Gravity.CENTER_VERTICAL);
        layoutRow.setPadding(padding, dp(12), padding, dp(12));

        LinearLayout layoutText = new LinearLayout(context);
        layoutText.setOrientation(LinearLayout.VERTICAL);
        layoutRow.addView(layoutText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvTitle = new TextView(context);
        tvTitle.setId(android.R.id.text1);
        tvTitle.setText(menuInfo.getTitle());
        tvTitle.setTextSize(16);
        ThemeHelper.setTextViewBlack(context, tvTitle);
        layoutText.addView(tvTitle);

        TextView tvDescription = new TextView(context);
        tvDescription.setId(android.R.id.text2);
        tvDescription.setText(menuInfo.getDescription());
        tvDescription.setTextSize(13);
        tvDescription.setAlpha(0.6f);
        ThemeHelper.setTextViewBlack(context, tvDescription);
        boolean hasDescription = menuInfo.getDescription() != null && !menuInfo.getDescription().isEmpty();
        tvDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        layoutText.addView(tvDescription);

        if (menuInfo.isSwitch()) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setId(android.R.id.checkbox);
            checkBox.setChecked(menuInfo.isChecked());
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            layoutRow.addView(checkBox);
        }

        if (menuInfo.isShowArrow()) {
            TextView tvArrow = new TextView(context);
            tvArrow.setText("\u203A");
            tvArrow.setTextSize(20);
            ThemeHelper.setTextViewBlack(context, tvArrow);
            layoutRow.addView(tvArrow);
        }

        return layoutRow;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
