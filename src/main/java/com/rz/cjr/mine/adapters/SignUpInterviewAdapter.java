/*
 * Binds job records to rows showing the title, a salary range, the company and the description.
 */
package com.rz.cjr.mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.JobBean;

import java.util.List;

public class SignUpInterviewAdapter extends BaseQuickAdapter<JobBean.RecordsBean, BaseViewHolder> {

    public SignUpInterviewAdapter(int layoutResId, List<JobBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean.RecordsBean item) {

        // The range joins the minimum and maximum with a hyphen, so 3000 and 5000 show as
        // "3000-5000".
        helper.setText(R.id.tvJobPosition, item.getTitle())
                .setText(R.id.tvPrice, item.getMinSalary() + "-" + item.getMaxSalary())
                .setText(R.id.tvCompany, item.getCompany())
                .setText(R.id.tvContent, item.getDescription());
    }
}
