/*
 * Shows the home recommendation screen as a six-column grid. A pull-to-refresh loads the recommend
 * sections, and their success callback then asks for the first "you like" page, which is appended
 * below them; load-more appends further pages. The presenter reports back through the
 * RecommendView callbacks, and the fields mPageNum, mTotal and mRefresh carry paging state between
 * the refresh and load-more handlers and those callbacks. Tapping a section's "换一批" row asks for a
 * new batch, and the list is then rebuilt from the stored response. Tapping a video opens the
 * player, or, when logged out, starts quick login and keeps the chosen video so that a later
 * user-info event can open it.
 */
package com.rz.cjr.theater.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.bean.YouLikeBean;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.activity.YouLikeActivity;
import com.rz.cjr.theater.adapter.HomeRecommendAdapter;
import com.rz.cjr.theater.bean.HomeRecommendBean;
import com.rz.cjr.theater.bean.HomeRecommendRefresh;
import com.rz.cjr.theater.bean.HomeRecommendTitle;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.RecommendPresenter;
import com.rz.cjr.theater.view.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 页面推荐
 */
public class RecommendFragment extends BaseMvpFragment<RecommendPresenter> implements RecommendView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.list_layout)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in loadData, not in init, and wraps the refresh layout to swap in empty and error
     * states.
     */
    private StatusView statusView;
    private HomeRecommendAdapter mAdapter;
    /**
     * Latest recommend response. onChangeBatchSuccess edits its lists and rebuilds from it, so an
     * earlier onLoadMoVieListSuccess must have set it.
     */
    private HomeRecommendBean mRecommendBean;
    /**
     * Class of a video picked while logged out, kept with mVideoId until RefreshUserInfo opens it;
     * 0 is treated as nothing pending.
     */
    int mVideoType = 0;
    private String mVideoId;
    /**
     * True when the next "you like" response starts a fresh list and so gets its "猜你喜欢" header;
     * load-more sets it false.
     */
    private boolean mRefresh = true;
    /**
     * mPageNum is the last "you like" page loaded or being loaded and is reset to 1 on refresh and
     * batch change. mTotal comes from the latest "you like" response and stays 0 until the first
     * one arrives.
     */
    private int mPageNum = 1, mTotal;

    @Override
    protected void init() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setHasFixedSize(true);
        // Six columns, so spans of 6, 3 and 2 give one, two or three cells per row.
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        listView.setLayoutManager(manager);
        mAdapter = new HomeRecommendAdapter();
        // item types 1 and 2 span the full row, type 3 half a row, the rest a third
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int type = mAdapter.getItem(position).getItemType();
            if (type == HomeRecommendAdapter.TYPE_TITLE || type == HomeRecommendAdapter.TYPE_REFRESH) {
                return 6;
            } else if (type == HomeRecommendAdapter.TYPE_ITEM_2) {
                return 3;
            } else
                return 2;
        });
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected RecommendPresenter initPresenter() {
        return new RecommendPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // The empty-retry hides the empty state and starts the same pull-to-refresh as the first
        // load.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(view -> {
                    statusView.showContentView();
                    refreshLayout.autoRefresh();
                })
                .build());
        // autoRefresh shows the refresh header and calls onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 with mRefresh true makes the "you like" request that follows the
        // recommend response restart paging with a header.
        mRefresh = true;
        mPageNum = 1;
        presenter.requestRecommend();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefresh = false;
        // Pages of 15 are counted against mTotal. Before any response mTotal is 0, so no request
        // is sent.
        if (mPageNum * 15 >= mTotal) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The page number is advanced before the request, so the field names the page in flight.
        presenter.getYouLike(++mPageNum);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // User config is requested on every resume, not only on the first load.
        presenter.getUserConfig();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's class decides the action: a batch change for a refresh row, or playback for a
        // video card.
        MultiItemEntity entity = mAdapter.getItem(position);
        if (entity instanceof HomeRecommendRefresh) {
            HomeRecommendRefresh homeRecommendRefresh = (HomeRecommendRefresh) entity;
            presenter.changeBatch(homeRecommendRefresh.getVideoType(), homeRecommendRefresh.getProgramIds());
        } else if (entity instanceof MovieBean.programItemVoListBean) {
            MovieBean.programItemVoListBean item = (MovieBean.programItemVoListBean) entity;
            String classId = item.getClassId();
            mVideoId = item.getId();
            // Codes 20, 21 and 22 are the ones given to the section refresh rows; any other class
            // id leaves mVideoType as it was.
            switch (classId) {
                case "20":
                    mVideoType = VideoPlayActivity.VIDEO_TYPE_MOVIE;
                    break;
                case "21":
                    mVideoType = VideoPlayActivity.VIDEO_TYPE_TELEPLAY;
                    break;
                case "22":
                    mVideoType = VideoPlayActivity.VIDEO_TYPE_VARIETY;
                    break;
            }
            // When logged out, the choice stays in mVideoType and mVideoId, and RefreshUserInfo
            // opens it once that event arrives.
            if (!SharePCach.loadBooleanCach("isLogin")) {
                CjrApp.getInstance().getQuickLogin().login(context);
                return;
            }
            VideoPlayActivity.jumpVideoPlay(context, mVideoType, mVideoId);
            // Cleared so that a later user-info event does not replay this video.
            mVideoType = 0;
        }
    }

    @Override
    public void onLoadMoVieListSuccess(HomeRecommendBean bean) {
        mRecommendBean = bean;
        refreshLayout.finishRefresh();
        // The "you like" page is requested before the null check and before setNewData. It is
        // therefore asked for even when bean is null, and its rows land after these sections only
        // if its callback runs after this method has replaced the data.
        presenter.getYouLike(mPageNum);
        if (bean == null) {
            return;
        }
        List<MultiItemEntity> data = new ArrayList<>();
        if (bean.getPopularList() != null && !bean.getPopularList().isEmpty()) {
            data.add(new HomeRecommendTitle("热门推荐", false));
            data.addAll(bean.getPopularList());
        }
        // Each section is followed by its "换一批" row, which carries the section's class id and
        // the ids shown, as changeBatch takes them.
        String[] titles = {"电影", "电视剧", "纪录片"};
        List<List<MovieBean.programItemVoListBean>> sections = Arrays.asList(bean.getFilmList(), bean.getTeleplayList(), bean.getDocumentaryList());
        for (int i = 0; i < titles.length; i++) {
            List<MovieBean.programItemVoListBean> section = sections.get(i);
            if (section != null && !section.isEmpty()) {
                List<String> ids = new ArrayList<>();
                for (MovieBean.programItemVoListBean item : section) {
                    ids.add(item.getId());
                }
                data.add(new HomeRecommendTitle(titles[i], false));
                data.addAll(section);
                // 20 + i gives 20, 21 and 22 for film, teleplay and documentary, the same codes
                // that onItemClick and onChangeBatchSuccess switch on.
                data.add(new HomeRecommendRefresh(20 + i, ids));
            }
        }

        // Replaces every row, which drops any "you like" pages loaded earlier.
        mAdapter.setNewData(data);
    }

    @Override
    public void onLoadLikeSuccess(YouLikeBean bean) {
        refreshLayout.finishLoadMore();
        if (bean == null) {
            return;
        }
        // Updated from every response, so onLoadMore compares against the latest total.
        mTotal = bean.getTotal();
        List<MultiItemEntity> list = new ArrayList<>();
        if (bean.getRecords() != null && !bean.getRecords().isEmpty()) {
            if (mRefresh) {
                list.add(new HomeRecommendTitle("猜你喜欢", true));
            }
            for (MovieBean.programItemVoListBean item : bean.getRecords()) {
                // Forcing TYPE_ITEM_2 gives these cards a span of 3, two per row.
                item.setItemType(HomeRecommendAdapter.TYPE_ITEM_2);
                list.add(item);
            }
        }
        // Rows are appended, never replacing others. An empty or missing records list adds nothing
        // but still updates the status view.
        mAdapter.addData(list);
        showEmptyView();
    }

    @Override
    public void onLoadMoVieListFailed() {
        refreshLayout.finishRefresh();
        // A failed load-more ends its spinner, and the page it asked for is asked for again next time.
        refreshLayout.finishLoadMore();
        if (mPageNum > 1) {
            mPageNum--;
        }
        // The error view only replaces an empty list; when rows are already shown, a failure just
        // stops the spinners.
        if (mAdapter.getData().isEmpty()) {
            showErrorView();
        }
    }

    @Override
    public void onChangeBatchSuccess(int type, List<MovieBean.programItemVoListBean> list) {
        switch (type) {
            case 20:
                mRecommendBean.setFilmList(list);
                break;
            case 21:
                mRecommendBean.setTeleplayList(list);
                break;
            case 22:
                mRecommendBean.setDocumentaryList(list);
                break;
        }
        // Rebuilding replaces every row and re-requests "you like", so paging restarts at page 1
        // with its header, as on refresh.
        mRefresh = true;
        mPageNum = 1;
        onLoadMoVieListSuccess(mRecommendBean);
    }

    /**
     * The empty state shows only when the adapter holds no rows at all, headers and refresh rows
     * included.
     */
    private void showEmptyView() {
        if (mAdapter.getData().size() == 0) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click, in any row, opens the full "you like" list; position is not used.
        YouLikeActivity.launch(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        // A user-info change reloads the whole page and then opens a video held from a logged-out
        // tap.
        refreshLayout.autoRefresh();
        if (mVideoType == 0) {
            return;
        }
        VideoPlayActivity.jumpVideoPlay(context, mVideoType, mVideoId);
        mVideoType = 0;
    }
}
