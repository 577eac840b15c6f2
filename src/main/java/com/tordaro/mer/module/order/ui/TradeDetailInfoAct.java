/*
 * A transaction detail screen that only supplies its layout and the title "交易详情". It loads no
 * data, and its toolbar setup is left entirely to the base activity.
 */
package com.tordaro.mer.module.order.ui;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

/**
 * 交易详情
 */
public class TradeDetailInfoAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_detail_info;
    }

    @Override
    public CharSequence getPageTitle() {
        return "交易详情";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }

}
