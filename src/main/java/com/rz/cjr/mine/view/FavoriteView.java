/*
 * Callbacks that report whether the favorites list loaded, with its data passed on success.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.mine.bean.FavoriteListBean;

public interface FavoriteView extends BaseView{
    void onLoadDataSuccess(FavoriteListBean favoriteListBean);

    void onLoadDataFailed();
}
