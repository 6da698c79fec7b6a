/*
 * Loads a single program's detail for VideoDetailView. Both getVideoDetail overloads build a
 * params map and send it to ServiceApi.getProgramDetail through RequestManager.execute. They
 * report the programItemVoListBean through onLoadVideoDetailSuccess, or call
 * onLoadVideoDetailFailed on error. They differ only in whether a classId entry is added.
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
import com.rz.cjr.theater.view.VideoDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 影视详情Presenter
 */

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {

    public VideoDetailPresenter(Context context, VideoDetailView view) {
        super(context, view);
    }

    public void getVideoDetail(String id) {
        // The map holds only id. Callers that know the category use the two-argument overload
        // instead.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getProgramDetail(params), new BaseObserver<MovieBean.programItemVoListBean>(context, true, true) {
            @Override
            protected void onSuccess(MovieBean.programItemVoListBean programItemVoListBean) {
                view.onLoadVideoDetailSuccess(programItemVoListBean);
            }

            @Override
            protected void onError(ResponseException exception) {
                // The exception is dropped, so the view learns only that loading failed, not why.
                view.onLoadVideoDetailFailed();
            }
        });
    }

    // 带分类id查询详情
    public void getVideoDetail(String id, String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // HashMap accepts null values, so a null classId is still stored under its key rather than
        // being left out.
        params.put("classId", classId);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getProgramDetail(params), new BaseObserver<MovieBean.programItemVoListBean>(context, true, true) {
            @Override
            protected void onSuccess(MovieBean.programItemVoListBean programItemVoListBean) {
                view.onLoadVideoDetailSuccess(programItemVoListBean);
            }

            @Override
            protected void onError(ResponseException exception) {
                view.onLoadVideoDetailFailed();
            }
        });
    }

}
