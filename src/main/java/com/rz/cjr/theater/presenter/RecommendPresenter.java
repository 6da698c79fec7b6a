/*
 * Drives the recommendation screen: it loads the recommended sections, pages the "you watched and
 * watched again" list, swaps a batch of programs and reads the logged-in user's personalization
 * switches. Each request runs through RequestManager.execute with this presenter. Most of them
 * report back to RecommendView. getUserConfig instead writes its result into the shared
 * PersonalizationManager and never calls the view. getYouLike failures reuse the movie-list
 * failure callback, so the view cannot tell which of the two loads failed.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.bean.YouLikeBean;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.bean.PersonalizationBean;
import com.rz.cjr.mine.bean.UserConfigBean;
import com.rz.cjr.theater.bean.HomeRecommendBean;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.view.RecommendView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 推荐接口
 */

public class RecommendPresenter extends BasePresenter<RecommendView>{
    public RecommendPresenter(Context context, RecommendView view) {
        super(context, view);
    }

    /**
     * Takes no parameters. The whole HomeRecommendBean goes to onLoadMoVieListSuccess, and any
     * error triggers onLoadMoVieListFailed.
     */
    public void requestRecommend(){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).homeRecommend(),
                new BaseObserver<HomeRecommendBean>(context, false, true) {
                    @Override
                    protected void onSuccess(HomeRecommendBean recommendBean) {
                        view.onLoadMoVieListSuccess(recommendBean);
                    }

                    @Override
                    protected void onError(ResponseException exception) {
                        view.onLoadMoVieListFailed();
                    }
                });
    }



    /**
     * 个性化：您看了又看
     * @param pageNum
     */
    public void getYouLike(int pageNum){
        // pageSize is fixed at 15 here, the same value YouLikePresenter.requestListData uses,
        // while pageNum comes from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getYouLike(params),
                new BaseObserver<YouLikeBean>(context, false, true) {
                    @Override
                    protected void onSuccess(YouLikeBean youLikeBean) {
                        view.onLoadLikeSuccess(youLikeBean);
                    }

                    @Override
                    protected void onError(ResponseException exception) {
                        view.onLoadMoVieListFailed();
                    }
                });
    }

    /**
     * 更换操作
     * @param type
     * @param programIds
     */
    public void changeBatch(int type, List<String> programIds){
        // A capacity of 2 covers the two entries below. programIds is stored as the List object
        // itself, not as a joined string.
        Map<String, Object> params = new HashMap<>(2);
        params.put("type", type);
        params.put("programIds", programIds);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).changeBatch(params),
                new BaseObserver<List<MovieBean.programItemVoListBean>>(context, true, true) {
                    @Override
                    protected void onSuccess(List<MovieBean.programItemVoListBean> list) {
                        // type is echoed back, so onChangeBatchSuccess receives the same value the
                        // caller passed along with the replacement items.
                        view.onChangeBatchSuccess(type, list);
                    }

                    // This is left empty, so no view method runs when the swap fails.
                    @Override
                    protected void onError(ResponseException exception) {
                    }
                });
    }

    /**
     * 获取用户个性化设置
     */
    public void getUserConfig() {
        // Guests skip the request: without the isLogin flag in SharePCach nothing is sent and
        // PersonalizationManager is not touched.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            return;
        }
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getUserConfig(),
                new BaseObserver<UserConfigBean>(context, false, false) {
                    @Override
                    protected void onSuccess(UserConfigBean userConfigBean) {
                        // 开关值为"1"表示打开
                        PersonalizationBean bean = new PersonalizationBean();
                        // Each switch becomes a boolean, and any value other than "1" becomes
                        // false. That includes null, because "1".equals(null) is false.
                        bean.setBackgroundPlay("1".equals(userConfigBean.getHtbfOpen())?true:false);
                        bean.setDefaultPlayVideo("1".equals(userConfigBean.getYyflOpen())?true:false);
                        bean.setOperatorNetworkAutoPlay("1".equals(userConfigBean.getYyswlOpen())?true:false);
                        bean.setGxPlay("1".equals(userConfigBean.getGxhtjOpen())?true:false);
                        // A fresh bean is built on every success, so all four settings handed over
                        // come from this one response.
                        PersonalizationManager.getInstance().setPersonalizationInfo(bean);
                    }

                    @Override
                    protected void onError(ResponseException exception) {
                    }
                });
    }
}
