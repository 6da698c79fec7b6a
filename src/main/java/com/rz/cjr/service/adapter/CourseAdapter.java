/*
 * Fills one row per course record with its cover image, title, lesson count, joined count and like
 * count. The caller supplies the list and the row layout.
 */
package com.rz.cjr.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.CourseListBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseListBean.RecordsBean, BaseViewHolder> {
    public CourseAdapter(int layoutResId, List<CourseListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.RecordsBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.course_im));

        // The play and like counts go through StringUtils.getLikeNum before their Chinese suffix
        // is added. The lesson count is inserted as it is, so a record with 12 videos shows
        // "共12课".
        helper.setText(R.id.item_title_tv, item.getName())
                .setText(R.id.item_num_tv, "共" + item.getVideoNum() + "课")
                .setText(R.id.item_join_num_tv, StringUtils.getLikeNum(item.getPlayNum()) + "人已加入")
                .setText(R.id.like_num_tv, StringUtils.getLikeNum(item.getLikeNum()) + "赞");
    }
}
