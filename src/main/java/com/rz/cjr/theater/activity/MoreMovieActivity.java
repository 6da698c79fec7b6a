/*
 * Shows one tab page per category of a fixed class-list request, each page a MoreMovieFragment
 * built from that category's id. init reads the tab to preselect and wires the back and search
 * buttons. loadData requests the list with the fixed id 20. The presenter then calls
 * onLoadClassListSuccess, which builds all pages and selects the chosen tab.
 */
package com.rz.cjr.theater.activity;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.fragment.MoreMovieFragment;
import com.rz.cjr.theater.presenter.ClassifyPresenter;
import com.rz.cjr.theater.view.ClassifyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电影首页
 */
public class MoreMovieActivity extends BaseMvpActivity<ClassifyPresenter> implements ClassifyView {


    @BindView(R.id.linear_right)
    LinearLayout mLinearRight;
    @BindView(R.id.movie_tl)
    SlidingTabLayout movieTl;
    @BindView(R.id.movie_vp)
    ViewPager movieVp;
    /**
     * Tab index to open first, read from the selectPostition extra in init and defaulting to 0.
     */
    private int mSelectPostition;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_movie;
    }

    @Override
    protected ClassifyPresenter initPresenter() {
        return new ClassifyPresenter(context, this);
    }

    @Override
    protected void loadData() {
        presenter.getClassList(classParam());
    }

    private Map<String, Object> classParam() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the aside screen, the id is a fixed integer, not a value from the intent.
        map.put("id", 20);
        return map;
    }

    @Override
    protected void init() {
        setStatus();
        setRightImg(R.mipmap.icon_movie_search);
        setStatusBarPadding(0, 0, 0);
        setHideLines();
        setTitleTxt("电影");
        setBackClick();
        mSelectPostition = getIntent().getIntExtra("selectPostition", 0); //默认选中
        // The right-hand button opens search with the movie search type.
        mLinearRight.setOnClickListener(view -> SearchActivity.jumpSearch(this, SearchActivity.SEARCH_TYPE_MOVIE));
    }

    @Override
    public void onLoadClassListSuccess(List<ClassListBean> beans) {

        // A null list leaves the screen without tabs.
        if (beans == null) {
            return;
        }
        //Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] title = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            fragments.add(MoreMovieFragment.getFragment(beans.get(i).getId()));
            title[i] = beans.get(i).getName();
        }

        // Setting the limit to the page count keeps every category page alive once created, so
        // switching tabs does not rebuild them.
        movieVp.setOffscreenPageLimit(fragments.size());//缓存数量
        movieTl.setViewPager(movieVp, title, this, fragments);

        // Selection happens after setViewPager so that the pages exist; ViewPager clamps an index
        // past the last page to the last one.
        movieVp.setCurrentItem(mSelectPostition);

    }

}
