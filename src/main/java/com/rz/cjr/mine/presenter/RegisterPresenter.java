/*
 * Sends the two requests behind sign-up: asking for a verification code for a phone number, and
 * submitting the registration form. Each request goes through the shared RequestManager, using a
 * ServiceApi built by RetrofitManager. On success the presenter tells the RegisterView; both
 * onError handlers are empty, so the view is not told about errors.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(Context context, RegisterView view) {
        super(context, view);
    }

    public void sendCode(String phone){
        // The capacity is 1 because the body carries only the "username" key, which holds the
        // phone number.
        Map<String, Object> params = new HashMap<>(1);
        params.put("username", phone);
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getCode(params), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                view.onSendVerifyCodeSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * The caller builds the whole form map, and it is handed straight to the register endpoint.
     */
    public void register(Map<String, String> params){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .register(params), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                view.onRegisterSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

}
