/*
 * Binds message records as a title plus content. The content is coloured by read state, and its
 * screen-reader description also announces that state.
 */
package com.rz.cjr.main.adater;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.main.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, List<MessageBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageBean.RecordsBean item) {
        viewHolder.setText(R.id.mes_title_tv, item.getTitle())
                .setText(R.id.mes_des_tv, item.getContent());
        TextView contentTv = viewHolder.getView(R.id.mes_des_tv);
        // Only 0 counts as unread; any other value takes the read branch, with the lighter colour
        // and the already-read description.
        if (item.getIsRead() == 0) {
            contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            contentTv.setContentDescription(item.getContent() + "点击标记为已读");
        } else {
            contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            contentTv.setContentDescription(item.getContent() + "该消息已读");
        }
    }
}
