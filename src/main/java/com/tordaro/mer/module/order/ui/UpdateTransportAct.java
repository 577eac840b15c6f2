/*
 * Shows an order's goods and price summary and lets the user submit a new price or freight, a new
 * quantity and a new unloading address for it. initData reads the order id and the serialized
 * OrderDetail from the launching intent. initToolbarViews then builds the labels from that
 * OrderDetail, so the "order" extra has to be present before the views are set up. Tapping the
 * address row opens ChooseAddressAct with request code 100, and onActivityResult stores the picked
 * Address. submit checks both inputs, posts a form to ApiUrls.UPDATE_TRANSPORT, and closes with
 * RESULT_OK when the server reports state "1".
 */
package com.tordaro.mer.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.PriceTextWatcher;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.network.JsonCallback;

import okhttp3.Call;

public class UpdateTransportAct extends BaseActivity {

    /**
     * Stays null until an address comes back from ChooseAddressAct; submit then sends "0" as
     * newUnloadId.
     */
    public Address unloadAddress;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.tv_load_flag)
    TextView tvLoadFlag;
    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;
    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;
    @BindView(R.id.rl_load_address)
    RelativeLayout rlLoadAddress;
    @BindView(R.id.tv_hysl_flag)
    TextView tvHyslFlag;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rl_transport_num)
    RelativeLayout rl_transport_num;
    @BindView(R.id.tv_transport_num)
    TextView tv_transport_num;
    @BindView(R.id.et_transport_num)
    EditText et_transport_num;
    @BindView(R.id.tv_transport_unit)
    TextView tv_transport_unit;
    @BindView(R.id.rl_hysl)
    RelativeLayout rlHysl;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Set only from the "order" extra; initToolbarViews reads it with no null check.
     */
    public OrderDetail orderDetail;

    /**
     * Sent unchanged as the orderId form field, and stays null when the extra is absent.
     */
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.act_update_transport;
    }

    @Override
    public CharSequence getPageTitle() {
        return "信息变更";
    }

    @Override
    public void initData() {
        // getExtras() returns null when the intent carries no extras, and each key is read only if
        // it is present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId");
            }
            if (bundle != null && bundle.containsKey("order")) {
                orderDetail = (OrderDetail) bundle.getSerializable("order");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        etMoney.addTextChangedListener(new PriceTextWatcher(etMoney));
        et_transport_num.addTextChangedListener(new PriceTextWatcher(et_transport_num));
        String itemState = orderDetail.getOrderState();
        String itemName = orderDetail.getSourceType();
        // Long names are cut to their first 10 characters plus "...", so a 14-character sourceType
        // shows as 13 characters; a name of exactly 10 characters is kept whole.
        if (itemName.length() > 10) {
            itemName = itemName.substring(0, 10) + "...";
        }
        // When isTon and orderState are both "1", the quantity row is hidden and its label holds
        // the name alone. Otherwise the label reads name/amount+unit, e.g. "Sand", "30", "t" gives
        // "Sand/30t".
        if ("1".equals(orderDetail.getIsTon()) && "1".equals(itemState)) {
            if (TextUtils.equals("1", orderDetail.getIsTon())) {
                rl_transport_num.setVisibility(View.GONE);
            }
            tvGoodsInfo.setText(itemName + "/" + orderDetail.getPrice());
            tv_transport_num.setText(itemName);
        } else {
            tvGoodsInfo.setText(itemName + "/" + orderDetail.getPrice());
            tv_transport_num.setText(itemName + "/" + orderDetail.getAmount() + orderDetail.getUnitText());
        }
        // isMonthly "1" picks the points-style prefix. freightType "2" uses a fixed per-vehicle
        // label, and any other freight type appends getUnitText(). tv_transport_unit gets
        // getUnitText() in all four branches.
        if ("1".equals(orderDetail.getIsMonthly())) {
            if ("2".equals(orderDetail.getFreightType())) {
                tvGoodsUnit.setText("积分/车");
                tv_transport_unit.setText(orderDetail.getUnitText());
            } else {
                tvGoodsUnit.setText("积分/" + orderDetail.getUnitText());
                tv_transport_unit.setText(orderDetail.getUnitText());
            }
        } else {
            if ("2".equals(orderDetail.getFreightType())) {
                tvGoodsUnit.setText("元/车");
                tv_transport_unit.setText(orderDetail.getUnitText());
            } else {
                tvGoodsUnit.setText("元/" + orderDetail.getUnitText());
                tv_transport_unit.setText(orderDetail.getUnitText());
            }
        }
        // Runs after the branches above, so the unit label is known here, e.g. "Sand/12.5" becomes
        // "Sand/12.5" followed by tvGoodsUnit's text.
        String goodInfoStr = tvGoodsInfo.getText().toString();
        tvGoodsInfo.setText(goodInfoStr + tvGoodsUnit.getText().toString());

    }

    @OnClick(R.id.rl_load_address)
    public void ontv_1Clicked(View v) {
        // Request code 100 must match the check in onActivityResult, or the chosen address is
        // ignored.
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 100);
    }

    @OnClick(R.id.btn_commit)
    public void ontv_2Clicked(View v) {
        submit();
    }

    /**
     * An empty input is left out of the form, so only edited values are sent, while newUnloadId
     * and orderId are always sent. The first failed check shows a toast and returns without a
     * request.
     */
    public void submit() {
        Map<String, String> params = new HashMap<>();
        String money = EditTextHelper.getTrimmedText(etMoney);
        String size = EditTextHelper.getTrimmedText(et_transport_num);

        if (!TextUtils.isEmpty(money)) {
            // Rejects a leading "-" or "." and the exact text "0." before parsing.
            if (money.startsWith("-") || money.startsWith(".") || money.equals("0.")) {
                showToast("请输入有效金额");
                return;
            }
            double amount = Double.valueOf(money.toString());
            // Text that parses to zero, such as "0", "00" or "0.0", is rejected here.
            if (amount == 0) {
                showToast("请输入大于0金额");
                return;
            }
            // Counts the digits after the point: "12.345" gives 6 - 2 - 1 = 3, which is rejected,
            // and "12.34" gives 2, which passes.
            if (money.contains(".") && (money.length() - money.indexOf(".") - 1 > 2)) {
                showToast("修改金额最多两位小数");
                return;
            }
            // Whole amounts are padded, so "15" is sent as "15.00", while "15.5" is sent
            // unchanged.
            if (!money.contains(".")) {
                money = money.concat(".00");
            }
            params.put("freightOrPrice", money);
        }
        if (!TextUtils.isEmpty(size)) {
            // Quantity has no decimal limit or padding and is sent as the trimmed text.
            if (size.startsWith("-") || size.startsWith(".")) {
                showToast("请输入正确的数量");
                return;
            }
            double d = Double.valueOf(size.toString());
            if (d == 0.0) {
                showToast("数量不能为0");
                return;
            } else {
                params.put("size", size);
            }
        }
        params.put("newUnloadId", unloadAddress != null ? unloadAddress.getAddressId() : "0");
        params.put("orderId", orderId);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.UPDATE_TRANSPORT), params).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    // State "1" (case-insensitive) shows the server message, returns RESULT_OK and
                    // closes. Any other state shows the message and keeps the form open for
                    // another try. Null data shows nothing.
                    if (commonbase != null && "1".equalsIgnoreCase(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        setResult(RESULT_OK);
                        finish();
                    } else if (commonbase != null) {
                        showToast(commonbase.getInfo());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 100 replaces the address, so cancelling the picker keeps the
        // earlier choice. setTextSize(float) is in sp.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                unloadAddress = (Address) data.getSerializableExtra("address");
                tvLoadAddress.setText(unloadAddress.getAddress());
                tvLoadAddress.setTextSize(13.0f);
            }
        }
    }
}
