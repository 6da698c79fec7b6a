/*
 * Binds each movie of one channel into a grid cell showing its poster, name and recommendation
 * text. It then overrides the poster height with the shared sizing helper.
 */
package com.rz.cjr.theater.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * 影院首页电影某频道列表adapter
 */
public class MovieChildAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {
    public MovieChildAdapter(int layoutResId, @Nullable List<MovieBean.programItemVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.movie_im));
        helper.setText(R.id.movie_name_tv,item.getName()).setText(R.id.movie_author_tv,item.getRecommendDesc());

        // The height depends only on fixed arguments, so every cell gets the same value. When it
        // is zero or negative, the layout's own height is kept. The cast assumes the poster sits
        // in a LinearLayout.
        int mHeight = BaseUtil.getImgHeight(102,3,216,300);
        if(mHeight > 0) {
            RoundedImageView movie_im = helper.getView(R.id.movie_im);
            LinearLayout.LayoutParams mLayout = (LinearLayout.LayoutParams) movie_im.getLayoutParams();
            mLayout.height = mHeight;
            movie_im.setLayoutParams(mLayout);
        }
    }
}
