/*
 * Backs the video player screen: it checks and toggles likes, counts normal and practice plays,
 * loads program detail, fetches a signed playback URL, uploads watch progress and adds favorites.
 * Most calls go through RequestManager.execute with this presenter and report to VideoPlayView.
 * savePlayTime uses executeWithoutPresenter and reports nothing. The type given to the
 * three-argument constructor is read only in getVideoDetail, where it picks the UmengEvent method
 * that records the opened program.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.event.UmengEvent;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.view.VideoPlayView;

import java.util.HashMap;
import java.util.Map;

/**
 * 影视播放Presenter
 */

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {

    /**
     * Content kind for the analytics event: 1 picks movieEvent, 2 picks tvEvent and anything else
     * picks documentaryEvent. It stays 0 when the two-argument constructor is used.
     */
    private int type;
    public VideoPlayPresenter(Context context, VideoPlayView view) {
        super(context, view);
    }

    public VideoPlayPresenter(Context context, VideoPlayView view,int type) {
        super(context, view);
        this.type = type;
    }

    //查询用户是否在某一个影视的资源下添加了点赞
    public void isLike(Map<String, Object> params) {
        // The Boolean result goes to view.isLike as received. On error no view method runs.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .isLike(params), new BaseObserver<Boolean>(context, false, false) {
            @Override
            protected void onSuccess(Boolean isLike) {
                view.isLike(isLike);
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

    //添加点赞
    public void like(Map<String, Object> params) {
        // view.like() runs only in onSuccess, so the view hears about the like after the server
        // replies successfully. A failure produces no callback.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .like(params), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String data) {
                view.like();
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

    //取消点赞
    public void escLike(Map<String, Object> params) {
        // Mirrors like(): it uses the same observer arguments, and view.escLike() is called only
        // on success.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .escLike(params), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String data) {
                view.escLike();
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

    // 播放接口计数
    public void playRequest(Map<String, Object> params) {
        // Only a successful count triggers view.startPlay. If this request fails, the view gets no
        // startPlay from it.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .play(params), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String data) {
                view.startPlay();
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

    // 练习播放接口计数
    public void playTrainRequest(Map<String, Object> params) {
        // Same flow as playRequest but against the trainPlay endpoint, and it also ends in
        // startPlay.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .trainPlay(params), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String data) {
                view.startPlay();
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

    public void getVideoDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getProgramDetail(params), new BaseObserver<MovieBean.programItemVoListBean>(context, true, true) {
            @Override
            protected void onSuccess(MovieBean.programItemVoListBean programItemVoListBean) {
                String pClassName = programItemVoListBean.getpClassName();
                String programName = programItemVoListBean.getName();
                // The event needs both the parent category name and the program name. If either is
                // null or empty, no event is sent, but the view is still notified below.
                if (!TextUtils.isEmpty(pClassName) && !TextUtils.isEmpty(programName)) {
                    // For example, a presenter built with type 2 records tvEvent, while one built
                    // with the two-argument constructor has type 0 and records documentaryEvent.
                    if (type == 1) {//电影
                        UmengEvent.movieEvent(pClassName,programName);
                    }else if(type == 2){//电视剧
                        UmengEvent.tvEvent(pClassName,programName);
                    }else{//记录片
                        UmengEvent.documentaryEvent(pClassName,programName);
                    }
                }
                view.onLoadVideoDetailSuccess(programItemVoListBean);
            }

            @Override
            protected void onError(ResponseException exception) {
                view.onLoadVideoDetailFailed();
            }
        });
    }


    /**
     * 获取视频的签名;
     * @param curPlayData
     */
    public void getVideoSign(final MovieBean.programItemVoListBean.VoListBean curPlayData, final boolean isInitVideo, int readType){
        String videoUrl;
        String standardUrl = curPlayData.getStandardUrl();
        // readType 0 selects the item's url, and any other value selects standardUrl. standardUrl
        // is read either way.
        if(readType == 0){
            videoUrl = curPlayData.getUrl();
        }else{
            videoUrl = standardUrl;
        }

        Map<String, Object> params = new HashMap<>();
        // The chosen URL is sent under keyWord, and the String returned to onSuccess is what the
        // view receives.
        params.put("keyWord", videoUrl);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getVideoSign(params), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String signedUrl) {
                Log.i("WPY","签名之后的地址-->"+signedUrl);
                // curPlayData and isInitVideo are captured from the call and passed back
                // unchanged, so the view can pair the signed URL with the item it asked about.
                view.getVideoSignUrl(signedUrl, curPlayData, isInitVideo);
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }


    /**
     * 上传播放记录
     */
    public void savePlayTime(long playTime, String programId, String resourceId, String videoType) {
        // Progress is uploaded only when the isLogin flag in SharePCach is set. Otherwise the
        // method returns without sending anything.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The four values go into the map as given, and null ids are not filtered out.
        params.put("playTime", playTime);
        params.put("programId", programId);
        params.put("resourceId", resourceId);
        params.put("videoType", videoType);
        // Unlike the other requests here, the presenter itself is not passed to executeWithoutPresenter.
        RequestManager.getInstance().executeWithoutPresenter(RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                        .updateWatchHistory(params),
                new BaseObserver<String>(context, false, false) {
                    // Both callbacks are empty, so the upload is fire-and-forget and the view
                    // never learns the outcome.
                    @Override
                    protected void onSuccess(String data) {
                    }

                    @Override
                    protected void onError(ResponseException exception) {

                    }
                });
    }


    /**
     * 视频收藏
     * @param programId
     * @param resourceId
     * @param videoType
     */
    public void collection(String programId, String resourceId, String videoType){
        Map<String, Object> params = new HashMap<>();
        params.put("programId", programId);
        params.put("resourceId", resourceId);
        params.put("videoType", videoType);
        // Uses the same observer arguments as like/escLike. view.collection() runs only on
        // success.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .videoCollection(params), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String data) {
                view.collection();
            }

            @Override
            protected void onError(ResponseException exception) {

            }
        });
    }

}
