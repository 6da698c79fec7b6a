/*
 * Sends the recovery list, like, unlike, play and file-sign requests and passes each reply to a
 * RecoveryView callback. Each method takes its call from the ServiceApi proxy that RetrofitManager
 * supplies and runs it through RequestManager with an anonymous BaseObserver. The context and view
 * come from BasePresenter, and the methods share no other state.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.service.view.RecoveryView;

import java.util.HashMap;
import java.util.Map;

public class RecoveryPresenter extends BasePresenter<RecoveryView> {

    public RecoveryPresenter(Context context, RecoveryView view) {
        super(context, view);
    }

    /**
     * Only this request reports failure to the view; the caller's map goes to getRecoveryList as
     * given.
     */
    public void getRecoveryList(Map<String, Object> maps) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getRecoveryList(maps), new BaseObserver<RecoveryBean>(context, false, true) {
            @Override
            protected void onSuccess(RecoveryBean data) {
                view.onLoadRecoveryListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadRecoveryListFailed();
            }
        });
    }

    // 点赞
    public void like(Map<String, Object> maps) {
        // The reply body is ignored; the view is only told that the like went through.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).like(maps), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String data) {
                view.like();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    // 取消点赞
    public void escLike(Map<String, Object> maps) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).escLike(maps), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String data) {
                view.escLike();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    // 播放
    public void playRequest(Map<String, Object> maps) {
        // On success the view is told to start playback; the returned string is unused.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).recoverPlay(maps), new BaseObserver<String>(context, false, true) {
            @Override
            protected void onSuccess(String data) {
                view.startPlay();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    // 获取文件
    public void getVideoSign(final RecoveryBean.RecordsBean recordsBean, final int position, int type) {
        // Picks which URL to sign: type 1 takes the audio URL, and any other type takes the
        // standard URL, except at position 0, which takes getUrl(). For example, type 2 at
        // position 3 signs getStandardUrl().
        String keyWord  = "";
        if(type == 1){
            keyWord = recordsBean.getAudioUrl();
        }else{
            keyWord = recordsBean.getStandardUrl();
            if(position == 0){
                keyWord = recordsBean.getUrl();
            }
        }
        // The chosen URL is sent as the only parameter, keyWord.
        Map<String,Object> maps = new HashMap<>();
        maps.put("keyWord",keyWord);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getVideoSign(maps), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String data) {
                // The record and position come back with the signed path so the view can tie the
                // reply to the item that asked for it.
                view.getVideoSignUrl(data,recordsBean,position);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
