// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.model.picker.MusicInfo,
// an audio file handed back by com.desasdk.dialog.picker.DialogMusicPicker.
package com.desasdk.model.picker;

import java.io.File;

public class MusicInfo {

    private final File file;

    public MusicInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    // The file name without its extension.
    public String getTitle() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
