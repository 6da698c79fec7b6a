/*
 * Callbacks for profile edits: info updated, photo sent, and sex or disability type chosen. The
 * last two carry the chosen value.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface PersonalInfoView extends BaseView{

    void onUpadteUserInfoSuccess();

    void onSendPhotoSuccess();

    void onSelectSexSuccess(String selectSex);

    void onSelectDisabilitySuccess(String disabilityType);
}
