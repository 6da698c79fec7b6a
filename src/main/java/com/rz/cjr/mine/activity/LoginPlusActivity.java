/*
 * Login screen with three modes chosen by a radio group: account and password, fingerprint, and a
 * braille SSO account. The id of the mode's radio button is the login type: launch passes one of
 * the TYPE_ constants, and init checks that button, which makes onCheckedChanged show only the
 * matching form. onLoginClicked validates the active form and calls LoginPlusPresenter. The
 * presenter calls back onLoginSuccess, which registers push tags and alias, saves the login data
 * and the token used later for fingerprint login, posts a refresh event and closes with result
 * 101.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityLoginPlusBinding;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.event.UmengEvent;
import com.rz.cjr.mine.presenter.LoginPlusPresenter;
import com.rz.cjr.mine.view.LoginPlusView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class LoginPlusActivity extends BaseMvpActivity<LoginPlusPresenter> implements LoginPlusView,
        RadioGroup.OnCheckedChangeListener {
    /**
     * These constants are layout view ids, so they compare directly with the radio group's checked
     * id.
     */
    public static final int TYPE_ACCOUNT = R.id.pwd_login;
    public static final int TYPE_BIOMETRIC = R.id.biometric_login;
    public static final int TYPE_BRAILLE_SSO = R.id.braille_sso_login;
    private static final String EXTRA_LOGIN_TYPE = "login_type";

    private ActivityLoginPlusBinding mBinding;
    /**
     * Executor on which BiometricPrompt delivers its authentication callbacks.
     */
    private Executor mExecutor = Executors.newCachedThreadPool();
    private BiometricManager mBiometricManager;

    public static void launch(Context context, int loginType) {
        Intent intent = new Intent(context, LoginPlusActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    @Override
    protected LoginPlusPresenter initPresenter() {
        return new LoginPlusPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_plus);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        // The listener is set before check, so the initial selection also runs onCheckedChanged
        // and sets which layout is visible.
        mBinding.loginRadioGroup.setOnCheckedChangeListener(this);
        // Without the extra, the account and password mode is used.
        int loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, R.id.pwd_login);
        mBinding.loginRadioGroup.check(loginType);

        // Updates the accessibility description of the agreement checkbox on each change, so
        // screen readers announce whether it is selected.
        mBinding.agreementCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.agreementCheck.setContentDescription("已选中，点击取消选中我已阅读");
            } else {
                mBinding.agreementCheck.setContentDescription("未选中，点击选中我已阅读");
            }
        });
    }

    @Override
    protected void loadData() {
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onRegisterClicked(View view) {
        RegisterActivity.launch(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the account and biometric ids, including the SSO id, shows the SSO
        // form.
        if (checkedId == TYPE_ACCOUNT) {
            mBinding.pwdLayout.setVisibility(View.VISIBLE);
            mBinding.biometricLayout.setVisibility(View.GONE);
            mBinding.brailleSsoLayout.setVisibility(View.GONE);
        } else if (checkedId == TYPE_BIOMETRIC) {
            mBinding.pwdLayout.setVisibility(View.GONE);
            mBinding.biometricLayout.setVisibility(View.VISIBLE);
            mBinding.brailleSsoLayout.setVisibility(View.GONE);
        } else {
            mBinding.pwdLayout.setVisibility(View.GONE);
            mBinding.biometricLayout.setVisibility(View.GONE);
            mBinding.brailleSsoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onLoginClicked(View view) {
        UmengEvent.loginEvent();
        // Every mode requires the agreement box to be checked before a request is sent. The
        // account and SSO branches check account, password and agreement in that order, and differ
        // only in the boolean passed to accountLogin.
        if (mBinding.loginRadioGroup.getCheckedRadioButtonId() == TYPE_ACCOUNT) {
            String account = mBinding.accountEt.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast("请填写账号");
                return;
            }
            String pwd = mBinding.pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast("请填写密码");
                return;
            }
            if (!mBinding.agreementCheck.isChecked()) {
                showToast("请阅读并同意服务条款和隐私权政策");
                return;
            }
            presenter.accountLogin(account, pwd, false);
        } else if (mBinding.loginRadioGroup.getCheckedRadioButtonId() == TYPE_BIOMETRIC) {
            // Fingerprint login needs both the opt-in flag and a token saved by an earlier
            // successful login. Without the flag, a dialog explains where to turn it on.
            boolean isOpen = SharePCach.loadBooleanCach("biometric_login_open");
            if (!isOpen) {
                new IosAlertDialog(this).builder().setGone().setTitle("温馨提示")
                        .setMsg("您未开启指纹登录，请登录后前往'个人心中>账号信息>指纹登录'开启")
                        .setCancelable(true)
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                String token = SharePCach.loadStringCach("biometric_login_token", null);
                if (TextUtils.isEmpty(token)) {
                    showToast("未发现登录信息");
                } else if (!mBinding.agreementCheck.isChecked()) {
                    showToast("请阅读并同意服务条款和隐私权政策");
                } else {
                    biometricRecognition(token);
                }
            }

        } else {
            String account = mBinding.brailleSsoAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast("请填写账号");
                return;
            }
            String pwd = mBinding.brailleSsoPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast("请填写密码");
                return;
            }
            if (!mBinding.agreementCheck.isChecked()) {
                showToast("请阅读并同意服务条款和隐私权政策");
                return;
            }
            presenter.accountLogin(account, pwd, true);
        }
    }

    @Override
    public void onLoginSuccess(LoginResult baseResult) {
        Jzvd.SAVE_PROGRESS = false;
        JPushInterface.resumePush(CjrApp.getContext());
        // The push tag is set only when a city code has been stored. The 1 and 2 passed to the
        // push calls are request sequence numbers.
        String cityCode = SharePCach.loadStringCach("location_city_code");
        if (!TextUtils.isEmpty(cityCode)) {
            Set<String> tagSet = new HashSet<>();
            tagSet.add(cityCode);
            JPushInterface.setTags(CjrApp.getContext(), 1, tagSet);
        }
        JPushInterface.setAlias(CjrApp.getContext(), 2, baseResult.getId());
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveStringCach("loginData", new Gson().toJson(baseResult));
        // Every successful login, a fingerprint one included, overwrites the stored token that the
        // next fingerprint login uses.
        SharePCach.saveStringCach("biometric_login_token", baseResult.getToken());
        // Approval is stored twice: as a boolean that is true only for the string "1", and as the
        // raw value.
        SharePCach.saveBooleanCach("user_approval", "1".equals(baseResult.getApproval()));
        SharePCach.saveStringCach("user_approval_state", baseResult.getApproval());
        EventBus.getDefault().post(new RefreshUserInfoEvent(true));
        // Sets result code 101 for a caller that started this screen for a result.
        setResult(101);
        finish();
    }

    public void onForgotPwdClicked(View v) {
        ForgotPasswordActivity.launch(this);
    }

    private void biometricRecognition(String token) {
        // The BiometricManager is created on first use and reused after that.
        if (mBiometricManager == null) {
            mBiometricManager = BiometricManager.from(this);
        }
        // Each of these three states ends with a toast and no prompt. Any other value, including
        // success, goes on to show the prompt.
        int canAuthenticate = mBiometricManager.canAuthenticate();
        if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            showToast("设备不支持指纹识别");
            return;
        }
        if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            showToast("指纹识别当前不可用");
            return;
        }
        if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            showToast("当前手机没有录入指纹");
            return;
        }

        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("指纹登录")
                        .setSubtitle("使用指纹识别登录应用")
                        .setNegativeButtonText("取消")
                        .build();
        // On success, the saved token is sent to the presenter for fingerprint login. Errors and
        // failed matches only show a toast.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, mExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                showToast("指纹识别错误：" + errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                presenter.fingerprintLogin(token);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                showToast("指纹识别失败");
            }
        });
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Opens the terms page in AboutUseActivity, with its title and the URL from Constants.H5.
     */
    public void onTremClicked(View v) {
        AboutUseActivity.launch(this, "服务条款", Constants.H5.TREM_URL);
    }

    public void onPrivacyClicked(View v) {
        AboutUseActivity.launch(this, "隐私权政策", Constants.H5.PRIVACY_URL);
    }
}
