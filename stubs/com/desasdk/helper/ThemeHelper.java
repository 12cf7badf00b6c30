// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: colours views from the stored theme (light or dark) and colour.
package com.desasdk.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.controller.DataController;

public class ThemeHelper {

    private static final int THEME_LIGHT = 0;
    private static final int THEME_DARK = 1;

    private static final String KEY_THEME = "theme";
    private static final String KEY_COLOR = "color";

    private static final String[] THEME_NAMES = {"Light", "Dark"};
    private static final String[] COLOR_NAMES = {"Blue", "Red", "Green", "Orange", "Purple", "Teal"};
    private static final int[] COLOR_VALUES = {0xFF2196F3, 0xFFF44336, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0, 0xFF009688};

    private static final int GRAY = 0xFF9E9E9E;

    public static int getTheme(Context context) {
        return DataController.getData(context, KEY_THEME, THEME_LIGHT);
    }

    public static void setTheme(Context context, int theme) {
        DataController.setData(context, KEY_THEME, theme);
    }

    // An index into the colour palette.
    public static int getColor(Context context) {
        return DataController.getData(context, KEY_COLOR, 0);
    }

    public static void setColor(Context context, int color) {
        DataController.setData(context, KEY_COLOR, color);
    }

    // The ARGB of the current colour.
    public static int getColorValue(Context context) {
        return COLOR_VALUES[getColor(context)];
    }

    public static String[] getThemeNames() {
        return THEME_NAMES;
    }

    public static String[] getColorNames() {
        return COLOR_NAMES;
    }

    private static boolean isDark(Context context) {
        return getTheme(context) == THEME_DARK;
    }

    private static int getBackgroundColor(Context context) {
        return isDark(context) ? 0xFF121212 : Color.WHITE;
    }

    private static int getFillColor(Context context) {
        return isDark(context) ? 0xFF2A2A2A : 0xFFF0F0F0;
    }

    private static int getTextColor(Context context) {
        return isDark(context) ? 0xFFEEEEEE : 0xFF212121;
    }

    private static GradientDrawable rounded(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public static void setBackground(Context context, View view) {
        view.setBackgroundColor(getBackgroundColor(context));
    }

    public static void setBackgroundFill(Context context, View view) {
        view.setBackground(rounded(context, getFillColor(context), 12));
    }

    public static void setBackgroundFillColor(Context context, View view) {
        view.setBackground(rounded(context, getColorValue(context), 12));
    }

    public static void setBackgroundFillNoPadding(Context context, View view) {
        setBackgroundFillNoPadding(context, view, 12);
    }

    // radius in dp
    public static void setBackgroundFillNoPadding(Context context, View view, int radius) {
        view.setBackground(rounded(context, getFillColor(context), radius));
    }

    public static void setBackgroundFooter(Context context, View view) {
        view.setBackgroundColor(getFillColor(context));
    }

    public static void setBackgroundListItem(Context context, View view) {
        view.setBackground(rounded(context, getFillColor(context), 8));
    }

    public static void setBackgroundListItemNoClick(Context context, View view) {
        view.setBackground(rounded(context, getFillColor(context), 8));
    }

    public static void setButton(Context context, Button button) {
        button.setBackground(rounded(context, getColorValue(context), 8));
        button.setTextColor(Color.WHITE);
    }

    public static void setImageViewBlack(Context context, ImageView imageView) {
        imageView.setColorFilter(getTextColor(context));
    }

    public static void setImageViewColor(Context context, ImageView imageView) {
        imageView.setColorFilter(getColorValue(context));
    }

    public static void setImageViewGray(Context context, ImageView imageView) {
        imageView.setColorFilter(GRAY);
    }

    public static void setSeekBar(Context context, SeekBar seekBar) {
        ColorStateList color = ColorStateList.valueOf(getColorValue(context));
        seekBar.setProgressTintList(color);
        seekBar.setThumbTintList(color);
    }

    public static void setSeekBarBlack(Context context, SeekBar seekBar) {
        ColorStateList color = ColorStateList.valueOf(getTextColor(context));
        seekBar.setProgressTintList(color);
        seekBar.setThumbTintList(color);
    }

    public static void setTextViewBlack(Context context, TextView textView) {
        textView.setTextColor(getTextColor(context));
    }
}
