/*
 * Binds watch-history entries to item_see_history rows with a cover, a program name, an optional
 * episode line and the watched duration. The episode line appears only for type 1 entries whose
 * program type is not 20.
 */
package com.rz.cjr.mine.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.DateUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.SeeHistoryListBean;

public class SeeHistoryAdapter extends BaseQuickAdapter<SeeHistoryListBean, BaseViewHolder> {

    public SeeHistoryAdapter() {
        super(R.layout.item_see_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeeHistoryListBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.cover));
        helper.setText(R.id.name, item.getProgramName())
                .setText(R.id.episode, item.getResourceName());
        // setGone(id, false) hides the view. For example a type 1 entry with program type "21"
        // shows the episode, "20" hides it, and every other type hides it; a non-numeric program
        // type throws NumberFormatException.
        if (item.getType() == 1) {
            int programType = 0;
            if (!TextUtils.isEmpty(item.getProgramType())) {
                programType = Integer.parseInt(item.getProgramType());
            }
            if (programType == 20) {
                helper.setGone(R.id.episode, false);
            } else {
                helper.setGone(R.id.episode, true);
            }
        } else {
            helper.setGone(R.id.episode, false);
        }

        // watchTime must be a numeric string. When it is empty, the duration text is cleared, as
        // the row may have shown another item.
        if (!TextUtils.isEmpty(item.getWatchTime())) {
            helper.setText(R.id.duration, DateUtil.formatTime2(Long.parseLong(item.getWatchTime())));
        } else {
            helper.setText(R.id.duration, "");
        }
    }
}
