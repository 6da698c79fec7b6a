/*
 * Feeds a ViewPager with one MoreMovieFragment per ClassListBean, built from that bean's id, and
 * uses the bean's name as the tab title. getCount reports zero pages for a null list, so the other
 * two methods are only reached with valid positions.
 */
package com.rz.cjr.theater.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.fragment.MoreMovieFragment;

import java.util.List;

/**
 * 点播影院viewpageradapter
 */
public class MoreMoviePagerAdapter extends FragmentPagerAdapter {

    private List<ClassListBean> listBeans;

    public MoreMoviePagerAdapter(FragmentManager fm, List<ClassListBean> listBeans) {
        super(fm);
        this.listBeans = listBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return MoreMovieFragment.getFragment(listBeans.get(position).getId());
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
