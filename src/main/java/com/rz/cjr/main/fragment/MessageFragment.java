/*
 * Shows a paged list of messages under a header with a back button and a mark-all-read action.
 * Refresh loads page 1 and replaces the list. Load-more asks for the next page of 10 until the
 * adapter holds total items, and a failed later page steps pageNum back. Reading one item or all
 * items calls the presenter and also updates the read flags locally, after which the title's
 * accessibility description is set from the unread state. A RefreshUserInfoEvent from EventBus
 * triggers a refresh.
 */
package com.rz.cjr.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.activity.MessageWebActivity;
import com.rz.cjr.main.adater.MessageAdapter;
import com.rz.cjr.main.bean.MessageBean;
import com.rz.cjr.main.presenter.MessagePresenter;
import com.rz.cjr.main.view.MessageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mLines)
    View mLines;
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.message_no_data_tv)
    TextView mMessageNoDataTv;
    private MessageAdapter messageAdapter;
    /**
     * Page last requested, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Message count from the last response; load-more stops once the adapter holds this many.
     */
    private int total;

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
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        setStatusBarPadding(0, 0, 0);
        mTvTitle.setText(R.string.message_name);
        mRightTxt.setText("全部已读");
        mRightTxt.setContentDescription("点击标记全部已读");
        mRightTxt.setVisibility(View.VISIBLE);
        mLines.setVisibility(View.GONE);
        intiAdapter();
        mLinearBack.setOnClickListener(view -> {
            // Back closes the hosting activity.
            getActivity().finish();
        });
        mRightTxt.setOnClickListener(view -> {
            // The id "0" is sent for this action, and the loop then flags every loaded record read
            // without waiting for a reload.
            presenter.readMessage("0");
            for (MessageBean.RecordsBean record : messageAdapter.getData()) {
                record.setIsRead(1);
            }
            messageAdapter.notifyDataSetChanged();
            // All loaded records are now read, so the description is set directly instead of
            // recounting.
            mTvTitle.setContentDescription("全部消息已读");
        });
    }

    @Override
    protected void initData() {
        // The first page is loaded through onRefresh.
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected void loadData() {

    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // pageSize is sent as the string "10", while pageNum is an int.
        params.put("pageSize", "10");
        return params;
    }

    private void intiAdapter() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mMessageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(R.layout.item_message, null);
        messageAdapter.setOnItemClickListener(this);
        mMessageRv.setAdapter(messageAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // E.g. total 25 with 20 loaded: pageNum goes from 2 to 3 and page 3 is requested; at 25
        // loaded the spinner is just stopped.
        if (messageAdapter.getData().size() < total) {
            pageNum++;
            presenter.getMessageList(params());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.getMessageList(params());
    }

    @Override
    public void onLoadMessageListSuccess(MessageBean messageBean) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        String totalStr = messageBean.getTotal();
        // A null or empty total becomes 0, which hides the list and shows the no-data text.
        total = Integer.parseInt(TextUtils.isEmpty(totalStr) ? "0" : messageBean.getTotal());
        if (total == 0) {
            mMessageRv.setVisibility(View.GONE);
            mMessageNoDataTv.setVisibility(View.VISIBLE);
        } else {
            mMessageRv.setVisibility(View.VISIBLE);
            mMessageNoDataTv.setVisibility(View.GONE);
        }
        // Page 1 replaces the adapter data; later pages append.
        if (pageNum == 1) {
            messageAdapter.setNewData(messageBean.getRecords());
        } else {
            messageAdapter.addData(messageBean.getRecords());
        }
        // Recounted after every load, so the title description matches all loaded records.
        checkMessageNum();
    }

    private void checkMessageNum() {
        // Counts loaded records whose isRead is 0; any count above 0 gives the unread description.
        int num = 0;
        List<MessageBean.RecordsBean> data = messageAdapter.getData();
        for (MessageBean.RecordsBean recordsBean : data) {
            if (recordsBean.getIsRead() == 0) {
                num++;
            }
        }
        if (num > 0) {
            mTvTitle.setContentDescription("当前有未读消息");
        } else {
            mTvTitle.setContentDescription("全部消息已读");
        }
    }

    @Override
    public void onLoadMessageFailed() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // A failed next page is asked for again on the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        // autoRefresh fires onRefresh, which resets to page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean.RecordsBean recordsBean = (MessageBean.RecordsBean) adapter.getData().get(position);
        // Only type "2" opens MessageWebActivity with the record's title and id; every tapped
        // record is reported as read.
        if (recordsBean.getType().equals("2")) {
            MessageWebActivity.launch(getActivity(), recordsBean.getTitle(), recordsBean.getId());
        }
        presenter.readMessage(recordsBean.getId());
        // The local flag and notifyDataSetChanged update the row at once; checkMessageNum then
        // resets the title description.
        recordsBean.setIsRead(1);
        adapter.notifyDataSetChanged();
        checkMessageNum();
    }

}
