/*
 * Sends the SMS notification switch to the server and hands the server's SmsOpenBean reply to the
 * view through onSetMessageNofi. Both success and failure are logged under the tag getText.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.bean.SmsOpenBean;
import com.rz.cjr.mine.view.PrivacySetView;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私设置
 */
public class PrivacySetPresenter extends BasePresenter<PrivacySetView> {

    public PrivacySetPresenter(Context context, PrivacySetView view) {
        super(context, view);
    }

    public void setSmsOpen(String param) {
        // The caller's string goes under the key smsOpen exactly as given; no check is made on
        // this side.
        Map<String, Object> params = new HashMap<>();
        params.put("smsOpen", param);
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).smsOpenSet(params),
                new BaseObserver<SmsOpenBean>(context, true, false) {
                    @Override
                    protected void onSuccess(SmsOpenBean result) {
                        // toString on the result runs before the view is called, so the view is
                        // reached only when result is non-null.
                        Log.i("getText", "onSuccess: " + result.toString());
                        view.onSetMessageNofi(result);
                    }

                    @Override
                    protected void onError(ResponseException e) {
                        Log.i("getText", "onfail: " + e.toString());
                    }
                });
    }

}
