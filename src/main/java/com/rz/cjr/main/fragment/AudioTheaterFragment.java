/*
 * Sets up a screen header with the back button hidden but still taking space, a fixed title and no
 * divider line. It uses MessagePresenter with this fragment as its view, and enableEventBus
 * returns true. When onItemClick runs, it reads the tapped record from the adapter, opens a web
 * page for type "2" records, tells the presenter the record was read and flags it read locally.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.activity.MessageWebActivity;
import com.rz.cjr.main.bean.MessageBean;
import com.rz.cjr.main.presenter.MessagePresenter;
import com.rz.cjr.main.view.MessageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 口述剧场
 */
public class AudioTheaterFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mLines)
    View mLines;

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_auto_threater;
    }

    @Override
    protected void init() {
        setStatusBarPadding(0, 0, 0);
        // INVISIBLE keeps the button's layout space, unlike mLines below, which is removed with
        // GONE.
        mLinearBack.setVisibility(View.INVISIBLE);
        mTvTitle.setText("口述剧场");
        mLines.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMessageListSuccess(MessageBean messageBean) {

    }

    @Override
    public void onLoadMessageFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds MessageBean.RecordsBean items, and position indexes
        // getData() directly.
        MessageBean.RecordsBean recordsBean = (MessageBean.RecordsBean) adapter.getData().get(position);
        // A tapped record of any type is still reported and flagged read; only type "2" also opens
        // the web page.
        if (recordsBean.getType().equals("2")) {
            MessageWebActivity.launch(getActivity(), recordsBean.getTitle(), recordsBean.getId());
        }
        presenter.readMessage(recordsBean.getId());
        // The read flag is set locally as well, so the row redraws as read without a reload.
        recordsBean.setIsRead(1);
        adapter.notifyDataSetChanged();
        checkMessageNum();
    }

    private void checkMessageNum() {
    }
}
