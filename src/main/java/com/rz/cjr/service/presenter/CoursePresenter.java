/*
 * Requests a list of courses from getTrainList using a query map built by the caller. It hands the
 * CourseListBean to CourseView, or signals failure.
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
import com.rz.cjr.service.view.CourseView;

import java.util.Map;

public class CoursePresenter extends BasePresenter<CourseView> {
    public CoursePresenter(Context context, CourseView view) {
        super(context, view);
    }

    public void getCourseList(Map<String, Object> map) {
        // The map is forwarded unchanged, so the caller decides every query parameter. The
        // observer passes false as its second argument, where the details and city requests pass
        // true.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getTrainList(map), new BaseObserver<CourseListBean>(context, false, true) {
            @Override
            protected void onSuccess(CourseListBean response) {
                view.onLoadCourseListSuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadCourseListFailed();
            }
        });
    }
}
