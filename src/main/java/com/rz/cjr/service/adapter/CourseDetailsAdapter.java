/*
 * Lists the episodes of one course and marks the one being played. The caller reports play state
 * through setParams, which stores it and rebinds every row. During that rebind, convert compares
 * each row's adapter position with curPosition.
 */
package com.rz.cjr.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.CourseListBean;

import java.util.List;

public class CourseDetailsAdapter extends BaseQuickAdapter<CourseListBean.RecordsBean.VoListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is marked until setParams supplies a real index.
     */
    private int curPosition = -1;
    private boolean isPlay;

    public CourseDetailsAdapter(int layoutResId, List<CourseListBean.RecordsBean.VoListBean> data) {
        super(layoutResId, data);
    }

    public void setParams(boolean isPlay, int curPosition) {
        this.isPlay = isPlay;
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }

    public int getCurPosition() {
        return curPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.RecordsBean.VoListBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.course_im));

        helper.setText(R.id.item_title_tv, item.getName())
                .setText(R.id.item_num_tv, "时长：" + item.getTime());


        // With the library's setGone, true makes the view visible, so only the row at curPosition
        // shows play_tv; curPosition 2 shows it on the third row alone. When isPlay is false, this
        // block leaves play_tv's visibility untouched.
        if (isPlay) {
            if (helper.getAdapterPosition() == curPosition) {
                helper.setGone(R.id.play_tv, true);
            } else {
                helper.setGone(R.id.play_tv, false);
            }
        }


    }
}
