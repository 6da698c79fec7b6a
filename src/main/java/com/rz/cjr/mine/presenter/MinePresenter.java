/*
 * Fetches user info. getUserInfo calls the user info endpoint with no body and passes the
 * UserInfoBean to the view on success.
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
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.view.MineView;

import io.reactivex.Observable;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(Context context, MineView view) {
        super(context, view);
    }

    /**
     * showDialog is handed to the observer as its second constructor flag, so each caller can
     * choose it per call. The other presenters fix that flag in code.
     */
    public void getUserInfo(boolean showDialog) {
        Observable<BaseResponse<UserInfoBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getUserInfo();
        RequestManager.getInstance().execute(this, observable, new BaseObserver<UserInfoBean>(context, showDialog, true) {
            @Override
            protected void onSuccess(UserInfoBean result) {
                // The bean goes to the view unchanged. Nothing is cached here, so each call is a
                // fresh request.
                view.onLoadUserInfoSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }


}
