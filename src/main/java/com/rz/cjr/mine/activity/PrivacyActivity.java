/*
 * Shows a privacy screen with a title bar and a back button. It opens web pages for the service
 * terms, the privacy policy and the app permission notes in AboutUseActivity, has no presenter,
 * and loads no data.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;

/**
 * @description: 隐私界面
 */
public class PrivacyActivity extends BaseMvpActivity {

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("隐私");
        setBackClick();
    }

    @Override
    protected void loadData() {

    }

    public void onAgreementClicked(View view) {

    }

    public void onServiceClicked(View view) {
        AboutUseActivity.launch(this, "服务条款", Constants.H5.TREM_URL);
    }

    public void onPolicyClicked(View view) {
        AboutUseActivity.launch(this, "隐私权政策", Constants.H5.PRIVACY_URL);
    }

    /**
     * Unlike the other two handlers, this one passes the title and URL as Bundle extras under
     * 'title' and 'web_url' through the base class's startActivity.
     */
    public void onPermissionClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "应用权限说明");
        bundle.putString("web_url", Constants.H5.PERMISSION_URL);
        startActivity(AboutUseActivity.class, bundle);
    }
}
