/*
 * Callback that receives the LoginResult once a login succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.result.LoginResult;

public interface LoginPlusView extends BaseView{
    void onLoginSuccess(LoginResult loginResult);
}
