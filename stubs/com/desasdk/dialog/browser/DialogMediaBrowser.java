// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.browser.DialogMediaBrowser,
// shows a saved file (name, size, path) and plays it.
package com.desasdk.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The content root is a LinearLayout: the file's name (android.R.id.title), size (android.R.id.text1)
 * and path (android.R.id.text2), then, for a video, a VideoView that starts once prepared, or, for
 * anything else, a Play/Pause button (android.R.id.button1) over a MediaPlayer made at the first tap.
 * Both are released when the dialog is destroyed.
 */
public class DialogMediaBrowser extends DialogFragment {

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "webm");

    private final File file;

    private Activity activity;

    private VideoView videoView;

    private MediaPlayer mediaPlayer;

    public DialogMediaBrowser(File file) {
        this.file = file;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);

        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layoutParent = new LinearLayout(activity);
        layoutParent.setOrientation(LinearLayout.VERTICAL);
        layoutParent.setPadding(padding, padding, padding, padding);
        ThemeHelper.setBackground(activity, layoutParent);

        TextView tvName = new TextView(activity);
        tvName.setId(android.R.id.title);
        tvName.setText(file.getName());
        tvName.setTextSize(18);
        ThemeHelper.setTextViewBlack(activity, tvName);
        layoutParent.addView(tvName);

        TextView tvSize = new TextView(activity);
        tvSize.setId(android.R.id.text1);
        tvSize.setText(Formatter.formatFileSize(activity, file.length()));
        ThemeHelper.setTextViewBlack(activity, tvSize);
        layoutParent.addView(tvSize);

        TextView tvPath = new TextView(activity);
        tvPath.setId(android.R.id.text2);
        tvPath.setText(file.getPath());
        ThemeHelper.setTextViewBlack(activity, tvPath);
        layoutParent.addView(tvPath);

        if (VIDEO_EXTENSIONS.contains(FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT))) {
            videoView = new VideoView(activity);
            layoutParent.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                }
            });
            videoView.setVideoURI(Uri.fromFile(file));
        } else {
            Button btPlay = new Button(activity);
            btPlay.setId(android.R.id.button1);
            btPlay.setText("Play");
            layoutParent.addView(btPlay);
            btPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(file.getPath());
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                            ToastHelper.toastShort(activity, "Can't play this file");
                            return;
                        }
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                btPlay.setText("Play");
                            }
                        });
                    }
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btPlay.setText("Play");
                    } else {
                        mediaPlayer.start();
                        btPlay.setText("Pause");
                    }
                }
            });
        }

        dialog.setContentView(layoutParent);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
