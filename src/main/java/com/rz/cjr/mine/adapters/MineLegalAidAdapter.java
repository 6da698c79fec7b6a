/*
 * Binds legal-aid records to rows showing the content, a duration followed by ″, and a formatted
 * creation time. The voice block appears only when the record has an audio URL, and taps on it go
 * to the adapter's child-click listener.
 */
package com.rz.cjr.mine.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.DateUtil;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.LegalListBean;

import java.util.List;

public class MineLegalAidAdapter extends BaseQuickAdapter<LegalListBean.RecordsBean, BaseViewHolder> {

    public MineLegalAidAdapter(int layoutResId, List<LegalListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalListBean.RecordsBean item) {
        // Visibility is set in both branches because rows are reused and may still show a previous
        // record's voice block.
        if (TextUtils.isEmpty(item.getAudioUrl())) {
            helper.setVisible(R.id.llVoice, false);
        } else {
            helper.setVisible(R.id.llVoice, true);
        }
        // Registering llVoice routes its taps to the child-click listener instead of the row
        // click.
        helper.setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getTime() + "″")
                .setText(R.id.time_tv, DateUtil.stringToDateTime(item.getCreateTime()))
                .addOnClickListener(R.id.llVoice);
    }
}
