/*
 * Callbacks for account screens after logout, pending cancellation or code sending succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface AccountInfoView extends BaseView{
    void onLogoutSuccess();

    void pendingCancelSuccess();

    void onSendVerifyCodeSuccess();
}
