/*
 * Shows search results grouped by category. Each outer row holds a nested RecyclerView whose
 * title, layout and adapter are chosen from the group's classId, and the outer adapter registers
 * itself as the click listener of every nested adapter it builds. A tap first checks a cached
 * login flag and starts quick login if it is not set. Otherwise the concrete type of the nested
 * adapter decides which screen opens, so the classId chosen at bind time also fixes where a tap
 * leads. Nested adapters are rebuilt on every bind.
 */
package com.rz.cjr.main.adater;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.VideoListActivity;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.service.adapter.CourseAdapter;
import com.rz.cjr.service.adapter.RecoveryAdapter;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.adapter.MoreAsideAdapter;
import com.rz.cjr.theater.adapter.MoreMovieAdapter;
import com.rz.cjr.theater.adapter.MoreTeleplayAdapter;
import com.rz.cjr.theater.bean.MovieBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<MovieBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public SearchAdapter(int layoutResId, List<MovieBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean item) {
        setRv(helper, item);
    }

    private void setRv(BaseViewHolder helper, MovieBean item) {
        RecyclerView rv = helper.getView(R.id.movie_rv);
        List<MovieBean.programItemVoListBean> programItemVoList = item.getProgramItemVoList();
        // Both stay null when classId matches no case, so the nested list is then left with no
        // layout manager, no adapter and no listener.
        BaseQuickAdapter adapter = null;
        RecyclerView.LayoutManager layoutManager = null;
        // An empty or null classId is treated as 18, the course group; a non-numeric one makes
        // parseInt throw NumberFormatException.
        String classIdText = "18" ;
        if (!TextUtils.isEmpty(item.getClassId())) {
            classIdText = item.getClassId() ;
        }
        int classId = Integer.parseInt(classIdText);
        switch (classId) {
            case 18:
                helper.setText(R.id.movie_name_tv, "课程培训");
                // CourseAdapter takes its own record type, so each program item is copied into a
                // CourseListBean.RecordsBean carrying id, like count, name, picture, play count
                // and video count.
                List<CourseListBean.RecordsBean> courseList = new ArrayList<>();
                for (int index = 0; index < programItemVoList.size(); index++) {
                    MovieBean.programItemVoListBean bean = programItemVoList.get(index);
                    CourseListBean.RecordsBean record = new CourseListBean.RecordsBean(bean.getId(), bean.getLikeNum(), bean.getName(),
                            bean.getPic(), bean.getPlayNum(), bean.getVideoNum());
                    courseList.add(record);
                }
                layoutManager = new LinearLayoutManager(mContext);
                adapter = new CourseAdapter(R.layout.item_course, courseList);
                // The single-column course list gets no padding, while the grid groups below get
                // 15dp of top padding converted to pixels.
                rv.setPadding(0, 0, 0, 0);
                break;
            case 19:
                helper.setText(R.id.movie_name_tv, "康复治疗");
                // This is the same conversion for RecoveryAdapter, but it carries the url instead
                // of the video count, because a tap in this list plays that url directly.
                List<RecoveryBean.RecordsBean> recovery = new ArrayList<>();
                for (int index = 0; index < programItemVoList.size(); index++) {
                    MovieBean.programItemVoListBean bean = programItemVoList.get(index);
                    RecoveryBean.RecordsBean record = new RecoveryBean.RecordsBean(bean.getId(), bean.getLikeNum(), bean.getName(),
                            bean.getPic(), bean.getPlayNum(), bean.getUrl());
                    recovery.add(record);
                }
                layoutManager = new GridLayoutManager(mContext, 2);
                adapter = new RecoveryAdapter(R.layout.item_recovery, recovery);
                rv.setPadding(0, 0, 0, 0);
                break;
            case 20:
                helper.setText(R.id.movie_name_tv, "电影");
                layoutManager = new GridLayoutManager(mContext, 3);
                adapter = new MoreMovieAdapter(R.layout.item_search_movie, programItemVoList);
                rv.setPadding(0, BaseUtil.dip2px(mContext, 15), 0, 0);
                break;
            case 21:
            case 22:
                // from tells MoreTeleplayAdapter which of the two groups it renders: 0 for 21 and
                // 1 for 22.
                int from;
                if (classId == 21) {
                    from = 0;
                    helper.setText(R.id.movie_name_tv, "电视剧");
                } else {
                    from = 1;
                    helper.setText(R.id.movie_name_tv, "综艺");
                }
                layoutManager = new GridLayoutManager(mContext, 2);
                adapter = new MoreTeleplayAdapter(R.layout.item_search_teleplay, programItemVoList, from);
                rv.setPadding(0, BaseUtil.dip2px(mContext, 15), 0, 0);
                break;
            case 23:
                helper.setText(R.id.movie_name_tv, "盲人剧场");
                layoutManager = new GridLayoutManager(mContext, 2);
                adapter = new MoreAsideAdapter(R.layout.item_blind_child, programItemVoList);
                rv.setPadding(0, BaseUtil.dip2px(mContext, 15), 0, 0);
                break;
            case 30:
            case 31:
            case 32:
            case 33:
                if (classId == 30) {
                    helper.setText(R.id.movie_name_tv, "时政");
                } else if (classId == 31) {
                    helper.setText(R.id.movie_name_tv, "法律");
                } else if (classId == 32) {
                    helper.setText(R.id.movie_name_tv, "体育");
                } else {
                    helper.setText(R.id.movie_name_tv, "社会教育");
                }
                layoutManager = new GridLayoutManager(mContext, 2);
                adapter = new DynamicChildAdapter(R.layout.item_dynamic_child, programItemVoList);
                rv.setPadding(0, BaseUtil.dip2px(mContext, 15), 0, 0);
                break;
        }
        // This runs for every case, including unmatched ones where both values are still null.
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        if (adapter != null) {
            // All nested adapters share this listener, which is why onItemClick tells them apart
            // with instanceof.
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without the cached "isLogin" flag the tap only starts quick login, and that path
        // requires mContext to be a BaseActivity or the cast throws ClassCastException.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            CjrApp.getInstance().getQuickLogin().login((BaseActivity) mContext);
            return;
        }
        if (adapter instanceof MoreMovieAdapter) {
            List<MovieBean.programItemVoListBean> data = adapter.getData();
            VideoPlayActivity.jumpVideoPlay(mContext, VideoPlayActivity.VIDEO_TYPE_MOVIE, data.get(position).getId());
        } else if (adapter instanceof MoreTeleplayAdapter) {
            List<MovieBean.programItemVoListBean> data = adapter.getData();
            // The item's pid, not the group's classId, picks the play type: "21" means teleplay
            // and any other pid means variety.
            int type = data.get(position).getPid().equals("21") ? VideoPlayActivity.VIDEO_TYPE_TELEPLAY : VideoPlayActivity.VIDEO_TYPE_VARIETY;
            VideoPlayActivity.jumpVideoPlay(mContext, type, data.get(position).getId());
        } else if (adapter instanceof MoreAsideAdapter) {
            List<MovieBean.programItemVoListBean> data = adapter.getData();
            int detailsType = 0;
            String pid = data.get(position).getPid();
            // A pid of "231" gives details type 1, "232" gives 0 and any other pid gives 2;
            // AsideDetailsActivity receives this along with the video id and the class id.
            switch (pid) {
                case "231":
                    detailsType = 1;
                    break;
                case "232":
                    detailsType = 0;
                    break;
                default:
                    detailsType = 2;
                    break;
            }
            mContext.startActivity(new Intent(mContext, AsideDetailsActivity.class)
                    .putExtra("details_type", detailsType)
                    .putExtra("videoId", data.get(position).getId())
                    .putExtra("classId", data.get(position).getClassId()));
        } else if (adapter instanceof DynamicChildAdapter) {
            List<MovieBean.programItemVoListBean> data = adapter.getData();
            Bundle bundle = new Bundle();
            // The whole nested list and the tapped index go to VideoListActivity, which needs the
            // list to be a Serializable implementation.
            bundle.putSerializable("video", (Serializable) data);
            bundle.putInt("position", position);
            Intent intent = new Intent(mContext, VideoListActivity.class);
            intent.putExtra("bundle", bundle);
            mContext.startActivity(intent);
        } else if (adapter instanceof CourseAdapter) {
            List<CourseListBean.RecordsBean> data = adapter.getData();
            CourseVideoPlayActivity.jumpVideoPlay(mContext, data.get(position).getId(), 0, 1);
        } else {
            // Any adapter not matched above is taken to be RecoveryAdapter, so its data is read as
            // RecoveryBean records.
            List<RecoveryBean.RecordsBean> data = adapter.getData();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            try {
                // The stored url is signed through the app's OSS client into a URL that is valid
                // for 30 * 60 = 1800 seconds.
                String url = ((CjrApp) CjrApp.getContext()).getOss().presignConstrainedObjectURL("private-program", data.get(position).getUrl(), 30 * 60L);
                map.put("1", url);
                JZDataSource jzDataSource = new JZDataSource(map, data.get(position).getName(), data.get(position).getId());
                // The player sends a fixed Referer header with its requests.
                jzDataSource.headerMap.put("Referer", "http://video-host.example");
                JzvdStd.startFullscreen(mContext, JzvdStd.class, jzDataSource, data.get(position).getId(), data.get(position).getPlayTime());
            } catch (ClientException e) {
                // If signing fails, the stack trace is printed and nothing plays.
                e.printStackTrace();
            }
        }
    }
}
