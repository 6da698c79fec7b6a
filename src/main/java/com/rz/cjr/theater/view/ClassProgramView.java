package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.theater.bean.ClassProgramBean;

/**
 * Callbacks for ClassProgramPresenter: one page of a category's programs, or the failure.
 */
public interface ClassProgramView extends BaseView {
    void onLoadClassProgramSuccess(ClassProgramBean classProgramBean);

    void onLoadClassProgramFailed();
}
