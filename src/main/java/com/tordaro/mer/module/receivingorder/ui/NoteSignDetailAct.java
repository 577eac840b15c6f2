/*
 * Shows the fee breakdown of a signed waybill in two steps. First, initToolbarViews fills in the
 * price and rounding rule from the intent extras. Then loadSignDetail posts orderId to
 * SIGN_DETAIL, and bindSignDetail fills in weights, deductions, freight totals and the two voucher
 * photos from the reply. Money values get the unit text from UnitUtils.formatUnit(isMonthly)
 * appended, and weights get the unit extra.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiUrls;
import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.UnitUtils;
import com.tordaro.mer.module.receivingorder.entity.SignDetailData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 已签收运单的费用明细：运价、实发/实收数量、亏吨扣款、抹零、油卡抵扣、应付与实付运费、凭证照片
 */
public class NoteSignDetailAct extends BaseActivity {

    public static final String SIGN_DETAIL = ApiUrls.BASE + "/receive/detail";

    /**
     * All extras default to "", so the concatenations below never fall back to null for a missing
     * key.
     */
    public String orderId = "";
    public String freightType = "";
    public String price = "";
    public String freight = "";
    public String unit = "";
    public String round = "";
    public String isMonthly = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_note_sign_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "费用明细";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId", "");
            freightType = bundle.getString("freightType", "");
            price = bundle.getString("price", "");
            freight = bundle.getString("freight", "");
            unit = bundle.getString("unit", "");
            round = bundle.getString("round", "");
            isMonthly = bundle.getString("isMonthly", "");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        String moneyUnit = UnitUtils.formatUnit(isMonthly);
        // 按车计价显示整车运费，否则显示单价
        if ("2".equals(freightType)) {
            // Freight type "2" shows the whole-vehicle freight, for example freight "500" as "500"
            // + moneyUnit + "/车". Every other type shows the unit price, for example price "30"
            // with unit "吨" as "30" + moneyUnit + "/吨".
            setText(R.id.price, freight + moneyUnit + "/车");
        } else {
            setText(R.id.price, price + moneyUnit + "/" + unit);
        }
        setText(R.id.tv_ml_fee, roundText(round));
        loadSignDetail();
    }

    /**
     * 抹零方式：0不抹零，1角分抹零，2一元抹零，3十元抹零
     */
    public static String roundText(String round) {
        // Any value other than "1", "2" or "3", including null or an unknown code, falls through
        // to 不抹零.
        if ("1".equals(round)) {
            return "角分抹零";
        } else if ("2".equals(round)) {
            return "一元抹零";
        } else if ("3".equals(round)) {
            return "十元抹零";
        }
        return "不抹零";
    }

    /**
     * Assumes the id belongs to a TextView in this layout, because the view is cast without a
     * check.
     */
    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }

    public void loadSignDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(SIGN_DETAIL), params)
                .execute(new JsonCallback<CommonResponse<SignDetailData>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CommonResponse<SignDetailData> response, int id) {
                        // A response for which isSecretOk() is true is ignored.
                        if (response.isSecretOk()) {
                            return;
                        }
                        SignDetailData data = response.getData();
                        if (data != null && "1".equals(data.getState())) {
                            bindSignDetail(data);
                        } else if (data != null) {
                            showToast(data.getInfo());
                        }
                    }
                });
    }

    public void bindSignDetail(SignDetailData data) {
        String moneyUnit = UnitUtils.formatUnit(isMonthly);
        setText(R.id.tv_fee, data.getLoadWeight() + unit);
        setText(R.id.tv_unit, data.getUnloadWeight() + unit);
        setText(R.id.tv_kq_fee, data.getLossAmount() + moneyUnit);
        // Oil deduction type "0" shows 无 (none). Any other type shows the oil cost with the money
        // unit.
        setText(R.id.tv_zh_fee, "0".equals(data.getOilDeductType()) ? "无" : data.getOilCost() + moneyUnit);
        setText(R.id.tv_yf_fee, data.getResetFreight() + moneyUnit);
        setText(R.id.payFreight, data.getPayAmount() + moneyUnit);
        setText(R.id.finalPayment, data.getFreightActual() + moneyUnit);
        // The prepayment row is filled only when isPreparePay is "1" and is hidden otherwise.
        if ("1".equals(data.getIsPreparePay())) {
            setText(R.id.tv_pre_pay, data.getPreparePay() + moneyUnit);
        } else {
            findView(R.id.rl_pre_pay).setVisibility(View.GONE);
        }
        showFirstImage(data.getLoadImageUrl(), (ImageView) findView(R.id.iv_zh));
        showFirstImage(data.getUnloadImageUrl(), (ImageView) findView(R.id.iv_zm));
    }

    /**
     * 凭证图片地址可能有多个（逗号分隔），显示第一张
     */
    public void showFirstImage(String urls, ImageView imageView) {
        if (!TextUtils.isEmpty(urls)) {
            // Only the part before the first comma is loaded, so "a.jpg,b.jpg" loads "a.jpg". An
            // empty or null value leaves the ImageView as it is.
            Glide.with(this).load(urls.split(",")[0]).into(imageView);
        }
    }
}
