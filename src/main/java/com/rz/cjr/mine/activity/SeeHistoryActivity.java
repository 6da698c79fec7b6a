/*
 * Shows the user's watch history as a list and reopens a tapped entry in the player that fits its
 * type. The presenter loads, clears and signs entries and reports back through onLoadDataSuccess,
 * onLoadDataFailed, onClearHistory and getVideoSignUrl, while the activity switches the StatusView
 * between content, empty and error views. Type 3 entries take a signing round trip: onItemClick
 * stores the entry, requestVideoSign sends it to the presenter, and getVideoSignUrl either opens a
 * fullscreen RecoveryJzvdStdSpeed or swaps the URL of the player kept by setRecord. In landscape,
 * focus and accessibility are switched off for every view outside the player, and portrait
 * switches them back on.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.statusview.ViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivitySeeHistoryBinding;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.adapters.SeeHistoryAdapter;
import com.rz.cjr.mine.bean.SeeHistoryListBean;
import com.rz.cjr.mine.presenter.SeeHistoryPresenter;
import com.rz.cjr.mine.view.SeeHistoryView;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.voice.RecoveryJzvdStdSpeed;
import com.rz.cjr.weight.RecycleViewDivider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 观看历史
 *
 */
public class SeeHistoryActivity extends BaseMvpActivity<SeeHistoryPresenter>

        implements SeeHistoryView, BaseQuickAdapter.OnItemClickListener {

    private ActivitySeeHistoryBinding mBinding;

    private SeeHistoryAdapter mAdapter;

    /**
     * Entry from the last tap; requestVideoSign always sends this field, so onItemClick must set
     * it before any sign request.
     */
    private SeeHistoryListBean mSeeHistoryBean;

    /**
     * Tied to the list area so the empty and error layouts replace the list instead of the whole
     * screen.
     */
    private StatusView mStatusView;

    /**
     * 默认播放清晰度
     */
    private boolean defaultPlayVideo = PersonalizationManager.getInstance().isDefaultPlayVideo();

    /**
     * 播放模式 mode
     */
    private int curPlayMode = defaultPlayVideo ? 1 : 0;

    /**
     * Player whose source is swapped when a sign result arrives with a type other than -1; only
     * setRecord assigns it, so that path needs setRecord to have run first.
     */
    private RecoveryJzvdStdSpeed currentJzvd;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SeeHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SeeHistoryPresenter initPresenter() {
        return new SeeHistoryPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        // The binding is created only once, so a repeated call does not inflate and set the layout
        // again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_see_history);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt("观看历史");
        setRightImg(R.mipmap.icon_delete);
        // Gives the icon-only delete button a spoken label for screen readers.
        findViewById(R.id.mRightImg)
                .setContentDescription("清空观看历史");
        // Clearing only asks the presenter; the list is emptied when onClearHistory is called
        // back.
        findViewById(R.id.linear_right).setOnClickListener(view -> presenter.clearWatchHistory());

        RecycleViewDivider divider =
                new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, BaseUtil.dip2px(this, 15), 0);
        mBinding.listLayout.setHasFixedSize(true);
        mBinding.listLayout.addItemDecoration(divider);
        mAdapter = new SeeHistoryAdapter();
        mBinding.listLayout.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The empty view gets no retry button, while the error view wires its own retry in
        // showErrorView.
        mStatusView = StatusView.init(this, R.id.list_layout);
        StatusViewBuilder builder = new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build();
        mStatusView.config(builder);
    }

    @Override
    protected void loadData() {
        presenter.requestListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field because the type 3 path reads it later through requestVideoSign rather
        // than from the argument.
        mSeeHistoryBean = mAdapter.getItem(position);
        // Type 1 opens the theater player, 2 the course player, 3 the recovery player; any other
        // type does nothing.
        switch (mSeeHistoryBean.getType()) {
            case 1:
                theater(mSeeHistoryBean);
                break;
            case 2:
                courseTrain(mSeeHistoryBean);
                break;
            case 3:
                recovery(mSeeHistoryBean);
                break;
            default:
                break;
        }
    }

    /**
     * 剧场
     *
     * @param bean
     */
    private void theater(SeeHistoryListBean bean) {
        // A missing program type stays 0 and falls to the default branch; a non-numeric string
        // makes parseInt throw NumberFormatException.
        int programType = 0;
        if (!TextUtils.isEmpty(bean.getProgramType())) {
            programType = Integer.parseInt(bean.getProgramType());
        }
        int type;
        // Maps program type to player type: 21 gives 2, 22 gives 3, anything else, including 0,
        // gives 1. For example "22" opens VideoPlayActivity with type 3.
        switch (programType) {
            case 21:
                type = 2;
                break;
            case 22:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
        VideoPlayActivity.jumpVideoPlay(this, type, bean.getProgramId());
    }

    /**
     * 职教博士
     *
     * @param bean
     */
    private void courseTrain(SeeHistoryListBean bean) {
        // Opens the course player for this program id, passing fixed values 0 and 1 for the last
        // two arguments.
        CourseVideoPlayActivity.jumpVideoPlay(this, bean.getProgramId(), 0, 1);
    }

    /**
     * 就业恢复营
     *
     * @param bean
     */
    private void recovery(SeeHistoryListBean bean) {
        // A type of -1 tells getVideoSignUrl to open a new fullscreen player instead of switching
        // the source of a running one.
        requestVideoSign(-1, curPlayMode);
    }

    /**
     * 获取播放视频url
     *
     * @param type
     * @param curPlayMode
     */
    public void requestVideoSign(int type, int curPlayMode) {
        // The current play mode travels with the request; getVideoSignUrl receives the signed URL
        // and the type.
        presenter.getVideoSign(mSeeHistoryBean, type, curPlayMode);
    }

    @Override
    public void onLoadDataSuccess(List<SeeHistoryListBean> list) {
        // On null the adapter is left untouched, so showEmptyView decides from whatever rows are
        // already shown.
        if (list == null) {
            showEmptyView();
            return;
        }
        mAdapter.setNewData(list);
        // Shows the empty view when the new list had no items, otherwise the list.
        showEmptyView();
    }

    @Override
    public void onLoadDataFailed() {
        // The error view appears only when nothing has been loaded, so a failed refresh keeps the
        // existing rows on screen.
        if (mAdapter.getData().isEmpty()) {
            showErrorView();
        }
    }

    @Override
    public void onClearHistory() {
        // Emptying the adapter makes showEmptyView choose the empty view.
        mAdapter.setNewData(null);
        showEmptyView();
    }

    private SeeHistoryListBean mVideoBean;


    @Override
    public void getVideoSignUrl(String url, SeeHistoryListBean bean, int type) {
        // Stored so setRecord can later give the player this entry's id, watch time and cover.
        this.mVideoBean = bean;
        // A single-entry map keyed "1" gives the data source exactly one URL.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("1", url);
        JZDataSource dataSource = new JZDataSource(map, bean.getProgramName(), bean.getId());
        // Every signed request carries the same fixed Referer header.
        dataSource.headerMap.put("Referer", "http://video.example");
        // Any type but -1 means a player is already running: the new source is loaded at its
        // current position so playback carries on from the same point. With -1 a fullscreen player
        // opens with the program id and saved watch time.
        if (type != -1) {
            long position = currentJzvd.getCurrentPositionWhenPlaying();
            currentJzvd.changeUrlAndPosition(dataSource, position);
        } else {
            JzvdStd.startFullscreen(this, RecoveryJzvdStdSpeed.class, dataSource, bean.getProgramId(), bean.getWatchTime());
        }
    }

    /**
     * 设置记录视频播放位置
     */
    public void setRecord() {
        // Takes the player JzvdMgr reports as current and keeps it, so later sign results with a
        // type other than -1 can switch its source.
        currentJzvd = (RecoveryJzvdStdSpeed) JzvdMgr.getCurrentJzvd();
        currentJzvd.setRecord(mVideoBean.getId(), mVideoBean.getWatchTime(), mVideoBean.getPic());
    }

    private void showEmptyView() {
        // The empty view shows exactly when the adapter holds no items, the list otherwise.
        if (mAdapter.getItemCount() == 0) {
            mStatusView.showEmptyView();
        } else {
            mStatusView.showContentView();
        }
    }

    private void showErrorView() {
        // 重新自定义设置错误的提示view
        if (!NetUtil.isNetworkAvailable()) {
            mStatusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            mStatusView.setErrorView(R.layout.sv_error_layout);
        }
        // Retry shows the list again and re-requests it; the outcome comes back through
        // onLoadDataSuccess or onLoadDataFailed.
        mStatusView.setOnErrorViewConvertListener((ViewHolder holder) ->
                holder.getView(R.id.sv_error_retry).setOnClickListener(view -> {
                    mStatusView.showContentView();
                    presenter.requestListData();
                }));

        mStatusView.showErrorView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the views behind the player lose focus and accessibility; portrait gives
        // them back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFocusable(false);
        } else {
            setFocusable(true);
        }
    }

    public void setFocusable(boolean focusable) {
        getAllViews(focusable);
    }

    /**
     * 获取所有控件
     *
     * @param focusable
     */
    private void getAllViews(boolean focusable) {
        // Starts from the decor view, so the title bar and the list are covered as well as the
        // content area.
        List<View> list = getAllChildViews(getWindow().getDecorView());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setFocusable(focusable);
            // Focus and accessibility change together, so a screen reader skips views that cannot
            // take focus.
            if (focusable) {
                //使能获取到焦点
                list.get(i).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                //使失去焦点
                list.get(i).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }

    /**
     * 递归收集所有子控件，播放器内部的控件除外
     */
    private List<View> getAllChildViews(View v) {
        List<View> viewArrayList = new ArrayList<View>();
        // A plain View has no children and yields an empty list.
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            // The player's own subtree is skipped, leaving its controls untouched; the player
            // itself is still added by its parent's loop.
            if (viewGroup instanceof RecoveryJzvdStdSpeed) {
            } else {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    viewArrayList.add(child);
                    // Depth first: each child is added before its descendants.
                    viewArrayList.addAll(getAllChildViews(child));
                }
            }
        }
        return viewArrayList;
    }
}
