/*
 * Single callback fired once a feedback submission succeeds.
 */
package com.rz.cjr.mine.view;

import com.jalvonor.common_lib.base.BaseView;

public interface FeedBackView extends BaseView{
    void onAddFeedBackSuccess();
}
