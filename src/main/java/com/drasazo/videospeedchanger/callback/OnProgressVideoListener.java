package com.drasazo.videospeedchanger.callback;

/**
 * Interface for handling video playback progress updates.
 */
public interface OnProgressVideoListener {
    /**
     * Each update carries a time, its maximum and a float scale.
     */
    void updateProgress(int time, int max, float scale);
}
