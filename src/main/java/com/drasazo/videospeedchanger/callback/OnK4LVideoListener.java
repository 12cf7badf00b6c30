/*
 * Single-method callback signalling that a video is prepared.
 */
package com.drasazo.videospeedchanger.callback;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}
