/*
 * Requests a movie list and reports it to MovieView. On success the List<MovieBean> goes to
 * onLoadMoVieListSuccess, and on any error onLoadMoVieListFailed is called. The call is routed
 * through RequestManager.execute together with this presenter.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.view.MovieView;

import java.util.List;
import java.util.Map;

/**
 * 电影Presenter
 */

public class MoviePresenter extends BasePresenter<MovieView> {

    public MoviePresenter(Context context, MovieView view) {
        super(context, view);
    }

    /**
     * params go to ServiceApi.getMoviewList untouched, so any paging or filter keys must come from
     * the caller.
     */
    public void getMovieList(Map<String, Object> params) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getMoviewList(params),
                new BaseObserver<List<MovieBean>>(context, false, true) {
            @Override
            protected void onSuccess(List<MovieBean> movieBeans) {
                view.onLoadMoVieListSuccess(movieBeans);
            }

            @Override
            protected void onError(ResponseException exception) {
                view.onLoadMoVieListFailed();
            }
        });
    }

}
