package com.rz.cjr.theater.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.theater.bean.ClassListBean;

import java.util.List;

/**
 * Callback for ClassifyPresenter. A failed request reports nothing.
 */
public interface ClassifyView extends BaseView {
    void onLoadClassListSuccess(List<ClassListBean> beans);
}
