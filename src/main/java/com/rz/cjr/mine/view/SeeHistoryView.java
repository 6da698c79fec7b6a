/*
 * Callbacks that SeeHistoryPresenter drives: list loaded or failed, and history cleared. The last
 * callback returns a signed URL together with the entry and index it was requested for.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.SeeHistoryListBean;

import java.util.List;

public interface SeeHistoryView extends BaseView {

    void onLoadDataSuccess(List<SeeHistoryListBean> dataList);

    void onLoadDataFailed();

    void onClearHistory();

    void getVideoSignUrl(String url, SeeHistoryListBean recordsBean, int index);
}
