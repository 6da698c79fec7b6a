/*
 * Episode picker adapter that shows each item's episode label. The row at currentPosition is
 * highlighted with the selected background and white text; every other row gets the unselected
 * background and grey text. setCurrentPosition moves the highlight and rebinds all rows. Each row
 * also gets a spoken description "第…集", which becomes a from–to range when the label contains a
 * dash.
 */
package com.rz.cjr.theater.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean.VoListBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted episode, compared against each holder's position in
     * convert; it starts at the first row.
     */
    private int currentPosition = 0;

    public VideoPlayAdapter(int layoutResId, List<MovieBean.programItemVoListBean.VoListBean> data) {
        super(layoutResId, data);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full rebind redraws both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean.VoListBean item) {
        helper.setText(R.id.gather_num_tv, item.getEpisodes());
        // Both branches set background and colour, so a recycled row never keeps a stale
        // highlight.
        if (helper.getAdapterPosition() == currentPosition) {
            helper.setBackgroundRes(R.id.gather_num_tv, R.drawable.shape_rect);
            helper.setTextColor(R.id.gather_num_tv, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.gather_num_tv, R.drawable.shape_rect_unselect);
            helper.setTextColor(R.id.gather_num_tv, mContext.getResources().getColor(R.color.color_4D4D4D));
        }

        try {
            TextView textView = helper.getView(R.id.gather_num_tv);
            String dsc = item.getEpisodes();
            // Splits at the first dash, for example "3-5" becomes "第3至5集".
            if (!TextUtils.isEmpty(item.getEpisodes()) && item.getEpisodes().contains("-")) {
                String str = item.getEpisodes();
                int position = str.indexOf("-");
                String from = str.substring(0, position);
                String to = str.substring(position + 1, str.length());
                textView.setContentDescription("第" + from + "至" + to + "集");
            } else {
                // Labels without a dash, including empty ones, are described as a single episode.
                textView.setContentDescription("第" + dsc + "集");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
