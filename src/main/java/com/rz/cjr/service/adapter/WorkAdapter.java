/*
 * Shows one job posting per row: title, salary range, company, description, a top tag and an apply
 * button. The button's text, color and icon follow the item's enrollment flag. Taps on apply_fl
 * are registered as child clicks for the host to handle.
 */
package com.rz.cjr.service.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.JobBean;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<JobBean.RecordsBean, BaseViewHolder> {
    public WorkAdapter(int layoutResId, List<JobBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean.RecordsBean item) {
        helper.setText(R.id.work_tv, item.getTitle())
                .setText(R.id.price_tv, item.getMinSalary() + "-" + item.getMaxSalary())
                .setText(R.id.company_tv, item.getCompany())
                .setText(R.id.description_tv, item.getDescription())
                .addOnClickListener(R.id.apply_fl);

        // tag_tv is shown only when getIsTop is exactly "1"; setGone(id, true) makes it visible
        // and false hides it.
        if (item.getIsTop().equals("1")) {
            helper.setGone(R.id.tag_tv,true);
        } else {
            helper.setGone(R.id.tag_tv,false);
        }

        String isEnroll = item.getIsEnroll();
        TextView textView = helper.getView(R.id.apply_tv);
        Drawable drawable;
        // "1" gives grey "已报名" text with the unapply icon, and any other value gives green "报名面试"
        // with the apply icon. Both branches set text, color and icon, so a recycled row carries
        // nothing over from its previous item.
        if (isEnroll.equals("1")) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_unapply);
            helper.setText(R.id.apply_tv, "已报名");
            helper.setTextColor(R.id.apply_tv, mContext.getResources().getColor(R.color.color_999999));
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_service_apply);
            helper.setText(R.id.apply_tv, "报名面试");
            helper.setTextColor(R.id.apply_tv, mContext.getResources().getColor(R.color.color_3ABD50));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


    }
}
