package com.rz.cjr.voice;

/**
 * onStatePlaying fires on every playing state; onPlayComplete fires only outside screen mode 2.
 */
public interface OnVideoPlayListenter   {
    void onStatePlaying();
    void onPlayComplete();
}
