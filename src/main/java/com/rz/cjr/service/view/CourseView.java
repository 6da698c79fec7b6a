/*
 * Receives the course list result on success, or a bare failure notice.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.CourseListBean;

public interface CourseView extends BaseView {
    void onLoadCourseListSuccess(CourseListBean bean);

    void onLoadCourseListFailed();
}
