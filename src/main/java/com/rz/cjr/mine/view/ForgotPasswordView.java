/*
 * Callbacks for password recovery: the code was sent, and the new password was saved.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface ForgotPasswordView extends BaseView{

    void onSendVerifyCodeSuccess();

    void onSaveSuccess();
}
