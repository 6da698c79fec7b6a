/*
 * Lets a freshly logged-in user complete their profile. init reads the LoginResult passed in by
 * launch and, if that account already has a phone, fills and locks the phone field and hides the
 * verification-code fields. It then records the app as logged in (push setup, cached login data, a
 * refresh event). The send-code and save buttons check the form and call the presenter, which
 * reports back through onSendVerifyCodeSuccess and onPerfectInfoSuccess.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityPerfectInfoBinding;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.mine.presenter.PerfectInfoPresenter;
import com.rz.cjr.mine.view.PerfectInfoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PerfectInfoActivity extends BaseMvpActivity<PerfectInfoPresenter> implements PerfectInfoView {
    /**
     * Key under which launch stores the LoginResult and init reads it back; both sides must use
     * this same constant.
     */
    private static final String EXTRA_LOGIN_RESULT = "login_result";
    private ActivityPerfectInfoBinding mBinding;
    private LoginResult mLoginResult;

    /**
     * The LoginResult must be Serializable, because init reads it back with getSerializableExtra
     * and casts it.
     */
    public static void launch(Context context, LoginResult loginResult) {
        Intent starter = new Intent(context, PerfectInfoActivity.class);
        starter.putExtra(EXTRA_LOGIN_RESULT, loginResult);
        context.startActivity(starter);
    }

    @Override
    protected PerfectInfoPresenter initPresenter() {
        return new PerfectInfoPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        // The binding is created only once, so later calls reuse the same inflated layout.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_info);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("完善信息");
        setBackClick();
        // Requires the extra supplied by launch: the result is used here, in onSaveClicked and in
        // toLoginStatus without a null check.
        mLoginResult = (LoginResult) getIntent().getSerializableExtra(EXTRA_LOGIN_RESULT);
        // When the account already has a phone, the number cannot be changed, and onSaveClicked
        // then skips the verification-code requirement.
        if (!TextUtils.isEmpty(mLoginResult.getPhone())) {
            mBinding.phone.setText(mLoginResult.getPhone());
            mBinding.phone.setEnabled(false);
            mBinding.verifyCodeTitle.setVisibility(View.GONE);
            mBinding.verifyCodeLayout.setVisibility(View.GONE);
        }
        // Login state is saved every time this screen opens, before the profile is submitted.
        toLoginStatus();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Checks first for an empty phone and then for a bad format, each with its own toast, before
     * asking the presenter to send a code.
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

    public void onSaveClicked(View view) {
        String phone = mBinding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!BaseUtil.isPhone(phone)) {
            showToast("请填写正确的手机号");
            return;
        }
        String verifyCode = mBinding.verifyCode.getText().toString().trim();
        // A code is required only when the account had no phone; otherwise an empty code is still
        // sent under "code".
        if (TextUtils.isEmpty(mLoginResult.getPhone()) && TextUtils.isEmpty(verifyCode)) {
            showToast("请填写验证码");
            return;
        }
        // ID card, disability card and user name are optional and are sent even when empty; only
        // the password is checked.
        String idCard = mBinding.idCard.getText().toString().trim();
        String disabledCard = mBinding.disabledCard.getText().toString().trim();
        String userName = mBinding.userName.getText().toString().trim();
        String pwd = mBinding.pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请填写密码");
            return;
        }
        Map<String, String> params = new HashMap<>(6);
        params.put("phone", phone);
        params.put("code", verifyCode);
        params.put("idCard", idCard);
        params.put("disableCardNo", disabledCard);
        params.put("username", userName);
        params.put("password", pwd);
        // The login token authorizes the request, and success comes back through
        // onPerfectInfoSuccess.
        presenter.perfectInfo(mLoginResult.getToken(), params);
    }

    @Override
    public void onPerfectInfoSuccess() {
        // Just closes the screen; the logged-in state was already stored in init.
        finish();
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        // Starts the countDown view only once the presenter confirms the code was sent.
        mBinding.countDown.start();
    }

    private void toLoginStatus() {
        // Jzvd.SAVE_PROGRESS is a static flag, so turning it off affects every player in the app.
        Jzvd.SAVE_PROGRESS = false;
        // 恢复极光推送
        JPushInterface.resumePush(CjrApp.getContext());
        // 极光推送设置tag
        String tag = SharePCach.loadStringCach("location_city_code");
        if (!TextUtils.isEmpty(tag)) {
            Set<String> set = new HashSet<>();
            set.add(tag);
            // JPush uses the sequence number to match callbacks: 1 here for the tag and 2 for the
            // alias below. No tag is set when no city code is cached.
            JPushInterface.setTags(CjrApp.getContext(), 1, set);
        }
        // 设置alias
        JPushInterface.setAlias(CjrApp.getContext(), 2, mLoginResult.getId());

        // Other screens can read the flag, the login JSON and the token from these keys.
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveStringCach("loginData", new Gson().toJson(mLoginResult));
        SharePCach.saveStringCach("biometric_login_token", mLoginResult.getToken());
        // RefreshUserInfoEvent(true) tells subscribers to reload the user's info.
        EventBus.getDefault().post(new RefreshUserInfoEvent(true));
    }
}
