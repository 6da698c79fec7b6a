package com.rz.cjr.voice;

/**
 * onStatePlaying fires on every playing state; onPlayComplete fires only outside fullscreen.
 */
public interface OnVideoPlayListenter   {
    void onStatePlaying();
    void onPlayComplete();
}
