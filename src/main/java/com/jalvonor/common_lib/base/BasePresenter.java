package com.jalvonor.common_lib.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the context and view a presenter works with, and the requests it started through
 * RequestManager.execute, so they can be cancelled together when the screen goes away.
 */
public class BasePresenter<V extends BaseView> {

    protected Context context;

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Called by RequestManager.execute for each request started on behalf of this presenter.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels every request still running for this presenter; their observers get no further
     * callback. Called when the owning activity or fragment is destroyed.
     */
    public void detachView() {
        disposables.clear();
    }
}
