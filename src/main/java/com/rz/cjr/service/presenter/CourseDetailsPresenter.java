/*
 * Fetches one course's details by id. It hands the resulting RecordsBean to CourseDetailsView, or
 * calls the view's failure callback, through RequestManager tied to this presenter.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.view.CourseDetailsView;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailsPresenter extends BasePresenter<CourseDetailsView> {
    public CourseDetailsPresenter(Context context, CourseDetailsView view) {
        super(context, view);
    }

    public void getCourseDetails(String videoId) {

        // The id goes into a map under the key "id", the form getCourseDetail takes; HashMap
        // accepts a null videoId as a value.
        Map<String, Object> map=new HashMap<>();
        map.put("id",videoId);

        // The details arrive as the same RecordsBean type used for entries of the course list.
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
}
