/*
 * Callback set for player events: buffering percent, item change, progress, start, pause and
 * completion.
 */
package com.rz.cjr.voice;

import com.rz.cjr.theater.bean.MovieBean;

public interface OnPlayerEventListener {
    void onBufferingUpdate(int percent);

    void onChange(MovieBean.programItemVoListBean.VoListBean voListBean);

    void onPublish(int progress);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerComplete();
}
