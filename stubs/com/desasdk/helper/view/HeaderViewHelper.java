// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: fills the empty header row of a screen (left icon, title, right icon).
package com.desasdk.helper.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.helper.ThemeHelper;

public class HeaderViewHelper {

    // Children: 0 the left icon, 1 the title (weight 1), 2 the right icon.
    public static void setup(Activity activity, View header, int leftIconRes, View.OnClickListener onLeftClickListener,
                             int rightIconRes, View.OnClickListener onRightClickListener, String title) {
        LinearLayout layout = (LinearLayout) header;
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        int iconSize = dp(activity, 48);
        int padding = dp(activity, 12);

        ImageView ivLeft = new ImageView(activity);
        ivLeft.setPadding(padding, padding, padding, padding);
        if (leftIconRes != 0) {
            ivLeft.setImageResource(leftIconRes);
        }
        ivLeft.setOnClickListener(onLeftClickListener);
        layout.addView(ivLeft, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        ImageView ivRight = new ImageView(activity);
        ivRight.setPadding(padding, padding, padding, padding);
        if (rightIconRes != 0) {
            ivRight.setImageResource(rightIconRes);
        }
        ivRight.setOnClickListener(onRightClickListener);
        layout.addView(ivRight, new LinearLayout.LayoutParams(iconSize, iconSize));

        updateTheme(activity, layout);
    }

    // The home screen's header: the app's label as title, no icons.
    public static void setupHome(Activity activity, View header) {
        String label = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        setup(activity, header, 0, null, 0, null, label);
    }

    public static void updateThemeHome(Activity activity, View header) {
        updateTheme(activity, (LinearLayout) header);
    }

    private static void updateTheme(Activity activity, LinearLayout layout) {
        ThemeHelper.setBackground(activity, layout);
        ThemeHelper.setImageViewBlack(activity, (ImageView) layout.getChildAt(0));
        ThemeHelper.setTextViewBlack(activity, (TextView) layout.getChildAt(1));
        ThemeHelper.setImageViewBlack(activity, (ImageView) layout.getChildAt(2));
    }

    private static int dp(Activity activity, int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
