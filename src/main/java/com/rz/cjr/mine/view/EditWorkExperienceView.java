/*
 * Callbacks fired after a work-experience entry is deleted or added.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface EditWorkExperienceView extends BaseView{
    void delWorkSuccess();

    void addWorkSuccess();
}
