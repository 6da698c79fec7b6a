/*
 * Fetches the category list and hands it to ClassifyView through onLoadClassListSuccess. The
 * request runs through RequestManager.execute with this presenter. The observer is typed to
 * List<ClassListBean>, so the view receives the list exactly as the success callback gets it.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.view.ClassifyView;

import java.util.List;
import java.util.Map;

/**
 * 分类Presenter
 */

public class ClassifyPresenter extends BasePresenter<ClassifyView> {

    public ClassifyPresenter(Context context, ClassifyView view) {
        super(context, view);
    }

    /**
     * Caller-built params go straight to ServiceApi.getClassList, and no keys are added here.
     */
    public void getClassList(Map<String, Object> params) {
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                                .getClassList(params),
                        new BaseObserver<List<ClassListBean>>(context, false, true) {

                            @Override
                            protected void onSuccess(List<ClassListBean> classListBeans) {
                                view.onLoadClassListSuccess(classListBeans);
                            }

                            // This error callback is empty, so a failed load calls no view method.
                            // A view that waits for a failure signal from this presenter will
                            // never get one.
                            @Override
                            protected void onError(ResponseException exception) {

                            }
                        });
    }

}
