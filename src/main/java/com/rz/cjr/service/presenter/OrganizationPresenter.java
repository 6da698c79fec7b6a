/*
 * Loads organizations matching a query map built by the caller. It hands the list to
 * OrganizationView through RequestManager tied to this presenter.
 */
package com.rz.cjr.service.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.service.bean.OrgBean;
import com.rz.cjr.service.view.OrganizationView;

import java.util.List;
import java.util.Map;

public class OrganizationPresenter extends BasePresenter<OrganizationView> {
    public OrganizationPresenter(Context context, OrganizationView view) {
        super(context, view);
    }

    public void getOrgList(Map<String, Object>map) {

        // The map goes straight to getOrgList. onError is empty, so on failure the view receives
        // no callback and keeps what it showed.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getOrgList(map), new BaseObserver<List<OrgBean>>(context, true, true) {
            @Override
            protected void onSuccess(List<OrgBean> response) {
                view.onLoadOrgListSuccess(response);
            }

            @Override
            protected void onError(ResponseException e) {

            }
        });
    }
}
