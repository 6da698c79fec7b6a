/*
 * Shows one category's programs as a paged three-column grid, loading pages through
 * ClassProgramPresenter and rendering them with MoreMovieAdapter. Pull-to-refresh resets pageNum
 * to 1 and load-more advances it, and both build their request with getParam. One success callback
 * then replaces or appends data depending on pageNum. The server's total decides both the empty
 * view and when load-more stops. A tapped position is kept in mCurPosition so playback can start
 * at once, or after a login returns result code 101.
 */
package com.rz.cjr.theater.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.adapter.MoreMovieAdapter;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.ClassProgramPresenter;
import com.rz.cjr.theater.view.ClassProgramView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:更多影片
 */
public class MoreMovieFragment extends BaseMvpFragment<ClassProgramPresenter> implements ClassProgramView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.more_movie_rv)
    RecyclerView mMoreMovieRv;
    private MoreMovieAdapter moreMovieAdapter;
    /**
     * Page to request next; while it is 1, the next success replaces the list instead of
     * appending.
     */
    private int pageNum = 1;
    private StatusView statusView;
    /**
     * Record count reported by the last successful response; onLoadMore compares it with the
     * loaded item count to know when paging ends.
     */
    private int total;
    private String typeId;
    /**
     * Tapped position, kept as a field so jumpVideoPlay can still find the item after the login
     * screen returns.
     */
    private int mCurPosition = 0;

    @Override
    protected void init() {
        intiAdapter();
    }

    @Override
    protected void initData() {
        // Category id sent as "id" in every page request; it comes from the bundle built by
        // getFragment.
        typeId = getArguments().getString("typeId");
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_more_movie;
    }

    @Override
    protected ClassProgramPresenter initPresenter() {
        return new ClassProgramPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // The status view is attached over the refresh layout, so the empty and error screens
        // replace the grid area; empty-retry is turned off here.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
        // Fires onRefresh through the listener registered in intiAdapter, which issues the first
        // page request.
        refreshLayout.autoRefresh();
    }

    private Map<String, Object> getParam(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // pageNum is read when the map is built, so onLoadMore must increment it and onRefresh
        // must reset it before calling getParam.
        map.put("pageNum", pageNum);
        // Fixed page size of 15; with a total of 40, the pages hold 15, 15 and 10 items.
        map.put("pageSize", 15);
        return map;
    }

    private void intiAdapter() {
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_15)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();

        mMoreMovieRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mMoreMovieRv.addItemDecoration(decoration);
        // Starts with no data; the first successful response fills it through setNewData.
        moreMovieAdapter = new MoreMovieAdapter(R.layout.item_more_movie, null);
        mMoreMovieRv.setAdapter(moreMovieAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        moreMovieAdapter.setOnItemClickListener(this);
    }

    public static MoreMovieFragment getFragment(String typeId) {
        MoreMovieFragment fragment = new MoreMovieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadClassProgramSuccess(ClassProgramBean classProgramBean) {
        // Both finishers are called because this one callback answers both refresh and load-more
        // requests.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (classProgramBean == null) return;
        total = classProgramBean.getTotal();
        // Decided by total, not by this page's size, so an empty later page does not switch the
        // screen to the empty view.
        showEmptyView();
        List<MovieBean.programItemVoListBean> data = classProgramBean.getRecords();
        // Page 1 means a refresh, so the list is replaced; later pages are appended after the
        // items already shown.
        if (pageNum == 1) {
            moreMovieAdapter.setNewData(data);
        } else {
            moreMovieAdapter.addData(data);
        }
    }

    @Override
    public void onLoadClassProgramFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showErrorView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With a total of 40, page 1 leaves 15 < 40 items, so page 2 is requested; 30 leads to
        // page 3; at 40 the load-more ends with no request.
        if (moreMovieAdapter.getData().size() < total) {
            pageNum++;
            presenter.getClassProgramList(getParam(typeId));
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.getClassProgramList(getParam(typeId));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurPosition = position;
        // Quick login starts here, and playback waits until onActivityResult sees the success
        // code.
        if (!SharePCach.loadBooleanCach("isLogin")) {  //未登录
            CjrApp.getInstance().getQuickLogin().login(context);
        } else {
            jumpVideoPlay();
        }
    }

    private void jumpVideoPlay() {
        List<MovieBean.programItemVoListBean> data = moreMovieAdapter.getData();
        // Uses the position saved in onItemClick and opens the player in movie mode with that
        // item's id.
        VideoPlayActivity.jumpVideoPlay(getActivity(), VideoPlayActivity.VIDEO_TYPE_MOVIE, data.get(mCurPosition).getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) { //登录成功的返回值
            jumpVideoPlay();
        }
    }

    private void showEmptyView() {
        if (total == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }


    private void showErrorView() {
        // Picks the no-network layout when no connection is available, otherwise the generic error
        // layout.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }

        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            // Retry shows the content again and auto-refreshes, which restarts paging from page 1
            // through onRefresh.
            retry.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();

    }
}
