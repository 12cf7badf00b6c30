// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the video picker's result.
package com.desasdk.callback.picker;

import com.desasdk.model.picker.VideoInfo;

import java.util.ArrayList;

public interface OnVideoPickerListener {
    void onSuccessful(ArrayList<VideoInfo> arrVideoInfo);

    void onSuccessful(VideoInfo videoInfo);
}
