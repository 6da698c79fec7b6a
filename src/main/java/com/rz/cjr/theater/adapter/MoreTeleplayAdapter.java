/*
 * Binds programme cards for a teleplay-style channel list, choosing between two presentations with
 * a programType fixed at construction. Type 0 shows the recommendation text plus either a grey
 * finished label or an orange episode-update label. Any other type shows the host and an issue
 * count. Both paths then load the poster, set the name and apply the shared poster height.
 */
package com.rz.cjr.theater.adapter;

import android.text.TextUtils;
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
 * 点播影院某频道列表adapter
 */
public class MoreTeleplayAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {

    private int programType;

    public MoreTeleplayAdapter(int layoutResId, @Nullable List<MovieBean.programItemVoListBean> data, int programType) {
        super(layoutResId, data);
        this.programType = programType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {

        // In this library, setGone(id, true) makes the view visible and false hides it.
        if(programType == 0) {
            helper.setText(R.id.teleplay_author_tv,item.getRecommendDesc());
            // Only "1" counts as finished; any other value takes the ongoing branch.
            if (item.getIsFinished().equals("1")) {
                helper.setGone(R.id.teleplay_num_tv, true);
                helper.setText(R.id.teleplay_num_tv, "已完结");
                helper.setTextColor(R.id.teleplay_num_tv, mContext.getResources().getColor(R.color.color_666666));  //color_666666
            }else{
                // The count is shown only when the episodes text is non-empty, but the text is set
                // either way; episodes "12" gives 更新12集.
                if(!TextUtils.isEmpty(item.getEpisodes())){
                    helper.setGone(R.id.teleplay_num_tv,true);
                }else{
                    helper.setGone(R.id.teleplay_num_tv,false);
                }
                helper.setText(R.id.teleplay_num_tv, "更新"+item.getEpisodes()+"集");
                helper.setTextColor(R.id.teleplay_num_tv, mContext.getResources().getColor(R.color.color_FC7E40));  //color_FC7E40
            }
        }else{
            // Non-zero types show issues instead, for example episodes "5" gives 5期, with the host
            // as subtitle.
            if(!TextUtils.isEmpty(item.getEpisodes())){
                helper.setGone(R.id.teleplay_num_tv,true);
            }else{
                helper.setGone(R.id.teleplay_num_tv,false);
            }
            helper.setText(R.id.teleplay_num_tv, item.getEpisodes()+"期");
            helper.setText(R.id.teleplay_author_tv,item.getHost());
        }


        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.movie_im));
        helper.setText(R.id.teleplay_name_tv,item.getName());

        // Same sizing rule as the movie cards but with its own fixed arguments, again applied only
        // when the result is positive.
        int mHeight = BaseUtil.getImgHeight(82,2,334,209);
        if(mHeight > 0) {
            RoundedImageView movie_im = helper.getView(R.id.movie_im);
            LinearLayout.LayoutParams mLayout = (LinearLayout.LayoutParams) movie_im.getLayoutParams();
            mLayout.height = mHeight;
            movie_im.setLayoutParams(mLayout);
        }
    }
}
