/*
 * Shows a confirmation dialog for closing an account that proceeds only once an agreement checkbox
 * is ticked. onCreate inflates the view binding, sizes the window, and wires cancel, confirm, the
 * checkbox and a link that opens the agreement page. On a confirm with the box checked, the dialog
 * dismisses and then calls the OnConfirmListener given to the constructor.
 */
package com.rz.cjr.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.ScreenInfoUtils;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.databinding.DialogUnregisterBinding;
import com.rz.cjr.mine.activity.AboutUseActivity;

public class UnregisterDialog extends Dialog {

    private DialogUnregisterBinding mBinding;

    private OnConfirmListener mListener;

    public UnregisterDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogUnregisterBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        // 配置对话框的尺寸
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Leaves 32 dp of total margin: on a 1080 px wide screen where 32 dp is 96 px, the
            // dialog is 984 px wide.
            layoutParams.width = ScreenInfoUtils.getScreenWidth(getContext()) - BaseUtil.dip2px(getContext(), 32.0F);
        }
        mBinding.cancelBtn.setOnClickListener(v -> {
            dismiss();
        });

        mBinding.confirmBtn.setOnClickListener(v -> {
            // With the box unchecked, a long toast appears, the dialog stays open and the listener
            // is not called.
            if (!mBinding.agreementCheck.isChecked()) {
                ToastUtil.customToastLong(getContext(), "请阅读并同意注销协议");
            } else {
                // Dismissing first means the dialog is already closing when the listener starts
                // its follow-up work.
                dismiss();
                mListener.onConfirmClicked();
            }
        });

        // Rewrites the content description on every change so screen readers announce the current
        // checked state.
        mBinding.agreementCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 处理选中状态改变的逻辑
            if (isChecked) {
                mBinding.agreementCheck.setContentDescription("已选中，点击取消选中我已阅读");
            } else {
                mBinding.agreementCheck.setContentDescription("未选中，点击选中我已阅读");
            }
        });

        mBinding.cancelAgreement.setOnClickListener(v -> {
            // Opens the agreement page with a fixed title and the URL from the shared constants.
            AboutUseActivity.launch(getContext(), "注销协议", Constants.H5.CANCEL_URL);
        });

    }


    public interface OnConfirmListener {
        void onConfirmClicked();
    }
}
