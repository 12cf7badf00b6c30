// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.picker.DialogVideoPicker,
// a full-screen list of the video files on external storage; a tap hands one back.
package com.desasdk.dialog.picker;

import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.model.picker.VideoInfo;

import java.io.File;
import java.util.Arrays;

public class DialogVideoPicker extends DialogMediaPicker {

    private final OnVideoPickerListener onVideoPickerListener;

    public DialogVideoPicker(OnVideoPickerListener onVideoPickerListener) {
        super(Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "webm"));
        this.onVideoPickerListener = onVideoPickerListener;
    }

    @Override
    protected String getTitle() {
        return "Videos";
    }

    @Override
    protected String getName(File file) {
        return new VideoInfo(file).getTitle();
    }

    @Override
    protected void onFileClick(File file) {
        onVideoPickerListener.onSuccessful(new VideoInfo(file));
        dismiss();
    }
}
