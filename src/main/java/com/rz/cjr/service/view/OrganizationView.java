/*
 * Receives the organization list; it declares no failure callback.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;
import com.rz.cjr.service.bean.OrgBean;

import java.util.List;

public interface OrganizationView extends BaseView {
    void onLoadOrgListSuccess(List<OrgBean> list);

}
