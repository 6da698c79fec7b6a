package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.net.PageBean;
import com.rz.cjr.theater.bean.MovieBean;

/**
 * Callbacks for YouLikePresenter: one page of the "watched again" list, or the failure.
 */
public interface YouLikeView extends BaseView {
    void onLoadDataSuccess(PageBean<MovieBean.programItemVoListBean> bean);

    void onLoadDataFailed();
}
