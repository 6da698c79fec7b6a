/*
 * Callbacks SearchPresenter uses to deliver each search kind's result. There is one success method
 * per request type, each with its own result type. All failures share onLoadFailed, so an
 * implementation that runs several searches at once can't tell from this callback which one
 * failed.
 */
package com.rz.cjr.main.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.SearchHotWordBean;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.bean.OrgBean;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public interface SearchView extends BaseView {
    void onLoadTheaterSearchSuccess(ClassProgramBean classProgramBean);
    void onLoadCourseSuccess(CourseListBean courseListBean);
    void onLoadRecoveryListSuccess(RecoveryBean recoveryBean);
    void onLoadWorkListSuccess(JobBean bean);
    void onLoadAllSuccess(List<MovieBean> list);
    /**
     * Shared by every SearchPresenter request, and no error details are passed.
     */
    void onLoadFailed();

    void onLoadOrgListSuccess(List<OrgBean> orgBeanList);
    void onLoadHotWordSuccess(List<SearchHotWordBean> hotWordList);
}
