/*
 * Shows the bank card returned by the server. When the toolbar is set up, the screen posts the
 * common parameters to the bank-card endpoint. The JSON callback then either hides the card row or
 * fills it with the bank name and a masked card number from formatCardNumber. The callback writes
 * to the three bound views, so they must be bound before a response arrives.
 */
package com.tordaro.mer.module.bankcard.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.module.bankcard.entity.BankCard;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * 银行卡信息管理
 **/
public class BankCardManagerAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_bankcard_list;
    }

    @Override
    public CharSequence getPageTitle() {
        return "银行卡";
    }

    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Loading starts from toolbar setup, so every time this screen builds its toolbar it
        // issues one request.
        loadBankCard();
    }

    public void loadBankCard() {
        ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.BANK_CARD)).params(CommonParams.newCommonParams())
                .build().execute(new JsonCallback<CommonResponse<BankCard>>(this) {
            @Override
            public void onResponse(CommonResponse<BankCard> response, int id) {
                if (!response.isSecretOk()) {
                    BankCard bankCard = response.getData();
                    // A missing data object and a card with an empty number both end with the row
                    // hidden, so no card text is shown for them.
                    if (bankCard != null) {
                        if (TextUtils.isEmpty(bankCard.getCardNo())) {
                            rlBank.setVisibility(View.GONE);
                        } else {
                            rlBank.setVisibility(View.VISIBLE);
                            tvBank.setText(bankCard.getBank());
                            tvCardnum.setText(formatCardNumber(bankCard.getCardNo()));
                        }
                    } else {
                        rlBank.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored here, and the row keeps whatever visibility the layout or an
            // earlier response gave it.
            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    /*
    处理银行卡号格式
     */
    public String formatCardNumber(String cardNum) {
        // Keeps the first four characters, masks the rest with asterisks except the last three,
        // and puts two spaces before every index divisible by 4. For example, 1234567812345678
        // (length 16) masks indices 4 to 12 and gives "1234  ****  ****  *678". Strings of four
        // characters or fewer come back unchanged, and a null input throws.
        int length = cardNum.length();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < cardNum.length(); i++) {
            char c = cardNum.charAt(i);
            if(i < 4) {
                sb.append(c);
            }else {
                // Positions from index 4 up to, but not including, length-3 are masked, which
                // leaves only the last three characters visible.
                if(i >= 4 && i < (length-3)) {
                    if(i%4 == 0) {
                        sb.append("  ");
                    }
                    sb.append("*");
                }else {
                    // Grouping continues into the visible tail, so a visible character at a
                    // multiple-of-4 index also starts a new group.
                    if(i%4 == 0) {
                        sb.append("  ");
                    }
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }
}
