/*
 * Shows the signed-in user's legal-aid records as a paged list and plays a record's audio when one
 * of its item children is tapped. A refresh resets the page to 1 and a load-more raises it; the
 * presenter then calls back onLoadLegalListSuccess or onLoadLegalListFailed, which close both
 * refresh indicators and choose the content, empty or error layout. Paging state (pageNum, total)
 * is shared between these callbacks. Playback goes through the shared AudioPlayer, whose
 * completion callback rewinds the animated icon of the item that was tapped.
 */
package com.rz.cjr.mine.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rz.cjr.mine.adapters.MineLegalAidAdapter;
import com.rz.cjr.mine.bean.LegalListBean;
import com.rz.cjr.mine.presenter.MineLegalAidPresenter;
import com.rz.cjr.mine.view.MineLegalAidView;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.voice.AudioPlayer;
import com.rz.cjr.voice.OnPlayerEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineLegalAidActivity extends BaseMvpActivity<MineLegalAidPresenter> implements MineLegalAidView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnPlayerEventListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.legal_rv)
    RecyclerView mLegalRv;

    private MineLegalAidAdapter adapter;
    private StatusView statusView;
    /**
     * Record count reported by the server, 0 when the response leaves it empty; onLoadMore
     * compares the adapter's item count with it to decide whether another page exists.
     */
    private int total;
    /**
     * 1-based page sent as pageNum; onRefresh sets it to 1 and onLoadMore raises it before
     * requesting, so the success handler can tell whether to replace or append.
     */
    private int pageNum = 1;

    /**
     * Animation of the item now playing, kept so a new tap or the end of playback can stop it and
     * rewind it to its first frame.
     */
    private AnimationDrawable imAnimation;
    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt(getString(R.string.str_mine_legal_aid));

        // RecyclerView绑定Adapter
        intiAdapter();
        // This screen registers as the player's listener so onPlayerComplete can reset the item
        // animation; looping and the sign flag are switched off.
        AudioPlayer.get().init(this);
        AudioPlayer.get().setPlayerEventListener(this);
        AudioPlayer.get().setLoop(false);
        AudioPlayer.get().setSign(false);
        // The status view wraps refreshLayout to swap among content, empty and error layouts; the
        // empty layout shows no retry button.
        statusView = StatusView.init(this, R.id.refreshLayout);
        statusView.config(
                new StatusViewBuilder.Builder()
                        .showEmptyRetry(false)
                        .build()
        );
    }

    @Override
    protected MineLegalAidPresenter initPresenter() {
        return new MineLegalAidPresenter(context, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_legal_aid;
    }

    /**
     * Query for one page; with pageSize fixed at 15, page 3 covers records 31 to 45.
     */
    private Map<String, Object> params(){
        Map<String, Object>  params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);
        return params;
    }

    private void intiAdapter() {
        mLegalRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineLegalAidAdapter(R.layout.item_legal, null);
        mLegalRv.setAdapter(adapter);
        // autoRefresh starts the first load through onRefresh, which is why loadData is empty.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onLoadLegalListSuccess(LegalListBean listBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null response still ends both indicators above but leaves the list, total and status
        // view unchanged.
        if(null == listBean){
            return;
        }
        // An empty total counts as 0, so showEmptyView shows the empty layout.
        String totalStr = !TextUtils.isEmpty(listBean.getTotal()) ? listBean.getTotal():"0";
        total = Integer.parseInt(totalStr);
        showEmptyView();
        List<LegalListBean.RecordsBean> data = listBean.getRecords();
        // Page 1 comes from a refresh and replaces the list; any later page is appended to what is
        // shown.
        if (pageNum == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onLoadLegalListFailed() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showErrorView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example with total 40: after two pages the adapter holds 30 < 40, so page 3 is
        // requested; once it holds 40, the load-more indicator is just closed.
        if (adapter.getData().size() < total) {
            pageNum++;
            presenter.getAidList(params());
        } else {
            refreshlayout.finishLoadMore();
        }
    }

    private void showEmptyView(){
        if(total == 0){
            statusView.showEmptyView();
        }else {
            statusView.showContentView();
        }
    }

    private void showErrorView(){
        // The error layout is chosen by connectivity at the time of failure; its retry button
        // shows the content and starts a refresh, reloading from page 1.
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

    //    当请求第一页数据时会触发
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        presenter.getAidList(params());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped child is cast to a LinearLayout whose first child is an ImageView with an
        // AnimationDrawable background; the record supplies the audio URL.
        LegalListBean.RecordsBean mineVoice = (LegalListBean.RecordsBean) adapter.getData().get(position);
        //先获取ItemChild
        LinearLayout linearLayout =(LinearLayout) view;
        //2.获取某一个子控件
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        // Stopping and rewinding the previous item's animation leaves only the newly tapped item
        // animating.
        if(imAnimation != null){
            imAnimation.stop();
            imAnimation.selectDrawable(0);
        }
        imAnimation = (AnimationDrawable) imageView.getBackground();
        //3.让子控件启动
        imAnimation.start();
        // The audio URL is wrapped in the player's item type and played as item 0.
        AudioPlayer.get().setMusic(new MovieBean.programItemVoListBean.VoListBean(mineVoice.getAudioUrl()));
        AudioPlayer.get().play(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback.
        AudioPlayer.get().stopPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player outlives this screen, so it no longer reports to it.
        AudioPlayer.get().setPlayerEventListener(null);
    }

    @Override
    public void onChange(MovieBean.programItemVoListBean.VoListBean music) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayerComplete() {
        // When playback ends, the tapped item's icon goes back to its first frame.
        if(imAnimation != null){
            imAnimation.stop();
            imAnimation.selectDrawable(0);
        }
    }
}
