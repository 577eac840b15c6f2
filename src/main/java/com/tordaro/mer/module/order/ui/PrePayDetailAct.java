/*
 * Shows one order's freight and prepayment details and lets the user enter a prepayment amount.
 * initData pulls the OrderDetail from the "order" extra, and initToolbarViews then fills the bound
 * views from it. Because initToolbarViews uses orderDetail without a null check, the extra must be
 * present. confirm validates the typed amount and passes it to WithdrawCodeAct along with the
 * order id and passwordType "4". Posting a ReloadDataEvent closes the screen.
 */
package com.tordaro.mer.module.order.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DecimalInputFilter;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.ui.WithdrawCodeAct;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预付款详情页
 */
public class PrePayDetailAct extends BaseActivity {

    /**
     * These fields are assigned by PrePayDetailAct_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set back to null by its unbind.
     */
    @BindView(R.id.tv_goods_id)
    TextView tvGoodsId;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rlDispatch;
    @BindView(R.id.rl_dispatch_line)
    View rlDispatchLine;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_pre_pay_money)
    TextView tvPrePayMoney;
    @BindView(R.id.tv_real_fee)
    TextView tvRealFee;
    @BindView(R.id.tv_real_service_money)
    TextView tvRealServiceMoney;
    @BindView(R.id.tv_real_total_monty)
    TextView tvRealTotalMonty;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_pre_pay)
    Button btnPrePay;
    @BindView(R.id.rl_bank_name)
    RelativeLayout mRlBankName;//银行卡lin
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;//银行卡

    // 相加金额
    private String addAmounts(String a1, String a2) {
        // Adds the two decimal strings exactly, with no rounding or rescaling; for example, "10.5"
        // and "2.25" give "12.75". A null or non-numeric argument throws, and the caller catches
        // that.
        BigDecimal bigDecimal = new BigDecimal(a1);
        BigDecimal add = bigDecimal.add(new BigDecimal(a2));
        return add.toString();
    }

    /**
     * Stays null unless the launching intent carries an "order" extra.
     */
    public OrderDetail orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.act_pre_pay_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "预付款";
    }

    @Override
    public void initData() {
        // The extra is read only when it is present. Otherwise orderDetail stays null, and the
        // later view setup would fail on it.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("order")) {
            orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("order");
        }
    }


    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        tvGoodsId.setText(orderDetail.getCode());
        // 订单状态
        String orderState = orderDetail.getOrderState();

        tvStart.setText(orderDetail.getStartCity());
        tvEnd.setText(orderDetail.getEndCity());


        // The bank row is hidden when the bank name is empty.
        if (!orderDetail.getBizBankName().isEmpty()) {
            mTvBankName.setText(orderDetail.getBizBankName());
        } else
            mRlBankName.setVisibility(View.GONE);

        // When orderState is "1", only the source type is shown. Otherwise the amount and unit are
        // appended; for example, type "X", amount "30" and unit "吨" give "X/30吨".
        if ("1".equals(orderState)) {
            tvGoods.setText(orderDetail.getSourceType());
        } else {
            tvGoods.setText(orderDetail.getSourceType() + "/" + orderDetail.getAmount()
                    + orderDetail.getUnitText());
        }
        tvDriver.setText(orderDetail.getDriverName());
        tvShipName.setText(orderDetail.getCarNo());
        if (Double.valueOf(orderDetail.getPrice()) > 0) {
            tvPrice.setText(MoneyUtils.format(orderDetail.getPrice()));
        }
        // Monthly orders are priced in points, others in yuan. freightType "2" shows the whole
        // freight per vehicle; otherwise price per unit is shown, so price "80" with unit "吨"
        // gives "80元/吨".
        if ("1".equals(orderDetail.getIsMonthly())) {// 月结
            if ("2".equals(orderDetail.getFreightType())) {
                tvPrice.setText(orderDetail.getFreight() + "积分/车");
            } else {
                tvPrice.setText(orderDetail.getPrice() + "积分/" + orderDetail.getUnitText());
            }
        } else {
            if ("2".equals(orderDetail.getFreightType())) {
                tvPrice.setText(orderDetail.getFreight() + "元/车");
            } else {
                tvPrice.setText(orderDetail.getPrice() + "元/" + orderDetail.getUnitText());
            }
        }

        // A ton order in state "1" shows "待定" (to be decided) instead of a freight total.
        if ("1".equals(orderDetail.getIsTon()) && "1".equals(orderState)) {
            tvMoney.setText("待定");

        } else {
            if ("1".equals(orderDetail.getIsMonthly())) {// 月结
                tvMoney.setText(MoneyUtils.format(orderDetail.getFreight()) + "积分");
            } else {
                tvMoney.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(orderDetail.getFreight()));
            }
        }

        // Both "0" and "0.0" count as no prepayment and are shown as "0.00元". Any other value is
        // shown as received.
        if (!"0".equals(orderDetail.getPreparePay()) && !"0.0".equals(orderDetail.getPreparePay()))
            tvPrePayMoney.setText(orderDetail.getPreparePay() + "元");
        else
            tvPrePayMoney.setText("0.00元");
        tvRealFee.setText(orderDetail.getTrueFreight() + "元");
        tvRealServiceMoney.setText(orderDetail.getTrueDispath() + "元");
        // The total is trueDispath plus trueFreight. If either value fails to parse, the label
        // shows "数据异常" instead.
        try {
            tvRealTotalMonty.setText(addAmounts(orderDetail.getTrueDispath(), orderDetail.getTrueFreight()) + "元");
        } catch (Exception e) {
            tvRealTotalMonty.setText("数据异常");
        }
        etMoney.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
    }

    @OnClick(R.id.btn_pre_pay)
    public void confirm() {
        // The order of checks matters: the dot checks come before new BigDecimal(s), so a lone "."
        // is rejected with a message instead of throwing.
        String s = etMoney.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showToast("请输入预付款金额");
            return;
        }

        if (s.endsWith(".") || s.startsWith(".")) {
            showToast("请输入正确的预付款金额");
            return;
        }

        // compareTo is used rather than equals because BigDecimal.equals is scale-sensitive; this
        // way "0", "0.0" and "0.00" are all rejected as zero.
        if (new BigDecimal(s).compareTo(BigDecimal.ZERO) == 0) {
            showToast("请输入大于0的金额");
            return;
        }

        // This counts the digits after the dot; "1.234" gives 5 - 1 - 1 = 3, which is over 2, so
        // it is rejected.
        if (s.contains(".") && (s.length() - s.indexOf(".") - 1 > 2)) {
            showToast("金额最多两位小数");
            return;
        }
        // 如果没有小数点，后面添加.00
        if (!s.contains(".")) {
            // Whole amounts are normalised, so "12" is sent as "12.00", while "12.5" is sent
            // unchanged.
            s += ".00";
        }

        Bundle bundle = new Bundle();
        // WithdrawCodeAct receives the amount as a string, together with the order id and
        // passwordType "4".
        bundle.putString("passwordType", "4");
        bundle.putString("money", s);
        bundle.putString("orderId", orderDetail.getOrderId());
        ActivityNavigator.startActivityWithBundle(this, WithdrawCodeAct.class, bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding runs after super.onCreate and looks up views in the window's decor view, so the
        // layout must already be in place by then.
        ButterKnife.bind(this);
    }

    // 收到重新加载事件时关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadEvent(ReloadDataEvent event) {
        finish();
    }
}
