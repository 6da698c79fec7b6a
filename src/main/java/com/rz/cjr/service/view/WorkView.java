/*
 * Callbacks WorkPresenter uses for the job list result and a successful enrolment.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.JobBean;

public interface WorkView extends BaseView {
    void onLoadWorkListSuccess(JobBean bean);

    void onLoadWorkListFailed();

    void onLoadEnrollSuccess();
}
