/*
 * Callback that delivers message notification settings as an SmsOpenBean.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.SmsOpenBean;

public interface PrivacySetView extends BaseView{

    void onSetMessageNofi(SmsOpenBean smsOpenBean);
}
