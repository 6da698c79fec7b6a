/*
 * Shows one category of videos as a two-column grid whose header holds a looping banner. The index
 * argument set by getFragment picks the category id sent with each request. Refresh resets to page
 * 1, and load-more advances pageNum. On page 1 the records are split: recommend "1" items go to
 * the banner and the rest to the grid, while later pages are appended to the grid. A StatusView
 * switches between content, empty and error layouts, and its retry actions restart the refresh.
 */
package com.rz.cjr.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.jalvonor.common_lib.statusview.ViewHolder;
import com.jalvonor.common_lib.weight.banner.BannerView;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.VideoListActivity;
import com.rz.cjr.main.adater.BannerAdapter;
import com.rz.cjr.main.adater.DynamicChildAdapter;
import com.rz.cjr.main.bean.VideoListBean;
import com.rz.cjr.main.presenter.DynamicChildPresenter;
import com.rz.cjr.main.view.DynamicChildView;
import com.rz.cjr.theater.bean.MovieBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicChildFragment extends BaseMvpFragment<DynamicChildPresenter> implements DynamicChildView,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.dynamic_rv)
    RecyclerView mDynamicRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tab position from the arguments; params() maps 0 to 3 to category ids.
     */
    private int index;
    private DynamicChildAdapter childAdapter;
    /**
     * 1-based page last requested; the success handler uses 1 to choose between replacing and
     * appending.
     */
    private int pageNum = 1;
    private View headView;
    private BannerView bannerView;
    /**
     * Item count reported by the server for this category; an empty value is read as 0.
     */
    private int total;

    private VideoListBean listBean;
    /**
     * Recommended items from page 1 only; rebuilt on each page-1 load.
     */
    private List<MovieBean.programItemVoListBean> bannerList = new ArrayList<>();
    /**
     * Scratch list holding page 1's non-banner items or the latest later page's records.
     */
    private List<MovieBean.programItemVoListBean> videoList = new ArrayList<>();
    /**
     * Reused buffer returned by getVideoList; each call clears and refills it, so every caller
     * shares one instance.
     */
    private List<MovieBean.programItemVoListBean> allVideoList = new ArrayList<>();
    /**
     * Created in loadData; showEmptyView and showErrorView need it to exist.
     */
    private StatusView statusView;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_dynamic_child;
    }

    @Override
    protected void init() {
        intiAdapter();
    }

    @Override
    protected void initData() {
        // A missing "index" key reads as 0, and a fragment created without arguments has no bundle
        // here.
        index = getArguments().getInt("index");
    }

    @Override
    protected DynamicChildPresenter initPresenter() {
        return new DynamicChildPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // Wraps the refresh layout; the empty-retry action shows content again and refreshes from
        // page 1.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusView.showContentView();
                        refreshLayout.autoRefresh();
                    }
                })
                .build());

        // autoRefresh fires onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    private void intiAdapter() {
        mDynamicRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts empty; the first page-1 success fills it through setNewData.
        childAdapter = new DynamicChildAdapter(R.layout.item_dynamic_child, null);
        // The RecyclerView is passed only for layout params; attach is false because the adapter
        // adds the view as its header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic_child_head, mDynamicRv, false);
        bannerView = headView.findViewById(R.id.bannerView);
        childAdapter.setHeaderView(headView);
        mDynamicRv.setAdapter(childAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        childAdapter.setOnItemClickListener(this);
    }

    private void intiBannerView() {
        // Called after setNewData, so the combined list holds the banner items followed by page
        // 1's grid items.
        bannerView.setAdapter(new BannerAdapter(getActivity(), bannerList, getVideoList()));
        //开始轮播
        bannerView.startLoop();
        //设置翻页滚动时长
        bannerView.setScrollerDuration(1000);
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        int categoryId = 30;
        // Any other index keeps the default 30, the same as index 0; e.g. index 2 on page 3 yields
        // id 32, pageNum 3, pageSize 15.
        switch (index) {
            case 0:
                categoryId = 30;
                break;
            case 1:
                categoryId = 31;
                break;
            case 2:
                categoryId = 32;
                break;
            case 3:
                categoryId = 33;
                break;
        }
        map.put("id", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        return map;
    }

    public static DynamicChildFragment getFragment(int index) {
        DynamicChildFragment fragment = new DynamicChildFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so the value survives fragment recreation.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadVideoListSuccess(VideoListBean listBean) {
        // Both indicators are stopped before the null check, so they end even when no body
        // arrives.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (listBean == null) return;
        this.listBean = listBean;
        String totalStr = listBean.getTotal();
        // A null or empty total becomes "0"; a non-numeric value would throw
        // NumberFormatException.
        total = Integer.parseInt(TextUtils.isEmpty(totalStr) ? "0" : listBean.getTotal());
        List<MovieBean.programItemVoListBean> records = listBean.getRecords();
        // Page 1 rebuilds both lists; e.g. recommend values 1, 0, 0 give one banner item and two
        // grid items.
        if (pageNum == 1) {
            bannerList.clear();
            videoList.clear();
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getRecommend().equals("1")) {
                    bannerList.add(records.get(i));
                } else {
                    videoList.add(records.get(i));
                }
            }
            if (bannerList.size() == 0) {
                bannerView.setVisibility(View.GONE);
            } else {
                bannerView.setVisibility(View.VISIBLE);
            }
            // A copy, as the adapter keeps the list it is given and videoList is reused below.
            childAdapter.setNewData(new ArrayList<>(videoList));
            // Rebuilding the banner adapter here also restarts its loop with the fresh bannerList.
            intiBannerView();
        } else {
            // Later pages are not checked for recommend, so all their records go to the grid.
            videoList.clear();
            videoList.addAll(records);
            // addData appends the elements, so clearing videoList on the next page leaves the grid
            // intact.
            childAdapter.addData(videoList);
        }
        // After a later page with no records, videoList is empty but page 1's bannerList keeps the
        // content shown.
        showEmptyView();
    }

    @Override
    public void onLoadVideoListFailed() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Stops both indicators, then replaces the content with an error layout.
        showErrorView();
    }

    /**
     * Paging stops once the grid and the banner together hold total items. Otherwise the next page
     * is requested.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // E.g. total 40 with page 1 giving 3 banner and 12 grid items and page 2 adding 15 more:
        // 27 + 3 = 30 < 40, so page 3 is requested.
        if (childAdapter.getData().size() + bannerList.size() < total) {
            pageNum++;
            presenter.getVideoList(params());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes the success handler replace the grid and rebuild the banner.
        pageNum = 1;
        presenter.getVideoList(params());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The cast holds because getVideoList returns an ArrayList.
        bundle.putSerializable("video", (Serializable) getVideoList());
        // The passed list puts banner items first, so grid positions are shifted by the banner
        // count; with 3 banner items, tapping grid item 0 sends 3.
        bundle.putInt("position", position + bannerList.size());
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public List<MovieBean.programItemVoListBean> getVideoList() {
        // Banner items first, then the grid's data; onItemClick's position offset relies on this
        // order.
        allVideoList.clear();
        allVideoList.addAll(bannerList);
        allVideoList.addAll(childAdapter.getData());
        return allVideoList;
    }

    private void showEmptyView() {
        if (videoList.size() > 0 || bannerList.size() > 0) {
            statusView.showContentView();
        } else {
            statusView.showEmptyView();
        }
    }

    private void showErrorView() {
        // Chooses the network-error layout when offline and the general error layout otherwise.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        // The retry handler is set again on each error; tapping it shows content and refreshes
        // from page 1.
        statusView.setOnErrorViewConvertListener((ViewHolder holder) -> {
            TextView errorView = holder.getView(R.id.sv_error_retry);
            errorView.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }

}
