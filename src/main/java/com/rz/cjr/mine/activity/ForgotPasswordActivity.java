/*
 * Screen for resetting a forgotten password through phone verification. It checks the input
 * locally and passes requests to ForgotPasswordPresenter. The presenter answers through the
 * ForgotPasswordView methods: a sent code starts the countdown view, and a successful reset shows
 * a toast and closes the screen.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityForgotPasswordBinding;
import com.rz.cjr.mine.presenter.ForgotPasswordPresenter;
import com.rz.cjr.mine.view.ForgotPasswordView;

public class ForgotPasswordActivity extends BaseMvpActivity<ForgotPasswordPresenter> implements ForgotPasswordView {

    private ActivityForgotPasswordBinding mBinding;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    @Override
    protected ForgotPasswordPresenter initPresenter() {
        return new ForgotPasswordPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        // Sets the content view only on the first call; later calls reuse the existing binding.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("忘记密码");
        setBackClick();
    }

    @Override
    protected void loadData() {

    }

    /**
     * An empty phone field and a number that fails BaseUtil.isPhone each stop with their own
     * toast, so the presenter only receives a trimmed number that passed the format check.
     */
    public void onSendVerifyCodeClicked(View v) {
        String phone = mBinding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!BaseUtil.isPhone(phone)) {
            showToast("请填写正确的手机号");
            return;
        }
        presenter.sendCode(phone);
    }

    /**
     * Checks phone, code, password, repeated password and then equality, in that order, and stops
     * at the first failure with its own toast. Both passwords are trimmed before comparing, so
     * "abc" and "abc " count as equal. Only emptiness is checked for the phone here, not its
     * format.
     */
    public void onSaveClicked(View v) {
        String phone = mBinding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        String verifyCode = mBinding.verifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请填写验证码");
            return;
        }
        String pwd = mBinding.pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请填写密码");
            return;
        }
        String pwdTwo = mBinding.pwdTwo.getText().toString().trim();
        if (TextUtils.isEmpty(pwdTwo)) {
            showToast("请再次填写密码");
            return;
        }
        if (!pwd.equals(pwdTwo)) {
            showToast("两次密码不一致，请重新填写");
            return;
        }
        presenter.findPwd(phone, verifyCode, pwd);
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is tapped.
        mBinding.countDown.start();
    }

    @Override
    public void onSaveSuccess() {
        showToast("找回密码成功");
        finish();
    }
}
