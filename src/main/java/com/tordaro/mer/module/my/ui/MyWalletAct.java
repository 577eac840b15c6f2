/*
 * Shows the wallet screen: the available and frozen balances, a bank sub-account label, and rows
 * that open withdrawal, trade records, pay password and bank card screens. The stored user from
 * AppPreferences drives the account label. Each onResume refreshes that label and requests
 * balances from the server, so the figures are reloaded whenever the screen returns to the front.
 * The withdraw and bank card rows reload the user and check the pay code state. If no pay password
 * is set they open the pay password screen; otherwise they open the requested screen.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.bankcard.ui.BankCardManagerAct;
import com.tordaro.mer.module.my.entity.MerchantDepositedInfoData;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Describe: 我的钱包
 */
public class MyWalletAct extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;//可用余额
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;//冻结金额

    @BindView(R.id.ll_money_details)
    LinearLayout mLlMoneyDetails;//收支明细

    @BindView(R.id.tv_bypass_account)
    TextView mTvBypassAccount;//银行账号
    @BindView(R.id.tv_right)
    TextView mTvRight;

    public String tag = "MyWalletAct";
    /**
     * The stored user, read again at the start of the withdraw and bank card handlers so that they
     * check the most recently saved pay code state.
     */
    public MerchantInfo merchantInfo;
    public MerchantDepositedInfoData depositedInfo;//钱包存管信息

    @Override
    public int getLayoutId() {
        return R.layout.act_my_wallet;
    }

    @Override
    public CharSequence getPageTitle() {
        return "我的钱包";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // refreshBypassAccount reads merchantInfo, so the user has to be loaded before it runs.
        merchantInfo = AppPreferences.getInstance(context).getUser();
        refreshBypassAccount();
    }

    /**
     * Shows the company code with a label when it is non-empty and hides the label when it is null
     * or empty; INVISIBLE keeps its layout space. If no user is stored, the label is left as the
     * layout defines it.
     */
    public void refreshBypassAccount() {
        if (merchantInfo != null) {
            if (merchantInfo.getCompanyCode() != null) {
                if (!merchantInfo.getCompanyCode().isEmpty()) {
                    mTvBypassAccount.setText("银行子账号：" + merchantInfo.getCompanyCode());
                } else {
                    mTvBypassAccount.setVisibility(View.INVISIBLE);
                }
            } else {
                mTvBypassAccount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The money details row gets its listener here, not through the binding class, which binds
        // this view only as a field.
        mLlMoneyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletAct.this, MoneyDetailsActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBypassAccount();
        refreshBalances();
    }

    /**
     * Posts includeCreditWallet=false to the balance endpoint. The response is handled on the
     * callback passed to execute, so the labels update later and not inside this call.
     */
    private void refreshBalances() {
        HashMap<String, String> params = new HashMap<>();
        //是否包括信用钱包
        params.put("includeCreditWallet", String.valueOf(false));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MERCHANT_USER_BALANCE), params)
                .execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                        if (!response.isSecretOk()) {
                            SettlementBankBean bankRequest = response.getData();
                            // If getAllSuccess is false, both labels show only the unit "元" and no
                            // number.
                            if (bankRequest.getAllSuccess()) {
                                String money = bankRequest.getTotalAvailableBalance();
                                // The zero forms "0", "0.0" and "0.00" all show as "0元" without
                                // formatting; any other string, for example "12.5", goes through
                                // MoneyUtils.formatMoney and then gets "元" appended.
                                if (!"0".equals(money) && !"0.0".equals(money) && !"0.00".equals(money)) {
                                    tvMoney.setText(MoneyUtils.formatMoney(money) + "元");
                                } else {
                                    tvMoney.setText("0元");
                                }

                                // The frozen amount follows the same zero rule, with the
                                // frozen-amount prefix added in both branches.
                                String freezeMoney = bankRequest.getTotalFrozend();
                                if (!"0".equals(freezeMoney) && !"0.0".equals(freezeMoney) &&
                                        !"0.00".equals(freezeMoney)) {
                                    tvFreezeMoney.setText("冻结金额： " + MoneyUtils.formatMoney(freezeMoney) + "元");
                                } else {
                                    tvFreezeMoney.setText("冻结金额： " + "0元");
                                }
                            } else {
                                tvMoney.setText("元");
                                tvFreezeMoney.setText("元");
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.rl_tx)
    public void ontv_1Clicked(View view) {
        // The user is reloaded here because the stored pay code state may differ from the one read
        // at startup.
        merchantInfo = AppPreferences.getInstance(context).getUser();
        //"0": 未设置支付密码, "1": 已设置支付密码
        if ("0".equals(merchantInfo.getPayCodeState())) {
            ActivityNavigator.startActivity(context, PayPwdAct.class);
        }
        if ("1".equals(merchantInfo.getPayCodeState())) {
            ActivityNavigator.startActivity(context, WithdrawMoneyAct.class);
        }
    }

    @OnClick(R.id.rl_recode)
    public void ontv_2Clicked(View view) {
        ActivityNavigator.startActivity(context, TradeRecordAct2.class);
    }

    @OnClick(R.id.rl_pay)
    public void ontv_3Clicked(View view) {
        // Always opens the pay password screen, whatever the state; that screen decides which rows
        // to show.
        ActivityNavigator.startActivity(context, PayPwdAct.class);
    }

    @OnClick(R.id.rl_bank)
    public void ontv_4Clicked(View view) {
        merchantInfo = AppPreferences.getInstance(context).getUser();
        // Same check as the withdraw row, but when a pay password is set it opens bank card
        // management.
        if ("0".equals(merchantInfo.getPayCodeState())) {
            ActivityNavigator.startActivity(context, PayPwdAct.class);
        }
        if ("1".equals(merchantInfo.getPayCodeState())) {
            ActivityNavigator.startActivity(context, BankCardManagerAct.class);
        }
    }
}
