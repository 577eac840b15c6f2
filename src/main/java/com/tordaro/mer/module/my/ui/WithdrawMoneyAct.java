/*
 * Withdrawal screen. On every resume it posts two requests: one for per-bank balances, which fills
 * the total, the bank list and the picker names, and one for the bound card, which is shown in
 * tvBank. Picking a bank stores that bank's available balance as the cap and its code. The submit
 * handler checks the typed amount against the cap and passes the amount, the note, password type
 * "1" and the bank code to WithdrawCodeAct. bankList, bankNames, maxAmount and bankCode are shared
 * between the response callback, the picker listener and the click handlers.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DecimalInputFilter;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.bankcard.entity.BankCard;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.my.adapter.WithdrawMoneyAdapter;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import app.network.JsonCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 提现
 */

public class WithdrawMoneyAct extends BaseActivity {

    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_bank_list)
    RecyclerView mRvBankList;
    @BindView(R.id.ll_bank_select)
    LinearLayout mLlBank;
    @BindView(R.id.tv_select_bank)
    TextView mTvSelectBank;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.et_note)
    EditText et_note;
    /**
     * Stays "0.0" until a response whose getAllSuccess() is true replaces it with the formatted
     * sum of balances.
     */
    public String totalAmount = "0.0";
    /**
     * Parallel to bankNames: position i in the picker maps to bankList.get(i), so both must be
     * filled in the same loop and order.
     */
    public List<BankBean> bankList = new ArrayList<>();
    public List<String> bankNames = new ArrayList<>();
    public WithdrawMoneyAdapter adapter;
    public OptionsPickerView pickerView;
    /**
     * Empty means no bank has been picked yet; onViewClicked skips the cap comparison while it is
     * empty.
     */
    public String maxAmount = "";
    /**
     * Set from the picked bank and forwarded under the "BankCode" key on submit.
     */
    public String bankCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_withdraw_money;
    }

    @Override
    public CharSequence getPageTitle() {
        return "提现";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        etMoney.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        mLlBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker indexes bankNames and bankList by the chosen position, so it only
                // opens when there is at least one bank.
                if (bankList != null && !bankList.isEmpty()) {
                    showBankPicker();
                } else {
                    showToast("暂无可选择的银行");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on each resume, so balances and card info are refreshed when the
        // user comes back from the next screen.
        loadSettlementBanks();
        loadBankCard();
    }

    private void loadSettlementBanks() {
        final Map<String, String> params = new HashMap<>();
        params.put("includeCreditWallet", String.valueOf(false));
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiUrls.settlementBanks);
        PostFormRequests.buildPostForm(params, postFormBuilder, params).execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, context) {

            @Override
            public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                // With no data, only the total text is blanked; bankList, bankNames and the
                // adapter keep their earlier contents.
                if (response.data == null) {
                    tvCount.setText("");
                    return;
                }
                // Lists are cleared before the success check, so a response with getAllSuccess()
                // false leaves them empty and the bank row shows the "no bank" toast.
                if (bankList != null) {
                    bankList.clear();
                }
                if (bankNames != null) {
                    bankNames.clear();
                }
                if (response.getData().getAllSuccess()) {
                    // The list is replaced by the server's list, and bankNames is rebuilt from it
                    // below in the same order.
                    bankList = response.getData().getUserBalances();
                    // Summing in BigDecimal keeps cents exact, e.g. balances "10.50" and "3.25"
                    // add to 13.75 before MoneyUtils.format turns the sum into text.
                    BigDecimal AmountSum = new BigDecimal("0.00");
                    for (int i = 0; i < bankList.size(); i++) {

                        bankNames.add(bankList.get(i).getBankName());
                        AmountSum = MoneyUtils.add(AmountSum, bankList.get(i).getAvailableBalance());
                    }
                    totalAmount = MoneyUtils.format(AmountSum);
                    tvCount.setText(totalAmount);
                    // A new adapter is made and attached on each successful response rather than
                    // reusing the old one.
                    adapter = new WithdrawMoneyAdapter(context);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(WithdrawMoneyAct.this);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRvBankList.setLayoutManager(mLayoutManager);
                    mRvBankList.setAdapter(adapter);
                    adapter.setBankList(bankList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure only shows a toast; the lists and the total keep whatever they held
                // before.
                showToast("获取银行信息失败，请检查网络");
            }
        });
    }

    @OnClick(R.id.btn_update)
    public void onViewClicked() {
        // The button is made unclickable while input is checked, and every branch below turns it
        // back on.
        btnUpdate.setClickable(false);
        String money = etMoney.getText().toString();
        // A bank counts as chosen once the picker has replaced the prompt text with a bank name.
        if (!mTvSelectBank.getText().equals("请选择要提现的业务银行")) {
            if (!TextUtils.isEmpty(money)) {
                // A leading "-" or "." is rejected before parsing, so "-5" and ".5" fail here,
                // while "0" passes and is caught by the > 0 check.
                if (!money.startsWith("-") && !money.startsWith(".")) {
                    if (Double.valueOf(money) > 0) {
                        // With maxAmount "100.00", input "120" gives 120 > 100 and the over-limit
                        // toast; input "80" passes.
                        if (maxAmount.isEmpty() || Double.valueOf(money) <= Double.valueOf(maxAmount)) {
                            // Whole numbers get two decimals: "50" becomes "50.00", while "50.5"
                            // is sent unchanged.
                            if (!money.contains(".")) {
                                money = money + ".00";
                            }
                            Bundle bundle = BundleFactory.createStringBundle("money", money);
                            bundle.putString("userNote", et_note.getText().toString().trim());
                            bundle.putString("passwordType", "1");
                            bundle.putString("BankCode", bankCode);
                            // WithdrawCodeAct receives the keys "money", "userNote",
                            // "passwordType" and "BankCode".
                            ActivityNavigator.startActivityWithBundle(context, WithdrawCodeAct.class, bundle);
                            btnUpdate.setClickable(true);
                        } else {
                            btnUpdate.setClickable(true);
                            showToast("提现金额大于该卡可提现金额");
                            return;
                        }
                    } else {
                        btnUpdate.setClickable(true);
                        showToast("提现金额应大于0");
                        return;
                    }
                } else {
                    btnUpdate.setClickable(true);
                    showToast("请输入正确的提现金额");
                    return;
                }
            } else {
                btnUpdate.setClickable(true);
                showToast("输入提现金额");
                return;
            }
        } else {
            btnUpdate.setClickable(true);
            showToast("请选择要提现的业务银行");
        }
    }

    @OnClick(R.id.withdraw_all)
    public void withdrawAll() {
        // Fills the field with the picked bank's available balance but does not submit; the user
        // still presses the update button.
        if (!mTvSelectBank.getText().equals("请选择要提现的业务银行")) {
            etMoney.setText(maxAmount);
        } else {
            btnUpdate.setClickable(true);
            showToast("请选择业务银行");
        }
    }

    /**
     * Holds the card from the last response of loadBankCard.
     */
    public BankCard bankCard = null;

    public final void loadBankCard() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiUrls.bankCard);
        postFormBuilder.build().execute(new JsonCallback<CommonResponse<BankCard>>(this, context) {
            @Override
            public void onResponse(CommonResponse<BankCard> response, int id) {
                // The card is read only when isSecretOk() returns false.
                if (!response.isSecretOk()) {
                    bankCard = response.getData();
                    if (bankCard != null && !TextUtils.isEmpty(bankCard.getCardNo())) {
                        // Shows the bank and the last four characters of the card number, e.g. a
                        // number ending in 1234 displays as "Bank(1234)".
                        tvBank.setText(String.format("%1$s(%2$s)", bankCard.getBank(), bankCard.getCardNo().substring(bankCard.getCardNo().length() - 4)));
                    }
                }
            }

            // Errors are ignored, and tvBank keeps its previous text.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Builds a new picker on each call from the current bankNames.
     */
    public final void showBankPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both parallel lists, so the name, the cap and the code all come
                // from the same bank.
                mTvSelectBank.setText(bankNames.get(options1));
                maxAmount = bankList.get(options1).getAvailableBalance();
                bankCode = bankList.get(options1).getBankCode();
            }
        })
                .setTitleText("选择银行")
                .setTitleSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setSelectOptions(0).build();

        pickerView.setPicker(bankNames);
        pickerView.show();
    }
}
