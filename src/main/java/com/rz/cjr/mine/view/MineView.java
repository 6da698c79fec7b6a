/*
 * Callback that delivers the loaded UserInfoBean profile to its screen.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.UserInfoBean;

public interface MineView extends BaseView{

    void onLoadUserInfoSuccess(UserInfoBean userInfoBean);
}
