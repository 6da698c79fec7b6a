/*
 * Screen for adding, editing or deleting one work-experience entry through
 * EditWorkExperiencePresenter. loadData pre-fills the form from a passed bean, and the confirm
 * button runs checkParam, which builds the request in params() and sends it with
 * presenter.addWork. The delete button sends delparams() through presenter.delWork. The workId
 * field carries the entry identity through all of these. The addWorkSuccess and delWorkSuccess
 * callbacks return the outcome to the caller via setResult and close the screen.
 */
package com.rz.cjr.mine.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.rz.cjr.R;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.mine.presenter.EditWorkExperiencePresenter;
import com.rz.cjr.mine.view.EditWorkExperienceView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/修改工作经历
 */
public class EditWorkExperienceActivity extends BaseMvpActivity<EditWorkExperiencePresenter> implements EditWorkExperienceView {

    @BindView(R.id.tvCompanyName)
    EditText tvCompanyName;
    @BindView(R.id.rlCompanyName)
    RelativeLayout rlCompanyName;
    @BindView(R.id.tvJobName)
    EditText tvJobName;
    @BindView(R.id.rlJobName)
    RelativeLayout rlJobName;
    @BindView(R.id.inWorkYear)
    TextView inWorkYear;
    @BindView(R.id.inWorkMonth)
    TextView inWorkMonth;
    @BindView(R.id.inWorkDay)
    TextView inWorkDay;
    @BindView(R.id.outWorkYear)
    TextView outWorkYear;
    @BindView(R.id.outWorkMonth)
    TextView outWorkMonth;
    @BindView(R.id.outWorkDay)
    TextView outWorkDay;
    @BindView(R.id.edtWorkContent)
    EditText edtWorkContent;
    @BindView(R.id.tvTxtNum)
    TextView tvTxtNum;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.del_work_tv)
    TextView mDelWorkTv;
    /**
     * The id of the entry being edited. It keeps the "-1" sentinel for a new entry, and params()
     * leaves "id" out of the request while it holds that value.
     */
    private String workId = "-1";

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setRightTxt("确定");
        setTitleTxt(getString(R.string.str_personal_experience));
        initClick();
        setStatusBarPadding(0,0,0);

        // On every layout pass, keeps the scroll area above whatever covers the bottom of the
        // window, such as the soft keyboard.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);

                    //计算被遮挡部分（如软键盘）的高度
                    final int heightDifference = rootView.getRootView().getHeight() - r.bottom;
                    //以该高度作为滚动区域的底部间距
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    // Margins are only changed when the height actually differs. Calling
                    // requestLayout on every pass would trigger another global layout and loop.
                    // For example, a root height of 2000 and a visible bottom of 1200 give an 800
                    // px bottom margin, and the margin returns to 0 when the keyboard closes.
                    if (relativeLayoutParams.bottomMargin != heightDifference) {
                        relativeLayoutParams.setMargins(0,0,0,heightDifference);
                        // 重绘
                        mScrollView.requestLayout();
                    }
                });

    }


    private void initClick() {
        edtWorkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter only tracks lengths up to 500. Past that, a toast is shown on each
                // edit and the counter stays at its last value; the text itself is not cut.
                String s = edtWorkContent.getText().toString();
                if (s.length() <= 500) {
                    tvTxtNum.setText(s.length() + "/" + "500");
                } else {
                    showToast("输入字数已达到上线");
                }
            }
        });
    }

    @Override
    protected EditWorkExperiencePresenter initPresenter() {
        return new EditWorkExperiencePresenter(context, this);
    }

    @Override
    protected void loadData() {
        //获取传来的值
        Bundle bundle = getIntent().getExtras();
        // Extras mean edit mode: the form is filled from "workBean" and the delete button is only
        // made visible here. Without extras the form stays empty and workId stays "-1".
        if (bundle != null) {
            // Any extras are expected to carry a "workBean"; a missing one leaves workBean null,
            // and the next line then fails.
            UserInfoBean.WorkVoListBean workBean = (UserInfoBean.WorkVoListBean) bundle.getSerializable("workBean");

            tvCompanyName.setText(workBean.getCompany());
            tvJobName.setText(workBean.getPosition());

            if (workBean.getBeginTime() != null && !workBean.getBeginTime().isEmpty()) {
                // The stored date must split on "-" into at least three parts. For example,
                // "2019-03-01" fills the year, month and day with "2019", "03" and "01", and fewer
                // parts throw an index error.
                String[] split = workBean.getBeginTime().split("-");
                inWorkYear.setText(split[0]);
                inWorkMonth.setText(split[1]);
                inWorkDay.setText(split[2]);
            }
            if (workBean.getEndTime() != null && !workBean.getEndTime().isEmpty()) {
                String[] split1 = workBean.getEndTime().split("-");
                outWorkYear.setText(split1[0]);
                outWorkMonth.setText(split1[1]);
                outWorkDay.setText(split1[2]);
            }
            edtWorkContent.setText(workBean.getJobContent());
            workId = workBean.getId();
            mDelWorkTv.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Both buttons are wired to this method by EditWorkExperienceActivity_ViewBinding, which
     * dispatches on the clicked view id.
     */
    @OnClick({R.id.mRightTxt, R.id.del_work_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRightTxt:
                checkParam();
                break;
                //删除工作经历
            case R.id.del_work_tv:
                // Sends only the current workId, which is "-1" if the screen was opened without
                // extras.
                presenter.delWork(delparams());
                break;
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, showing that field's
     * prompt. The request is only sent once all nine fields have text.
     */
    private void checkParam() {
        if (TextUtils.isEmpty(tvCompanyName.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写公司名称");
            return;
        }

        if (TextUtils.isEmpty(tvJobName.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写职位名称");
            return;
        }

        if (TextUtils.isEmpty(inWorkYear.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写入职年份");
            return;
        }

        if (TextUtils.isEmpty(inWorkMonth.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写入职月份");
            return;
        }

        if (TextUtils.isEmpty(inWorkDay.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写入职日期");
            return;
        }

        if (TextUtils.isEmpty(outWorkYear.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写离职年份");
            return;
        }

        if (TextUtils.isEmpty(outWorkMonth.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写离职月份");
            return;
        }

        if (TextUtils.isEmpty(outWorkDay.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写离职日期");
            return;
        }

        if (TextUtils.isEmpty(edtWorkContent.getText().toString().trim())) {
            ToastUtil.customMsgToastShort(this, "请填写工作内容");
            return;
        }

        presenter.addWork(params());
    }

    /**
     * Builds the add/update request. Single-digit months and days are zero-padded, so a year of
     * "2019", month "3" and day "5" become "2019-03-05". Text fields are trimmed, but date parts
     * are not.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        String inYear = inWorkYear.getText().toString();
        String inMonth = inWorkMonth.getText().toString();
        if (inMonth.length() == 1) {
            inMonth = "0" + inMonth;
        }
        String inDay = inWorkDay.getText().toString();
        if (inDay.length() == 1) {
            inDay = "0" + inDay;
        }
        params.put("beginTime", inYear + "-" + inMonth + "-" + inDay);

        String outYear = outWorkYear.getText().toString();
        String outMonth = outWorkMonth.getText().toString();

        if (outMonth.length() == 1) {
            outMonth = "0" + outMonth;
        }
        String outDay = outWorkDay.getText().toString();
        if (outDay.length() == 1) {
            outDay = "0" + outDay;
        }
        params.put("endTime", outYear + "-" + outMonth + "-" + outDay);
        params.put("jobContent", edtWorkContent.getText().toString().trim());
        params.put("company", tvCompanyName.getText().toString().trim());
        params.put("position", tvJobName.getText().toString().trim());

        // Including "id" only for an existing entry is what lets the same addWork call serve both
        // add and edit.
        if (!TextUtils.isEmpty(workId) && !workId.equals("-1")) {
            params.put("id", workId);
        }
        return params;
    }


    private Map<String, Object> delparams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", workId);
        return params;
    }

    @Override
    public void addWorkSuccess() {
        // Posts the refresh event before finishing, so user-info screens listening on EventBus
        // reload.
        EventBus.getDefault().post(new RefreshUserInfoEvent(true));

        ToastUtil.customMsgToastShort(this, "添加成功");
        Intent intent = new Intent();

        intent.putExtra("RETURN_COMPANY_NAME", tvCompanyName.getText().toString());
        intent.putExtra("RETURN_JOB_NAME", tvJobName.getText().toString());


        // Repeats the padding from params(), so the caller receives the same date strings that
        // were sent.
        String inYear = inWorkYear.getText().toString();
        String inMonth = inWorkMonth.getText().toString();
        if (inMonth.length() == 1) {
            inMonth = "0" + inMonth;
        }
        String inDay = inWorkDay.getText().toString();
        if (inDay.length() == 1) {
            inDay = "0" + inDay;
        }
        intent.putExtra("RETURN_IN_WORK", inYear + "-" + inMonth + "-" + inDay);


        String outYear = outWorkYear.getText().toString();
        String outMonth = outWorkMonth.getText().toString();

        if (outMonth.length() == 1) {
            outMonth = "0" + outMonth;
        }
        String outDay = outWorkDay.getText().toString();
        if (outDay.length() == 1) {
            outDay = "0" + outDay;
        }
        intent.putExtra("RETURN_OUT_WORK", outYear + "-" + outMonth + "-" + outDay);

        intent.putExtra("RETURN_WORK_CONTENT", edtWorkContent.getText().toString());
        // For a newly added entry this is still "-1", since no server id is read back here.
        intent.putExtra("RETURN_WORK_ID", workId);
        // RETURN_WORK_DEL tells the caller whether to update or remove the entry matching
        // RETURN_WORK_ID; it is false here and true in delWorkSuccess.
        intent.putExtra("RETURN_WORK_DEL", false);


        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void delWorkSuccess() {
        ToastUtil.customMsgToastShort(this, "删除成功");
        Intent intent = new Intent();
        intent.putExtra("RETURN_WORK_ID", workId);
        intent.putExtra("RETURN_WORK_DEL", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_work_experience;
    }
}
