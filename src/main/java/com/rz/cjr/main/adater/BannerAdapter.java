/*
 * Supplies the pages of a banner carousel from bannerList, each showing a picture, an optional
 * duration and a name. Tapping a page opens VideoListActivity with the whole allList and the
 * tapped page's index packed into a Bundle. The two lists are kept side by side: bannerList
 * decides what is shown and counted, and allList is what the player screen receives.
 */
package com.rz.cjr.main.adater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvonor.common_lib.base.utils.DateUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.VideoListActivity;
import com.rz.cjr.theater.bean.MovieBean;

import java.io.Serializable;
import java.util.List;

public class BannerAdapter extends com.jalvonor.common_lib.weight.banner.BannerAdapter {
    private Context context ;
    private List<MovieBean.programItemVoListBean> bannerList ;
    private List<MovieBean.programItemVoListBean> allList ;

    public BannerAdapter(Context context ,List<MovieBean.programItemVoListBean> bannerList ,List<MovieBean.programItemVoListBean> allList){
        this.context = context ;
        this.bannerList = bannerList ;
        this.allList = allList;
    }

    @Override
    public View getView(final int position, View convertView) {
        // The view is inflated fresh on every call with no parent, and convertView is ignored, so
        // each page gets its own view and click listener.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_view, null);
        RoundedImageView bannerIm = view.findViewById(R.id.banner_im);
        TextView timeTv = view.findViewById(R.id.banner_time_tv) ;
        TextView desTv = view.findViewById(R.id.banner_des_tv) ;
        LinearLayout content_ly = view.findViewById(R.id.banner_ly) ;
        MovieBean.programItemVoListBean movieBean = bannerList.get(position) ;
        ImageLoaderUtils.displayImage(movieBean.getRecommendPic(),bannerIm);
        if (!TextUtils.isEmpty(movieBean.getTime())) {
            timeTv.setVisibility(View.VISIBLE);
            // The time field holds seconds as text and is multiplied by 1000 into milliseconds for
            // DateUtil.formatTime, so "90" becomes 90000; text that is not a number throws
            // NumberFormatException.
            timeTv.setText(DateUtil.formatTime("mm:ss", Long.parseLong(movieBean.getTime()) * 1000));
        } else {
            timeTv.setVisibility(View.GONE);
        }
        desTv.setText(movieBean.getName());
        // Screen readers announce the item name for the whole content block.
        content_ly.setContentDescription(movieBean.getName());
        view.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // This cast needs allList to be a Serializable List implementation at the moment of
            // the click.
            bundle.putSerializable("video", (Serializable) allList);
            bundle.putInt("position", position);
            Intent intent = new Intent(context , VideoListActivity.class);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }
}
