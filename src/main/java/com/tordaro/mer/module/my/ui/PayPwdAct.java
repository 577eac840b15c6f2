/*
 * Shows a pay password menu whose rows depend on the pay code state stored for the user. On every
 * onResume it rereads the user and shows either the set-password row or the change and
 * forgot-password rows, so the menu follows whatever state is stored when the screen comes back to
 * the front. Each row opens its own screen; the change row also passes a boolean flag in a Bundle.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.prefs.AppPreferences;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.user.entity.MerchantInfo;

public class PayPwdAct extends BaseActivity {

    @BindView(R.id.rl_pay_pwd)
    RelativeLayout rlPayPwd;//1.没有设置密码状态 显示设置密码
    @BindView(R.id.rl_update_pay_pwd)
    RelativeLayout rlUpdatePayPwd;//2.已经设置密码状态 显示更改密码
    @BindView(R.id.rl_forget_pay_pwd)
    RelativeLayout rlForgetPayPwd;//3.已经设置密码状态 显示忘记密码

    /**
     * Loaded again in every onResume, never cached between visits.
     */
    public MerchantInfo merchantInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_pwd;
    }

    @Override
    public CharSequence getPageTitle() {
        return "支付密码";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        merchantInfo = AppPreferences.getInstance(context).getUser();
        // "0" shows only the set-password row, and "1" shows only the change and forgot rows; any
        // other value, or null, keeps the layout's default visibility.
        if ("0".equals(merchantInfo.getPayCodeState())) {
            rlPayPwd.setVisibility(View.VISIBLE);
            rlUpdatePayPwd.setVisibility(View.GONE);
            rlForgetPayPwd.setVisibility(View.GONE);
        }
        if ("1".equals(merchantInfo.getPayCodeState())) {
            rlPayPwd.setVisibility(View.GONE);
            rlUpdatePayPwd.setVisibility(View.VISIBLE);
            rlForgetPayPwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_pay_pwd)
    public void onrl_pay_pwdClicked(View view) {
        ActivityNavigator.startActivity(context, SettingPayPwdAct.class);
    }

    @OnClick(R.id.rl_update_pay_pwd)
    public void onrl_update_pay_pwdClicked(View view) {
        Bundle bundle = new Bundle();
        // The change row passes isYanzhengShenfen as true to SettingPayPwdInputAct; the
        // set-password row passes no Bundle.
        bundle.putBoolean("isYanzhengShenfen", true);
        ActivityNavigator.startActivityWithBundle(context, SettingPayPwdInputAct.class, bundle);
    }

    @OnClick(R.id.rl_forget_pay_pwd)
    public void onrl_forget_pay_pwdClicked(View view) {
        ActivityNavigator.startActivity(context, ForgetPayPwdAct.class);
    }
}
