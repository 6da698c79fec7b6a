/*
 * Lets the user change their name, disability certificate number and optional ID number, starting
 * from the profile cached as JSON under "userInfo". loadData reads that cache, shows the success
 * layout at once if the profile is already under audit, and makes both number fields upper-case as
 * typed. onSaveClicked checks the entries against format rules and against the cached values
 * before asking the presenter to submit them. On success the form is swapped for the success
 * layout and a ModifyAccountEvent is posted on the default EventBus.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.RegexUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityModifyAccountBinding;
import com.rz.cjr.event.ModifyAccountEvent;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.ModifyAccountPresenter;
import com.rz.cjr.mine.view.ModifyAccountView;

import org.greenrobot.eventbus.EventBus;

public class ModifyAccountActivity extends BaseMvpActivity<ModifyAccountPresenter> implements ModifyAccountView {
    private ActivityModifyAccountBinding mBinding;
    /**
     * An empty bean, with no earlier values to differ from, if the cached JSON is missing (the
     * null bean then throws) or fails to parse: loadData's catch sets it.
     */
    private UserInfoBean mUserInfoBean = null;

    /**
     * Starts this screen from any Context with a plain intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyAccountPresenter initPresenter() {
        return new ModifyAccountPresenter(this, this);
    }

    @Override
    protected boolean initLayoutView() {
        // The null check keeps a repeated call from inflating and binding the layout a second
        // time.
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_account);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("修改信息");
        setBackClick();
    }

    @Override
    protected void loadData() {
        try {
            // The cached profile is parsed here; any failure in parsing or reading the bean lands
            // in the catch.
            UserInfoBean bean = new Gson().fromJson(SharePCach.loadStringCach("userInfo"), UserInfoBean.class);
            mUserInfoBean = bean;
            // A profile already under audit skips the form and shows the success layout straight
            // away.
            if (bean.isAuditStatus()) {
                mBinding.infoLayout.setVisibility(View.GONE);
                mBinding.successLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mUserInfoBean = new UserInfoBean();
        }

        // 残疾证号
        mBinding.disabledCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is removed during setText, because setText fires onTextChanged
                // again and would otherwise recurse without end; the cursor is then moved to the
                // end.
                mBinding.disabledCard.removeTextChangedListener(this);
                mBinding.disabledCard.setText(s.toString().toUpperCase());
                mBinding.disabledCard.setSelection(s.toString().length());
                mBinding.disabledCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // 身份证
        mBinding.idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.idCard.removeTextChangedListener(this);
                mBinding.idCard.setText(s.toString().toUpperCase());
                mBinding.idCard.setSelection(s.toString().length());
                mBinding.idCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public void onAccountModifySuccess() {
        // Posting the event lets other screens react to the changed account.
        mBinding.infoLayout.setVisibility(View.GONE);
        mBinding.successLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ModifyAccountEvent());
    }

    public void onSaveClicked(View view) {
        String disabledCard = mBinding.disabledCard.getText().toString().trim();
        String idCard = mBinding.idCard.getText().toString().trim();
        if (TextUtils.isEmpty(disabledCard)) {
            showToast("请填写残疾证号");
            return;
        }
        // Entries equal to the cached certificate number are refused, so a save must change it.
        if (disabledCard.equals(mUserInfoBean.getDisableCardNo())) {
            showToast("残疾证号与之前一致，请重新修改");
            return;
        }
        // The certificate number must be exactly 20 characters.
        if (disabledCard.length() != 20) {
            showToast("请填写正确残疾证号");
            return;
        }
        // Characters 0 to 17 must pass RegexUtils.matchCard and characters 18 to 19 must pass
        // RegexUtils.matchNumber.
        String disabledCardOne = disabledCard.substring(0, 18);
        String disabledCardTwo = disabledCard.substring(18);
        if (!RegexUtils.matchCard(disabledCardOne) || !RegexUtils.matchNumber(disabledCardTwo)) {
            showToast("请填写正确残疾证号");
            return;
        }

        // The ID number is optional; only a non-empty entry is checked.
        if (!TextUtils.isEmpty(idCard)) {
            if (idCard.length() != 18) {
                showToast("请填写正确身份证号");
                return;
            }
            // An 18-character ID number must equal the first 18 characters of the certificate
            // number and differ from the cached one.
            String idCardOne = idCard.substring(0, 18);
            if (!disabledCardOne.equals(idCardOne)) {
                showToast("请填写正确身份证号");
                return;
            }
            if (idCard.equals(mUserInfoBean.getIdCard())) {
                showToast("身份证号与之前一致，请重新修改");
                return;
            }
        }

        if (TextUtils.isEmpty(mBinding.userName.getText().toString())) {
            showToast("请填写姓名");
            return;
        }
        // The name is compared with the cached username after trimming.
        if (mBinding.userName.getText().toString().trim().equals(mUserInfoBean.getUsername())) {
            showToast("姓名与之前一致，请重新修改");
            return;
        }
        // The values are read again and trimmed; both number fields hold upper-case text from the
        // watchers above.
        presenter.modifyAccount(mBinding.idCard.getText().toString().trim(), mBinding.disabledCard.getText().toString().trim(), mBinding.userName.getText().toString().trim());
    }

    public void onBackClicked(View view) {
        finish();
    }
}
