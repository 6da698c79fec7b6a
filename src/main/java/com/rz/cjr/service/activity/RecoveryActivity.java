/*
 * Shows a paged two-column grid of course videos with pull-to-refresh and load-more, and lets the
 * user play an entry or toggle its like. The only page request is in onRefresh, triggered by
 * autoRefresh from intiAdapter or the error view's retry button, plus onLoadMore for later pages.
 * The presenter answers through the RecoveryView callbacks, which replace or append rows and
 * switch the status view between content, empty and error. Item clicks and like clicks record
 * programId, curPosition and playTime first, because the later presenter callbacks
 * (getVideoSignUrl, like, escLike, startPlay) and likeParams read them instead of taking the row
 * as an argument. Rotating to landscape strips focus and accessibility from every view outside the
 * player, and rotating back restores them.
 */
package com.rz.cjr.service.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.RecoveryEvent;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.service.adapter.RecoveryAdapter;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.service.presenter.RecoveryPresenter;
import com.rz.cjr.service.view.RecoveryView;
import com.rz.cjr.voice.JZExoPlayer;
import com.rz.cjr.voice.RecoveryJzvdStdSpeed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecoveryActivity extends BaseMvpActivity<RecoveryPresenter> implements RecoveryView, OnRefreshListener,
        OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    private RecoveryAdapter adapter;
    /**
     * One-based page index sent by params(); reset to 1 on refresh and raised only when load-more
     * finds unloaded rows, and onLoadRecoveryListSuccess reads it to choose between replacing and
     * appending.
     */
    private int pageNum = 1;
    /**
     * Row count reported by the server, with an empty value read as 0; onLoadMore compares the
     * loaded size against it, and 0 selects the empty view.
     */
    private int total;
    private StatusView statusView;
    /**
     * Player reused by getVideoSignUrl when idx is not -1; assigned only in setRecord, from
     * JzvdMgr's current player.
     */
    private RecoveryJzvdStdSpeed currentJzvd;
    /**
     * Id of the row last clicked or liked; likeParams sends it and RefreshMove matches rows
     * against it.
     */
    private String programId;
    private String playTime;
    /**
     * Adapter index patched by like, escLike and startPlay, each of which bounds-checks it against
     * the current data before use.
     */
    private int curPosition;
    /**
     * Set from the orientation in onConfigurationChanged; getAllViews reads it to decide whether
     * the header views take focus.
     */
    private boolean isFullScreen;
    private boolean defaultPlayVideo = PersonalizationManager.getInstance().isDefaultPlayVideo();//播放模式：true自动播放，false手动点击播放
    private int curPlayMode = defaultPlayVideo ? 1 : 0;//0手动点击播放模式，1自动播放模式
    /**
     * Row last clicked, handed to the presenter by requestVideoSign.
     */
    private RecoveryBean.RecordsBean mRecordsBean;
    /**
     * Row that came back with a signed URL; setRecord passes its picture to the player.
     */
    private RecoveryBean.RecordsBean mVideoBean;

    @Override
    protected RecoveryPresenter initPresenter() {
        return new RecoveryPresenter(context, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_course;
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("康复治疗");
        setBackClick();
        setHideLines();
        intiAdapter();
        mSearchTv.setText("搜索康复课程");
        // The status view covers the refresh layout's area so empty, error and content states swap
        // in place; the empty view is configured without a retry button.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
        // setMediaInterface is static, so every Jzvd player started after this uses JZExoPlayer.
        Jzvd.setMediaInterface(new JZExoPlayer());
    }

    /**
     * Builds a two-column grid with 15dp side padding; the null item animator means
     * notifyItemChanged from the like and play-count callbacks redraws rows without a change
     * animation.
     */
    private void intiAdapter() {
        GridItemDecoration mDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_5)
                .setShouLaseVerticalLine(true)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        mCourseRv.setPadding(BaseUtil.dip2px(this, 15), 0, BaseUtil.dip2px(this, 15), 0);
        mCourseRv.setLayoutManager(new GridLayoutManager(this, 2));
        mCourseRv.addItemDecoration(mDecoration);
        mCourseRv.setItemAnimator(null);
        // Starts with no data; the first page arrives through setNewData.
        adapter = new RecoveryAdapter(R.layout.item_recovery, null);
        mCourseRv.setAdapter(adapter);

        // autoRefresh leads to onRefresh, which is where the first page is requested.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    /**
     * Page size is fixed at 15: with a total of 40, pages 1, 2 and 3 are loaded and load-more
     * stops once 40 rows are held.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        return params;
    }

    /**
     * Built from the current programId, so the caller must set programId before like, escLike or
     * playRequest sends these; videoType is always 3.
     */
    private Map<String, Object> likeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("programId", programId);
        params.put("videoType", 3);
        return params;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMove(RecoveryEvent recoveryEvent) {
        List<RecoveryBean.RecordsBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(programId)) {
                list.get(i).setPlayTime(String.valueOf(recoveryEvent.playTime));
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @OnClick({R.id.search_rl})
    public void onClick(View v) {
        if (v.getId() == R.id.search_rl) {
            SearchActivity.jumpSearch(this, SearchActivity.SEARCH_TYPE_RECOVERY);
        }
    }

    @Override
    public void onLoadRecoveryListSuccess(RecoveryBean recoveryBean) {
        // Both spinners stop before the null check, so a null response still ends the refresh or
        // load-more animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (recoveryBean == null) return;
        String total = recoveryBean.getTotal();
        total = (!TextUtils.isEmpty(total) ? total : "0");
        this.total = Integer.parseInt(total);
        showEmptyView();
        List<RecoveryBean.RecordsBean> records = recoveryBean.getRecords();
        // Page 1 replaces the list (refresh or retry); later pages append to it.
        if (pageNum == 1) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }
    }

    @Override
    public void onLoadRecoveryListFailed() {
        // Stops both spinners so the user can pull again, then shows the error view.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void like() {
        List<RecoveryBean.RecordsBean> data = adapter.getData();
        if (curPosition >= 0 && curPosition < data.size()) {
            data.get(curPosition).setIsLike("1");
            String likeNum = data.get(curPosition).getLikeNum();
            int likeCount = !TextUtils.isEmpty(likeNum) ? Integer.parseInt(likeNum) : 0;
            data.get(curPosition).setLikeNum(String.valueOf(likeCount + 1));
            adapter.notifyItemChanged(curPosition);
        }
    }

    @Override
    public void escLike() {
        List<RecoveryBean.RecordsBean> data = adapter.getData();
        if (curPosition >= 0 && curPosition < data.size()) {
            data.get(curPosition).setIsLike("0");
            String likeNum = data.get(curPosition).getLikeNum();
            int likeCount = !TextUtils.isEmpty(likeNum) ? Integer.parseInt(likeNum) : 0;
            data.get(curPosition).setLikeNum(String.valueOf(likeCount - 1));
            adapter.notifyItemChanged(curPosition);
        }
    }

    @Override
    public void startPlay() {
        List<RecoveryBean.RecordsBean> data = adapter.getData();
        if (curPosition >= 0 && curPosition < data.size()) {
            String playNum = data.get(curPosition).getPlayNum();
            int playCount = !TextUtils.isEmpty(playNum) ? Integer.parseInt(playNum) : 0;
            data.get(curPosition).setPlayNum(String.valueOf(playCount + 1));
            adapter.notifyItemChanged(curPosition);
        }
    }

    @Override
    public void getVideoSignUrl(String url, RecoveryBean.RecordsBean videoBean, int idx) {
        mVideoBean = videoBean;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("1", url);
        JZDataSource jzDataSource = new JZDataSource(linkedHashMap, videoBean.getName(), videoBean.getId());
        jzDataSource.headerMap.put("Referer", "http://pu-v.com");
        if (idx != -1) {
            long currentPositionWhenPlaying = currentJzvd.getCurrentPositionWhenPlaying();
            currentJzvd.changeUrlAndPosition(jzDataSource, currentPositionWhenPlaying);
        } else {
            JzvdStd.startFullscreen(RecoveryActivity.this, RecoveryJzvdStdSpeed.class, jzDataSource, programId, playTime);
        }
        presenter.playRequest(likeParams());
    }

    /**
     * Reads the player currently registered with JzvdMgr and hands it the id, play time and cover
     * picture; relies on mVideoBean having been set by getVideoSignUrl.
     */
    public void setRecord() {
        currentJzvd = (RecoveryJzvdStdSpeed) JzvdMgr.getCurrentJzvd();
        currentJzvd.setRecord(programId, playTime, mVideoBean.getPic());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (adapter.getData().size() < total) {
            pageNum++;
            presenter.getRecoveryList(params());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        pageNum = 1;
        presenter.getRecoveryList(params());
    }

    /**
     * Decides from the server total, not from the adapter's row count.
     */
    private void showEmptyView() {
        if (total == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    /**
     * Chooses the no-network or the generic error layout; retry shows the content view again and
     * calls autoRefresh, which reloads from page 1 through onRefresh.
     */
    private void showErrorView() {
        boolean networkAvailable = NetUtil.isNetworkAvailable();
        if (!networkAvailable) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView tvRetry = holder.getView(R.id.sv_error_retry);
            tvRetry.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RecoveryBean.RecordsBean> data = adapter.getData();
        mRecordsBean = data.get(position);
        requestVideoSign(-1, curPlayMode);
        curPosition = position;
        programId = data.get(position).getId();
        playTime = data.get(position).getPlayTime();
    }

    /**
     * idx -1 asks for a new full-screen player; curPlayMode is 1 for auto-play and 0 for manual
     * play, taken from the personalization setting.
     */
    public void requestVideoSign(int idx, int curPlayMode) {
        presenter.getVideoSign(mRecordsBean, idx, curPlayMode);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!SharePCach.loadBooleanCach("isLogin")) {
            CjrApp.getInstance().getQuickLogin().login(this);
            return;
        }
        boolean networkAvailable = NetUtil.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtil.customMsgToastShort(this, "请连接网络");
            return;
        }
        List data = adapter.getData();
        programId = ((RecoveryBean.RecordsBean) data.get(position)).getId();
        curPosition = position;
        if (((RecoveryBean.RecordsBean) data.get(position)).getIsLike().equals("1")) {
            presenter.escLike(likeParams());
        } else
            presenter.like(likeParams());
    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the key, so the activity stays open in
        // that case.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releases every player when leaving the screen, so playback does not go on in the
        // background.
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            setFocusable(false);
        } else {
            isFullScreen = false;
            setFocusable(true);
        }
    }

    public void setFocusable(boolean isFocusable) {
        getAllViews(isFocusable);
    }

    private void getAllViews(boolean isFocusable) {
        List<View> views = getAllChildViews(getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // In portrait back, title, search and card content views also ask for focus. All other
            // views follow isFocusable: hidden in landscape, focusable and announced again in portrait.
            if (!isFullScreen && (view.getId() == R.id.linear_back || view.getId() == R.id.tv_title || view.getId() == R.id.search_rl
                    || view.getId() == R.id.item_content_ly)) {
                view.requestFocus();
                view.setFocusable(true);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                view.setFocusable(isFocusable);
                if (isFocusable) {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                } else {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
            }
        }
    }

    /**
     * Collects descendants depth-first, parent before children. A RecoveryJzvdStdSpeed is added by
     * its parent but never descended into, so only the player itself, and none of its inner
     * controls, is affected by setFocusable.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            if (vp instanceof RecoveryJzvdStdSpeed) return allchildren;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }


}
