/*
 * Receives one course record from a details request, or a failure notice with no details.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.CourseListBean;

public interface CourseDetailsView extends BaseView {
    void onLoadCourseDetailsSuccess(CourseListBean.RecordsBean bean);

    void onLoadCourseDetailsFailed();
}
