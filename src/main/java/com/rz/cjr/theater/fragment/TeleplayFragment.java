/*
 * Shows one list of teleplay or documentary groups, chosen by the int argument given to
 * getTeleplayFragment and read in init. A pull-to-refresh, started in loadData or by a
 * RefreshMoveEvent while the fragment is visible to the user, asks MoviePresenter for the list.
 * The success callback replaces the rows, and the failure callback switches the status view.
 * Load-more is off, so each refresh replaces the whole list. A child click opens
 * MoreTeleplayActivity with the type and the tapped position, and a user-info event is passed on
 * to the adapter.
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
import com.rz.cjr.theater.activity.MoreTeleplayActivity;
import com.rz.cjr.theater.adapter.TeleplayAdapter;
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

/**
 * @packageName: com.rz.cjr.theater.fragment
 * @Description: 电视剧/纪录片
 */


public class TeleplayFragment extends BaseMvpFragment<MoviePresenter> implements BaseQuickAdapter.OnItemChildClickListener, MovieView, OnRefreshListener {
    /**
     * Bundle keys used both for this fragment's arguments and for the extras passed to
     * MoreTeleplayActivity.
     */
    public static final String TYPE_FRAGMENT = "fragment_type";
    public static final String TYPE_POSITION = "select_position";
    @BindView(R.id.teleplay_rv)
    RecyclerView mTeleplayRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TeleplayAdapter teleplayAdapter;
    private StatusView statusView;
    /**
     * Only the value 0 is told apart, in moveParam; the value is also handed to the adapter.
     */
    private int fragmentType;

    public static TeleplayFragment getTeleplayFragment(int fragmentType) {
        TeleplayFragment tvFragment = new TeleplayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_FRAGMENT, fragmentType);
        tvFragment.setArguments(bundle);
        return tvFragment;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_tv;
    }

    @Override
    protected void init() {
        // Read before intiAdapter, which passes the type on to the adapter; a missing argument
        // gives 0, the teleplay list.
        fragmentType = getArguments().getInt(TYPE_FRAGMENT, 0);
        intiAdapter();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected MoviePresenter initPresenter() {
        return new MoviePresenter(context, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMove(RefreshMoveEvent refreshMoveEvent) {
        // Skipped when the view is not bound or the fragment is not the one the user sees, so only
        // the visible page reloads.
        if (refreshLayout != null && getUserVisibleHint()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // The empty-retry hides the empty state and starts the same refresh as the first load.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(view -> {
                    statusView.showContentView();
                    refreshLayout.autoRefresh();
                })
                .build());
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    // type 0 requests teleplays (id 21), otherwise documentaries (id 22)
    private Map<String, Object> moveParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", fragmentType == 0 ? 21 : 22);
        return map;
    }


    private void intiAdapter() {
        mTeleplayRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and the first refresh fills it.
        teleplayAdapter = new TeleplayAdapter(R.layout.item_movie, null, fragmentType);
        teleplayAdapter.setOnItemChildClickListener(this);
        mTeleplayRv.setAdapter(teleplayAdapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_FRAGMENT, fragmentType);
        // The adapter position of the row whose child was tapped, passed along with the type.
        bundle.putInt(TYPE_POSITION, position);
        startActivity(MoreTeleplayActivity.class, bundle);
    }

    @Override
    public void onLoadMoVieListSuccess(List<MovieBean> list) {
        refreshLayout.finishRefresh();
        // A null list only stops the spinner, keeping the current rows and status.
        if (list == null) {
            return;
        }
        // Status is set from the new list before the rows are swapped in.
        showEmptyView(list);
        teleplayAdapter.setNewData(list);
    }

    @Override
    public void onLoadMoVieListFailed() {
        refreshLayout.finishRefresh();
        // Any failure shows the error view, even when rows are already loaded.
        showErrorView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh sends a new parameter map built from fragmentType.
        presenter.getMovieList(moveParam());
    }

    private void showEmptyView(List<MovieBean> list) {
        if (list.size() == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    private void showErrorView() {
        // The error layout is picked by current connectivity, and its retry button does the same
        // as the empty retry.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView textView = holder.getView(R.id.sv_error_retry);
            textView.setOnClickListener(v -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        // Handled entirely by the adapter's jumpVideoPlay.
        teleplayAdapter.jumpVideoPlay();
    }
}
