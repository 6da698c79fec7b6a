package com.jalvonor.common_lib.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvonor.common_lib.R;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment with a presenter, hosted by a BaseActivity. initPresenter may return null.
 * Once the view is created and bound, init and initData run; loadData runs the first time the
 * fragment is both created and visible to the user (in a ViewPager, when its page is shown), and
 * again after its view has been destroyed and recreated.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected BaseActivity context;

    protected P presenter;

    private View rootView;

    private Unbinder unbinder;

    private boolean viewCreated;

    private boolean dataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so subscribers must allow for unbound views.
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
        presenter = initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(initLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initData();
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        dataLoaded = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int initLayoutResID();

    protected abstract P initPresenter();

    protected abstract void init();

    protected abstract void initData();

    protected abstract void loadData();

    /**
     * 是否使用eventBus
     */
    protected boolean enableEventBus() {
        return false;
    }

    /**
     * The system status bar height in pixels, 0 if the resource is missing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Pads the title bar (topLayout) by the status bar height on top; the other sides are in dp.
     */
    public void setStatusBarPadding(int left, int right, int bottom) {
        rootView.findViewById(R.id.topLayout).setPadding(BaseUtil.dip2px(context, left), getStatusBarHeight(),
                BaseUtil.dip2px(context, right), BaseUtil.dip2px(context, bottom));
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
