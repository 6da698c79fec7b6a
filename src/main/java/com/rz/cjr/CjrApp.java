package com.rz.cjr;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.mine.presenter.QuickLoginPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The application: holds the one-click login, the WeChat API (set up by AppInit once the user has
 * accepted the agreement) and the OSS client that signs video URLs.
 */
public class CjrApp extends App {

    /** OSS endpoint and keys of the "private-program" bucket; the endpoint is a setting. */
    public static String OSS_ENDPOINT = "https://oss.example/";
    private static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static CjrApp instance;

    private QuickLoginPresenter quickLogin;
    IWXAPI iwxapi;
    private OSS oss;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // LaunchActivity runs appInit only when the user accepts; later starts do it here.
        if (SharePCach.loadBooleanCach("user_prococol_confirm")) {
            AppInit.getInstance().appInit();
        }
    }

    public static CjrApp getInstance() {
        return instance;
    }

    public QuickLoginPresenter getQuickLogin() {
        if (quickLogin == null) {
            quickLogin = new QuickLoginPresenter(this);
        }
        return quickLogin;
    }

    /** Null until the user has accepted the agreement. */
    public IWXAPI getIWXAPI() {
        return iwxapi;
    }

    public OSS getOss() {
        if (oss == null) {
            oss = new OSSClient(this, OSS_ENDPOINT, new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET));
        }
        return oss;
    }
}
