/*
 * Shows the user's favorites as a paged grid with pull-to-refresh and load-more. onRefresh and
 * onLoadMore request a page through FavoritePresenter, and the result arrives in onLoadDataSuccess
 * or onLoadDataFailed. Those callbacks stop the refresh indicators, update the adapter, and switch
 * the StatusView between content, empty and error. mPageNum and mTotal are shared between the
 * requests and the callbacks, so a callback always refers to the page most recently requested.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityMyFavoriteBinding;
import com.rz.cjr.mine.adapters.MyFavoriteAdapter;
import com.rz.cjr.mine.bean.FavoriteBean;
import com.rz.cjr.mine.bean.FavoriteListBean;
import com.rz.cjr.mine.presenter.FavoritePresenter;
import com.rz.cjr.mine.view.FavoriteView;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的收藏
 */
public class FavoriteActivity extends BaseMvpActivity<FavoritePresenter>
        implements FavoriteView, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Data binding is used in place of the base class's layout-id path; see initLayoutView.
     */
    private ActivityMyFavoriteBinding mBinding;
    private MyFavoriteAdapter mAdapter;
    private StatusView mStatusView;
    /**
     * 1-based page number of the last request.
     */
    private int mPageNum = 1;
    /**
     * Total number of favorites as last reported by the server; onLoadMore compares the loaded
     * count against it.
     */
    private int mTotal;

    public static void launch(Context context){
        context.startActivity(new Intent(context,FavoriteActivity.class));
    }

    @Override
    protected boolean initLayoutView() {
        // Sets the content view only once, even if this method is called again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorite);
        }
        return true;
    }

    @Override
    protected FavoritePresenter initPresenter() {
        return new FavoritePresenter(this, this);
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt("我的收藏");
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_15)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.picture_color_transparent)
                .setShowLastLine(false)
                .build();

        mBinding.listLayout.setHasFixedSize(true);
        mBinding.listLayout.addItemDecoration(itemDecoration);
        mAdapter = new MyFavoriteAdapter();
        mBinding.listLayout.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mStatusView = StatusView.init(this, R.id.refreshLayout);
        mStatusView.config(new StatusViewBuilder.Builder().showEmptyRetry(false).build());
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh animation and calls onRefresh, so the first page goes
        // through the same path as a manual pull.
        mBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        presenter.requestListData(mPageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        List<FavoriteBean> adapterData = mAdapter.getData();
        // For example, with 20 items loaded and a total of 35, page 2 is requested; once 35 are
        // loaded, the spinner is simply stopped.
        if (adapterData.size() < mTotal) {
            mPageNum++;
            presenter.requestListData(mPageNum);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FavoriteBean bean = mAdapter.getItem(position);
        // Type "1" opens the video player, and any other type opens the course player.
        if (bean.getType().equals("1")) {//影片
            String programTypeId = bean.getProgramTypeId();
            // An empty programTypeId makes the click do nothing, and a non-numeric one makes
            // parseInt throw.
            if (!TextUtils.isEmpty(programTypeId)) {
                int videoType;
                switch (Integer.parseInt(programTypeId)) {
                    case 21://综艺
                        // Maps the program type id to the player's videoType: 21 gives 2, 22 gives
                        // 3, and every other id gives 1.
                        videoType = 2;
                        break;
                    case 22://演讲
                        videoType = 3;
                        break;
                    default:
                        videoType = 1;
                        break;

                }
                VideoPlayActivity.jumpVideoPlay(this, videoType, bean.getProgramId());
            }
        } else {//课程
            CourseVideoPlayActivity.jumpVideoPlay(this, bean.getProgramId(), 0, 1);
        }
    }


    @Override
    public void onLoadDataSuccess(FavoriteListBean resultData) {
        // Both indicators are stopped because the same callback serves refresh and load-more.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // A null result leaves the list and the status view as they are.
        if(resultData==null){
            return;
        }
        // An empty total keeps the previous mTotal.
        if (!TextUtils.isEmpty(resultData.getTotal())) {
            mTotal = Integer.parseInt(resultData.getTotal());
        }
        // The empty/content decision is made from mTotal alone, before the records are applied.
        showEmptyView();
        List<FavoriteBean> records = resultData.getRecords();

        // Page 1 replaces the list, so a refresh discards earlier pages; later pages are appended.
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
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        List<FavoriteBean> data = mAdapter.getData();
        // The error page is only shown when there is nothing on screen; a failed load-more over
        // existing items keeps the list visible.
        if (data.isEmpty()) {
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
        // The layout is chosen at each failure, so it matches the network state at that time.
        if (!NetUtil.isNetworkAvailable()) {
            mStatusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            mStatusView.setErrorView(R.layout.sv_error_layout);
        }
        mStatusView.setOnErrorViewConvertListener(holder -> {
            TextView retryTxt = holder.getView(R.id.sv_error_retry);
            // Retry returns to the content view and restarts from page 1 through autoRefresh.
            retryTxt.setOnClickListener(view -> {
                mStatusView.showContentView();
                mBinding.refreshLayout.autoRefresh();
            });
        });
        mStatusView.showErrorView();
    }

}
