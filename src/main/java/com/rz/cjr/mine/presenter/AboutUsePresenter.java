/*
 * Looks up a text by code. getText wraps the code in a one-entry request body and sends it through
 * the shared service API. It logs the outcome and passes a successful TextResultBean to the view.
 */
package com.rz.cjr.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.mine.bean.TextResultBean;
import com.rz.cjr.mine.view.AboutUseView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AboutUsePresenter extends BasePresenter<AboutUseView> {

    public AboutUsePresenter(Context context, AboutUseView view) {
        super(context, view);
    }

    public void getText(String code) {
        Map<String,Object> body = new HashMap<>();
        // The caller's code is sent under the key "id", so getText("x") posts {id=x}.
        body.put("id", code);
        Observable<BaseResponse<TextResultBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getTextResult(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<TextResultBean>(context, true, false) {
            @Override
            protected void onSuccess(TextResultBean result) {
                // TextResultBean defines no toString, so this line logs the class name and hash
                // rather than the text itself.
                Log.i("getText", "onSuccess: " + result.toString());
                view.onLoadTextSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
                // On failure the error is only logged under the same "getText" tag, and no view
                // method is called.
                Log.i("getText", "onfail: " + e.toString());
            }
        });
    }


}
