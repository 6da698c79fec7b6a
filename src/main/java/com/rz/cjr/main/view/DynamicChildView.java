/*
 * Callbacks a DynamicChildPresenter uses to report a video-list result or failure.
 */
package com.rz.cjr.main.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.VideoListBean;

public interface DynamicChildView extends BaseView {
    void onLoadVideoListSuccess(VideoListBean videoListBean);
    void onLoadVideoListFailed();
}
