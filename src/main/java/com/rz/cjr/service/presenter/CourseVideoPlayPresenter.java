/*
 * Backs a video playback screen. It checks and toggles the like state, reports playback starts,
 * loads course details, signs a video URL for the chosen definition, records watch progress and
 * adds a collection. Each method builds a parameter map, sends it through RequestManager and, on
 * success, calls the matching CourseVideoPlayView method. Only getCourseDetails reports failure to
 * the view; every other onError body is empty. savePlayTime sends nothing unless the cached
 * "isLogin" flag is true.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.theater.view.CourseVideoPlayView;

import java.util.HashMap;
import java.util.Map;

public class CourseVideoPlayPresenter extends BasePresenter<CourseVideoPlayView> {
    public CourseVideoPlayPresenter(Context context, CourseVideoPlayView view) {
        super(context, view);
    }

    /**
     * The server's Boolean is forwarded as it is. If the check fails, the view receives no call at
     * all.
     */
    public void isLike(Map<String, Object> map) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).isLike(map), new BaseObserver<Boolean>(context, false, false) {
            @Override
            protected void onSuccess(Boolean response) {
                view.isLike(response);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * On success the response string is discarded and the view gets view.like() with no payload.
     * escLike below mirrors this with view.escLike().
     */
    public void like(Map<String, Object> map) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).like(map), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String response) {
                view.like();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    public void escLike(Map<String, Object> map) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).escLike(map), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String response) {
                view.escLike();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * playRequest and playTrainRequest call different endpoints, play and trainPlay, but both end
     * in view.startPlay. startPlay therefore runs only after the server accepts the request, and
     * never if the request fails.
     */
    public void playRequest(Map<String, Object> map) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).play(map), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String response) {
                view.startPlay();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    public void playTrainRequest(Map<String, Object> map) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).trainPlay(map), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String response) {
                view.startPlay();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * This is the same request as CourseDetailsPresenter.getCourseDetails. It lets the play screen
     * load details through its own presenter and view.
     */
    public void getCourseDetails(String videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoId);

        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getCourseDetail(map), new BaseObserver<CourseListBean.RecordsBean>(context, true, true) {
            @Override
            protected void onSuccess(CourseListBean.RecordsBean response) {
                view.onLoadCourseDetailsSuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadCourseDetailsFailed();
            }
        });
    }


    /**
     * definitionIndex 0 picks item.getUrl() and any other value picks getStandardUrl(). The chosen
     * URL is sent as keyWord, and the signed result is handed back with item and isAuto.
     */
    public void getVideoSign(final CourseListBean.RecordsBean.VoListBean item, final boolean isAuto, int definitionIndex) {
        String url = definitionIndex == 0 ? item.getUrl() : item.getStandardUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", url);
        // item and isAuto are final so this anonymous observer can capture them and return them
        // with the signed URL. On error, no sign callback fires.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getVideoSign(map), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String response) {
                view.getVideoSignUrl(response, item, isAuto);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    public void savePlayTime(long playTime, String sourceId, String videoId, String videoType) {

        // A missing or false isLogin flag returns before any map is built, so no progress is
        // recorded.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("playTime", playTime);
        // sourceId and videoId are sent under the keys programId and resourceId; collection uses
        // the same mapping.
        map.put("programId", sourceId);
        map.put("resourceId", videoId);
        map.put("videoType", videoType);
        // Uses executeWithoutPresenter without passing this presenter, unlike every other call here, and ignores
        // both outcomes.
        RequestManager.getInstance().executeWithoutPresenter(RetrofitManager.getInstance().getServiceApi(ServiceApi.class).updateWatchHistory(map), new BaseObserver<String>(context, false, false) {
            @Override
            protected void onSuccess(String response) {

            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    public void collection(String sourceId, String videoId, String videoType) {
        Map<String, Object> map = new HashMap<>();
        map.put("programId", sourceId);
        map.put("resourceId", videoId);
        map.put("videoType", videoType);
        // Unlike savePlayTime, this request is sent without checking isLogin. On success,
        // view.collection is called with no payload.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).videoCollection(map), new BaseObserver<String>(context, true, true, false) {
            @Override
            protected void onSuccess(String response) {
                view.collection();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
