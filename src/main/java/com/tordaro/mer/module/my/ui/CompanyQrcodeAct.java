/*
 * A static screen that shows the enterprise QR code layout under a fixed title. It adds nothing to
 * the base activity's toolbar setup.
 */
package com.tordaro.mer.module.my.ui;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

public class CompanyQrcodeAct extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.act_qy_qrcode;
    }

    @Override
    public CharSequence getPageTitle() {
        return "企业二维码";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }
}
