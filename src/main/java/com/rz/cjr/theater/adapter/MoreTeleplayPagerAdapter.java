/*
 * Feeds a ViewPager with one MoreTeleplayFragment per ClassListBean, passing the shared
 * programType and the bean's id, and uses the bean's name as the tab title. A null list yields
 * zero pages.
 */
package com.rz.cjr.theater.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.fragment.MoreTeleplayFragment;

import java.util.List;

/**
 * 点播影院viewpageradapter
 */
public class MoreTeleplayPagerAdapter extends FragmentPagerAdapter {

    private List<ClassListBean> listBeans;

    /**
     * Passed unchanged to every page's fragment.
     */
    private int programType;


    public MoreTeleplayPagerAdapter(FragmentManager fm, List<ClassListBean> listBeans,int programType) {
        super(fm);
        this.listBeans = listBeans;
        this.programType = programType;
    }

    @Override
    public Fragment getItem(int position) {
        return MoreTeleplayFragment.getFragment(programType,listBeans.get(position).getId());
    }

    @Override
    public int getCount() {
        return listBeans != null ? listBeans.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listBeans.get(position).getName();
    }
}
