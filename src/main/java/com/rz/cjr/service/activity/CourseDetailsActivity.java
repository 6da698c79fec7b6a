/*
 * Shows one course's details: its title, like count, lesson count, play count and playlist of
 * videos. loadData reads the course id from the launching intent and asks the presenter for the
 * details. The presenter answers through onLoadCourseDetailsSuccess, which fills the header and
 * list, or through onLoadCourseDetailsFailed, which shows an error screen with retry. courseId is
 * kept so that retry and the like-count event can repeat the same request. The activity also
 * subscribes to LikeNumEvent and refetches when the cached login flag is set.
 */
package com.rz.cjr.service.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.event.LikeNumEvent;
import com.rz.cjr.service.adapter.CourseDetailsAdapter;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.presenter.CourseDetailsPresenter;
import com.rz.cjr.service.view.CourseDetailsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends BaseMvpActivity<CourseDetailsPresenter> implements BaseQuickAdapter.OnItemClickListener, CourseDetailsView {

    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.course_title_tv)
    TextView mCourseTitleTv;
    @BindView(R.id.like_num_tv)
    TextView mLikeNumTv;
    @BindView(R.id.course_num_tv)
    TextView mCourseNumTv;
    @BindView(R.id.course_play_num_tv)
    TextView mCoursePlayNumTv;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.course_list_num_tv)
    TextView mCourseListNumTv;
    @BindView(R.id.course_play_bt)
    Button mCoursePlayBt;
    @BindView(R.id.content_ly)
    LinearLayout mContentLy;
    private CourseListBean.RecordsBean recordsBean;
    private StatusView statusView;
    private CourseDetailsAdapter detailsAdapter;
    /**
     * Set once in loadData and reused by every later request for the same course.
     */
    private String courseId;

    @Override
    protected boolean enableEventBus() {
        // Turns on event bus registration so RefreshLikeNum receives LikeNumEvent.
        return true;
    }


    @Override
    protected CourseDetailsPresenter initPresenter() {
        return new CourseDetailsPresenter(context,this);
    }


    @Override
    protected void loadData() {
        Bundle bundle = this.getIntent().getExtras();
        // The id arrives in the intent extras under the "courseId" key.
        courseId = bundle.getString("courseId");
         presenter.getCourseDetails(courseId);

    }

    @Override
    protected void init() {

        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("课程详情");

        setBackClick();

        intiAdapter();

        // Empty and error screens take the place of the scroll view.
        statusView = StatusView.init(this, R.id.mScrollView);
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
        mCourseRv.setLayoutManager(new LinearLayoutManager(CourseDetailsActivity.this));
        mCourseRv.addItemDecoration(decoration);
        // Starts empty; the playlist is filled by setNewData after the details load.
        detailsAdapter = new CourseDetailsAdapter(R.layout.item_course_details, null);
        detailsAdapter.setOnItemClickListener(this);
        mCourseRv.setAdapter(detailsAdapter);

        mCourseRv.setFocusableInTouchMode(false);
        mCourseRv.requestFocus();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_course_details;
    }


    @OnClick({R.id.course_play_bt})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.course_play_bt:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onLoadCourseDetailsSuccess(CourseListBean.RecordsBean recordsBean) {

        // A null result leaves the screen as it is.
        if(recordsBean==null){return;}
        this.recordsBean = recordsBean;
        statusView.showContentView();
        // content_ly is revealed only after a successful load.
        mContentLy.setVisibility(View.VISIBLE);
        // The play button is shown only when the course has at least one video; nothing here hides
        // it again.
        if(recordsBean.getVideoResourceVoList().size()>0){
            mCoursePlayBt.setVisibility(View.VISIBLE);
        }

       mCourseTitleTv.setText(recordsBean.getName());
       // Like and play counts pass through StringUtils.getLikeNum for display, while the lesson
       // count is shown as returned.
       mLikeNumTv.setText(StringUtils.getLikeNum(recordsBean.getLikeNum()) + "赞");
       mCourseNumTv.setText("共" + recordsBean.getVideoNum() + "节课");
       mCoursePlayNumTv.setText("播放次数：" + StringUtils.getLikeNum(recordsBean.getPlayNum()));

        List videoList = recordsBean.getVideoResourceVoList();
        // The playlist header shows the number of videos, so a course with 12 videos shows 12
        // inside the brackets.
        mCourseListNumTv.setText("播放列表（" + videoList.size() + "）");

        // Replaces the whole playlist with the videos from this response.
        detailsAdapter.setNewData(videoList);
    }

    @Override
    public void onLoadCourseDetailsFailed() {

        showErrorView();
    }

    /**
     * Delivered on the main thread, so it can call the presenter, and views can be updated from
     * the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshLikeNum(LikeNumEvent event) {
        // Refetches only when the cached isLogin flag is true; otherwise the event is ignored.
        if(  SharePCach.loadBooleanCach("isLogin")){
            // 在主线程中执行处理过程
            presenter.getCourseDetails(courseId);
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

        // The retry button belongs to the error layout, so its handler is attached when that
        // layout is converted.
        statusView.setOnErrorViewConvertListener((holder) -> {
            TextView retry = holder.getView(R.id.sv_error_retry);
            retry.setOnClickListener((v) -> {

                // Retry hides the error screen and repeats the details request for the same
                // courseId.
                statusView.showContentView();
                presenter.getCourseDetails(courseId);
            });
        });
        statusView.showErrorView();

    }
}
