/*
 * Hosts a MoreAsideFragment for one type under a title, both taken from the launching Intent.
 * loadData sets the title and adds the fragment to content_frame, and the back button closes the
 * screen.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.theater.fragment.MoreAsideFragment;

public class AsideActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void loadData() {
        String title = getIntent().getStringExtra("title");
        // typeId is handed unchanged to MoreAsideFragment.getFragment.
        String typeId = getIntent().getStringExtra("typeId");
        mTvTitle.setText(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This adds rather than replaces, so each run of loadData places one more fragment in
        // content_frame.
        transaction.add(R.id.content_frame, MoreAsideFragment.getFragment(typeId));
        transaction.commit();
    }

    @Override
    protected void init() {
        setStatus();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_aside;
    }

    @OnClick({R.id.linear_back, R.id.linear_right})
    public void onClick(View view) {
        // linear_back closes the screen.
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
        }
    }
}
