/*
 * Shows a paged grid of recommended programs and opens the player for a tapped item. The first
 * load, pull-to-refresh and error retry all go back to page 1. Load-more asks for the next page
 * until the adapter holds as many items as the server total. The presenter answers through
 * onLoadDataSuccess or onLoadDataFailed, which stop the loading animations, update the list and
 * switch the status view, all sharing mPageNum, mTotal and the adapter's data.
 */
package com.rz.cjr.theater.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.net.PageBean;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityMyFavoriteBinding;
import com.rz.cjr.theater.adapter.YouLikeAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.YouLikePresenter;
import com.rz.cjr.theater.view.YouLikeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YouLikeActivity extends BaseMvpActivity<YouLikePresenter> implements YouLikeView, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private ActivityMyFavoriteBinding mBinding;
    /**
     * Page last requested; it starts at 1 and is stepped back when a later page fails.
     */
    private int mPageNum = 1;
    /**
     * Server item total from the last successful load; load-more stops once the adapter holds this
     * many.
     */
    private int mTotal;
    private YouLikeAdapter mAdapter;
    private StatusView mStatusView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, YouLikeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected boolean initLayoutView() {
        // The binding is created only once, so a repeated call does not set the content view
        // again.
        if (null == mBinding) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorite);
        }

        return true;
    }

    @Override
    protected YouLikePresenter initPresenter() {
        return new YouLikePresenter(this, this);
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt("\u731c\u4f60\u559c\u6b22");
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_15)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.picture_color_transparent)
                .setShowLastLine(false)
                .build();

        mBinding.listLayout.setHasFixedSize(true);
        mBinding.listLayout.addItemDecoration(decoration);
        mAdapter = new YouLikeAdapter();
        mBinding.listLayout.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mStatusView = StatusView.init(this, R.id.refreshLayout);

        mStatusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh animation and calls onRefresh, so the first request
        // always asks for page 1.
        mBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        presenter.requestListData(mPageNum);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with mTotal 25 and 20 items shown, page 2 is requested; with 25 shown, only the
        // load-more spinner is stopped.
        if (mAdapter.getData().size() < mTotal) {
            ++mPageNum;
            presenter.requestListData(mPageNum);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MovieBean.programItemVoListBean item = mAdapter.getItem(position);
        String classId = item.getClassId();
        int catetory = -1;

        // Maps classId to a category: "20" gives 2, "22" gives 1, "21" gives 0, and any other id
        // leaves -1.
        switch (classId) {
            case "20":
                catetory = 2;
                break;
            case "22":
                catetory = 1;
                break;
            case "21":
                catetory = 0;
                break;
        }
        int type = VideoPlayActivity.VIDEO_TYPE_MOVIE;
        // Category 1 sets the variety type and falls into case 2's break, so "22" opens as
        // variety, while categories 2 and -1 keep the movie type.
        switch (catetory) {
            case 0:
                type = VideoPlayActivity.VIDEO_TYPE_TELEPLAY;
                break;
            case 1:
                type = VideoPlayActivity.VIDEO_TYPE_VARIETY;
            case 2:
                break;
        }
        VideoPlayActivity.jumpVideoPlay(this, type, item.getId());
    }


    @Override
    public void onLoadDataSuccess(PageBean<MovieBean.programItemVoListBean> bean) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();

        // Both spinners are stopped before the null check, so a null answer still ends the loading
        // state without touching the list.
        if (null == bean) {
            return;
        }
        mTotal = bean.getTotal();
        // The view is chosen from the total: a total of 0 shows the empty view.
        showEmptyView();
        List<MovieBean.programItemVoListBean> records = bean.getRecords();
        // Page 1 replaces the list, so a refresh drops old items; later pages append.
        if (mPageNum == 1) {
            mAdapter.setNewData(records);
        } else {
            mAdapter.addData(records);
        }
    }

    @Override
    public void onLoadDataFailed() {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // The error view replaces the list only when nothing is shown yet, so already loaded items
        // stay visible after a failure.
        if (mAdapter.getData().isEmpty()) {
            showErrorView();
        }
    }

    private void showEmptyView() {
        if (mTotal == 0) {
            mStatusView.showEmptyView();
        } else {
            mStatusView.showContentView();
        }
    }


    private void showErrorView() {
        // The layout is picked on each failure, so the network-error screen appears only when no
        // network is available at that moment.
        if (!NetUtil.isNetworkAvailable()) {
            mStatusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            mStatusView.setErrorView(R.layout.sv_error_layout);
        }
        mStatusView.setOnErrorViewConvertListener(holder -> {
            final TextView mErrorRetryTx = holder.getView(R.id.sv_error_retry);
            mErrorRetryTx.setOnClickListener(view -> {

                // Retry returns to the content view first and then refreshes, which starts again
                // from page 1 through onRefresh.
                mStatusView.showContentView();
                mBinding.refreshLayout.autoRefresh();
            });

        });
        mStatusView.showErrorView();
    }


}
