package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.CourseListBean;

/**
 * Callbacks for CourseVideoPlayPresenter (the training course player). Apart from the detail
 * request, only successes are reported.
 */
public interface CourseVideoPlayView extends BaseView {
    void isLike(boolean isLike);

    void like();

    void escLike();

    void startPlay();

    void collection();

    void onLoadCourseDetailsSuccess(CourseListBean.RecordsBean detailsBean);

    void onLoadCourseDetailsFailed();

    /**
     * url is the signed address of item; isAuto echoes the flag the request was made with.
     */
    void getVideoSignUrl(String url, CourseListBean.RecordsBean.VoListBean item, boolean isAuto);
}
