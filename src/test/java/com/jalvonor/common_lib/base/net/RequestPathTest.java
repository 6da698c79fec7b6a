/*
 * Each test starts the stub backend and builds a Retrofit interface on the app's Retrofit setup.
 * It sends one request through RequestManager.executeWithoutPresenter into a Recorder, then runs
 * the main looper with TestBackend.await until the recorder holds a result or an error. Only then
 * does it check what arrived, and for the expired token also the saved login state and the screen
 * that was started. The cases covered are a success, an error code from the backend, an expired
 * token and a refused connection.
 */
package com.jalvonor.common_lib.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import backend.TestBackend;
import io.reactivex.Observable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The request path (RequestManager, ResponseConvert, Retry, ExceptionHandler, BaseObserver) against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /** The two ServiceApi paths these rules are checked on, declared as ServiceApi declares them. */
    interface Api {
        @POST("api/common/accountLogin/v3")
        Observable<BaseResponse<LoginResult>> accountLogin(@Body Map<String, String> params);

        /**
         * The code is filled into the path, so logout("unknown") posts to
         * api/common/cancel/unknown.
         */
        @POST("api/common/cancel/{code}")
        Observable<BaseResponse<String>> logout(@Path("code") String code);
    }

    /** Records what reaches the observer. */
    static class Recorder<T> extends BaseObserver<T> {
        /**
         * The tests poll these two fields; whichever becomes non-null shows which callback ran.
         */
        T result;
        ResponseException error;

        Recorder() {
            super(RuntimeEnvironment.getApplication(), true, true);
        }

        @Override
        protected void onSuccess(T result) {
            this.result = result;
        }

        @Override
        protected void onError(ResponseException e) {
            error = e;
        }
    }

    private Api api;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Created after TestBackend.start, which has set RetrofitManager.BASE_UTL to the stub's
        // base URL.
        api = RetrofitManager.getInstance().getServiceApi(Api.class);
    }

    /**
     * code carries the password: for zhangsan, "abc12345" is accepted and "wrong" is rejected in
     * the tests below.
     */
    private static Map<String, String> login(String username, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("code", code);
        return body;
    }

    @Test
    public void successUnwrapsResult() throws Exception {
        Recorder<LoginResult> observer = new Recorder<>();
        RequestManager.getInstance().executeWithoutPresenter(api.accountLogin(login("zhangsan", "abc12345")), observer);
        // Waits for either outcome, so a wrong outcome fails on the assertions rather than as a
        // timeout.
        TestBackend.await(() -> observer.result != null || observer.error != null);
        assertEquals("13800000001", observer.result.getPhone());
        assertEquals("1", observer.result.getApproval());
        assertNotNull(observer.result.getToken());
    }

    @Test
    public void errorCodeReachesOnErrorWithItsMessage() throws Exception {
        Recorder<LoginResult> observer = new Recorder<>();
        RequestManager.getInstance().executeWithoutPresenter(api.accountLogin(login("zhangsan", "wrong")), observer);
        TestBackend.await(() -> observer.result != null || observer.error != null);
        // The backend's message and code reach onError unchanged, with the code as the string
        // "400".
        assertEquals("账号或密码错误", observer.error.getMessage());
        assertEquals("400", observer.error.getCode());
    }

    @Test
    public void tokenExpiryClearsLoginAndOpensLoginScreen() throws Exception {
        // The saved login carries the token "unknown", which the test expects the backend to treat
        // as expired.
        LoginResult stale = new Gson().fromJson("{\"token\":\"unknown\"}", LoginResult.class);
        SharePCach.saveStringCach("loginData", new Gson().toJson(stale));
        SharePCach.saveBooleanCach("isLogin", true);
        Recorder<String> observer = new Recorder<>();
        RequestManager.getInstance().executeWithoutPresenter(api.logout("unknown"), observer);
        TestBackend.await(() -> observer.result != null || observer.error != null);
        assertFalse(SharePCach.loadBooleanCach("isLogin"));
        // The old token is kept under biometric_login_token even though isLogin is cleared.
        assertEquals("unknown", SharePCach.loadStringCach("biometric_login_token"));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the activity that the expiry handling starts on the application.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.rz.cjr.mine.activity.LoginPlusActivity", intent.getComponent().getClassName());
    }

    @Test
    public void refusedConnectionMapsToNetworkError() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Built directly instead of through RetrofitManager, so only the base URL differs while
        // the call still goes through RequestManager.
        Api nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        Recorder<LoginResult> observer = new Recorder<>();
        RequestManager.getInstance().executeWithoutPresenter(nowhere.accountLogin(login("zhangsan", "abc12345")), observer);
        // Waits on the error alone, since a refused connection never produces a result.
        TestBackend.await(() -> observer.error != null);
        assertEquals("1002", observer.error.getCode());
        assertEquals("连接失败", observer.error.getMessage());
    }
}
