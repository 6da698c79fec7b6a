/*
 * Presenter for the message list. getMessageList sends caller-built query parameters and reports
 * the resulting MessageBean or a failure to MessageView. readMessage sends a read notice for one
 * message id and ignores both outcomes.
 */
package com.rz.cjr.main.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.bean.MessageBean;
import com.rz.cjr.main.view.MessageView;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(Context context, MessageView messageView) {
        super(context, messageView);
    }

    /**
     * The params map is passed through unchanged. Any error is reported only as
     * onLoadMessageFailed, with no detail.
     */
    public void getMessageList(Map<String, Object> params){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getMessageList(params), new BaseObserver<MessageBean>(context, false, false) {

            @Override
            protected void onSuccess(MessageBean messageBean) {
                view.onLoadMessageListSuccess(messageBean);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadMessageFailed();
            }
        });
    }

    /**
     * Fire-and-forget: the view gets no callback on success or failure. Any read badge shown on
     * screen must be updated by the caller itself.
     */
    public void readMessage(String messageId){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).readMessage(messageId), new BaseObserver<String>(context, false, false) {

            @Override
            protected void onSuccess(String s) {

            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
