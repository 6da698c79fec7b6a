/*
 * Shows a paged, pull-to-refresh list of courses and opens a course's video player when a row is
 * tapped. init sets up the title bar, the list and its refresh layout, and wraps the refresh
 * layout in a StatusView that swaps in empty or error screens. Pull-to-refresh resets pageNum to 1
 * and load-more advances it. Both ask the presenter for a page built by params, and the presenter
 * answers through onLoadCourseListSuccess or onLoadCourseListFailed. pageNum and total are shared
 * between these callbacks: pageNum decides whether a page replaces or extends the list, and total
 * decides whether another page is requested.
 */
package com.rz.cjr.service.activity;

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
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.service.adapter.CourseAdapter;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.presenter.CoursePresenter;
import com.rz.cjr.service.view.CourseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseActivity extends BaseMvpActivity<CoursePresenter> implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, CourseView {


    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index sent to the server; onRefresh resets it and onLoadMore raises it before
     * each request.
     */
    private int pageNum = 1;
    private CourseAdapter courseAdapter;
    private StatusView statusView;
    /**
     * Record count from the last successful response, parsed from a string; it is 0 when that
     * string is missing or empty.
     */
    private int total;

    @Override
    protected CoursePresenter initPresenter() {
        return new CoursePresenter(context,this);
    }

    /**
     * Left empty: the first request comes from the autoRefresh call in intiAdapter, which reaches
     * onRefresh.
     */
    @Override
    protected void loadData() {


    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("课程培训");

        setBackClick();
        setHideLines();
        intiAdapter();

        // Empty and error screens take the place of the refresh layout, and the empty screen has
        // no retry button.
        statusView = StatusView.init(this,R.id.refreshLayout);
         /*  构建器添加*/
        StatusViewBuilder builder = new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build();
        statusView.config(builder);
    }

    private void intiAdapter() {

        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_0_5)
                .setHorizontalSpan(R.dimen.dp_0_5)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.color_EDEDED)
                .setShowLastLine(false)
                .build();
        mCourseRv.setLayoutManager(new LinearLayoutManager(CourseActivity.this));
        mCourseRv.addItemDecoration(decoration);
        // Starts with no data; rows arrive through setNewData or addData when a page loads.
        courseAdapter = new CourseAdapter(R.layout.item_course_activity, null);
        courseAdapter.setOnItemClickListener(this);
        mCourseRv.setAdapter(courseAdapter);

        // Starts a refresh so the first page loads through onRefresh without the user pulling.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_course;
    }


    /*请求参数*/
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();

        params.put("pageNum", pageNum);
        // Fixed at 15 per page; onLoadMore compares the loaded row count with total rather than
        // with this size.
        params.put("pageSize", 15);

        return params;
    }


    @OnClick({R.id.search_rl})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.search_rl:
                SearchActivity.jumpSearch(CourseActivity.this, SearchActivity.SEARCH_TYPE_COURSE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's own list, so the item is the record shown in that row.
        CourseListBean.RecordsBean recordsBean = (CourseListBean.RecordsBean) adapter.getData().get(position);

        // Only the record id is taken from the row; the other two arguments are passed as they
        // stand.
        CourseVideoPlayActivity.jumpVideoPlay(this,recordsBean.getId(),0,1);

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Loads another page only while fewer rows are shown than total. Example with total 40 and
        // pages of 15: after page 1 (15 rows) and page 2 (30 rows) another page is requested.
        // After page 3 (40 rows), 40 < 40 fails and the footer closes with no request.
        int size = courseAdapter.getData().size();
        if(size<total){
            pageNum++;
            presenter.getCourseList(params());
        }else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Going back to page 1 makes the success callback replace the list instead of appending to
        // it.
        pageNum = 1;
        presenter.getCourseList(params());
    }

    @Override
    public void onLoadCourseListSuccess(CourseListBean bean) {
        // Both indicators close first, whichever one started the request, and even when the bean
        // is null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (bean == null) {
            // A null bean leaves total, the list and the status screen as they were.
            return;
        }
        String sum = bean.getTotal();
        total = Integer.parseInt(!TextUtils.isEmpty(sum) ? bean.getTotal() : "0");
        // Chooses between the empty and content screens from total alone, not from the number of
        // records in this page.
        showEmptyView();

        List<CourseListBean.RecordsBean> records = bean.getRecords();

        // pageNum still holds the page that was requested, so page 1 replaces the list and any
        // later page is appended.
        if (pageNum == 1) {
            courseAdapter.setNewData(records);
        } else {
            courseAdapter.addData(records);
        }


    }

    @Override
    public void onLoadCourseListFailed() {
        // Closes both indicators so neither spinner keeps running after a failed request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }


    /**
     * 判断当前页面是空数据还是有数据
     */
    private void showEmptyView() {

        // A total of 0 shows the empty screen; any other value shows the list.
        if (total == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }


    /**
     * 显示错误页面
     */
    private void showErrorView() {

        // Uses the network-error layout when no connection is available, otherwise the general
        // error layout.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }

        // The retry button lives in the error layout, so its handler is attached each time that
        // layout is converted.
        statusView.setOnErrorViewConvertListener((holder) -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            retry.setOnClickListener((v) -> {

                // Retry hides the error screen and starts a refresh, which reloads from page 1
                // through onRefresh.
                statusView.showContentView();
                refreshLayout.autoRefresh();
            });
        });
        statusView.showErrorView();

    }


}
