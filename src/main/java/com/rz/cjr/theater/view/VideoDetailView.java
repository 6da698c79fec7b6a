package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.theater.bean.MovieBean;

/**
 * Callbacks for VideoDetailPresenter: a program's detail, or the failure.
 */
public interface VideoDetailView extends BaseView {
    void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean detail);

    void onLoadVideoDetailFailed();
}
