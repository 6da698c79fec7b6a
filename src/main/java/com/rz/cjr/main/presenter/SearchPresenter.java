/*
 * Presenter behind the search screen. Each public method sends one search or list request through
 * the shared RequestManager and hands the typed result to its own SearchView success callback.
 * Every failure, whatever the request, calls the single onLoadFailed, so the view can't tell which
 * search failed. Course, recovery and job searches reuse the general list endpoints with the
 * caller's params. getOrgList and getHotWord build their observers with true as the second
 * argument, where the other searches pass false.
 */
package com.rz.cjr.main.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.bean.SearchHotWordBean;
import com.rz.cjr.main.view.SearchView;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.bean.OrgBean;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchView> {
    public SearchPresenter(Context context, SearchView searchView) {
        super(context, searchView);
    }

    //主题剧场
    public void theaterSearch(Map<String , Object> params){
        // Sends params unchanged to theaterSearch and delivers the ClassProgramBean page.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).theaterSearch(params), new BaseObserver<ClassProgramBean>(context, false, true) {

            @Override
            protected void onSuccess(ClassProgramBean classProgramBean) {
                view.onLoadTheaterSearchSuccess(classProgramBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }
    //订单培训
    public void courseSearch(Map<String , Object> params){
        // Uses the training list endpoint, so the search terms must be keys that getTrainList
        // accepts.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getTrainList(params), new BaseObserver<CourseListBean
                >(context, false, true) {
            @Override
            protected void onSuccess(CourseListBean courseListBean) {
                view.onLoadCourseSuccess(courseListBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });

    }
    //康复
    public void recoverySearch(Map<String , Object> params){
        // Uses getRecoveryList with the caller's params as filters and returns a RecoveryBean.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getRecoveryList(params), new BaseObserver<RecoveryBean>(context, false, true) {

            @Override
            protected void onSuccess(RecoveryBean recoveryBean) {
                view.onLoadRecoveryListSuccess(recoveryBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }
    //工作
    public void workSearch(Map<String , Object> params){
        // Job results come from getJobList and arrive as a JobBean.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getJobList(params), new BaseObserver<JobBean>(context, false, true) {

            @Override
            protected void onSuccess(JobBean jobBean) {
                view.onLoadWorkListSuccess(jobBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }
    //全部
    public void allSearch(Map<String, Object> params){
        // The combined search returns a plain List<MovieBean> instead of a paged bean.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getAllSearch(params), new BaseObserver<List<MovieBean>>(context, false, true) {

            @Override
            protected void onSuccess(List<MovieBean> list) {
                view.onLoadAllSuccess(list);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }

    //机构列表
    public void getOrgList(Map<String , Object> params){
        // The organization list comes back as a plain list and goes straight to the view.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getOrgList(params), new BaseObserver<List<OrgBean>>(context, true, true) {

            @Override
            protected void onSuccess(List<OrgBean> list) {
                view.onLoadOrgListSuccess(list);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }

    //搜索热词
    public void getHotWord(){
        // Takes no parameters. The server picks the hot words, which arrive as a list.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getSearchHotWord(), new BaseObserver<List<SearchHotWordBean>>(context, true, true) {
            @Override
            protected void onSuccess(List<SearchHotWordBean> list) {
                view.onLoadHotWordSuccess(list);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadFailed();
            }
        });
    }


}
