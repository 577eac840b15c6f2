/*
 * Shows the merchant's credit-wallet figures: available, frozen, total limit and amount spent.
 * initToolbarViews calls loadPoints, which requests balances with includeCreditWallet "true" and
 * bankCode "creditWallet" and reads only the first entry. Two rows open the point-clearing and
 * point-detail screens. A ReloadDataEvent fetches merchant info and, on state "1", stores it in
 * AppPreferences and calls initToolbarViews again, which reloads the points.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;
import app.prefs.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.JsonCallback;

public class MyPointAct extends BaseActivity {


    @BindView(R.id.rl_point_detail)
    RelativeLayout rlPointDetail;
    @BindView(R.id.rl_ponit_record)
    RelativeLayout rlPonitRecord;
    @BindView(R.id.tv_used_point)
    TextView tvUsedPoint;
    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_cool_point)
    TextView tvCoolPoint;
    private MerchantInfo merchantInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_point;
    }

    @Override
    public CharSequence getPageTitle() {
        return "我的积分";
    }


    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Each call to initToolbarViews sends a fresh balance request, and the refresh handler
        // relies on this.
        loadPoints();
    }

    private void loadPoints() {
        Map<String, String> params = new HashMap<>();
        params.put("includeCreditWallet", String.valueOf(true));
        params.put("bankCode", "creditWallet");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MERCHANT_USER_BALANCE), params)
                .execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                        String json = response.toString();
                        if (!response.isSecretOk()) {
                            SettlementBankBean settlementBank = response.getData();
                            // Both getAllSuccess() and a non-empty balance list are needed, or the
                            // views keep their old text. The first entry is cast to BankBean.
                            if (settlementBank.getAllSuccess() && settlementBank.getUserBalances().size() > 0) {
                                BankBean balanceMoney = (BankBean) settlementBank.getUserBalances().get(0);

                                String available = balanceMoney.getAvailableBalance();
                                // Only the exact strings "0", "0.0" and "0.00" count as zero and
                                // display "0.0". Any other text, such as "0.000", goes through
                                // MoneyUtils.formatMoney.
                                if(!"0".equals(available)
                                        && !"0.0".equals(available)
                                        && !"0.00".equals(available)) {
                                    tvUsedPoint.setText(MoneyUtils.formatMoney(available));
                                }else{
                                    tvUsedPoint.setText("0.0");
                                }
                                String frozen = balanceMoney.getFrozendBalance();
                                // Uses the same zero test with the branches swapped, this time for
                                // the frozen amount.
                                if("0".equals(frozen)
                                        || "0.0".equals(frozen)
                                        || "0.00".equals(frozen)) {
                                    tvCoolPoint.setText("0.0");
                                }else{
                                    tvCoolPoint.setText(MoneyUtils.formatMoney(frozen));
                                }

                                // The limit and the spent amount are shown as received, without
                                // formatMoney.
                                tvTotalPoint.setText(balanceMoney.getCreditLimit());
                                tvPayPoint.setText(balanceMoney.getAmountSpent());
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

    /**
     * Both strings must parse as BigDecimal or a NumberFormatException is thrown. The result keeps
     * the larger scale, so "100.00" minus "30.5" gives "69.50".
     */
    private String subtractAmounts(String total, String activate) {
        BigDecimal totalBigDecimal = new BigDecimal(total);
        BigDecimal activateBigDecimal = new BigDecimal(activate);
        BigDecimal resultBigDecimal = totalBigDecimal.subtract(activateBigDecimal);
        return resultBigDecimal.toString();
    }

    @OnClick(R.id.rl_ponit_record)
    public void ontv_1Clicked(View view) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivityWithBundle(context, PointClearingAct.class, bundle);
    }

    @OnClick(R.id.rl_point_detail)
    public void ontv_2Clicked(View view) {
        ActivityNavigator.startActivity(context, PointDetailAct.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadDataEvent event) {
        // This builds its parameters from CommonParams.newCommonParams() instead of
        // PostFormRequests, and relies on the cast to PostFormBuilder.
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(ApiUrls.MERCHANT_INFO);
        builder.params(CommonParams.newCommonParams()).build()
                .execute(new JsonCallback<CommonResponse<MerchantInfo>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<MerchantInfo> response, int id) {
                        String json = response.toString();
                        if (!response.isSecretOk()) {
                            MerchantInfo user = response.getData();
                            if (user != null
                                    && "1".equals(user.getState())) {
                                AppPreferences preferences = AppPreferences.getInstance(MyPointAct.this.context);
                                preferences.saveUser(user);
                                // Calling initToolbarViews again reruns super.initToolbarViews()
                                // and loadPoints, so the figures refresh only after the merchant
                                // info has been saved.
                                MyPointAct.this.initToolbarViews();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }
}
