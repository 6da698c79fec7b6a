/*
 * Binds work-experience entries to rows showing the company, a date range and labelled position
 * and content text.
 */
package com.rz.cjr.mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.DateUtil;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.UserInfoBean;

import java.util.List;

public class WorkExperienceAdapter extends BaseQuickAdapter<UserInfoBean.WorkVoListBean, BaseViewHolder> {

    public WorkExperienceAdapter(int layoutResId, List<UserInfoBean.WorkVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.WorkVoListBean item) {
        // Both dates are formatted by DateUtil.strToDateStr and joined with a hyphen, giving
        // "begin-end".
        String time = DateUtil.strToDateStr(item.getBeginTime()) + "-" + DateUtil.strToDateStr(item.getEndTime());
        // Position and content carry the labels "职位：" and "内容：" in front of the raw values.
        helper.setText(R.id.tvCompany, item.getCompany())
                .setText(R.id.tvTime, time)
                .setText(R.id.tvJobPosition, "职位：" + item.getPosition())
                .setText(R.id.tvContent, "内容：" + item.getJobContent());
    }
}
