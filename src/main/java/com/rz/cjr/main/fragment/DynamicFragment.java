/*
 * Builds a four-tab screen with a SlidingScaleTabLayout over a ViewPager that holds one
 * DynamicChildFragment per title. The fragments are created with indexes 0 to 3, so each tab loads
 * its own category. It has no presenter.
 */
package com.rz.cjr.main.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.rz.cjr.R;

import java.util.ArrayList;

public class DynamicFragment extends BaseMvpFragment {
    @BindView(R.id.dynamic_tl)
    SlidingScaleTabLayout mDynamicTl;
    @BindView(R.id.dynamic_vp)
    ViewPager mDynamicVp;
    private String[] title = new String[]{"时政", "法律", "体育", "社会教育"};

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void init() {
        //顶部留出状态栏高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mDynamicTl.getLayoutParams();
        // A top margin equal to the status bar height puts the tabs below it; the cast assumes the
        // tab layout's parent is a LinearLayout.
        linearParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mDynamicTl.setLayoutParams(linearParams);
        ArrayList<Fragment> list = new ArrayList<>();
        // Fragment order must match the title order, because the index selects the category in
        // DynamicChildFragment.params().
        list.add(DynamicChildFragment.getFragment(0));
        list.add(DynamicChildFragment.getFragment(1));
        list.add(DynamicChildFragment.getFragment(2));
        list.add(DynamicChildFragment.getFragment(3));
        // With the limit equal to the page count, all four child fragments stay alive, so
        // switching tabs does not reload them.
        mDynamicVp.setOffscreenPageLimit(title.length);
        mDynamicTl.setViewPager(mDynamicVp, title, getActivity(), list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }
}
