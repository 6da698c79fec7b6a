/*
 * Callbacks RecoveryPresenter uses: list loaded or failed, like and unlike done, playback allowed,
 * and a signed URL for a record at a position.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.RecoveryBean;

public interface RecoveryView extends BaseView {
    void onLoadRecoveryListSuccess(RecoveryBean bean);

    void onLoadRecoveryListFailed();

    void like();

    void escLike();

    void startPlay();

    void getVideoSignUrl(String path, RecoveryBean.RecordsBean recordsBean, int position);
}
