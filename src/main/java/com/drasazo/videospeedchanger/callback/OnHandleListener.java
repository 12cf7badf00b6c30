/*
 * Callback for begin, current-of-total progress, and an end carrying a result code and output
 * path.
 */
package com.drasazo.videospeedchanger.callback;

public interface OnHandleListener {
    void onBegin();

    void onEnd(int result, String outputPath);

    void onProgress(int current, int total);
}
