// Stand-in for the Aliyun one-click phone sign-in SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper):
// there is no SIM/carrier gateway here. checkEnvAvailable() is false, and getLoginToken reports
// failure (code "600002", the auth page could not be opened and no token was obtained) through
// TokenResultListener.onTokenFailed on the main thread. No auth page is ever shown, so the page
// calls (hideLoginLoading, quitLoginPage) have nothing to act on. The configuration the app sets is
// kept as given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    private static final String CODE_GET_TOKEN_FAILED = "600002";

    private static PhoneNumberAuthHelper sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mTokenResultListener;
    private String mAuthSDKInfo;
    private AuthUIControlClickListener mUIClickListener;
    private AuthUIConfig mAuthUIConfig;
    private final List<AuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();

    private PhoneNumberAuthHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One helper per process; each call sets the listener that receives token results.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper(context);
        }
        sInstance.mTokenResultListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mAuthSDKInfo = info;
    }

    /**
     * Whether the carrier gateway can verify this phone's number: never here.
     */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginToken(Context context, int timeout) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_GET_TOKEN_FAILED);
        ret.setMsg("Carrier gateway not available, no login token");
        final String json = JSON.toJSONString(ret);
        final TokenResultListener listener = mTokenResultListener;
        if (listener != null) {
            mHandler.post(() -> listener.onTokenFailed(json));
        }
    }

    /**
     * No auth page is open, so there is no loading state to hide.
     */
    public void hideLoginLoading() {
    }

    /**
     * No auth page is open, so there is nothing to close.
     */
    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }

    /**
     * Custom view configs are never added here, so there are none to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }
}
