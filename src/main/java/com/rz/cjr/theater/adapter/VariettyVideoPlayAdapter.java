/*
 * Binds each episode-group item into a list row. The row loads the item's picture and shows its
 * name and its episode label followed by "期". The first row gets no top padding and later rows get
 * 15dp. A label that contains a dash gets a spoken content description built from the text before
 * and after the first dash. Any other label has its description cleared. Exceptions from this step
 * are caught and printed, so the rest of the binding stays in place.
 */
package com.rz.cjr.theater.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public class VariettyVideoPlayAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean.VoListBean, BaseViewHolder> {

    public VariettyVideoPlayAdapter(int layoutResId, List<MovieBean.programItemVoListBean.VoListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean.VoListBean item) {
        LinearLayout rootLayout = helper.getView(R.id.root_ly);
        // Both branches set padding explicitly because row views are recycled, and a reused row
        // would otherwise keep the padding of its previous position.
        if (helper.getAdapterPosition() == 0) {
            rootLayout.setPadding(0, 0, 0, 0);
        } else {
            rootLayout.setPadding(0, BaseUtil.dip2px(mContext, 15), 0, 0);
        }
        ImageView imageView = helper.getView(R.id.course_im);
        ImageLoaderUtils.displayImage(item.getPic(), imageView);
        helper.setText(R.id.item_title_tv, item.getName())
                .setText(R.id.item_num_tv, item.getEpisodes() + "期");

        try {
            TextView mTv = helper.getView(R.id.item_num_tv);
            if (!TextUtils.isEmpty(item.getEpisodes()) && item.getEpisodes().contains("-")) {
                String num = item.getEpisodes();
                // Only the first dash splits the label: "1-10" gives from "1" and to "10", while
                // "1-2-3" gives from "1" and to "2-3".
                int position = num.indexOf("-");
                String from = num.substring(0, position);
                String to = num.substring(position + 1, num.length());
                mTv.setContentDescription("第" + from + "至" + to + "期");
            } else {
                // Clearing matters because a recycled row may still carry the description of an
                // earlier dashed item.
                mTv.setContentDescription(null);
                helper.setText(R.id.item_num_tv, item.getEpisodes() + "期");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
