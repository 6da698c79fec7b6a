/*
 * Lists movie categories. init wires the adapter and pull-to-refresh, and loadData sets up a
 * status view over the refresh layout and starts an automatic refresh. Each refresh asks the
 * presenter for the list with a fixed id. The presenter answers through the success or failure
 * callback, and both end the refresh and switch between content, empty and error screens. Tapping
 * a child view in a row opens one of two activities, chosen by the category's class id. Load-more
 * is switched off, so one request supplies the whole list.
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
import com.rz.cjr.theater.activity.AsideActivity;
import com.rz.cjr.theater.activity.MoreAsideActivity;
import com.rz.cjr.theater.adapter.BlindTheatreAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.MoviePresenter;
import com.rz.cjr.theater.view.MovieView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindTheatreFragment extends BaseMvpFragment<MoviePresenter> implements BaseQuickAdapter.OnItemChildClickListener, MovieView, OnRefreshListener {

    @BindView(R.id.blind_rv)
    RecyclerView mBlindRv;
    private BlindTheatreAdapter blindTheatreAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in loadData, which has to run before any presenter callback reaches showEmptyView or
     * showErrorView.
     */
    private StatusView statusView;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_blind;
    }

    @Override
    protected void init() {
        // The adapter must exist before a refresh can deliver data into it.
        intiAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MoviePresenter initPresenter() {
        return new MoviePresenter(context, this);
    }

    @Override
    protected void loadData() {
        // The status view is anchored on the refresh layout, so the empty and error screens
        // replace the list area.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(v -> {
                    statusView.showContentView();
                    refreshLayout.autoRefresh();
                })
                .build());
        refreshLayout.autoRefresh();
    }

    private Map<String, Object> moveParam() {
        Map<String, Object> map = new HashMap<>();
        // Every request sends the same id 23 and no paging values.
        map.put("id", 23);
        return map;
    }

    private void intiAdapter() {
        mBlindRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data; rows arrive through setNewData on success.
        blindTheatreAdapter = new BlindTheatreAdapter(R.layout.item_movie, null);
        blindTheatreAdapter.setOnItemChildClickListener(this);
        mBlindRv.setAdapter(blindTheatreAdapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The raw adapter data is the MovieBean list set by onLoadMoVieListSuccess.
        List<MovieBean> datas = adapter.getData();
        String classId = datas.get(position).getClassId();
        Bundle bundle = new Bundle();
        bundle.putString("title", datas.get(position).getClassName());
        bundle.putString("typeId", datas.get(position).getClassId());
        // Class ids 231, 232 and 233 open MoreAsideActivity, and any other id opens AsideActivity;
        // both receive the title and typeId.
        if (classId.equals("231") || classId.equals("232") || classId.equals("233")) {
            startActivity(MoreAsideActivity.class, bundle);
        } else {
            startActivity(AsideActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoVieListSuccess(List<MovieBean> datas) {
        // The refresh is finished first so the spinner stops even when the result is null, in
        // which case the list and current screen stay as they were.
        refreshLayout.finishRefresh();
        if (datas == null) {
            return;
        }
        showEmptyView(datas);
        blindTheatreAdapter.setNewData(datas);
    }

    @Override
    public void onLoadMoVieListFailed() {
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getMovieList(moveParam());
    }


    private void showEmptyView(List<MovieBean> datas) {
        // A non-null but empty result shows the empty screen with its retry button.
        if (datas.size() == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    private void showErrorView() {
        // Uses the network error layout when offline and the general error layout otherwise.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        // The retry button is wired each time the error view is built; it restores content and
        // refreshes again.
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retryBtn = holder.getView(R.id.sv_error_retry);
            retryBtn.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }
}
