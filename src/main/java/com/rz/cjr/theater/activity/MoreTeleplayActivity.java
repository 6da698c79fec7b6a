/*
 * Shows the categories of one theater class as tabs over a ViewPager. init reads the class choice
 * and the tapped row from the intent, then sets the title and the search button. loadData asks the
 * presenter for that class's category list. The reply builds one pager page per category and ties
 * the tabs to the pager. It then jumps to the tapped row. classParam depends on mFragmentType,
 * which init fills from the intent.
 */
package com.rz.cjr.theater.activity;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.theater.adapter.MoreTeleplayPagerAdapter;
import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.fragment.TeleplayFragment;
import com.rz.cjr.theater.presenter.ClassifyPresenter;
import com.rz.cjr.theater.view.ClassifyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电视剧/纪录片 categories as tabs, one MoreTeleplayFragment page each. Started from
 * TeleplayFragment with "fragment_type" (0 series, class 21; otherwise documentaries, class 22) and
 * "select_position" (the category row that was tapped, selected first).
 */
public class MoreTeleplayActivity extends BaseMvpActivity<ClassifyPresenter> implements ClassifyView {

    private LinearLayout mLinearRight;
    private SlidingTabLayout movieTl;
    private ViewPager movieVp;
    /**
     * 0 means series and any other value documentaries. The same flag picks the class id, the
     * title, the search type and the pages' adapter mode.
     */
    private int mFragmentType;
    private int mSelectPosition;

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

    /**
     * The request body for getClassList. For example, fragment_type 1 gives {id=22} and
     * fragment_type 0 gives {id=21}.
     */
    private Map<String, Object> classParam() {
        Map<String, Object> map = new HashMap<>();
        // Same class ids as TeleplayFragment.
        map.put("id", mFragmentType == 0 ? 21 : 22);
        return map;
    }

    @Override
    protected void init() {
        mLinearRight = findViewById(R.id.linear_right);
        movieTl = findViewById(R.id.movie_tl);
        movieVp = findViewById(R.id.movie_vp);
        // A missing extra gives 0, so the screen falls back to series.
        mFragmentType = getIntent().getIntExtra(TeleplayFragment.TYPE_FRAGMENT, 0);
        mSelectPosition = getIntent().getIntExtra(TeleplayFragment.TYPE_POSITION, 0);

        setStatus();
        setRightImg(R.mipmap.icon_movie_search);
        setStatusBarPadding(0, 0, 0);
        setHideLines();
        setTitleTxt(mFragmentType == 0 ? "电视剧" : "纪录片");
        setBackClick();
        // Search types as in SearchActivity: 21 series, 22 the class-22 programmes.
        mLinearRight.setOnClickListener(view -> SearchActivity.jumpSearch(this, mFragmentType == 0 ? SearchActivity.SEARCH_TYPE_TELEPLAY : SearchActivity.SEARCH_TYPE_VARIETY));
    }

    @Override
    public void onLoadClassListSuccess(List<ClassListBean> beans) {
        // With a null reply the pager keeps no adapter and no tabs appear.
        if (beans == null) {
            return;
        }
        MoreTeleplayPagerAdapter adapter = new MoreTeleplayPagerAdapter(getSupportFragmentManager(), beans, mFragmentType);
        // A limit equal to the page count keeps every category's fragment alive, so switching tabs
        // does not rebuild or reload pages.
        movieVp.setOffscreenPageLimit(beans.size());
        movieVp.setAdapter(adapter);
        movieTl.setViewPager(movieVp);
        // Set after setViewPager so the tab strip follows the jump. ViewPager clamps a position
        // beyond the last page to that last page.
        movieVp.setCurrentItem(mSelectPosition);
    }
}
