package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.YouLikeBean;
import com.rz.cjr.theater.bean.HomeRecommendBean;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * Callbacks for RecommendPresenter. onLoadMoVieListFailed reports a failure of either the
 * recommendation or the "you like" request.
 */
public interface RecommendView extends BaseView {
    void onLoadMoVieListSuccess(HomeRecommendBean bean);

    void onLoadMoVieListFailed();

    void onLoadLikeSuccess(YouLikeBean bean);

    /**
     * type echoes the class id the new batch was asked for.
     */
    void onChangeBatchSuccess(int type, List<MovieBean.programItemVoListBean> list);
}
