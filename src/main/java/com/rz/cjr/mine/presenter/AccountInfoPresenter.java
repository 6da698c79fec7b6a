/*
 * Sends three independent account requests for its view: a pending cancellation, a
 * verification-code send and a logout. Each method builds its call from the shared Retrofit
 * service and hands it to RequestManager with this presenter and an observer built with true,
 * true. On success each one calls a view method that takes no arguments, so the String the server
 * returns is never used.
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
import com.rz.cjr.mine.view.AccountInfoView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoPresenter extends BasePresenter<AccountInfoView> {

    public AccountInfoPresenter(Context context, AccountInfoView view) {
        super(context, view);
    }

    public void pendingCancel() {
        // No body is sent with this call; it carries nothing from the caller.
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).pendingCancel();
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                // Only a successful response reaches the view; on an error the view gets no call.
                view.pendingCancelSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String username) {
        // The map is sized for its one entry, and the username is sent under "username".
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

    public void logout(String token){
        // The token goes to the logout call exactly as given, with no prefix.
        // LoginPlusPresenter.fingerprintLogin, by contrast, prepends "Bearer ".
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).logout(token);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                view.onLogoutSuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
