/*
 * Sends the two requests behind the profile-completion screen: one asks the server to send a
 * verification code to a phone number, the other submits the filled-in fields. Each call goes
 * through RequestManager with a BaseObserver built from the presenter's context. Only a successful
 * response reaches the view, through onSendVerifyCodeSuccess or onPerfectInfoSuccess; the error
 * callbacks do nothing.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.view.PerfectInfoView;

import java.util.HashMap;
import java.util.Map;

public class PerfectInfoPresenter extends BasePresenter<PerfectInfoView> {

    public PerfectInfoPresenter(Context context, PerfectInfoView view) {
        super(context, view);
    }

    /**
     * 获取验证码
     */
    public void sendCode(String tel) {
        // The phone number is sent under the key username, so the map holds exactly one entry and
        // is sized for one.
        Map<String, Object> params = new HashMap<>(1);
        params.put("username", tel);
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getCode(params),
                new BaseObserver<String>(context, true, true) {
                    @Override
                    protected void onSuccess(String data) {
                        view.onSendVerifyCodeSuccess();
                    }

                    @Override
                    protected void onError(ResponseException e) {

                    }
                });
    }

    /**
     * 完善信息
     */
    public void perfectInfo(String token, Map<String, String> params) {
        // The caller's map goes to information unchanged, so its keys must already be the field
        // names the server reads.
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).information(params),
                new BaseObserver<String>(context, true, true) {
                    @Override
                    protected void onSuccess(String result) {
                        view.onPerfectInfoSuccess();
                    }

                    @Override
                    protected void onError(ResponseException e) {

                    }
                });


    }
}
