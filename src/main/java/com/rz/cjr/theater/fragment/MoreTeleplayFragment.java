/*
 * Shows one category's series as a paged two-column grid, fed by ClassProgramPresenter and
 * rendered by MoreTeleplayAdapter. The same fragment serves two program kinds: programType, passed
 * with typeId by getFragment, goes to the adapter and picks the player mode when an item is
 * tapped. Refresh resets pageNum to 1 and load-more increments it before getParam builds the
 * request. The success callback replaces the list for page 1 and appends it otherwise. Playback
 * needs a login, so the tapped position waits in mCurPosition until onActivityResult gets result
 * code 101.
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
import com.rz.cjr.theater.adapter.MoreTeleplayAdapter;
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

public class MoreTeleplayFragment extends BaseMvpFragment<ClassProgramPresenter> implements ClassProgramView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.more_movie_rv)
    RecyclerView mMoreMovieRv;
    private MoreTeleplayAdapter adapter;
    /**
     * Next page to fetch; its value of 1 is how the success callback tells a refresh from a
     * load-more.
     */
    private int pageNum = 1;
    private StatusView statusView;
    /**
     * Server-reported item count from the latest successful page; it drives the empty view and
     * stops paging.
     */
    private int total;
    private String typeId;
    /**
     * Defaults to 0 when the bundle has no "fragment_type"; 0 opens teleplay playback and any
     * other value opens variety playback.
     */
    private int programType;
    /**
     * Saved on each tap so the jump after a login can target the same item.
     */
    private int mCurPosition = 0;

    @Override
    protected void init() {
        // Arguments are read before intiAdapter because the adapter constructor needs programType.
        Bundle bundle = getArguments();
        typeId = bundle.getString("typeId");
        programType = bundle.getInt("fragment_type", 0);
        intiAdapter();
    }

    @Override
    protected void initData() {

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
        // Wraps the refresh layout so the status screens cover the grid; the empty view offers no
        // retry button.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
        // Starts the first load by way of onRefresh, which resets pageNum to 1.
        refreshLayout.autoRefresh();
    }

    private Map<String, Object> getParam(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNum", pageNum);
        // Each request asks for 15 items, so a total of 31 takes three pages: 15, 15, then 1.
        map.put("pageSize", 15);
        return map;
    }

    private void intiAdapter() {
        // Spacing of 10 on both axes, with the last vertical and horizontal lines drawn.
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_10)
                .setShouLaseVerticalLine(true)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();

        mMoreMovieRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMoreMovieRv.addItemDecoration(decoration);
        // Begins empty; programType is handed to the adapter along with the item layout.
        adapter = new MoreTeleplayAdapter(R.layout.item_more_teleplay, null, programType);
        mMoreMovieRv.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }


    public static MoreTeleplayFragment getFragment(int fragmentType, String typeId) {
        MoreTeleplayFragment fragment = new MoreTeleplayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurPosition = position;
        if (!SharePCach.loadBooleanCach("isLogin")) {  //未登录
            // No login yet: the quick login flow starts, and the saved position is used later by
            // onActivityResult.
            CjrApp.getInstance().getQuickLogin().login(context);
        } else {
            jumpVideoPlay();
        }
    }

    private void jumpVideoPlay() {
        List<MovieBean.programItemVoListBean> data = adapter.getData();
        // The same item id goes to the player either way; only the video type constant differs.
        if (programType == 0) {
            VideoPlayActivity.jumpVideoPlay(getActivity(), VideoPlayActivity.VIDEO_TYPE_TELEPLAY, data.get(mCurPosition).getId());
        } else {
            VideoPlayActivity.jumpVideoPlay(getActivity(), VideoPlayActivity.VIDEO_TYPE_VARIETY, data.get(mCurPosition).getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) { //登录成功的返回值
            jumpVideoPlay();
        }
    }

    @Override
    public void onLoadClassProgramSuccess(ClassProgramBean classProgramBean) {
        // The same callback ends both a pull-to-refresh and a load-more, so both indicators are
        // stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (classProgramBean == null) return;
        total = classProgramBean.getTotal();
        // Uses the server total, so the grid shows the empty view only when the whole category has
        // no items.
        showEmptyView();
        List<MovieBean.programItemVoListBean> data = classProgramBean.getRecords();
        // A refresh replaces the data, while a later page is added after the current items.
        if (pageNum == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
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
        // The loaded count against total decides paging: 30 loaded of 31 asks for page 3, and 31
        // of 31 just closes the load-more indicator.
        if (adapter.getData().size() < total) {
            pageNum++;
            presenter.getClassProgramList(getParam(typeId));
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before getParam so the request and the later success both treat this as page 1.
        pageNum = 1;
        presenter.getClassProgramList(getParam(typeId));
    }

    private void showEmptyView() {
        if (total == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }


    private void showErrorView() {
        // Chooses the no-connection layout when the network is down, or the general error layout
        // otherwise.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }

        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            // Tapping retry hides the error and auto-refreshes from page 1.
            retry.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();

    }
}
