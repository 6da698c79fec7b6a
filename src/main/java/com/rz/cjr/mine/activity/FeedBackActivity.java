/*
 * Collects a free-text feedback message of up to 250 characters, shown as a live counter, and
 * submits it through FeedBackPresenter when the confirm text is tapped. The text is trimmed and
 * must not be empty before it is sent. After onAddFeedBackSuccess reports success, the screen
 * shows a toast and closes.
 */
package com.rz.cjr.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.rz.cjr.R;
import com.rz.cjr.mine.presenter.FeedBackPresenter;
import com.rz.cjr.mine.view.FeedBackView;

/**
 * 问题反馈
 */
public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackView {

    @BindView(R.id.edtWorkContent)
    EditText edtWorkContent;
    @BindView(R.id.tvTxtNum)
    TextView tvTxtNum;

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setRightTxt("确定");
        setTitleTxt(getString(R.string.str_mine_feedback));
        setStatusBarPadding(0,0,0);
        initClick();
    }


    private void initClick(){
        edtWorkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = edtWorkContent.getText().toString();
                // The counter is only updated up to 250 characters. Longer input stays in the box,
                // and a toast appears on each further edit.
                if (s.length() <= 250) {
                    tvTxtNum.setText(s.length() + "/" + "250");
                } else {
                    showToast("输入字数已达到上线");
                }
            }
        });
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter(context, this);
    }

    @Override
    protected void loadData() {
    }


    @OnClick({R.id.mRightTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRightTxt:
                // Trimming means input made only of spaces counts as empty and is not sent.
                String content = edtWorkContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    presenter.addFeedBack(content);
                } else {
                    ToastUtil.customMsgToastShort(this, "请输入内容");
                }
                break;
        }
    }

    @Override
    public void onAddFeedBackSuccess() {
        ToastUtil.customMsgToastShort(this, "提交成功");
        // The screen only closes on success, so after a failure the text stays in place for
        // another attempt.
        finish();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_feedback;
    }
}
