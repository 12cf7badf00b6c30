// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the music picker's result.
package com.desasdk.callback.picker;

import com.desasdk.model.picker.MusicInfo;

import java.util.ArrayList;

public interface OnMusicPickerListener {
    void onSuccessful(ArrayList<MusicInfo> arrMusicInfo);

    void onSuccessful(MusicInfo musicInfo);
}
