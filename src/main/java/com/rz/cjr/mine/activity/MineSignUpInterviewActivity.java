/*
 * Lists the jobs the user has signed up to interview for, loaded 15 per page, and opens a job's
 * details when a row is tapped. Refresh and load-more set pageNum and ask the presenter for that
 * page. The presenter answers through onLoadEnrollListSuccess or onLoadEnrollListFalied, which
 * close both indicators and pick the content, empty or error layout. total from the last response
 * is what decides whether another page may be requested.
 */
package com.rz.cjr.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.rz.cjr.R;
import com.rz.cjr.mine.adapters.SignUpInterviewAdapter;
import com.rz.cjr.mine.presenter.InterviewPresenter;
import com.rz.cjr.mine.view.InterviewView;
import com.rz.cjr.service.activity.WorkDetailsActivity;
import com.rz.cjr.service.bean.JobBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineSignUpInterviewActivity extends BaseMvpActivity<InterviewPresenter> implements InterviewView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rvInterview)
    RecyclerView rvInterview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SignUpInterviewAdapter adapter;
    private StatusView statusView;
    /**
     * Server-reported record count, 0 when absent; load-more stops once the adapter holds this
     * many rows.
     */
    private int total;
    /**
     * 1-based page index; 1 means the next success replaces the list, higher values mean it
     * appends.
     */
    private int pageNum = 1;

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt(this.getString(R.string.str_mine_interview));

        initAdapter();
        setHideLines();
        setStatusBarPadding(0,0,0);

        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(
                new StatusViewBuilder.Builder()
                        .showEmptyRetry(false)
                        .build()
        );
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_signup_interview;
    }

    private void initAdapter(){
        rvInterview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SignUpInterviewAdapter(R.layout.item_mine_signup_interview,null);
        rvInterview.setAdapter(adapter);
        // autoRefresh triggers onRefresh, which loads page 1, so loadData has nothing to do.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected InterviewPresenter initPresenter() {
        return new InterviewPresenter(context,this);
    }

    private Map<String, Object> params(){
        Map<String, Object>  params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        return params;
    }

    @Override
    public void onLoadEnrollListSuccess(JobBean jobBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null result only closes the indicators; the list and status view stay as they were.
        if(jobBean == null){
            return;
        }
        // An empty total is read as 0, which shows the empty layout.
        String totalStr = !TextUtils.isEmpty(jobBean.getTotal()) ? jobBean.getTotal():"0";
        total = Integer.parseInt(totalStr);
        showEmptyView();
        List<JobBean.RecordsBean> data = jobBean.getRecords();
        // Example: after a refresh pageNum is 1 and 15 rows replace the list; one load-more makes
        // it 2 and appends up to 15 more.
        if (pageNum == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onLoadEnrollListFalied() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With total 20, the first page leaves 15 < 20, so page 2 is fetched; after that 20 is not
        // below 20, and the indicator just closes.
        if (adapter.getData().size() < total) {
            pageNum++;
            presenter.getEnrollList(params());
        } else {
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the success handler replace rather than append.
        pageNum = 1;
        presenter.getEnrollList(params());
    }

    private void showEmptyView(){
        if(total == 0){
            statusView.showEmptyView();
        }else {
            statusView.showContentView();
        }
    }

    private void showErrorView(){
        // The network-error layout is used when no connection is available, otherwise the generic
        // one; retry shows the content and refreshes from page 1.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            retry.setOnClickListener(v -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped record is passed whole as a Serializable under "records", with "isShow"
        // false, to the details screen.
        List recordsBeans = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",false);
        bundle.putSerializable("records",(Serializable) recordsBeans.get(position));
        startActivity(WorkDetailsActivity.class,bundle);
    }
}
