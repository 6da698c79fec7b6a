/*
 * Pages through the "you watched and watched again" list for YouLikeView. requestListData asks
 * ServiceApi.youLike for a page of fifteen programs. It hands the whole PageBean wrapper to
 * onLoadDataSuccess, or calls onLoadDataFailed on error.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.PageBean;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.view.YouLikeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 您看了又看列表接口
 */

public class YouLikePresenter extends BasePresenter<YouLikeView> {
    public YouLikePresenter(Context context, YouLikeView view) {
        super(context, view);
    }

    public void requestListData(int pageNum){
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // pageSize 15 matches RecommendPresenter.getYouLike. This call, however, uses the youLike
        // endpoint and yields a PageBean of programItemVoListBean rather than a YouLikeBean.
        params.put("pageSize", 15);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).youLike(params),
                new BaseObserver<PageBean<MovieBean.programItemVoListBean>>(context, false, true) {
                    @Override
                    protected void onSuccess(PageBean<MovieBean.programItemVoListBean> pageBean) {
                        view.onLoadDataSuccess(pageBean);
                    }

                    @Override
                    protected void onError(ResponseException exception) {
                        view.onLoadDataFailed();
                    }
                });
    }
}
