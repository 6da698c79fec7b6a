package com.jalvonor.common_lib.base.net;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.convert.ResponseConvert;
import com.jalvonor.common_lib.base.net.exception.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a ServiceApi request: the call goes out on an io thread, the reply is unwrapped by
 * ResponseConvert (a code other than "0" becomes an error), token expiry is handled by Retry,
 * every error is turned into a ResponseException by ExceptionHandler, and the observer is called
 * on the main thread.
 */
public class RequestManager {

    private RequestManager() {
    }

    private static class SingletonHolder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The request belongs to the presenter: it is cancelled when the presenter is detached, so
     * the observer never calls back into a destroyed screen.
     */
    public <T> void execute(BasePresenter presenter, Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        apply(observable)
                .doOnSubscribe(presenter::addDisposable)
                .subscribe(observer);
    }

    /**
     * Same as execute, but the request is bound to no presenter, so it still completes after the
     * screen that sent it has been destroyed (e.g. saving the play position on leaving a video).
     */
    public <T> void executeWithoutPresenter(Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        apply(observable).subscribe(observer);
    }

    private <T> Observable<T> apply(Observable<BaseResponse<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .map(new ResponseConvert<T>())
                .retryWhen(new Retry())
                .onErrorResumeNext((Throwable throwable) -> Observable.<T>error(ExceptionHandler.handle(throwable)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
