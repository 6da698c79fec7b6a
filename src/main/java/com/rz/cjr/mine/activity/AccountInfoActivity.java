package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityAccountInfoBinding;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.AccountInfoPresenter;
import com.rz.cjr.mine.view.AccountInfoView;
import com.rz.cjr.weight.UnregisterDialog;
import com.rz.cjr.weight.UnregisterVerifyDialog;

/**
 * 账号信息: the bound phone number, change password, fingerprint login and account cancellation.
 * <p>
 * Cancelling: the agreement dialog (UnregisterDialog), then the SMS dialog (UnregisterVerifyDialog,
 * whose count-down button asks for a code through sendVerifyCode); with a code entered the account
 * is marked for cancellation (pendingCancel), the session is ended on the server (logout with the
 * login token) and the local login is cleared.
 */
public class AccountInfoActivity extends BaseMvpActivity<AccountInfoPresenter> implements AccountInfoView {

    private ActivityAccountInfoBinding mBinding;
    private UserInfoBean mUserInfo;
    private UnregisterVerifyDialog mVerifyDialog;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AccountInfoPresenter initPresenter() {
        return new AccountInfoPresenter(this, this);
    }

    /**
     * activity_account_info holds the title bar; the rows come from account_info_rows, added below
     * it.
     */
    @Override
    protected boolean initLayoutView() {
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info);
            LayoutInflater.from(this).inflate(R.layout.account_info_rows, (ViewGroup) mBinding.getRoot(), true);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("账号信息");
        setBackClick();
        // The phone number comes from the "userInfo" JSON cache, as in PrivacySettingActivity.
        mUserInfo = new Gson().fromJson(SharePCach.loadStringCach("userInfo"), UserInfoBean.class);
        TextView phoneTv = findViewById(R.id.account_info_phone_tv);
        phoneTv.setText(getShownPhone());
    }

    @Override
    protected void loadData() {

    }

    /**
     * The masked number when the server gave one, else the number itself.
     */
    private String getShownPhone() {
        if (mUserInfo == null) {
            return "";
        }
        return TextUtils.isEmpty(mUserInfo.getPhoneHide()) ? mUserInfo.getPhone() : mUserInfo.getPhoneHide();
    }

    public void onModifyPasswordClicked(View view) {
        ModifyPasswordActivity.launch(this);
    }

    public void onBiometricClicked(View view) {
        BiometricOpenActivity.launch(this);
    }

    public void onUnregisterClicked(View view) {
        new UnregisterDialog(this, () -> {
            mVerifyDialog = new UnregisterVerifyDialog(this, code -> presenter.pendingCancel(), getShownPhone());
            mVerifyDialog.show();
        }).show();
    }

    /**
     * Called by UnregisterVerifyDialog's count-down button: the code goes to the bound phone.
     */
    public void sendVerifyCode() {
        presenter.sendCode(mUserInfo == null ? null : mUserInfo.getPhone());
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        if (mVerifyDialog != null) {
            mVerifyDialog.onSendVerifySuccess();
        }
    }

    @Override
    public void pendingCancelSuccess() {
        String token = null;
        LoginResult result = new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
        if (result != null) {
            token = result.getToken();
        }
        presenter.logout(token);
    }

    /**
     * Clears the local login as SettingActivity's logout does; the account is gone, so fingerprint
     * login is switched off too.
     */
    @Override
    public void onLogoutSuccess() {
        Jzvd.SAVE_PROGRESS = true;
        JZUtils.clearSavedProgress(this, null);
        JPushInterface.stopPush(CjrApp.getContext());
        PersonalizationManager.getInstance().setPersonalizationInfo(null);
        SharePCach.saveBooleanCach("biometric_login_open", false);
        SharePCach.saveStringCach("biometric_login_token", null);
        SharePCach.saveBooleanCach("isLogin", false);
        SharePCach.saveStringCach("loginData", null);
        SharePCach.saveBooleanCach("user_approval", false);
        SharePCach.saveStringCach("user_approval_state", "2");
        showToast("账号已注销");
        finish();
    }
}
