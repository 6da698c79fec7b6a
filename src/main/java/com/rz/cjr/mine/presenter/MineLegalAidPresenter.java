/*
 * Loads the legal aid list. getAidList passes a body built by the caller to the aid list endpoint.
 * It then reports either the LegalListBean or a failure to the view.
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
import com.rz.cjr.mine.bean.LegalListBean;
import com.rz.cjr.mine.view.MineLegalAidView;

import io.reactivex.Observable;

import java.util.Map;

public class MineLegalAidPresenter extends BasePresenter<MineLegalAidView> {

    public MineLegalAidPresenter(Context context, MineLegalAidView view) {
        super(context, view);
    }

    public void getAidList(Map<String, Object> body) {

        // The body passes through untouched, so paging and filters are the caller's to set.
        Observable<BaseResponse<LegalListBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getAidList(body);
        // The observer takes the flags false, true, the same as the favourites and interview list
        // loads.
        RequestManager.getInstance().execute(this, observable, new BaseObserver<LegalListBean>(context, false, true) {
            @Override
            protected void onSuccess(LegalListBean result) {
                view.onLoadLegalListSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {
                // Failures are passed on as well, so the view is called on either outcome.
                view.onLoadLegalListFailed();
            }
        });
    }
}
