/*
 * Edits a list of at most four labels and hands it back to the caller. init loads the
 * "MINE_SKILLS" list into the TagContainerLayout. Tapping a tag asks for confirmation and then
 * removes it. The add button validates the input and appends it. The confirm button returns every
 * tag under "RETURN_LABEL" with RESULT_OK. After each change the "当前标签（n/4）" counter is rewritten
 * from the layout's current tag count.
 */
package com.rz.cjr.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.RegexUtils;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.jalvonor.common_lib.weight.TagView;
import com.rz.cjr.R;

import java.util.List;

/**
 * Fields are filled and click handlers wired by EditLabelActivity_ViewBinding; there is no
 * presenter.
 */
public class EditLabelActivity extends BaseMvpActivity {

    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.edtLabel)
    EditText edtLabel;
    @BindView(R.id.btn_add_tag)
    TextView btnAddTag;
    @BindView(R.id.tagContainerLayout)
    TagContainerLayout tagContainerLayout;
    @BindView(R.id.tvLabelCount)
    TextView tvLabelCount;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_label;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setRightTxt("确定");
        setTitleTxt(getString(R.string.str_personal_label));
        setStatusBarPadding(0, 0, 0);
        // The caller must pass extras holding a Serializable List<String> under "MINE_SKILLS";
        // getExtras() returns null when the Intent carries none.
        List<String> skills = (List<String>) getIntent().getExtras().getSerializable("MINE_SKILLS");
        tagContainerLayout.setTags(skills);
        // The 4 shown here is the same cap that onClick enforces before adding.
        tvLabelCount.setText("当前标签（" + tagContainerLayout.getTags().size() + "/4）");

        initClick();
    }

    @Override
    protected void loadData() {

    }

    private void initClick() {
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                //删除标签
                new IosAlertDialog(context).builder().setGone()
                        .setTitle("提示")
                        .setMsg("确认删除此标签！")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", view -> {

                            // Skips removal when the position is no longer inside the layout's
                            // children, for example when tags changed between tap and confirm; the
                            // counter is refreshed either way.
                            if (position < tagContainerLayout.getChildCount()) {
                                tagContainerLayout.removeTag(position);
                            }
                            tvLabelCount.setText("当前标签（" + tagContainerLayout.getTags().size() + "/4）");
                        }).show();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @OnClick({R.id.btn_add_tag, R.id.mRightTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_tag:
                //添加标签
                if (tagContainerLayout.getTags().size() >= 4) {
                    showToast("标签已到上限");
                    return;
                }
                if (TextUtils.isEmpty(edtLabel.getText().toString())) {
                    showToast("请输入标签内容");
                    return;
                }
                // Text that RegexUtils.matchSkillLabel rejects is not added and gets the
                // letters-and-digits toast.
                if (!RegexUtils.matchSkillLabel(edtLabel.getText().toString())) {
                    showToast("只能输入中英文和数字");
                    return;
                }
                tagContainerLayout.addTag(edtLabel.getText().toString());
                // The input is cleared only after a successful add, so rejected text stays in the
                // field for editing.
                edtLabel.setText("");
                tvLabelCount.setText("当前标签（" + tagContainerLayout.getTags().size() + "/4）");
                break;
            case R.id.mRightTxt:
                Intent intent = new Intent();
                // getTags() must return an ArrayList<String> for this call; the current tags are
                // returned even when nothing changed.
                intent.putStringArrayListExtra("RETURN_LABEL", tagContainerLayout.getTags());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
