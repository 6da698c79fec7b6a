/*
 * Single callback fired after an account change succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface ModifyAccountView extends BaseView{
    void onAccountModifySuccess();
}
