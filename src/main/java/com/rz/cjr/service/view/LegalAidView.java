/*
 * Told whether sending a legal-aid request succeeded or failed.
 */
package com.rz.cjr.service.view;

import com.jalvonor.common_lib.base.BaseView;

public interface LegalAidView extends BaseView {
    void sendAidSuccess();

    void sendAidFailed();
}
