/*
 * Adapter for program items that fixes its row layout to item_more_movie, so callers pass no
 * layout id. Each row loads the program's picture and shows its name in the name view and its
 * description in the author view.
 */
package com.rz.cjr.theater.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

public class YouLikeAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {

    public YouLikeAdapter() {
        super(R.layout.item_more_movie);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        ImageView mImCourse = helper.getView(R.id.more_movie_im);
        ImageLoaderUtils.displayImage(item.getPic(), mImCourse);
        helper.setText(R.id.more_movie_name, item.getName())
                .setText(R.id.more_movie_author, item.getDescription());
    }


}
