/*
 * Runs the login entry flow. A carrier one-tap login through PhoneNumberAuthHelper comes first,
 * the password page of LoginPlusActivity is the fallback, and fingerprint login is reachable from
 * the one-tap page. login shows a loading dialog, configures the auth page and requests a token.
 * The helper answers through onTokenSuccess or onTokenFailed, and both hand the JSON to
 * handleTokenResult to choose the next step. A token accepted by the server, either from one-tap
 * or a stored token after a fingerprint match, yields a LoginResult that saveUserInfo stores,
 * registers with push and announces on EventBus.
 */
package com.rz.cjr.mine.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.ActivityManager;
import com.jalvonor.common_lib.base.utils.ScreenInfoUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.event.UmengEvent;
import com.rz.cjr.mine.activity.LoginPlusActivity;
import com.rz.cjr.mine.activity.RegisterActivity;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键登录
 */
public class QuickLoginPresenter extends BasePresenter<BaseView> implements TokenResultListener {

    /**
     * Cached thread pool that BiometricPrompt uses to deliver its authentication callbacks, so
     * those callbacks run on pool threads rather than the main thread.
     */
    private Executor mExecutor;

    /**
     * 阿里云一键登陆助手
     */
    private PhoneNumberAuthHelper mAuthHelper;

    /**
     * Set to the activity passed to each login call. The fingerprint code builds its dialogs,
     * toasts and BiometricPrompt from it, so that code depends on login having run first.
     */
    private Context mContext;

    /**
     * The helper is built with the Application and this presenter as its token listener. The view
     * is null, so results surface through navigation, toasts and EventBus rather than a view. The
     * loading dialog is built once here and reused on every login.
     */
    public QuickLoginPresenter(Application context) {
        super(context, null);
        mExecutor = Executors.newCachedThreadPool();
        mAuthHelper = PhoneNumberAuthHelper.getInstance(context, this);
        mAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        initLoadingDialog();
    }

    /**
     * Reused spinner dialog; its show and dismiss calls are wrapped in try/catch, so a failing
     * fragment transaction only prints a stack trace.
     */
    private BaseNiceDialog mLoginDialog;

    /**
     * When the carrier check fails the user goes straight to the password page. Otherwise the auth
     * UI must be configured before getLoginToken is called with a 5000 ms timeout.
     */
    public void login(BaseActivity context) {
        this.mContext = context;
        //检查当前手机环境是否支持中移动、中联通、中电信提供的号码认证功能。
        if (mAuthHelper.checkEnvAvailable()) {
            //展示等待效果
            try {
                mLoginDialog.show(context.getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 配置Config，获取Token
            configAuthUI(context);
            // 获取Token
            mAuthHelper.getLoginToken(context, 5000);

        } else {
            //跳转通过账号密码登录页面
            LoginPlusActivity.launch(context, R.id.pwd_login);
        }
    }

    /**
     * Success and failure do the same cleanup, and handleTokenResult reads the result code to
     * decide what happens next.
     */
    @Override
    public void onTokenSuccess(String ret) {
        //隐藏加载框
        try {
            mLoginDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //隐藏授权页的加载状态
        mAuthHelper.hideLoginLoading();
        //处理业务逻辑
        handleTokenResult(ret);
    }

    @Override
    public void onTokenFailed(String ret) {
        //隐藏加载框
        try {
            mLoginDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //隐藏授权页的加载状态
        mAuthHelper.hideLoginLoading();
        //处理业务逻辑
        handleTokenResult(ret);
    }

    /**
     * Fixed 100 by 100 loading layout with no background dim and no dismissal by tapping outside.
     */
    private void initLoadingDialog() {
        mLoginDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout)
                .setWidth(100)
                .setHeight(100)
                .setDimAmount(0.0f)
                .setOutCancel(false);
    }

    /**
     * Builds the auth page as a dialog. A custom layout adds register, close, password,
     * fingerprint and braille SSO buttons, and AuthUIConfig hides the nav bar, logo and slogan,
     * sizes the login button and places the privacy text at the bottom.
     */
    private void configAuthUI(BaseActivity activity) {

        // 清除自定义界面，避免这次调用没有自定义界面,却使用了上次的自定义样式。
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // 设置点击事件回调
        mAuthHelper.setUIClickListener((code, context1, json) -> {
            // Only click code 700002 triggers the UmengEvent login event; all other click codes
            // are ignored.
            if ("700002".equals(code)) {
                UmengEvent.loginEvent();
            }
        });

        // 设置自定义控件
        // 通过includelayout的方式的业务代码
        AuthRegisterXmlConfig.Builder builder = new AuthRegisterXmlConfig.Builder();

        builder.setLayout(R.layout.activity_quick_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                        findViewById(R.id.register).setOnClickListener(v -> RegisterActivity.launch(activity));

                        findViewById(R.id.close).setOnClickListener(v -> mAuthHelper.quitLoginPage());

                        // Buttons that switch to another login method open that page first and
                        // then quit the auth page.
                        findViewById(R.id.login_pwd).setOnClickListener(v -> {
                            LoginPlusActivity.launch(activity, R.id.pwd_login);
                            mAuthHelper.quitLoginPage();
                        });

                        findViewById(R.id.login_biometric).setOnClickListener(v -> {
                            fingerprintLogin();
                            // The auth page is quit right after fingerprintLogin returns, while
                            // its warning dialog or the biometric prompt may still be showing.
                            mAuthHelper.quitLoginPage();
                        });

                        findViewById(R.id.login_braille_sso).setOnClickListener(v -> {
                            LoginPlusActivity.launch(activity, R.id.braille_sso_login);
                            mAuthHelper.quitLoginPage();
                        });
                    }
                }
        );
        mAuthHelper.addAuthRegisterXmlConfig(builder.build());


        AuthUIConfig.Builder uiBuilder = new AuthUIConfig.Builder();
        // The dialog width is 90% of the screen width passed through px2dp; for example, a 1080 px
        // wide screen gives 972 px before conversion. The height is fixed at 475.
        uiBuilder.setDialogWidth(ScreenInfoUtils.px2dp(activity, ScreenInfoUtils.getScreenWidth(activity) * 0.9f)).setDialogHeight(475)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setCheckedImgPath("login_agreement_checked")
                .setUncheckedImgPath("login_agreement_normal")
                .setAuthPageActIn("dialog_enter", "dialog_exit")
                .setAuthPageActOut("dialog_enter", "dialog_exit")
                .setNumberColor(0xff323232)
                .setNumberSize(20)
                .setNumFieldOffsetY(40)
                .setLogBtnBackgroundPath("icon_login_btn")
                .setLogBtnTextSize(16)
                .setLogBtnText("同意协议并登录")
                .setLogBtnHeight(55)
                .setLogBtnWidth(175)
                .setLogBtnOffsetY(84)
                .setAppPrivacyColor(0xff333333, 0xff2cd58d)
                .setPrivacyTextSize(13)
                .setPrivacyBefore("点击登录或完成账号注册表示您已仔细阅读并同意")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyMargin(25)
                .setProtocolGravity(Gravity.START)
                .setPrivacyOffsetY_B(52)
                .setProtocolLayoutGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setAppPrivacyOne("《服务条款》", Constants.H5.TREM_URL)
                .setAppPrivacyTwo("《隐私权政策》", Constants.H5.PRIVACY_URL)
                .setWebNavColor(0xff2cd68e)
                .setWebNavTextSize(18)
                .setWebViewStatusBarColor(0xff2cd68e)
                .setWebNavReturnImgPath("picture_back");

        // The built config applies to the auth page that the following getLoginToken call shows.
        mAuthHelper.setAuthUIConfig(uiBuilder.create());
    }

    /**
     * 处理获取Token后的回调
     */
    private void handleTokenResult(String tokenResult) {
        //根据token 判断是否能够一键登录
        TokenRet ret = null;
        // A parse failure only prints a stack trace and leaves ret null, which ends handling with
        // no navigation.
        try {
            ret = JSON.parseObject(tokenResult, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret == null) {
            return;
        }
        if ("600001".equals(ret.getCode())) {
            //唤起授权页成功：包括用户点击返回和其他点击内容

        } else if ("600002".equals(ret.getCode())) {
            //唤起授权页失败：包括唤起一键登录/闪验失败和获取登录Token失败
            Activity context = ActivityManager.getInstance().getCurrentActivity();
            //弹出登录页面
            context.runOnUiThread(() -> LoginPlusActivity.launch(context, R.id.pwd_login));
            // The auth page is quit in this branch only; the final else opens the password page
            // but leaves the auth page as it is.
            mAuthHelper.quitLoginPage();
        } else if ("600000".equals(ret.getCode())) {
            //获取登录Token成功

            //一键登录
            oneKeyLogin(ret.getToken());

        } else {
            // Any other code also falls back to the password page, started on the UI thread of
            // whatever activity is current.
            Activity context = ActivityManager.getInstance().getCurrentActivity();
            //弹出登录页面
            context.runOnUiThread(() -> {
                LoginPlusActivity.launch(context, R.id.pwd_login);
            });
        }
    }

    private void oneKeyLogin(String token) {
        Map<String, String> params = new HashMap<>(1);
        params.put("token", token);
        // This observer is built from the current activity rather than the presenter's context,
        // and the auth page is closed only after the server accepts the token.
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi.class).oneKeyLogin(params),
                new BaseObserver<LoginResult>(ActivityManager.getInstance().getCurrentActivity(), true, true) {
                    @Override
                    protected void onSuccess(LoginResult data) {
                        //保存用户信息
                        saveUserInfo(data);
                        //关闭授权页
                        mAuthHelper.quitLoginPage();
                    }

                    @Override
                    protected void onError(ResponseException e) {
                    }
                });
    }

    /**
     * 指纹识别登录
     */
    private void fingerprintLogin() {
        // Fingerprint login needs the biometric_login_open flag, which is read here and never set
        // in this class, and a token saved by an earlier saveUserInfo under biometric_login_token.
        if (!SharePCach.loadBooleanCach("biometric_login_open")) {
            new IosAlertDialog(mContext).builder()
                    .setGone()
                    .setTitle("温馨提示")
                    .setMsg("您未开启指纹登录，请登录后前往'个人心中>账号信息>指纹登录'开启")
                    .setCancelable(true)
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        //获取登录信息
        String token = SharePCach.loadStringCach("biometric_login_token", null);
        if (TextUtils.isEmpty(token)) {
            ToastUtil.customMsgToastShort(mContext, "未发现登录信息");
            return;
        }
        biometricRecognition(token);

    }

    private BiometricManager mBiometricManager;

    /**
     * 指纹识别
     */
    private void biometricRecognition(String token) {
        // The BiometricManager is created on first use and then reused.
        if (mBiometricManager == null) {
            mBiometricManager = BiometricManager.from(mContext);
        }
        // Only the three error values checked below stop the flow; any other value, success
        // included, goes on to show the prompt.
        int canAuthenticate = mBiometricManager.canAuthenticate();
        // Check whether the user can authenticate and use their fingerprint
        //设备没有指纹硬件
        if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            ToastUtil.customMsgToastShort(mContext, "设备不支持指纹识别");
            return;
        }
        //当前设备不可用-硬件不可用
        else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            ToastUtil.customMsgToastShort(mContext, "指纹识别当前不可用");
            return;
        }
        //设备上没有注册生物识别Error
        else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            ToastUtil.customMsgToastShort(mContext, "当前手机没有录入指纹");
            return;
        }

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹登录")
                .setSubtitle("使用指纹识别登录应用")
                .setNegativeButtonText("取消")
                .build();

        //构造函数的参数解释说明；
        //1，activity。在验证过程中，它将扮演父操作的角色。
        //2，执行人。用于调度接收回调的事件。
        //3，回调。包含成功，错误，失败的结果，回调的方法在AuthenticationCallback中定义
        BiometricPrompt biometricPrompt = new BiometricPrompt(((FragmentActivity) mContext), mExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Errors, including a cancel through the negative button, end the attempt with a
                // toast that shows the system's message.
                ToastUtil.customMsgToastShort(mContext, "指纹识别错误：" + errString);

            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                //认证成功
                requestFingerprintLogin(token);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A finger that does not match only shows a toast, and the prompt stays open for
                // another try.
                ToastUtil.customMsgToastShort(mContext, "指纹识别失败");

            }
        });
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * 请求指纹登录
     */
    public void requestFingerprintLogin(String token) {
        // The stored token is sent as a Bearer authorization value. On success the same
        // saveUserInfo path as one-tap login runs, and it replaces the stored token.
        Observable observable = RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .fingerprintLogin("Bearer " + token);
        RequestManager.getInstance().execute(this,
                observable,
                new BaseObserver<LoginResult>(context, true, true) {
                    @Override
                    protected void onSuccess(LoginResult data) {
                        //保存用户信息
                        saveUserInfo(data);
                    }

                    @Override
                    protected void onError(ResponseException e) {
                    }

                });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(LoginResult data) {
        //配置极光推送
        Jzvd.SAVE_PROGRESS = false;
        // Push is resumed, tagged with the saved city code when one exists (sequence 1), and
        // aliased to the user id (sequence 2).
        JPushInterface.resumePush(CjrApp.getContext());//重新开启推送
        String cityCode = SharePCach.loadStringCach("location_city_code");
        if (!TextUtils.isEmpty(cityCode)) {
            Set<String> tags = new HashSet<>();
            tags.add(cityCode);
            //给用户打上城市 tag
            JPushInterface.setTags(CjrApp.getContext(), 1, tags);
        }
        //设置通知接收人 alias
        JPushInterface.setAlias(CjrApp.getContext(), 2, data.getId());
        //保存用户登陆信息
        SharePCach.saveBooleanCach("isLogin", true);
        // The whole LoginResult is stored as Gson JSON, and its token becomes the next
        // biometric_login_token, so fingerprint login uses the token from the latest login.
        // Approval is kept twice: as a flag that is true only for "1", and as the raw string.
        SharePCach.saveStringCach("loginData", new Gson().toJson(data));
        SharePCach.saveStringCach("biometric_login_token", data.getToken());
        SharePCach.saveBooleanCach("user_approval", "1".equals(data.getApproval()));
        SharePCach.saveStringCach("user_approval_state", data.getApproval());
        //通知刷新页面
        EventBus.getDefault().post(new RefreshUserInfoEvent(true));
    }

}
