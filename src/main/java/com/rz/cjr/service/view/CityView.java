/*
 * Receives the loaded city list, or a failure notice without details.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.CityBean;

import java.util.List;

public interface CityView extends BaseView {
    void onLoadCitySuccess(List<CityBean> list);
    void onLoadCityFailed();

}
