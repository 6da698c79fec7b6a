/*
 * Updates account data. modifyAccount packs idCard, disableCardNo and username into a body and
 * sends it to the user info update endpoint. It tells the view when the update succeeds.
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
import com.rz.cjr.mine.view.ModifyAccountView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyAccountPresenter extends BasePresenter<ModifyAccountView> {
    public ModifyAccountPresenter(Context context, ModifyAccountView view) {
        super(context, view);
    }

    /**
     * The parameters come in the order idCard, disableCardNo, username. All three are Strings, so
     * swapped arguments still compile.
     */
    public void modifyAccount(String idCard, String disableCardNo, String username) {
        // All three keys are put in the body on every call, null or empty values included; nothing
        // here checks them.
        Map<String, String> body = new HashMap<>(3);
        body.put("idCard", idCard);
        body.put("disableCardNo", disableCardNo);
        body.put("username", username);
        Observable<BaseResponse<String>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).updateUserInfo(body);
        RequestManager.getInstance().execute(this, observable, new BaseObserver<String>(context, true, true) {

            @Override
            protected void onSuccess(String result) {
                // The returned String is dropped; the view only learns that the update succeeded.
                view.onAccountModifySuccess();
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
