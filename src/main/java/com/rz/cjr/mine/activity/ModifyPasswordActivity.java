/*
 * Changes the user's password: onSaveClicked checks the old password and two copies of the new one
 * before handing them to the presenter, and onModifyPwdSuccess shows a toast and closes the
 * screen. The forgotten-password link opens the reset screen instead.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityModifyPasswordBinding;
import com.rz.cjr.mine.presenter.ModifyPasswordPresenter;
import com.rz.cjr.mine.view.ModifyPasswordView;

public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements ModifyPasswordView {
    private ActivityModifyPasswordBinding mBinding;
    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyPasswordPresenter initPresenter() {
        return new ModifyPasswordPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        if (mBinding == null) {
            // The null check keeps a repeated call from binding the layout again.
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_password);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("修改密码");
        setBackClick();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 忘记密码
     */
    public void onForgotPwdClicked(View view) {
        // Starts the reset flow on top of this screen, leaving it open underneath.
        ForgotPasswordActivity.launch(this);
    }

    public void onSaveClicked(View view) {
        // Each field is trimmed, and the first empty one stops the save with its own message.
        String oldPwd = mBinding.oldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请填写旧密码");
            return;
        }
        String newPwd = mBinding.newPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请填写新密码");
            return;
        }
        String newPwdTwo = mBinding.newPwdTwo.getText().toString().trim();
        if (TextUtils.isEmpty(newPwdTwo)) {
            showToast("请再次填写新密码");
            return;
        }

        // Both copies must match exactly; only the old password and one new copy are sent.
        if (!newPwd.equals(newPwdTwo)) {
            showToast("两次密码不一致，请重新填写");
            return;
        }
        presenter.modifyPwd(oldPwd, newPwd);
    }

    @Override
    public void onModifyPwdSuccess() {
        // A successful change closes the screen after the toast.
        showToast("修改密码成功");
        finish();
    }
}
