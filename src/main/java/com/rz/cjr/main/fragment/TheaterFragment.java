/*
 * Hosts the theater tab: a ViewPager of four content pages driven by a sliding tab strip, a search
 * button and a watch-history button. Each tab's content description is the plain title unless it
 * is selected, when it becomes the matching "selected" string. Search opens with a type chosen
 * from the current page. Watch history needs login; when logged out, a pending flag is left set so
 * that the next RefreshUserInfoEvent opens history.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.mine.activity.SeeHistoryActivity;
import com.rz.cjr.theater.fragment.MovieFragment;
import com.rz.cjr.theater.fragment.RecommendFragment;
import com.rz.cjr.theater.fragment.TeleplayFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 剧场
 */
public class TheaterFragment extends BaseMvpFragment {

    @BindView(R.id.theater_tl)
    SlidingScaleTabLayout mTheaterTl;
    @BindView(R.id.theater_vp)
    ViewPager mTheaterVp;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.see_history)
    ImageView seeHistory;
    /**
     * Parallel arrays indexed by tab position: title is the plain description of each tab, and
     * selectTitle is used for the tab that is currently selected.
     */
    private String[] title = {"推荐", "电影", "电视剧", "纪录片"};
    private String[] selectTitle = {"已选定推荐", "已选定电影", "已选定电视剧", "已选定纪录片"};
    /**
     * Set when history is tapped and cleared once history opens; it stays true through the login
     * path so RefreshUserInfo can finish the jump.
     */
    private boolean mClickSeeHistory = false;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_theater;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Page order must line up with title: the last two pages are both TeleplayFragment, with
        // arguments 0 and 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new MovieFragment());
        fragments.add(TeleplayFragment.getTeleplayFragment(0));
        fragments.add(TeleplayFragment.getTeleplayFragment(1));
        // A limit of 4 covers all three other pages, so none of them is destroyed when the user
        // swipes away.
        mTheaterVp.setOffscreenPageLimit(title.length);
        mTheaterTl.setViewPager(mTheaterVp, title, getActivity(), fragments);
        searchTv.setOnClickListener(v -> {
            jumpSearch();
        });
        seeHistory.setOnClickListener(v -> {
            mClickSeeHistory = true;
            if (!SharePCach.loadBooleanCach("isLogin")) {
                CjrApp.getInstance().getQuickLogin().login(context);
                return;
            }
            SeeHistoryActivity.launch(getActivity());
            // Reached only when already logged in; on the login path the method returns first and
            // the flag stays set.
            mClickSeeHistory = false;
        });
        // The cast requires the tab strip's parent to be a LinearLayout; the top margin pushes the
        // strip below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTheaterTl
                .getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mTheaterTl.setLayoutParams(layoutParams);
        // No select callback fires at start-up, so tab 0 is marked as selected by hand to match
        // the initial page.
        mTheaterTl.getTitleView(0).setContentDescription(selectTitle[0]);
        mTheaterTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setContentDescription(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Resets every tab to its plain title and then overwrites the chosen one, e.g. position 2
     * leaves tabs 0, 1 and 3 plain and gives tab 2 selectTitle[2].
     */
    private void setContentDescription(int position) {
        for (int i = 0; i < title.length; i++) {
            mTheaterTl.getTitleView(i).setContentDescription(title[i]);
            if (i == position) {
                mTheaterTl.getTitleView(i).setContentDescription(selectTitle[i]);
            }
        }
    }


    private void jumpSearch() {
        int vpItem = mTheaterVp.getCurrentItem();
        // Starts as SEARCH_TYPE_ALL, so any index without a case below searches everything; page 3
        // maps to SEARCH_TYPE_VARIETY.
        int searchType = SearchActivity.SEARCH_TYPE_ALL;
        switch (vpItem) {
            case 0:
                searchType = SearchActivity.SEARCH_TYPE_ALL;
                break;
            case 1:
                searchType = SearchActivity.SEARCH_TYPE_MOVIE;
                break;
            case 2:
                searchType = SearchActivity.SEARCH_TYPE_TELEPLAY;
                break;
            case 3:
                searchType = SearchActivity.SEARCH_TYPE_VARIETY;
                break;
            case 4:
                searchType = SearchActivity.SEARCH_TYPE_BLIND;
                break;
            default:
                break;
        }
        SearchActivity.jumpSearch(getActivity(), searchType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        // The event's contents are ignored; only a pending history tap reacts, and the flag is
        // cleared so a later event does not reopen history.
        if (mClickSeeHistory) {
            SeeHistoryActivity.launch(getActivity());
            mClickSeeHistory = false;
        }

    }

    @Override
    protected boolean enableEventBus() {
        // Returning true opts into the base class's EventBus handling, which RefreshUserInfo
        // relies on.
        return true;
    }
}
