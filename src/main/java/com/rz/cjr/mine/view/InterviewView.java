/*
 * Callbacks for loading an enrollment list, which arrives as one JobBean on success.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.JobBean;

public interface InterviewView extends BaseView{

    void onLoadEnrollListFalied();

    void onLoadEnrollListSuccess(JobBean jobBeans);
}
