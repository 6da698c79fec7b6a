/*
 * Shows programs of one category in a two-column grid, loaded 15 at a time through pull-to-refresh
 * and load-more. pageNum and total are shared by the refresh and load-more handlers and the
 * success callback. A refresh resets to page 1 and replaces the data. Load-more advances the page
 * only while fewer rows are shown than total, and successful pages after the first are appended.
 * The class id read in initData decides which detail type a tap opens.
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
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.rz.cjr.R;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.activity.MoreAsideActivity;
import com.rz.cjr.theater.adapter.MoreAsideAdapter;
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

public class MoreAsideFragment extends BaseMvpFragment<ClassProgramPresenter> implements ClassProgramView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private MoreAsideAdapter asideAdapter;
    @BindView(R.id.aside_rv)
    RecyclerView mAsideRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category id sent with every request, read from the "typeId" argument in initData.
     */
    private String typeId;
    /**
     * Page index starting at 1; each load-more raises it before building the request.
     */
    private int pageNum = 1;
    /**
     * Record count from the last successful response; load-more stops once the shown rows reach
     * it.
     */
    private int total;
    /**
     * Used only to choose the detail type on item click.
     */
    private String classId;
    private StatusView statusView;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_more_aside;
    }

    @Override
    protected void init() {
        intAdapter();
    }

    @Override
    protected void initData() {
        // getFragment stores the id under this key.
        typeId = getArguments().getString("typeId");
        if (getActivity() instanceof MoreAsideActivity) {
            classId = ((MoreAsideActivity) getActivity()).getClassId();
        } else {
            // Outside MoreAsideActivity the argument id also serves as the class id, and the
            // status view is set up and a refresh started here as well as in loadData.
            classId = typeId;
            statusView = StatusView.init(this, R.id.refreshLayout);
            statusView.config(new StatusViewBuilder.Builder()
                    .showEmptyRetry(false)
                    .build());
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected ClassProgramPresenter initPresenter() {
        return new ClassProgramPresenter(context, this);
    }

    @Override
    protected void loadData() {
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
        refreshLayout.autoRefresh();
    }

    private Map<String, Object> getParam(String typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", typeId);
        map.put("pageNum", pageNum);
        // Page size is fixed: with total 40, pages 1, 2 and 3 bring 15, 15 and 10 rows, and then
        // load-more stops.
        map.put("pageSize", 15);
        return map;
    }

    private void intAdapter() {
        mAsideRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        asideAdapter = new MoreAsideAdapter(R.layout.item_blind_child, null);
        mAsideRv.setAdapter(asideAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        asideAdapter.setOnItemClickListener(this);
    }

    public static MoreAsideFragment getFragment(String typeId) {
        MoreAsideFragment fragment = new MoreAsideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MovieBean.programItemVoListBean> datas = adapter.getData();
        int type;
        // 231 maps to movie, 232 to teleplay, and every other id, 233 included, to audio.
        if (classId.equals("231")) {
            type = AsideDetailsActivity.ASIDE_TYPE_MOVIE;
        } else if (classId.equals("232")) {
            type = AsideDetailsActivity.ASIDE_TYPE_TELEPLAY;
        } else {
            type = AsideDetailsActivity.ASIDE_TYPE_AUDIO;
        }
        // The detail screen receives the chosen type plus the tapped item's own id and class id.
        startActivity(new Intent(getActivity(), AsideDetailsActivity.class)
                .putExtra("details_type", type)
                .putExtra("videoId", datas.get(position).getId())
                .putExtra("classId", datas.get(position).getClassId())
        );
    }

    @Override
    public void onLoadClassProgramSuccess(ClassProgramBean classProgramBean) {
        // Both loaders are finished because this one callback answers both refresh and load-more
        // requests.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (classProgramBean == null) {
            return;
        }

        total = classProgramBean.getTotal();
        // The empty screen depends on total, not on the size of this page's records.
        showEmptyView();
        List<MovieBean.programItemVoListBean> newDatas = classProgramBean.getRecords();
        // Page 1 replaces the data so a refresh drops earlier pages; later pages append.
        if (pageNum == 1) {
            asideAdapter.setNewData(newDatas);
            return;
        }
        asideAdapter.addData(newDatas);
    }

    @Override
    public void onLoadClassProgramFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showErrorView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with total 40 and 30 rows shown, pageNum goes from 2 to 3 and a request is
        // sent; with 40 rows shown, the spinner just stops.
        if (asideAdapter.getData().size() < total) {
            pageNum++;
            presenter.getClassProgramList(getParam(typeId));
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before getParam runs, because getParam reads pageNum into the request.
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
        // Uses the network error layout when offline and the general error layout otherwise, and
        // wires retry to restore content and refresh.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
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
