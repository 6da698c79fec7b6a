/*
 * Single callback fired after a password change succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface ModifyPasswordView extends BaseView{
    void onModifyPwdSuccess();
}
