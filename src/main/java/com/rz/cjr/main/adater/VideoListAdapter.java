/*
 * Binds each program as a list row with an embedded player. The row's name, thumbnail and duration
 * are set, and its media URL is signed through the app's OSS client before the data source is
 * handed to the player. The position passed to the constructor picks one row that starts playing
 * by itself when it is first bound.
 */
package com.rz.cjr.main.adater;

import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.voice.CustomJzvdStd;

import java.util.LinkedHashMap;
import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {
    /**
     * Adapter position of the single row that starts playing on its own once bound, -1 once it has.
     */
    private int position;

    public VideoListAdapter(int layoutResId, List<MovieBean.programItemVoListBean> data, int position) {
        super(layoutResId, data);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        helper.setText(R.id.name_tv, item.getName());
        CustomJzvdStd video_view = helper.getView(R.id.jz_video);
        video_view.setTime(item.getTime());
        ImageLoaderUtils.displayImage(item.getPic(), video_view.thumbImageView);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Signing runs on every bind, so a rebound row gets a freshly signed URL.
        map.put("1", getSignVideoUrl(item.getUrl()));
        JZDataSource jzDataSource = new JZDataSource(map, item.getName());
        // Player requests carry a fixed Referer header.
        jzDataSource.headerMap.put("Referer", "http://video-host.example");
        video_view.setUp(jzDataSource, 1);
        // Autoplay works by simulating a tap on the start button, once: a rebound row does not
        // start again.
        if (helper.getAdapterPosition() == position) {
            video_view.startButton.performClick();
            position = -1;
        }
        // These descriptions let screen readers announce the start button, the thumbnail and the
        // row as playable.
        video_view.startButton.setContentDescription("点击播放");
        video_view.thumbImageView.setContentDescription(item.getName()+"点击播放");
        LinearLayout content_ly = helper.getView(R.id.video_list_ly);
        content_ly.setContentDescription(item.getName()+"点击播放");
    }

    public String getSignVideoUrl(String playUrl) {
        try {
            OSS oss = ((CjrApp) CjrApp.getContext()).getOss();
            // Signed URLs expire after 30 * 60 = 1800 seconds.
            return oss.presignConstrainedObjectURL("private-program", playUrl, 30 * 60L);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        // This line is reached only when signing throws ClientException; the unsigned playUrl is
        // then returned unchanged and the player uses it as is.
        return playUrl;
    }
}
