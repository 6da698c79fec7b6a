/*
 * Marker contract that adds no callbacks beyond those of BaseView.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface BiometricOpenView extends BaseView{
}
