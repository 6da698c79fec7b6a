/*
 * Callbacks for completing profile info: the code was sent, and the info was submitted.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface PerfectInfoView extends BaseView{
    void onSendVerifyCodeSuccess();

    void onPerfectInfoSuccess();
}
