/*
 * Fetches the interview notice list. getEnrollList passes the caller's body map to the enroll list
 * endpoint. It then reports the JobBean result or a failure to the view.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.view.InterviewView;
import com.rz.cjr.service.bean.JobBean;

import io.reactivex.Observable;

import java.util.Map;

public class InterviewPresenter extends BasePresenter<InterviewView> {
    public InterviewPresenter(Context context, InterviewView view) {
        super(context, view);
    }

    /**
     * 面试通知列表
     * @param body
     */
    public void getEnrollList(Map<String,Object> body) {

        // Paging and filter keys come entirely from the caller; unlike FavoritePresenter, this
        // method adds no page size.
        Observable<BaseResponse<JobBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getEnrollList(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<JobBean>(context, false, true) {
            @Override
            protected void onSuccess(JobBean result) {
                view.onLoadEnrollListSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
                // Failures are passed to the view as well, through onLoadEnrollListFalied, so the
                // view is called on both outcomes.
                view.onLoadEnrollListFalied();
            }
        });
    }

}
