// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the answers of the seek bar action sheet.
package com.desasdk.view.actionsheet.callback;

public interface OnSeekBarActionListener {
    void onPickSuccess(int progress);

    void onProgressChanged(int progress);

    void onPickCancel(int progress);

    void onStopTrackingTouch(int progress);
}
