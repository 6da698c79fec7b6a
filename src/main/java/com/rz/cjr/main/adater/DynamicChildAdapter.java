/*
 * Binds each program item into a cell with a thumbnail, a name and an optional duration;
 * SearchAdapter uses it for several category groups.
 */
package com.rz.cjr.main.adater;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.DateUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public class DynamicChildAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {

    public DynamicChildAdapter(int layoutResId, List<MovieBean.programItemVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        ImageView videoThumbImm = helper.getView(R.id.dynamic_im);
        ImageLoaderUtils.displayImage(item.getPic(), videoThumbImm);
        helper.setText(R.id.dynamic_des_tv, item.getName());
        if (TextUtils.isEmpty(item.getTime())) {
            // In this adapter library setGone's boolean means "visible", so false hides the
            // duration view when no time is set and true shows it again for rows that have one.
            helper.setGone(R.id.dynamic_time_tv, false);
        } else {
            // The seconds text is scaled to milliseconds, so "45" becomes 45000 before
            // DateUtil.formatTime; non-numeric text throws NumberFormatException.
            helper.setText(R.id.dynamic_time_tv,
                    DateUtil.formatTime("mm:ss", Long.parseLong(item.getTime()) * 1000));
            helper.setGone(R.id.dynamic_time_tv, true);
        }
        LinearLayout content_ly = helper.getView(R.id.dynamic_content_ly) ;
        content_ly.setContentDescription(item.getName());
    }
}
