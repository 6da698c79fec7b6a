/*
 * Shows the theater's movie sections as a vertical list, loaded in one request through
 * MoviePresenter with a fixed id of 20. Only pull-to-refresh is enabled, and it reloads the whole
 * list. Tapping a section's child view opens MoreMovieActivity with that section's position. Two
 * main-thread event handlers reload the list when this fragment is visible and pass a user-info
 * refresh on to the adapter.
 */
package com.rz.cjr.theater.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshMoveEvent;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.theater.activity.MoreMovieActivity;
import com.rz.cjr.theater.adapter.MovieAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.MoviePresenter;
import com.rz.cjr.theater.view.MovieView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieFragment extends BaseMvpFragment<MoviePresenter> implements BaseQuickAdapter.OnItemChildClickListener, MovieView, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.movie_rv)
    RecyclerView mMovieRv;
    private MovieAdapter movieAdapter;
    private StatusView statusView;

    @Override
    protected void init() {
        intiAdapter();
        // The whole list comes back in one response, so load-more is turned off and only refresh
        // is listened for.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_movie;
    }

    @Override
    protected MoviePresenter initPresenter() {
        return new MoviePresenter(context, this);
    }

    @Override
    protected void loadData() {
        statusView = StatusView.init(this, R.id.refreshLayout);
        // Unlike the grid fragments, the empty view here has a retry button that shows the content
        // and refreshes again.
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(view -> {
                    statusView.showContentView();
                    refreshLayout.autoRefresh();
                })
                .build());
        // Starts the first load; the listener set in init turns this into a call to onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMove(RefreshMoveEvent event) {
        // Reloads only when the view is bound and the fragment's visibility hint is true.
        if (refreshLayout != null && getUserVisibleHint()) {
            refreshLayout.autoRefresh();
        }
    }

    private Map<String, Object> moveParam() {
        Map<String, Object> map = new HashMap<>();
        // Every request sends the same fixed id of 20; no paging values are sent.
        map.put("id", 20);
        return map;
    }

    private void intiAdapter() {
        mMovieRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        movieAdapter = new MovieAdapter(R.layout.item_movie, null);
        movieAdapter.setOnItemChildClickListener(this);
        mMovieRv.setAdapter(movieAdapter);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The list position is passed under the key "selectPostition" for MoreMovieActivity to
        // read.
        bundle.putInt("selectPostition", position);
        startActivity(MoreMovieActivity.class, bundle);
    }

    @Override
    public void onLoadMoVieListSuccess(List<MovieBean> movieBeans) {
        refreshLayout.finishRefresh();
        // A null list leaves the status view and adapter as they are.
        if (movieBeans == null) return;
        // An empty list shows the empty view, and the adapter is still given the empty list.
        showEmptyView(movieBeans);
        movieAdapter.setNewData(movieBeans);
    }

    @Override
    public void onLoadMoVieListFailed() {
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh asks for the full list again and replaces the adapter data on success.
        presenter.getMovieList(moveParam());
    }


    private void showEmptyView(List<MovieBean> movieBeans) {
        if (movieBeans.size() == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    private void showErrorView() {
        // Shows the no-network layout when offline, and the generic error layout otherwise.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }

        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            // Retry brings the content back and starts a new refresh.
            retry.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent event
    ) {
        // When a RefreshUserInfoEvent arrives on the main thread, the adapter's jumpVideoPlay is
        // called.
        movieAdapter.jumpVideoPlay();
    }

}
