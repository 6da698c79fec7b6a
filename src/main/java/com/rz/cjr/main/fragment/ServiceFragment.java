/*
 * Shows a fixed two-item service menu in a two-column grid, with no presenter behind it. Tapping
 * an item records its position and, when logged out, starts quick login instead of opening
 * anything. A later activity result with code 101 reuses the recorded position to open the page
 * the user first chose; otherwise the page opens at once.
 */
package com.rz.cjr.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.main.adater.ServiceAdapter;
import com.rz.cjr.service.activity.CourseActivity;
import com.rz.cjr.service.activity.RecoveryActivity;
import com.rz.cjr.service.bean.ServiceMenuBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.serviceRv)
    RecyclerView mServiceRv;
    /**
     * Last tapped menu position, kept across the login round trip; it starts at 0, so a 101 result
     * arriving before any tap opens the course page.
     */
    private int mCurPosition = 0;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: the menu is built locally and nothing is loaded from the network.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        intiAdapter();
    }

    private void intiAdapter() {
        // Thin 0.5dp dividers between the cells, with the last lines left undrawn.
        GridItemDecoration itemDecoration = new GridItemDecoration
                .Builder(context)
                .setVerticalSpan(R.dimen.dp_0_5)
                .setHorizontalSpan(R.dimen.dp_0_5)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.color_EDEDED)
                .setShowLastLine(false)
                .build();
        mServiceRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mServiceRv.addItemDecoration(itemDecoration);
        ServiceAdapter adapter = new ServiceAdapter(R.layout.item_service, getMenuList());
        adapter.setOnItemClickListener(this);
        mServiceRv.setAdapter(adapter);
    }

    /**
     * Item order is fixed and must match the switch in startActivity(): index 0 is course
     * training, index 1 is recovery.
     */
    private List<ServiceMenuBean> getMenuList() {
        List<ServiceMenuBean> list = new ArrayList<>();
        list.add(new ServiceMenuBean("课程培训", R.mipmap.icon_training_course));
        list.add(new ServiceMenuBean("康复治疗", R.mipmap.icon_recovery));
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the login check so the choice survives the trip through
        // quick login.
        mCurPosition = position;
        if (!SharePCach.loadBooleanCach("isLogin")) {
            // Requires the host to be a BaseActivity, since the context is cast before starting
            // login.
            CjrApp.getInstance().getQuickLogin().login((BaseActivity) getContext());
            return;
        }
        startActivity();
    }

    /**
     * This no-argument overload dispatches on mCurPosition and calls the base class's
     * startActivity(Class); any position outside 0 and 1 does nothing.
     */
    private void startActivity() {
        switch (mCurPosition) {
            case 0:
                //课程
                startActivity(CourseActivity.class);
                break;
            case 1:
                //康复治疗
                startActivity(RecoveryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The request code is not checked, so any result carrying 101 opens the page for mCurPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 101: login finished, continue to the chosen page
        if (resultCode == 101) {
            startActivity();
        }
    }
}
