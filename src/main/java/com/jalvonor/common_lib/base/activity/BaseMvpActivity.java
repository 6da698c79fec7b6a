package com.jalvonor.common_lib.base.activity;

import android.os.Bundle;

import com.jalvonor.common_lib.base.BasePresenter;

/**
 * An activity with a presenter. initPresenter may return null for screens that send no request.
 * Order on creation: initPresenter, then BaseActivity's layout, binding and init, then loadData.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before init runs; initPresenter may pass context, which is this
        // activity.
        context = this;
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Requests still running for this screen are cancelled.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P initPresenter();

    protected abstract void loadData();
}
