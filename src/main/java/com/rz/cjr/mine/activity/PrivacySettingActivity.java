/*
 * Lets the user turn message notifications on or off, and links to the permission, data-collection
 * and about pages. On init the switch is restored from the user info cached as JSON under
 * 'userInfo'. Each toggle sends 'Y' or 'N' through the presenter. When the presenter reports the
 * resulting value through onSetMessageNofi, the cached JSON is rewritten only if that value
 * differs.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.SmsOpenBean;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.PrivacySetPresenter;
import com.rz.cjr.mine.view.PrivacySetView;

/**
 * @description: 隐私设置
 */
public class PrivacySettingActivity extends BaseMvpActivity<PrivacySetPresenter> implements PrivacySetView {
    public static void launch(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.message_sw)
    SwitchCompat mMessageSw;
    @BindView(R.id.mobile_message_sw)
    SwitchCompat mMobileMsgSw;

    private UserInfoBean mUserInfo;

    /**
     * Maps the switch state to 'Y' or 'N'. The null check skips the request when there is no
     * presenter.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (presenter != null) {
                presenter.setSmsOpen(isChecked ? "Y" : "N");
            }
        }
    };

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PrivacySetPresenter initPresenter() {
        return new PrivacySetPresenter(this, this);
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("隐私设置");
        setBackClick();
        // The listener is attached before setChecked, so if setChecked changes the switch's state
        // it also sends the restored value through presenter.setSmsOpen.
        mMessageSw.setOnCheckedChangeListener(mCheckedChangeListener);
        String userInfo = SharePCach.loadStringCach("userInfo");
        mUserInfo = new Gson().fromJson(userInfo, UserInfoBean.class);
        mMessageSw.setChecked("Y".equals(mUserInfo.getSmsOpen()));
    }

    public void onPermissionManagerClicked(View view) {
        PermissionManagerActivity.launch(this);
    }

    public void onUserInfoListClicked(View view) {
        // The second argument here is a short key rather than one of the Constants.H5 URLs used
        // elsewhere.
        AboutUseActivity.launch(this, "个人信息收集清单", "private");
    }

    public void onSdkListClicked(View view) {
        AboutUseActivity.launch(this, "第三方SDK收集清单", "third");
    }

    public void onAboutAppClicked(View view) {
        AboutAppActivity.launch(this);
    }

    public void onProtocolClicked(View view) {
        AboutAppActivity.launch(this);
    }

    @Override
    public void onSetMessageNofi(SmsOpenBean response) {
        // Compares against the cached value first, so a reply that matches the cache skips
        // re-serialising and saving the user info.
        if (!mUserInfo.getSmsOpen().equals(response.smsOpen)) {
            mUserInfo.setSmsOpen(response.smsOpen);
            SharePCach.saveStringCach("userInfo", new Gson().toJson(mUserInfo));
        }
    }
}
