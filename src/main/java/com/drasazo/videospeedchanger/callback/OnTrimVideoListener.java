/*
 * Callback for a result with output path and progress counts, an error message, or cancellation.
 */
package com.drasazo.videospeedchanger.callback;

public interface OnTrimVideoListener {
    void onResult(String outputPath, int currentProgress, int maxProgress);

    void onError(String message);

    void onCancel();
}
