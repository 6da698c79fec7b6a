/*
 * Shows each service menu entry as a title with its icon drawn above the text.
 */
package com.rz.cjr.main.adater;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.ServiceMenuBean;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceMenuBean, BaseViewHolder> {
    public ServiceAdapter(int layoutResId, List<ServiceMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ServiceMenuBean item) {
        // getIconResId() is used as a drawable resource id. An id missing from the app's resources
        // throws Resources.NotFoundException.
        Drawable drawable = mContext.getResources().getDrawable(item.getIconResId());
        TextView textView = viewHolder.getView(R.id.item_title_tv);
        // The drawable goes only in the top slot, so it sits above the title at its intrinsic
        // size.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        viewHolder.setText(R.id.item_title_tv, item.getTitle());
    }
}
