/*
 * Callbacks that RegisterPresenter fires after a code is sent and after registration succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface RegisterView extends BaseView{
    void onSendVerifyCodeSuccess();

    void onRegisterSuccess();
}
