// Stand-in for the maker's SDK (com.desasdk): the list dialog that its pickers and library share,
// written for them, not called by the app itself.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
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

import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The content root is a LinearLayout: a title, the ListView (android.R.id.list) and its empty view
 * "No files" (android.R.id.empty). One row per file, newest first: name (android.R.id.text1) and a
 * detail (android.R.id.text2).
 */
public abstract class DialogFileList extends DialogFragment {

    protected Activity activity;

    private final ArrayList<File> arrFile = new ArrayList<>();

    protected abstract String getTitle();

    protected abstract void addFiles(ArrayList<File> arrFile);

    protected abstract String getName(File file);

    protected abstract String getDetail(File file);

    protected abstract void onFileClick(File file);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layoutParent = new LinearLayout(activity);
        layoutParent.setOrientation(LinearLayout.VERTICAL);
        ThemeHelper.setBackground(activity, layoutParent);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(getTitle());
        tvTitle.setTextSize(20);
        tvTitle.setPadding(padding, padding, padding, padding);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        layoutParent.addView(tvTitle);

        ListView listView = new ListView(activity);
        listView.setId(android.R.id.list);
        layoutParent.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView tvEmpty = new TextView(activity);
        tvEmpty.setId(android.R.id.empty);
        tvEmpty.setText("No files");
        tvEmpty.setGravity(Gravity.CENTER);
        ThemeHelper.setTextViewBlack(activity, tvEmpty);
        layoutParent.addView(tvEmpty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(tvEmpty);

        dialog.setContentView(layoutParent);

        addFiles(arrFile);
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
                tvName.setText(getName(file));
                tvName.setTextSize(16);
                ThemeHelper.setTextViewBlack(activity, tvName);
                layoutRow.addView(tvName);

                TextView tvDetail = new TextView(activity);
                tvDetail.setId(android.R.id.text2);
                tvDetail.setText(getDetail(file));
                tvDetail.setTextSize(12);
                tvDetail.setAlpha(0.6f);
                ThemeHelper.setTextViewBlack(activity, tvDetail);
                layoutRow.addView(tvDetail);
                return layoutRow;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileClick(arrFile.get(position));
            }
        });

        return dialog;
    }
}
