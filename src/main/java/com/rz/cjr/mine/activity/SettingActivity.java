/*
 * Settings screen that opens the account, profile, personalization, about and privacy screens and
 * handles logout. It uses no presenter and loads no data. Logout asks for confirmation, then
 * clears saved playback progress, stops push, drops personalization data, copies the login token
 * to a biometric key, resets the login flags and closes the screen.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.manage.PersonalizationManager;

public class SettingActivity extends BaseMvpActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("设置");
        setBackClick();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Returning null means this screen has no presenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * These public handlers take a View, which matches the signature needed by a layout's
     * android:onClick attribute.
     */
    public void onAccountInfoClicked(View view) {
        AccountInfoActivity.launch(context);
    }

    public void onUserInfoClicked(View view) {
        startActivity(PersonalInfoEntryActivity.class);
    }

    public void onIndividuationClicked(View view) {
        IndividuationActivity.start(this);
    }

    public void onAboutAppClicked(View view) {
        AboutAppActivity.launch(this);
    }

    public void onProtocolClicked(View view) {
        PrivacySettingActivity.launch(this);
    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void onLogoutClicked(View view) {
        IosAlertDialog dialog = new IosAlertDialog(context).builder()
                .setGone()
                .setTitle("提示")
                .setMsg("确认退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", v -> {
                    // Progress saving is turned on again before the saved progress is cleared.
                    Jzvd.SAVE_PROGRESS = true;
                    JZUtils.clearSavedProgress(this, null);
                    JPushInterface.stopPush(CjrApp.getContext());
                    PersonalizationManager.getInstance().setPersonalizationInfo(null);
                    //生物识别登录
                    try {
                        // The token must be copied before loginData is cleared below; missing or
                        // unparsable data throws inside the try, is logged, and logout continues.
                        String loginData = SharePCach.loadStringCach("loginData");
                        Gson gson = new Gson();
                        LoginResult result = gson.fromJson(loginData, LoginResult.class);
                        SharePCach.saveStringCach("biometric_login_token", result.getToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Login and approval flags are reset, with the approval state set to "2",
                    // before the screen closes.
                    SharePCach.saveBooleanCach("isLogin", false);
                    SharePCach.saveStringCach("loginData", null);
                    SharePCach.saveBooleanCach("user_approval", false);
                    SharePCach.saveStringCach("user_approval_state", "2");
                    finish();
                });
        dialog.show();
    }


}
