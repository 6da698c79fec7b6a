/*
 * Binds each RecoveryBean record to a row with its image, name, play count, like count and time.
 * It styles the like label by the item's like flag. The like label is also registered as a
 * clickable child, so taps on it reach the host's item-child-click listener instead of the row
 * click.
 */
package com.rz.cjr.service.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.RecoveryBean;

import java.util.List;

public class RecoveryAdapter extends BaseQuickAdapter<RecoveryBean.RecordsBean, BaseViewHolder> {
    public RecoveryAdapter(int layoutResId, List<RecoveryBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryBean.RecordsBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), helper.getView(R.id.recovery_im));
        helper.setText(R.id.teleplay_name_tv, item.getName())
                .setText(R.id.teleplay_author_tv, "播放次数 " + StringUtils.getLikeNum(item.getPlayNum()))
                .setText(R.id.like_num_tv, StringUtils.getLikeNum(item.getLikeNum()))
                .setText(R.id.time_tv, item.getTime())
                .addOnClickListener(R.id.like_num_tv);

        Drawable drawable;
        // Only the exact string "1" counts as liked; null, empty or any other value gets the
        // unliked icon and grey text. isEmpty runs first, so equals is never called on null.
        if (!TextUtils.isEmpty(item.getIsLike()) && item.getIsLike().equals("1")) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_movie_like);
            helper.setTextColor(R.id.like_num_tv, mContext.getResources().getColor(R.color.color_3FC656));
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_movie_unlike);
            helper.setTextColor(R.id.like_num_tv, mContext.getResources().getColor(R.color.color_999999));
        }
        ((TextView) helper.getView(R.id.like_num_tv)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


    }
}
