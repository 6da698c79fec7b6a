/*
 * Loads the job list and submits an enrolment for one job, passing each reply to a WorkView. Both
 * methods run a ServiceApi call through RequestManager with a BaseObserver, using the context and
 * view that BasePresenter holds.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.view.WorkView;

import java.util.HashMap;
import java.util.Map;

public class WorkPresenter extends BasePresenter<WorkView> {
    public WorkPresenter(Context context, WorkView view) {
        super(context, view);
    }


    /**
     * A failed list load is reported through onLoadWorkListFailed; the map goes to getJobList as
     * given.
     */
    public void getWorkList(Map<String, Object> maps) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getJobList(maps), new BaseObserver<JobBean>(context, false, true) {
            @Override
            protected void onSuccess(JobBean data) {
                view.onLoadWorkListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadWorkListFailed();
            }
        });
    }

    /**
     * Wraps the job id as the single jobId parameter; success is reported without the reply body,
     * and no view callback is made on failure.
     */
    public void getEnroll(String jobId) {
        Map<String,Object> maps = new HashMap<>();
        maps.put("jobId",jobId);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).enroll(maps), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String data) {
                view.onLoadEnrollSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
