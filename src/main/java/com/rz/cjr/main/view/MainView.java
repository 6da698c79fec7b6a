/*
 * Callback through which MainPresenter delivers the version info.
 */
package com.rz.cjr.main.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.VersionBean;

public interface MainView extends BaseView {
    void onLoadVersionSuccess(VersionBean versionBean);
}
