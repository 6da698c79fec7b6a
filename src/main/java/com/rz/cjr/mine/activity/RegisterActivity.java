/*
 * Collects registration details, validates them locally and hands them to the presenter, which
 * calls back onSendVerifyCodeSuccess or onRegisterSuccess. The layout is inflated through data
 * binding, and init adds watchers that upper-case the ID-card and disability-card inputs as they
 * are typed. The countdown starts only after the presenter reports that the code was sent, and a
 * successful registration closes the screen.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityRegisterBinding;
import com.rz.cjr.mine.presenter.RegisterPresenter;
import com.rz.cjr.mine.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterView {

    private ActivityRegisterBinding mBinding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter(this, this);
    }

    /**
     * Sets the content view through data binding and keeps the binding, creating it only on the
     * first call. Every later use of mBinding depends on this having run.
     */
    @Override
    protected boolean initLayoutView() {
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        }
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt("欢迎注册");
        // Updates the checkbox's accessibility description to match whether it is ticked, so
        // screen readers announce the current state.
        mBinding.agreementCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.agreementCheck.setContentDescription("已选中，点击取消选中我已阅读");
            } else {
                mBinding.agreementCheck.setContentDescription("未选中，点击选中我已阅读");
            }
        });
        mBinding.disabledCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is removed before setText because setText fires onTextChanged again
                // and would recurse. setText also moves the cursor, so it is put back at the end.
                // For example, typing 'x' after '1234' yields '1234X' with the cursor at 5.
                mBinding.disabledCard.removeTextChangedListener(this);
                mBinding.disabledCard.setText(s.toString().toUpperCase());
                mBinding.disabledCard.setSelection(s.toString().length());
                mBinding.disabledCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same upper-casing and cursor handling as the disability-card field.
                mBinding.idCard.removeTextChangedListener(this);
                mBinding.idCard.setText(s.toString().toUpperCase());
                mBinding.idCard.setSelection(s.toString().length());
                mBinding.idCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks for an empty number first and then the format, so the user sees the specific message.
     * No request is sent unless both checks pass.
     */
    public void onSendVerifyCodeClicked(View view) {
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
     * Checks the fields in screen order and stops at the first failure with a single toast. The ID
     * card number is the only value sent without an emptiness check. Passwords are compared after
     * trimming, so ' abc' and 'abc ' match.
     */
    public void onRegisterClicked(View view) {
        String phone = mBinding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!BaseUtil.isPhone(phone)) {
            showToast("请填写正确的手机号");
            return;
        }
        String code = mBinding.verifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }
        String idCard = mBinding.idCard.getText().toString().trim();
        String disabledCard = mBinding.disabledCard.getText().toString().trim();
        if (TextUtils.isEmpty(disabledCard)) {
            showToast("请填写残疾证号");
            return;
        }
        String name = mBinding.userName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }
        String pwd = mBinding.pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请填写密码");
            return;
        }
        String again = mBinding.confirmPwd.getText().toString().trim();
        if (!pwd.equals(again)) {
            showToast("两次输入密码不一致，请重新填写");
            return;
        }
        if (!mBinding.agreementCheck.isChecked()) {
            showToast("请阅读并同意服务条款和隐私权政策");
            return;
        }
        // Six request parameters: one for each validated input, plus the ID card number.
        Map<String, String> params = new HashMap<>(6);
        params.put("code",code);
        params.put("disableCardNo",disabledCard);
        params.put("idCard",idCard);
        params.put("password",pwd);
        params.put("phone",phone);
        params.put("username",name);
        presenter.register(params);
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        // Starts the resend countdown only once the presenter confirms the code was sent.
        mBinding.countDown.start();
    }

    @Override
    public void onRegisterSuccess() {
        finish();
    }

    public void onTremClicked(View view) {
        AboutUseActivity.launch(this, "服务条款", Constants.H5.TREM_URL);
    }

    public void onPrivacyClicked(View view) {
        AboutUseActivity.launch(this, "隐私权政策", Constants.H5.PRIVACY_URL);
    }
}
