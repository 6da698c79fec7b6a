/*
 * Binds permission entries to rows showing the name, a status label and a description read
 * straight from the bean's fields.
 */
package com.rz.cjr.mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.PermissonBean;

import java.util.List;

public class PermissonAdapter extends BaseQuickAdapter<PermissonBean, BaseViewHolder> {

    public PermissonAdapter(int layoutResId, List<PermissonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissonBean item) {
        // A status of 0 shows "去设置" and any other value shows "已开启".
        helper.setText(R.id.permission_name, item.name)
                .setText(R.id.permission_status, item.status == 0 ? "去设置" : "已开启")
                .setText(R.id.permisson_des, item.des);
    }
}
