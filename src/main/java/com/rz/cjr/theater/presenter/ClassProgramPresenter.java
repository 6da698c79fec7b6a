/*
 * Loads the program list for one category and reports the result to ClassProgramView.
 * getClassProgramList passes this presenter, the ServiceApi call and an observer to
 * RequestManager.execute. The observer gives the view a ClassProgramBean on success. On error it
 * calls onLoadClassProgramFailed and drops the exception details.
 */
package com.rz.cjr.theater.presenter;

import android.content.Context;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.view.ClassProgramView;

import java.util.Map;

/**
 * 影视分类专辑列表Presenter
 */

public class ClassProgramPresenter extends BasePresenter<ClassProgramView> {

    public ClassProgramPresenter(Context context, ClassProgramView view) {
        super(context, view);
    }

    /**
     * The caller builds params, and this method adds no keys of its own before sending the map to
     * getClassProgramList.
     */
    public void getClassProgramList(Map<String, Object> params) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getClassProgramList(params), new BaseObserver<ClassProgramBean>(context, false, true) {
            @Override
            protected void onSuccess(ClassProgramBean classProgramBean) {
                view.onLoadClassProgramSuccess(classProgramBean);
            }

            @Override
            protected void onError(ResponseException exception) {
                view.onLoadClassProgramFailed();
            }
        });
    }

}
