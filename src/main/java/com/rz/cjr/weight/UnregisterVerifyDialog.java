/*
 * Asks for a verification code before an account is closed, showing the bound phone number and
 * passing the entered code on. The countdown view asks the owning AccountInfoActivity to send a
 * code. The activity calls onSendVerifySuccess so the countdown starts only after sending
 * succeeds. Confirm trims the input and rejects it if empty; otherwise it dismisses and passes the
 * code to the listener. onStart empties the field each time the dialog is shown.
 */
package com.rz.cjr.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.ScreenInfoUtils;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.rz.cjr.R;
import com.rz.cjr.databinding.DialogUnregisterVerifyBinding;
import com.rz.cjr.mine.activity.AccountInfoActivity;

public class UnregisterVerifyDialog extends Dialog {

    private DialogUnregisterVerifyBinding mBinding;


    /**
     * Held so the countdown click can ask the owning activity to send the code.
     */
    private AccountInfoActivity mActivity;

    private String mPhone;
    private UnregisterVerifyDialog.OnConfirmListener mListener;

    public UnregisterVerifyDialog(AccountInfoActivity activity, UnregisterVerifyDialog.OnConfirmListener listener, String phone) {
        super(activity, R.style.AlertDialogStyle);
        this.mActivity = activity;
        this.mListener = listener;
        this.mPhone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogUnregisterVerifyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        // 配置对话框的尺寸
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenInfoUtils.getScreenWidth(getContext()) - BaseUtil.dip2px(getContext(), 32.0F);
        }

        mBinding.phone.setText("你绑定的手机号："+mPhone);

        mBinding.cancelBtn.setOnClickListener(v -> {
            dismiss();
        });

        mBinding.confirmBtn.setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty, so it is rejected with a toast.
            String code = mBinding.verifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.customToastLong(getContext(), "请输入验证码");
            } else {
                dismiss();
                mListener.onConfirmClicked(code);
            }
        });

        mBinding.countDown.setOnClickListener(v -> {
            mActivity.sendVerifyCode();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so reopening the same dialog never presents a previously typed code.
        mBinding.verifyCode.getText().clear();
    }

    /**
     * Uses the binding created in onCreate, so it must only be called after the dialog has been
     * shown at least once.
     */
    public void onSendVerifySuccess() {
        mBinding.countDown.start();
    }


    public interface OnConfirmListener {
        void onConfirmClicked(String code);
    }
}
