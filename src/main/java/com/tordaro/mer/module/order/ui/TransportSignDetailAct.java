/*
 * Shows the details screen for a signed-for waybill, supplying its layout and fixed title, and on
 * initData reads an OrderDetail passed in the intent extras under "data".
 */
package com.tordaro.mer.module.order.ui;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.main.entity.OrderDetail;

/**
 * 已签收运单详情
 */
public class TransportSignDetailAct extends BaseActivity {

    OrderDetail orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.act_transport_sign_detail;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // orderDetail stays null when the intent has no extras or no "data" entry.
            orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("data");
        }
    }

    @Override
    public CharSequence getPageTitle() {
        return "已签收运单详情";
    }
}
