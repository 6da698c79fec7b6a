package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * Callbacks for MoviePresenter: the categories of a theater section with their programs.
 */
public interface MovieView extends BaseView {
    void onLoadMoVieListSuccess(List<MovieBean> list);

    void onLoadMoVieListFailed();
}
