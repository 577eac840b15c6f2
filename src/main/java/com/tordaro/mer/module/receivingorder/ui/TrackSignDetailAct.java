/*
 * Declares the signed-waybill detail screen with its layout and the fixed title "已签收运单详情".
 */
package com.tordaro.mer.module.receivingorder.ui;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

/**
 * 已签收的运单详情
 */

public class TrackSignDetailAct extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.act_track_sign_detail;
    }

    @Override
    public final CharSequence getPageTitle() {
        return "已签收运单详情";
    }
}
