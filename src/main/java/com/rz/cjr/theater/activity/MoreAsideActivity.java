/*
 * Shows one tab page per category returned for the typeId in the intent, each page a
 * MoreAsideFragment built from that category's id. init reads the title and typeId and wires the
 * back and search buttons. loadData asks the presenter for the category list using typeId. The
 * presenter then calls onLoadClassListSuccess, which builds the tabs.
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
import com.rz.cjr.theater.fragment.MoreAsideFragment;
import com.rz.cjr.theater.presenter.ClassifyPresenter;
import com.rz.cjr.theater.view.ClassifyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旁白首页
 */
public class MoreAsideActivity extends BaseMvpActivity<ClassifyPresenter> implements ClassifyView {

    @BindView(R.id.aside_tl)
    SlidingTabLayout mAsideTl;
    @BindView(R.id.aside_vp)
    ViewPager mAsideVp;
    @BindView(R.id.linear_right)
    LinearLayout mLinearRight;
    /**
     * Category id from the intent, used in the class-list request and returned by getClassId.
     */
    private String typeId;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_more_aside;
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
     * If loadData runs before init, typeId is still null and the request carries a null id.
     */
    private Map<String, Object> classParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", typeId);
        return map;
    }

    @Override
    protected void init() {
        setStatus();
        setRightImg(R.mipmap.icon_movie_search);
        setStatusBarPadding(0, 0, 0);
        setHideLines();

        String title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("typeId");

        setTitleTxt(title);
        setBackClick();
        // The right-hand button opens search with the blind search type.
        mLinearRight.setOnClickListener(view -> SearchActivity.jumpSearch(this, SearchActivity.SEARCH_TYPE_BLIND));
    }

    @Override
    public void onLoadClassListSuccess(List<ClassListBean> beans) {
        // A null list leaves the screen without tabs; an empty list produces zero fragments and an
        // empty title array.
        if (beans == null) {
            return;
        }
        //Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are filled at the same index, so tab i shows the name of the
        // category whose page is i.
        String[] title = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            fragments.add(MoreAsideFragment.getFragment(beans.get(i).getId()));
            title[i] = beans.get(i).getName();
        }
        mAsideTl.setViewPager(mAsideVp, title, this, fragments);
    }


    public String getClassId() {
        return typeId;
    }
}
