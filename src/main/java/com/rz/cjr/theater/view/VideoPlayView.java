package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.theater.bean.MovieBean;

/**
 * Callbacks for VideoPlayPresenter (the theater video and audio players). Apart from the detail
 * request, only successes are reported.
 */
public interface VideoPlayView extends BaseView {
    void isLike(boolean isLike);

    void like();

    void escLike();

    void startPlay();

    void collection();

    void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean videoDetail);

    void onLoadVideoDetailFailed();

    /**
     * url is the signed address of item; isStart echoes the flag the request was made with.
     */
    void getVideoSignUrl(String url, MovieBean.programItemVoListBean.VoListBean item, boolean isStart);
}
