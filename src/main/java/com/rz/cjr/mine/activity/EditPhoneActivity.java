/*
 * Reads the current phone from the "MINE_MINE_PHONE" extra and places the cursor after it. A clear
 * icon appears once non-blank text is typed. Confirm returns whatever is in the field with
 * RESULT_OK.
 */
package com.rz.cjr.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;

/**
 * Edits the phone number in the view with id edtNickName and returns it as "RETURN_PHONE".
 */
public class EditPhoneActivity extends BaseMvpActivity {
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.edtNickName)
    EditText edtPhone;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_phone;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setRightTxt("确定");
        setTitleTxt(getString(R.string.str_personal_phone));
        setStatusBarPadding(0, 0, 0);
        // Requires extras on the Intent; a missing or empty phone leaves the field blank with no
        // selection change.
        String minePhone = getIntent().getExtras().getString("MINE_MINE_PHONE");
        if (!TextUtils.isEmpty(minePhone)) {
            edtPhone.setText(minePhone);
            // Puts the cursor after the last character, e.g. index 11 for an 11-digit number, so
            // typing appends.
            edtPhone.setSelection(minePhone.length());
        }
        initClick();
    }


    @Override
    protected void loadData() {

    }

    private void initClick() {
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows the icon; only the clear button hides it again.
                if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ivClearTxt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ivClearTxt, R.id.mRightTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClearTxt:
                //清空手机号
                edtPhone.setText("");
                ivClearTxt.setVisibility(View.INVISIBLE);
                break;
            case R.id.mRightTxt:
                Intent intent = new Intent();
                // No check runs before returning, so an empty field comes back as "".
                intent.putExtra("RETURN_PHONE", edtPhone.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
