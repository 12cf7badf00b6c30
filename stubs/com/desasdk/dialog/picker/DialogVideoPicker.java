// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.picker.DialogVideoPicker,
// a full-screen list of the video files on external storage; a tap hands one back.
package com.desasdk.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists, newest first, the video files found under external storage (hidden folders and the root
 * "Android" folder left out). The content root is a LinearLayout: a title, then the ListView
 * (android.R.id.list), one row per file: name (android.R.id.text1) and folder (android.R.id.text2).
 */
public class DialogVideoPicker extends DialogFragment {

    private static final List<String> EXTENSIONS = Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "webm");

    private final OnVideoPickerListener onVideoPickerListener;

    private Activity activity;

    private final ArrayList<File> arrFile = new ArrayList<>();

    public DialogVideoPicker(OnVideoPickerListener onVideoPickerListener) {
        this.onVideoPickerListener = onVideoPickerListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        LinearLayout layoutParent = new LinearLayout(activity);
        layoutParent.setOrientation(LinearLayout.VERTICAL);
        ThemeHelper.setBackground(activity, layoutParent);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText("Videos");
        tvTitle.setTextSize(20);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        tvTitle.setPadding(padding, padding, padding, padding);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        layoutParent.addView(tvTitle);

        ListView listView = new ListView(activity);
        listView.setId(android.R.id.list);
        layoutParent.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dialog.setContentView(layoutParent);

        File root = Environment.getExternalStorageDirectory();
        scanFolder(root, root);
        Collections.sort(arrFile, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
        });

        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return arrFile.size();
            }

            @Override
            public Object getItem(int position) {
                return arrFile.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                File file = arrFile.get(position);
                LinearLayout layoutRow = new LinearLayout(activity);
                layoutRow.setOrientation(LinearLayout.VERTICAL);
                layoutRow.setPadding(padding, padding / 2, padding, padding / 2);

                TextView tvName = new TextView(activity);
                tvName.setId(android.R.id.text1);
                tvName.setText(new VideoInfo(file).getTitle());
                tvName.setTextSize(16);
                ThemeHelper.setTextViewBlack(activity, tvName);
                layoutRow.addView(tvName);

                TextView tvFolder = new TextView(activity);
                tvFolder.setId(android.R.id.text2);
                tvFolder.setText(file.getParent());
                tvFolder.setTextSize(12);
                tvFolder.setAlpha(0.6f);
                ThemeHelper.setTextViewBlack(activity, tvFolder);
                layoutRow.addView(tvFolder);
                return layoutRow;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onVideoPickerListener.onSuccessful(new VideoInfo(arrFile.get(position)));
                dismiss();
            }
        });

        return dialog;
    }

    private void scanFolder(File root, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // The root "Android" folder holds the apps' own data, the app's cache included.
                if (folder.equals(root) && file.getName().equals("Android")) {
                    continue;
                }
                scanFolder(root, file);
            } else {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    arrFile.add(file);
                }
            }
        }
    }
}
