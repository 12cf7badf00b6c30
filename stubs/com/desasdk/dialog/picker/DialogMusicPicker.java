// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.picker.DialogMusicPicker,
// a full-screen list of the audio files on external storage; a tap hands one back.
package com.desasdk.dialog.picker;

import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.model.picker.MusicInfo;

import java.io.File;
import java.util.Arrays;

public class DialogMusicPicker extends DialogMediaPicker {

    private final OnMusicPickerListener onMusicPickerListener;

    public DialogMusicPicker(OnMusicPickerListener onMusicPickerListener) {
        super(Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac"));
        this.onMusicPickerListener = onMusicPickerListener;
    }

    @Override
    protected String getTitle() {
        return "Music";
    }

    @Override
    protected String getName(File file) {
        return new MusicInfo(file).getTitle();
    }

    @Override
    protected void onFileClick(File file) {
        onMusicPickerListener.onSuccessful(new MusicInfo(file));
        dismiss();
    }
}
