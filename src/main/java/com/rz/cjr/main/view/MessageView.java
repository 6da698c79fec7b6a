/*
 * Callbacks MessagePresenter uses for the message list, loaded or failed.
 */
package com.rz.cjr.main.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.main.bean.MessageBean;

public interface MessageView extends BaseView {
    void onLoadMessageListSuccess(MessageBean messageBean);
    void onLoadMessageFailed();
}
