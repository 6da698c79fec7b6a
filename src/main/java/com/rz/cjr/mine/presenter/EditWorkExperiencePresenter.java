/*
 * Saves and deletes work experience entries. Both methods pass a body map built by the caller,
 * unchanged, to their endpoint and run the call through RequestManager with this presenter. On
 * success each calls its matching view method, addWorkSuccess or delWorkSuccess.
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
import com.rz.cjr.mine.view.EditWorkExperienceView;

import io.reactivex.Observable;

import java.util.Map;

public class EditWorkExperiencePresenter extends BasePresenter<EditWorkExperienceView> {

    public EditWorkExperiencePresenter(Context context, EditWorkExperienceView view) {
        super(context, view);
    }

    /**
     * 保存工作经历
     * @param body
     */
    public void addWork(Map<String, Object> body) {

        // The body is passed on as given: this method adds no keys and checks no fields, so the
        // caller decides the keys and the required values.
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).addWork(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                // The String payload is ignored; the view is only told that the save finished.
                view.addWorkSuccess();
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });

    }

    /**
     * 删除工作经历
     * @param body
     */
    public void delWork(Map<String, Object> body){
        // This follows the same pattern as addWork but goes to the delete endpoint. The body is
        // again passed on untouched, so the caller supplies whatever identifies the entry to
        // delete.
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).delWorkExperience(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                view.delWorkSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
