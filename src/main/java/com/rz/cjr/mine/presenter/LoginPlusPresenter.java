/*
 * Logs a user in by one of three routes, and each route hands its LoginResult to the view through
 * onLoginSuccess. accountLogin sends the username and code, plus any cached city name and city id,
 * to either the braille endpoint or the normal account endpoint. fingerprintLogin sends only a
 * token, formatted as a Bearer value. Neither method stores the result.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.view.LoginPlusView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPlusPresenter extends BasePresenter<LoginPlusView> {

    public LoginPlusPresenter(Context context, LoginPlusView view) {
        super(context, view);
    }

    /**
     * 账号登录
     */
    public void accountLogin(String username, String code, boolean braille) {
        Map<String, String> body = new HashMap<>(2);
        body.put("username", username);
        body.put("code", code);
        // The city data comes from SharePCach under "location_city" and "location_city_code". It
        // is read at call time, so the latest cached values are sent.
        String city = SharePCach.loadStringCach("location_city");
        String cityCode = SharePCach.loadStringCach("location_city_code");
        // Empty or missing cache entries are left out of the body rather than sent blank. For
        // example, city "" with code "110" adds only cityId=110.
        if (!TextUtils.isEmpty(city)){
            body.put("cityName", city);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            body.put("cityId", cityCode);
        }
        Observable<BaseResponse<LoginResult>> observable;
        // The braille flag only picks the endpoint; both routes use the same body and the same
        // observer.
        if (braille) {
            observable = RetrofitManager.getInstance()
                    .getServiceApi(ServiceApi.class).brailleLogin(body);
        } else {
            observable = RetrofitManager.getInstance()
                    .getServiceApi(ServiceApi.class).accountLogin(body);
        }
        RequestManager.getInstance().execute(this, observable, new BaseObserver<LoginResult>(context, true, true) {
            @Override
            protected void onSuccess(LoginResult result) {
                view.onLoginSuccess(result);
            }
            @Override
            protected void onError(ResponseException e) {
            }
        });
    }

    /**
     * 指纹快速登录
     * @param fingerprintToken
     */
    public void fingerprintLogin(String fingerprintToken) {
        // Adds the scheme prefix, so a token "abc" is sent as "Bearer abc". Pass the bare token,
        // not one that already has the prefix.
        String token = "Bearer " + fingerprintToken;
        Observable<BaseResponse<LoginResult>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).fingerprintLogin(token);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<LoginResult>(context, true, true) {
            @Override
            protected void onSuccess(LoginResult result) {
                view.onLoginSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });
    }
}
