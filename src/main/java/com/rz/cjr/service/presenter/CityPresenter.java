/*
 * Loads region lists for a CityView: organization cities, provinces, or the cities under a given
 * code. Each request runs through RequestManager with this presenter. All three report into the
 * same two callbacks: onLoadCitySuccess with a list of CityBean, and onLoadCityFailed. The
 * callback itself does not say which request answered, so the caller has to track which one it
 * issued.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.CityBean;
import com.rz.cjr.service.view.CityView;

import java.util.List;

public class CityPresenter extends BasePresenter<CityView> {
    public CityPresenter(Context context, CityView view) {
        super(context, view);
    }



    //获取城市列表
    public void getOrganizCitys() {
        // The service interface is fetched from RetrofitManager on each call. The anonymous
        // observer only forwards the list or the failure to the view.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getCity(), new BaseObserver<List<CityBean>>(context, true, true) {
            @Override
            protected void onSuccess(List<CityBean> response) {
                view.onLoadCitySuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadCityFailed();
            }
        });
    }

    //获取省份列表
    public void getProvinces() {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).searchProvince(), new BaseObserver<List<CityBean>>(context, true, true) {
            @Override
            protected void onSuccess(List<CityBean> response) {
                view.onLoadCitySuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadCityFailed();
            }
        });
    }

    //获取城市列表
    public void getCitys(String code) {
        // code is passed unchanged to searchCity. Its result arrives through the same
        // onLoadCitySuccess used by getProvinces and getOrganizCitys.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).searchCity(code), new BaseObserver<List<CityBean>>(context, true, true) {
            @Override
            protected void onSuccess(List<CityBean> response) {
                view.onLoadCitySuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onLoadCityFailed();
            }
        });
    }


}
