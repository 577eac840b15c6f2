/*
 * Lists the merchant's account balances, one per bank, and shows deposit instructions for a tapped
 * bank. onResume reloads the list each time the screen returns and sets a tap on the error panel
 * to retry the load. loadBankList rebuilds bankList with default banks moved to the front and
 * passes it to MoneyDetailsAdapter. An item click passes its position to showRechargeInfo, which
 * looks the bank up in that same list, fetches deposit details by bank code and shows them in a
 * WalletDialog. Failures of either request are ignored by empty onError handlers.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.my.adapter.MoneyDetailsAdapter;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.MerchantDepositedInfoData;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import app.network.JsonCallback;

public class MoneyDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrerHint;
    /**
     * This field is not annotated and is found by hand in initToolbarViews, so it stays null until
     * that method runs.
     */
    RecyclerView recyclerView;
    private String logTag = MoneyDetailsActivity.class.getSimpleName();
    private SettlementBankBean settlementBank;
    private MoneyDetailsAdapter adapter;
    private MerchantDepositedInfoData depositedInfo;
    /**
     * The click handler indexes this list with the adapter's position, so both must hold the items
     * in the same order.
     */
    private List<BankBean> bankList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_details;
    }

    @Override
    public CharSequence getPageTitle() {
        return "资金详情";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        recyclerView = findViewById(R.id.mRlMoneyDetails);
        adapter = new MoneyDetailsAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MoneyDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showRechargeInfo(position);
            }
        });
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the list refreshes after the user returns from another
        // screen.
        loadBankList();
        mRlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankList();
            }
        });
        super.onResume();
    }

    private void loadBankList() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf(false) sends the text "false".
        params.put("includeCreditWallet", String.valueOf(false));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MERCHANT_USER_BALANCE), params)
                .execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                        String json = response.toString();
                        if (!response.isSecretOk()) {
                            settlementBank = response.getData();
                            // getErrorMessage() must not return null here or isEmpty() throws. A
                            // non-empty message hides the list and shows that text in the error
                            // panel.
                            if (!response.getErrorMessage().isEmpty()) {
                                mRlError.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mTvErrerHint.setText(response.errorMessage);
                            } else {
                                if (settlementBank.getUserBalances() != null && settlementBank.getUserBalances().size() > 0) {
                                    if (bankList != null) {
                                        // Clearing first stops a reload from appending duplicates
                                        // to the previous results.
                                        bankList.clear();
                                    }

                                    // Each default bank is inserted at index 0 and every other
                                    // bank is appended. For example, [A, B(default), C] becomes
                                    // [B, A, C]. With two defaults, [A(d), B(d)] becomes [B, A],
                                    // so the later default ends up first.
                                    for (int i = 0; i < settlementBank.getUserBalances().size(); i++) {
                                        if (settlementBank.getUserBalances().get(i).isDefaultBank()) {
                                            bankList.add(0, settlementBank.getUserBalances().get(i));
                                        } else {
                                            bankList.add(settlementBank.getUserBalances().get(i));
                                        }
                                    }

                                    adapter.setBankList(bankList);
                                    mRlError.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    int size = bankList.size();
                                } else {
                                    // A null or empty balance list shows "暂无数据" in the error panel
                                    // instead of the list.
                                    mRlError.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    mTvErrerHint.setText("暂无数据");
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

    private void showRechargeInfo(int position) {

        // Ignores a position that no longer exists in bankList, such as one from a click after a
        // reload shrank the list.
        if (bankList.size() <= position)
            return;

        final BankBean bankBean = bankList.get(position);

        Map<String, String> params = new HashMap<>();
        params.put("bankCode", bankBean.getBankCode());
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MERCHANT_DEPOSITED_INFO), params)
                .execute(new JsonCallback<CommonResponse<MerchantDepositedInfoData>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<MerchantDepositedInfoData> response, int id) {
                        // This response is checked by a status of "success" instead of
                        // isSecretOk().
                        if ("success".equals(response.getStatus())) {
                            depositedInfo = response.getData();

                            LayoutInflater inflater = MoneyDetailsActivity.this.getLayoutInflater();
                            View layout = inflater.inflate(R.layout.dialog_my_wallet, null);
                            final Dialog dialog = new WalletDialog(MoneyDetailsActivity.this.getContext(), 0, 0, layout, R.style.DialogTheme);
                            dialog.setCancelable(true);
                            dialog.show();

                            TextView message = dialog
                                    .findViewById(R.id.message);
                            // The view with id negativeButton is held in positive, and its only
                            // action is to dismiss the dialog.
                            Button positive = dialog
                                    .findViewById(R.id.negativeButton);

                            if (depositedInfo != null) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("充值说明\n");
                                builder.append("平台用户在进行转账入金时，转账页面收款人填写信息如下：\n");
                                builder.append("收款人：" + depositedInfo.getDepositAccName() + "\n");
                                builder.append("收款账号：" + depositedInfo.getDepositAcc() + "\n");
                                builder.append("收款银行：" + depositedInfo.getDepositBankName() + "\n");
                                // Bank codes starting with "hxBank" get no 附言 line. All other
                                // banks get the getRemarkFormat() text.
                                if (!bankBean.getBankCode().startsWith("hxBank")) {
                                    builder.append("附言：" + depositedInfo.getRemarkFormat() + "\n");
                                }
                                message.setText(builder);
                            }


                            positive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

}
