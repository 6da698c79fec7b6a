/*
 * Callback contract for a view that receives loaded app version information.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.VersionBean;

public interface AboutUsView extends BaseView{

    void onLoadVersionSuccess(VersionBean versionBean);

}
