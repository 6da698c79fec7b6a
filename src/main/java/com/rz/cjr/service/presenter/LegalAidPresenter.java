package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.activity.LegalAidActivity;
import com.rz.cjr.service.view.LegalAidView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LegalAidPresenter extends BasePresenter<LegalAidView> {
    public LegalAidPresenter(Context context, LegalAidView view) {
        super(context, view);
    }

    /**
     * With isVoice true, the recording at LegalAidActivity.recordPath is uploaded as the "audio" part
     * with aidText and time as text parts. Otherwise only aidText is sent and time is not used.
     */
    public void sendAid(String aidText, boolean isVoice, String time) {
        // These bodies are built on both paths, but OkHttp reads a File body only when it is
        // written, so the file is not read when isVoice is false.
        File file = new File(LegalAidActivity.recordPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("audio", file.getName(), fileBody);

        RequestBody contentBody = RequestBody.create(MediaType.parse("text/plain"), aidText);
        RequestBody timeBody = RequestBody.create(MediaType.parse("text/plain"), time);

        // Both branches report to the same sendAidSuccess and sendAidFailed callbacks.
        if (isVoice) {
            RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).sendAid(body, contentBody, timeBody), new BaseObserver<String>(context, true, true) {
                @Override
                protected void onSuccess(String response) {
                    view.sendAidSuccess();
                }

                @Override
                protected void onError(ResponseException e) {
                    view.sendAidFailed();
                }
            });
        } else {
            RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).sendAid(aidText), new BaseObserver<String>(context, true, true) {
                @Override
                protected void onSuccess(String response) {
                    view.sendAidSuccess();
                }

                @Override
                protected void onError(ResponseException e) {
                    view.sendAidFailed();
                }
            });
        }
    }
}
