package com.jalvonor.common_lib.base.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.jalvonor.common_lib.base.net.exception.ExceptionHandler;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the result of a RequestManager request on the main thread.
 * <p>
 * showLoading: a loading box is shown while the request runs; it needs an activity window, so
 * with any other context (e.g. the application) none is shown.
 * showErrorToast: on failure the ResponseException's message is toasted before onError.
 * cancelable (true unless given): Back closes the loading box and cancels the request, after
 * which neither onSuccess nor onError is called.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final Context context;
    private final boolean showLoading;
    private final boolean showErrorToast;
    private final boolean cancelable;

    private Dialog loadingDialog;

    public BaseObserver(Context context, boolean showLoading, boolean showErrorToast) {
        this(context, showLoading, showErrorToast, true);
    }

    public BaseObserver(Context context, boolean showLoading, boolean showErrorToast, boolean cancelable) {
        this.context = context;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
        this.cancelable = cancelable;
    }

    protected abstract void onSuccess(T result);

    protected abstract void onError(ResponseException e);

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && context instanceof Activity) {
            // Requests may be started off the main thread (e.g. from SDK callbacks); the box is
            // built on the UI thread, which runs it at once when already there.
            ((Activity) context).runOnUiThread(() -> showLoading(d));
        }
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // RequestManager already hands over a ResponseException; anything else (e.g. a failure
        // inside ExceptionHandler itself) is mapped here.
        ResponseException exception = e instanceof ResponseException
                ? (ResponseException) e : ExceptionHandler.handle(e);
        if (showErrorToast) {
            ToastUtil.customMsgToastShort(context, exception.getMessage());
        }
        onError(exception);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void showLoading(Disposable d) {
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(context));
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(dialog -> d.dispose());
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
