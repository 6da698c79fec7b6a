/*
 * RxJava retryWhen handler that never resubscribes: it passes every error back as an error. For a
 * TokenTimeOutException it first copies the token from the cached login JSON into another cache
 * entry. It then marks the user as logged out and opens the login activity in a new task.
 */
package com.jalvonor.common_lib.base.net;

import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.base.net.exception.TokenTimeOutException;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class Retry implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetryCount = 3;
    private int retryCount = 0;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                if (throwable instanceof TokenTimeOutException) { // 判断是否是token失效错误
                    try { // 必须try 否则识别不了本地数据

                        // 历史登录数据，此处要转换其中的json字符串
                        Gson gson = new Gson();
                        // If loginData is missing or cannot be parsed, the catch swallows the
                        // failure, and the logout and redirect below still run.
                        LoginResult loginDataBean = gson.fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
                        // 保存token
                        SharePCach.saveStringCach("biometric_login_token", loginDataBean.getToken());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 标记为未登录，需重新走登录页
                    SharePCach.saveBooleanCach("isLogin", false);
                    // 跳转登录界面
                    Intent intent = new Intent();
                    // The login activity is named by a class string under the app's own package,
                    // so no compile-time reference to that class is needed.
                    ComponentName comp = new ComponentName(App.getContext().getPackageName(), "com.rz.cjr.mine.activity.LoginPlusActivity");
                    intent.setComponent(comp);
                    // 从Application上下文启动需要新任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                } else {
                    return Observable.error(throwable);
                }
                // Emitting an error here ends the retry sequence, so the subscriber still receives
                // the token error after the redirect.
                return Observable.error(throwable);
            }
        });
    }

}
