/*
 * Submits user feedback. addFeedBack puts the content into a one-key body and sends it to the
 * feedback endpoint through RequestManager. On success it tells the view with
 * onAddFeedBackSuccess.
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
import com.rz.cjr.mine.view.FeedBackView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public FeedBackPresenter(Context context, FeedBackView view) {
        super(context, view);
    }

    /**
     * 反馈
     */
    public void addFeedBack(String content) {
        Map<String,Object> body = new HashMap<>();
        // The content is sent exactly as given, under "content"; empty or null text is not checked
        // here.
        body.put("content",content);
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).feedBack(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String result) {
                // The String the server returns is discarded; only the fact of success reaches the
                // view.
                view.onAddFeedBackSuccess();
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });
    }
}
