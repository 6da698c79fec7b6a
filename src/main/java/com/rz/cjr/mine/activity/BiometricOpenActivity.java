/*
 * Lets the user switch fingerprint login on or off, keeping the choice in SharePCach under
 * "biometric_login_open". init reads that flag once to pick the panel: the open panel when it is
 * off, the close panel when it is on. onOpenClicked checks the device and the agreement checkbox,
 * then shows a BiometricPrompt. On success it saves the flag plus the token parsed from the cached
 * "loginData" JSON and shows the has-opened panel, whose confirm button finishes. onCloseClicked
 * clears the flag and finishes.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityBiometricOpenBinding;
import com.rz.cjr.mine.presenter.BiometricOpenPresenter;
import com.rz.cjr.mine.view.BiometricOpenView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * @Description: 指纹登录
 */
public class BiometricOpenActivity extends BaseMvpActivity<BiometricOpenPresenter> implements BiometricOpenView {

    private ActivityBiometricOpenBinding mBinding;
    private BiometricManager mBiometricManager;
    /**
     * BiometricPrompt delivers its callbacks on this pool's threads, not the main thread, so the
     * success path below hops back with runOnUiThread before touching views.
     */
    private Executor mExecutor = Executors.newCachedThreadPool();

    //页面跳转
    public static void launch(Context context) {
        context.startActivity(new Intent(context, BiometricOpenActivity.class));
    }

    @Override
    protected BiometricOpenPresenter initPresenter() {
        return new BiometricOpenPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        // Guard so the layout is inflated and bound only once, even if this is called again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_biometric_open);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();

        setTitleTxt("开启指纹");
        setBackClick();

        // hasOpenLayout stays hidden in both branches; it only becomes visible after a successful
        // authentication in onOpenClicked.
        if (SharePCach.loadBooleanCach("biometric_login_open")) {
            //已开启
            mBinding.openLayout.setVisibility(View.GONE);
            mBinding.hasOpenLayout.setVisibility(View.GONE);
            mBinding.closeLayout.setVisibility(View.VISIBLE);
        } else {
            //未开启
            mBinding.openLayout.setVisibility(View.VISIBLE);
            mBinding.hasOpenLayout.setVisibility(View.GONE);
            mBinding.closeLayout.setVisibility(View.GONE);
        }

        mBiometricManager = BiometricManager.from(this);

        // Keeps the accessibility description of the agreement checkbox in step with its checked
        // state, so screen readers announce the current state.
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

    public void onOpenClicked(View v) {
        // Only three error codes are rejected explicitly; any other result, success included,
        // falls through. The device checks run before the agreement check, so a phone without
        // fingerprint hardware gets that message even when the box is unchecked.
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

        if (!mBinding.agreementCheck.isChecked()) {
            //请阅读并同意服务条款和隐私权政策
            showToast("请阅读并同意服务条款和隐私权政策");
            return;
        }

        //构建指纹识别弹框
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("开启指纹登录")
                .setSubtitle("使用指纹识别登录应用")
                .setNegativeButtonText("取消")
                .build();

        // A new prompt is built on each click and tied to this activity; its callbacks run on
        // mExecutor.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, mExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Also reached when the user taps the "取消" negative button, since BiometricPrompt
                // reports that as an authentication error.
                showToast("指纹识别错误：" + errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                //保存开启状态和登录token，并切换到已开启页面
                runOnUiThread(() -> {
                    // The flag is saved before the token, so it stays set even if the token step
                    // below throws.
                    SharePCach.saveBooleanCach("biometric_login_open", true);
                    try {
                        // If "loginData" is absent or cannot be parsed into LoginResult, the
                        // exception is caught and printed. Only the token is then left unsaved;
                        // the panels still switch.
                        SharePCach.saveStringCach("biometric_login_token", new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class).getToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBinding.openLayout.setVisibility(View.GONE);
                    mBinding.hasOpenLayout.setVisibility(View.VISIBLE);
                    mBinding.closeLayout.setVisibility(View.GONE);
                });
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // Called for a finger that does not match; the prompt stays open, so the user can
                // try again.
                showToast("指纹识别失败");
            }
        });

        biometricPrompt.authenticate(promptInfo);
    }

    public void onEnsureClicked(View v) {
        // Nothing to save here; the state was already stored when authentication succeeded.
        finish();
    }

    public void onCloseClicked(View v) {
        //取消已开启指纹登录
        SharePCach.saveBooleanCach("biometric_login_open", false);
        showToast("已关闭指纹登录");
        finish();
    }

    public void onTremClicked(View v) {
        // Opens the terms page in AboutUseActivity with a title and the URL from Constants.H5.
        AboutUseActivity.launch(this, "服务条款", Constants.H5.TREM_URL);
    }

    public void onPrivacyClicked(View v) {
        AboutUseActivity.launch(this, "隐私权政策", Constants.H5.PRIVACY_URL);
    }

}
