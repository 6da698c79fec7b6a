/*
 * Presenter that fetches one page of videos with caller-supplied query parameters and reports the
 * outcome to a DynamicChildView. One request method runs it through the shared RequestManager and
 * Retrofit service, then calls the view's success or failure callback.
 */
package com.rz.cjr.main.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.bean.VideoListBean;
import com.rz.cjr.main.view.DynamicChildView;

import java.util.Map;

public class DynamicChildPresenter extends BasePresenter<DynamicChildView> {
    public DynamicChildPresenter(Context context, DynamicChildView dynamicChildView) {
        super(context, dynamicChildView);
    }

    /**
     * The params map goes to ServiceApi.getVideoList unchanged, so the caller builds any paging or
     * filter keys. Every failure that reaches onError calls onLoadVideoListFailed with no error
     * detail, so the view can't tell failure causes apart.
     */
    public void getVideoList(Map<String, Object> params){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getVideoList(params), new BaseObserver<VideoListBean>(context, false, true) {
            @Override
            protected void onSuccess(VideoListBean videoListBean) {
                view.onLoadVideoListSuccess(videoListBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadVideoListFailed();
            }
        });
    }
}
