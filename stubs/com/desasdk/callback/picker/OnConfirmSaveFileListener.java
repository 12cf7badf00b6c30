// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the answers of the save-file dialog.
package com.desasdk.callback.picker;

import java.io.File;

public interface OnConfirmSaveFileListener {
    void onWhatAnAdAndSaveFile(File file);

    void onRemoveAds();

    void onSaveFile(File file);
}
