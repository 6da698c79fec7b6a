/*
 * Offers two requests. sendCode asks for a verification code for a username, and findPwd submits a
 * phone, a code and a new password together. Both build a small map body, send it through the
 * shared service API with RequestManager, and on success call their own view method,
 * onSendVerifyCodeSuccess or onSaveSuccess. The presenter keeps no state between the two calls, so
 * nothing here requires sendCode to run before findPwd.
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
import com.rz.cjr.mine.view.ForgotPasswordView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    public ForgotPasswordPresenter(Context context, ForgotPasswordView view) {
        super(context, view);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String username) {
        // This is the same request as AccountInfoPresenter.sendCode: the username goes under
        // "username" to the getCode endpoint.
        Map<String, Object> body = new HashMap<>(1);
        body.put("username", username);
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getCode(body);

        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {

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
     * 找回密码
     * @param phone
     * @param code
     * @param newPwd
     */
    public void findPwd(String phone, String code, String newPwd){
        // The new password is sent under the key "password", not under its parameter name. For
        // example, findPwd("138", "1234", "pw") posts {code=1234, password=pw, phone=138}.
        Map<String, String> body = new HashMap<>(3);
        body.put("code", code);
        body.put("password", newPwd);
        body.put("phone",phone);
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).forgotPwd(body);

        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {

            @Override
            protected void onSuccess(String result) {
                // Success carries no data to the view; the returned String is ignored.
                view.onSaveSuccess();
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });
    }
}
