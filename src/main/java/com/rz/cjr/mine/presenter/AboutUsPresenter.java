/*
 * Fetches version information for the view this presenter was built with. getVersion takes the
 * versions call from the shared Retrofit service and hands it to RequestManager together with this
 * presenter and a callback. A successful VersionBean is then passed to the view.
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
import com.rz.cjr.main.bean.VersionBean;
import com.rz.cjr.mine.view.AboutUsView;

import io.reactivex.Observable;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    public AboutUsPresenter(Context context, AboutUsView view) {
        super(context, view);
    }

    public void getVersion() {
        Observable<BaseResponse<VersionBean>> observable = RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class).getVersions();
        // The observer is built with the flags true, false, the same pair AboutUsePresenter uses.
        // On success the VersionBean reaches the view unchanged.
        RequestManager.getInstance().execute(this, observable, new BaseObserver<VersionBean>(context, true, false) {
            @Override
            protected void onSuccess(VersionBean result) {
                view.onLoadVersionSuccess(result);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
