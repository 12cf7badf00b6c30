// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.setting.DialogGeneralSettings,
// the general settings menu (theme, colour) into which the app adds its own rows.
package com.desasdk.dialog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnMenuCreateListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.DialogUtils;

import java.util.ArrayList;

/**
 * The content root is a LinearLayout: a title, then the ListView (android.R.id.list) whose adapter
 * is the MenuAdapter. Its own rows are 0 "General" (header), 1 "Theme" (description Light/Dark),
 * 2 "Color" (description the colour's name); the app's rows come after them through
 * OnMenuCreateListener.onCreated. Every tap goes to OnMenuCreateListener.onItemClick; a tap on
 * Theme also switches light/dark, a tap on Color moves to the next colour of the palette, each
 * stored and reported through OnUpdateUIListener.
 */
public class DialogGeneralSettings extends DialogFragment {

    private final OnMenuCreateListener onMenuCreateListener;

    private final OnUpdateUIListener onUpdateUIListener;

    private Activity activity;

    private LinearLayout layoutParent;

    private TextView tvTitle;

    private final ArrayList<MenuInfo> arrMenuInfo = new ArrayList<>();

    private MenuAdapter menuAdapter;

    private MenuInfo menuInfoTheme;

    private MenuInfo menuInfoColor;

    // onAnyActionListener: the app passes null and nothing here calls it.
    public DialogGeneralSettings(OnAnyActionListener onAnyActionListener, OnMenuCreateListener onMenuCreateListener, OnUpdateUIListener onUpdateUIListener) {
        this.onMenuCreateListener = onMenuCreateListener;
        this.onUpdateUIListener = onUpdateUIListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        layoutParent = new LinearLayout(activity);
        layoutParent.setOrientation(LinearLayout.VERTICAL);

        tvTitle = new TextView(activity);
        tvTitle.setText("Settings");
        tvTitle.setTextSize(20);
        tvTitle.setPadding(padding, padding, padding, padding);
        layoutParent.addView(tvTitle);

        ListView listView = new ListView(activity);
        listView.setId(android.R.id.list);
        layoutParent.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        initTheme();
        dialog.setContentView(layoutParent);

        menuInfoTheme = new MenuInfo(0, "Theme", getThemeName(), false, false, false, false);
        menuInfoColor = new MenuInfo(0, "Color", getColorName(), false, false, false, false);
        arrMenuInfo.add(new MenuInfo(0, "General", "", true, false, false, false));
        arrMenuInfo.add(menuInfoTheme);
        arrMenuInfo.add(menuInfoColor);

        menuAdapter = new MenuAdapter(activity, arrMenuInfo);
        onMenuCreateListener.onCreated(arrMenuInfo, menuAdapter);
        listView.setAdapter(menuAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (arrMenuInfo.get(position) == menuInfoTheme) {
                    int theme = ThemeHelper.getTheme(activity) == 1 ? 0 : 1;
                    ThemeHelper.setTheme(activity, theme);
                    menuInfoTheme.setDescription(getThemeName());
                    menuAdapter.notifyItemChanged(position);
                    initTheme();
                    onUpdateUIListener.onThemeChanged(theme);
                } else if (arrMenuInfo.get(position) == menuInfoColor) {
                    int color = (ThemeHelper.getColor(activity) + 1) % ThemeHelper.getColorNames().length;
                    ThemeHelper.setColor(activity, color);
                    menuInfoColor.setDescription(getColorName());
                    menuAdapter.notifyItemChanged(position);
                    initTheme();
                    onUpdateUIListener.onColorChanged(color);
                }
                onMenuCreateListener.onItemClick(position, arrMenuInfo, menuAdapter);
            }
        });

        return dialog;
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, layoutParent);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
    }

    private String getThemeName() {
        return ThemeHelper.getThemeNames()[ThemeHelper.getTheme(activity)];
    }

    private String getColorName() {
        return ThemeHelper.getColorNames()[ThemeHelper.getColor(activity)];
    }
}
