/*
 * Shows a paged job list with pull-to-refresh and load-more, and lets the user open a job's
 * details or enroll in a job from a row. Refresh and load-more both call the presenter's
 * getWorkList with the current pageNum. The presenter answers through the WorkView callbacks,
 * which stop the refresh indicators, store the total, and either replace or append rows depending
 * on whether pageNum is 1. Enrolling remembers the tapped row in currentPosition so that
 * onLoadEnrollSuccess can mark that row as enrolled. The status view switches between content,
 * empty and error layouts over the refresh layout.
 */
package com.rz.cjr.service.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.service.adapter.WorkAdapter;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.presenter.WorkPresenter;
import com.rz.cjr.service.view.WorkView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkActivity extends BaseMvpActivity<WorkPresenter> implements BaseQuickAdapter.OnItemClickListener, WorkView
        , OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private WorkAdapter workAdapter;
    /**
     * One-based page index sent to the server; it is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int pageNum = 1;
    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Total record count from the last successful response; load-more compares the adapter size
     * with it to decide whether more pages exist, and a value of zero selects the empty view.
     */
    private int total;
    /**
     * Row index of the last enroll request, or -1 when none has been made on this screen; read by
     * onLoadEnrollSuccess.
     */
    private int currentPosition = -1;
    private StatusView statusView;
    @Override
    protected int initLayoutResID() {
        return R.layout.activity_work;
    }

    @Override
    protected WorkPresenter initPresenter() {
        return new WorkPresenter(context,this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0,0,0);
        setTitleTxt("就业推荐");
        setBackClick();

        setHideLines();
        intiAdapter();
        // The status view wraps the refresh layout, so the empty and error layouts replace the
        // list area, and the empty state shows no retry button.
        this.statusView = StatusView.init(this,R.id.refreshLayout);
        StatusViewBuilder builder = new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build();
        statusView.config(builder);

    }


    private void intiAdapter(){
        mCourseRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first page arrives through onLoadWorkListSuccess.
        workAdapter = new WorkAdapter(R.layout.item_work,null);
        workAdapter.setOnItemClickListener(this);
        workAdapter.setOnItemChildClickListener(this);
        mCourseRv.setAdapter(workAdapter);
        // Starts the pull-to-refresh animation; once the refresh listener is registered, this is
        // what loads the first page, since loadData makes no request.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }
    /**
     * Parameters for one page: the current pageNum and a fixed page size of 15, so page 3 covers
     * records 31 to 45.
     */
    private Map<String,Object> params(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",15);
        return  map;
    }

    @OnClick({ R.id.search_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_rl:
                SearchActivity.jumpSearch(this,SearchActivity.SEARCH_TYPE_WORK);
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's record is passed whole as a Serializable under "records", the key that
        // WorkDetailsActivity reads.
        List<JobBean.RecordsBean> data = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("records",data.get(position));
        startActivity(WorkDetailsActivity.class,bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child-view click starts enrollment for that row's job when the cached login flag is
        // set; otherwise the quick-login flow opens and no enroll request is made.
        JobBean.RecordsBean recordsBean = (JobBean.RecordsBean) adapter.getData().get(position);
        boolean isLogin = SharePCach.loadBooleanCach("isLogin");
        if (isLogin){
            // Stored before the request so that the success callback knows which row to update.
            this.currentPosition = position;
            presenter.getEnroll(recordsBean.getId());
        }else {
            CjrApp.getInstance().getQuickLogin().login(this);
        }
    }

    @Override
    public void onLoadWorkListSuccess(JobBean jobBean) {
        // Both indicators are finished because this one callback serves refresh and load-more
        // alike.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (jobBean == null) {
            return;
        }
        String totalString = jobBean.getTotal();
        // A null or empty total counts as zero; a non-numeric string makes parseInt throw
        // NumberFormatException.
        this.total = Integer.parseInt( TextUtils.isEmpty(totalString)?"0":totalString );
        showEmptyView();
        List<JobBean.RecordsBean> records = jobBean.getRecords();
        // Page 1 replaces the list and later pages append to it; with a total of 40, a refresh
        // followed by two load-mores shows 15, then 30, then 40 rows.
        if (pageNum==1){
            workAdapter.setNewData(records);
        }else {
            workAdapter.addData(records);
        }
    }

    @Override
    public void onLoadWorkListFailed() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onLoadEnrollSuccess() {
        ToastUtil.hintToastShort(this,"报名成功");
        // -1 means no enroll was requested from a row on this screen, so only the toast is shown.
        if (currentPosition == -1){
            return;
        }
        JobBean.RecordsBean recordsBean = workAdapter.getData().get(currentPosition);
        // Changes the record in place; notifyDataSetChanged then redraws every row so that this
        // row reflects the "1" state.
        recordsBean.setIsEnroll("1");
        workAdapter.notifyDataSetChanged(); // 更新视图 会重新加载
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        List<JobBean.RecordsBean> data = workAdapter.getData();
        // More pages remain only while fewer rows are shown than the total; with a total of 40 and
        // 30 rows, page 3 is requested, and at 40 rows loading simply stops.
        if (data.size() < total){
            pageNum++;
            presenter.getWorkList(params());
        }else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so that the success callback replaces the list instead of
        // appending.
        this.pageNum = 1;
        presenter.getWorkList(params());
    }

    private void showEmptyView(){
        // Decided from the server's total, not from the size of the returned records list.
        if (total == 0 ){
            statusView.showEmptyView();
        }else {
            statusView.showContentView();
        }
    }
    private void showErrorView(){
        // Picks the network-error layout when offline and the generic error layout otherwise.
        if (!NetUtil.isNetworkAvailable()){
            statusView.setErrorView(R.layout.sv_net_error_layout);
        }else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }
        // Retry restores the content view and restarts the refresh, which requests page 1 again.
        statusView.setOnErrorViewConvertListener(holder -> {
            TextView retryTv = holder.getView(R.id.sv_error_retry);
            retryTv.setOnClickListener(view -> {
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();
    }
}
