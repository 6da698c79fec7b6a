/*
 * Changes a password. modifyPwd sends the old and new password to the modify-password endpoint and
 * tells the view on success.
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
import com.rz.cjr.mine.view.ModifyPasswordView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {

    public ModifyPasswordPresenter(Context context, ModifyPasswordView view) {
        super(context, view);
    }

    /**
     * 修改密码
     */
    public void modifyPwd(String oldPwd, String newPwd){
        // Both values are sent as given: no matching, confirmation or strength checks are done
        // here.
        Map<String, String> body = new HashMap<>(1);
        // The old password goes under "oldPassword" and the new one under "password". For example,
        // modifyPwd("a1", "b2") posts {oldPassword=a1, password=b2}.
        body.put("oldPassword", oldPwd);
        body.put("password", newPwd);
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).modifyPassword(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {

            @Override
            protected void onSuccess(String result) {
                // Only success reaches the view, and the returned String is not read.
                view.onModifyPwdSuccess();
            }

            @Override
            protected void onError(ResponseException e) {
            }
        });
    }
}
