/*
 * Callback contract for a view that receives loaded text as a TextResultBean.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.TextResultBean;

public interface AboutUseView extends BaseView{

    void onLoadTextSuccess(TextResultBean textResult);
}
