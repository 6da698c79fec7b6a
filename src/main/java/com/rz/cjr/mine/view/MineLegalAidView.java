/*
 * Callbacks that report whether the legal-aid list loaded, with its data passed on success.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.LegalListBean;

public interface MineLegalAidView extends BaseView{

    void onLoadLegalListSuccess(LegalListBean listBean);

    void onLoadLegalListFailed();
}
