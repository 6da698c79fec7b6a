/*
 * Shows one organization per row with its name, address, postal code, phone and distance. Chinese
 * labels are prefixed to each field.
 */
package com.rz.cjr.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.OrgBean;

import java.util.List;

public class OrganizationAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    private double lng, lat;

    public OrganizationAdapter(int layoutResId, List<OrgBean> data, double lat, double lng) {
        super(layoutResId, data);
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgBean item) {


        helper.setText(R.id.naem_tv, item.getName())
                .setText(R.id.address_tv, "地 址: " + item.getAddress())
                .setText(R.id.postcode_tv, "邮 编: " + item.getMailCode())
                .setText(R.id.phone_tv, "电 话: " + item.getPhone());


        // The distance comes from each item's own getDistance value. It is formatted by
        // StringUtils.parseNumber with the "#.00" pattern, and "km" is appended.
        helper.setText(R.id.distance_tv, "距您" + StringUtils.parseNumber(item.getDistance(), "#.00") + "km");


    }
}
