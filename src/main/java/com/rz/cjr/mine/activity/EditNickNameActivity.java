/*
 * Edits a nickname passed in under "MINE_NICKNAME" and returns it under "RETURN_NAME" with
 * RESULT_OK. The field starts without a cursor, which appears on the first tap. A clear icon shows
 * once non-blank text is typed. Confirming with blank text is refused.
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

public class EditNickNameActivity extends BaseMvpActivity {
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.edtNickName)
    EditText edtNickName;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_nickname;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setRightTxt("确定");
        setTitleTxt(getString(R.string.str_personal_name));
        setStatusBarPadding(0, 0, 0);
        // The cursor stays hidden until the user taps the field, as set up in initClick.
        edtNickName.setCursorVisible(false);
        // Requires extras on the Intent; an empty or missing nickname leaves the field blank.
        String mineNickName = getIntent().getExtras().getString("MINE_NICKNAME");
        if (!TextUtils.isEmpty(mineNickName)) {
            edtNickName.setText(mineNickName);
        }
        initClick();
    }

    @Override
    protected void loadData() {
    }

    private void initClick() {
        edtNickName.setOnClickListener(view -> {
            edtNickName.setCursorVisible(true);
        });

        edtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only ever shows the icon; it is hidden again only by the clear button, not
                // when the user deletes text by typing.
                if (!TextUtils.isEmpty(edtNickName.getText().toString().trim())) {
                    ivClearTxt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ivClearTxt, R.id.mRightTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClearTxt:
                //清空昵称
                edtNickName.setText("");
                ivClearTxt.setVisibility(View.INVISIBLE);
                break;
            case R.id.mRightTxt:
                // Blank input is checked after trimming, so "   " is refused with the toast.
                if (TextUtils.isEmpty(edtNickName.getText().toString().trim())) {
                    showToast("请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                // The untrimmed text is returned, so " Tom " comes back with its spaces.
                intent.putExtra("RETURN_NAME", edtNickName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
