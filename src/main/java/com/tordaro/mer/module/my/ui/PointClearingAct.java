/*
 * Lists orders awaiting point settlement, lets the user select them, and keeps a running total of
 * how much each business bank will be asked to pay before the chosen order ids are passed on to
 * WithdrawCodeAct. requestData sends two independent requests: one fills the order list, the other
 * fills settlementBankBean and resets every bank's pay money to "0.00". Selecting or deselecting
 * an order adds its to-pay amount to, or subtracts it from, the bank whose id matches.
 * refreshBankViews then redraws up to three bank rows plus the selected count and the grand total.
 * selectedOrders, each order's isCheckd flag and each bank's pay money are shared state that must
 * change together, and selection handlers stop with a toast until the bank request has succeeded.
 */
package com.tordaro.mer.module.my.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A BaseListActivity of Order rows whose pull-to-refresh and load-more are switched off. The list
 * is filled by loadOrders as a single page of up to 1000 rows.
 */
public class PointClearingAct extends BaseListActivity<Order> {
    @BindView(R.id.tv_sum_record)
    TextView tvSumRecord;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.ll1_bank)
    LinearLayout ll1Bank;
    @BindView(R.id.ll2_bank)
    LinearLayout ll2Bank;
    @BindView(R.id.ll3_bank)
    LinearLayout ll3Bank;
    @BindView(R.id.tv1_bank_name)
    TextView tv1BankName;
    @BindView(R.id.tv2_bank_name)
    TextView tv2BankName;
    @BindView(R.id.tv3_bank_name)
    TextView tv3BankName;
    @BindView(R.id.tv1_available_balance)
    TextView tv1AvailableBalance;
    @BindView(R.id.tv2_available_balance)
    TextView tv2AvailableBalance;
    @BindView(R.id.tv3_available_balance)
    TextView tv3AvailableBalance;
    @BindView(R.id.tv1_pay_money)
    TextView tv1PayMoney;
    @BindView(R.id.tv2_pay_money)
    TextView tv2PayMoney;
    @BindView(R.id.tv3_pay_money)
    TextView tv3PayMoney;
    @BindView(R.id.tv1_balance_money)
    TextView tv1BalanceMoney;
    @BindView(R.id.tv2_balance_money)
    TextView tv2BalanceMoney;
    @BindView(R.id.tv3_balance_money)
    TextView tv3BalanceMoney;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cb_hydt)
    CheckBox cbHydt;

    /**
     * Stays null until loadBankInfo succeeds. bankInfoMissing guards the entry points, but
     * findInsufficientBankIndex, findBankIndex and refreshBankViews dereference it directly, so
     * they must only run once it is set.
     */
    public SettlementBankBean settlementBankBean;
    public List<Order> orderList = new ArrayList<>();
    /**
     * These five view lists are index-parallel: entry i of each belongs to the bank at index i of
     * getUserBalances. initToolbarViews fills them in row order 1, 2, 3.
     */
    public List<LinearLayout> bankLayouts = new ArrayList<>();
    public List<TextView> bankNameViews = new ArrayList<>();
    public List<TextView> availableBalanceViews = new ArrayList<>();
    public List<TextView> payMoneyViews = new ArrayList<>();
    public List<TextView> balanceMoneyViews = new ArrayList<>();
    /**
     * Receives every bank id from loadBankInfo and is cleared when a ReloadDataEvent arrives.
     */
    public List<String> selectedBankNames = new ArrayList<>();
    /**
     * Holds the orders whose isCheckd flag is true. Its size is shown in tvSumRecord, and confirm
     * sends the ids of its orders. selectOrder does not check for duplicates, so the flag is what
     * keeps an order from being added twice.
     */
    public List<Order> selectedOrders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs through PointClearingAct_ViewBinding, which finds the views in the window's decor
        // view and attaches the click handlers.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_point_clearing_list;
    }

    @Override
    public CharSequence getPageTitle() {
        return "积分结算";
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public BaseRecyclerAdapter<Order> createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_point_clearing) {

            @Override
            public void convert(final ItemViewHolder holder, @SuppressLint("RecyclerView") final Order order, final int position) {
                holder.setText(R.id.tv_order_id, order.getOrderNo());
                holder.setText(R.id.tv_time, order.getSignTime());
                holder.setText(R.id.tv_point, order.getToPayAmount() + "积分");
                holder.setText(R.id.tv_ship_name, order.getCarNo());
                holder.setText(R.id.tv_ship_loadAddress, order.getStartCity());
                holder.setText(R.id.tv_unloadAddress, order.getEndCity());
                holder.setText(R.id.tv_bank, order.getPayBankName());

                final CheckBox checkbox = holder.getView(R.id.cb_choose);
                LinearLayout llOrderClick = holder.getView(R.id.ll_order_click);
                TextView tvDetail = holder.getView(R.id.tv_detail);
                // Set from the model on every bind because row views are reused for other orders.
                checkbox.setChecked(order.getIsCheckd());

                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleOrderSelection(order);
                        notifyDataChanged();
                    }
                });

                llOrderClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleOrderSelection(order);
                        notifyDataChanged();
                    }
                });

                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the order by the bound position and opens the detail page without
                        // isHistory, whereas onItemClick passes isHistory true.
                        Order order = adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", order.getOrderId());
                        ActivityNavigator.startActivityWithBundle(PointClearingAct.this.context, TransportDetailAct.class, bundle);
                    }
                });
            }
        };
    }


    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Both gestures are off, so data reaches the list only through requestData and
        // ReloadDataEvent.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The order of these adds fixes which layout row shows which bank index.
        bankLayouts.add(ll1Bank);
        bankLayouts.add(ll2Bank);
        bankLayouts.add(ll3Bank);
        bankNameViews.add(tv1BankName);
        bankNameViews.add(tv2BankName);
        bankNameViews.add(tv3BankName);
        availableBalanceViews.add(tv1AvailableBalance);
        availableBalanceViews.add(tv2AvailableBalance);
        availableBalanceViews.add(tv3AvailableBalance);
        payMoneyViews.add(tv1PayMoney);
        payMoneyViews.add(tv2PayMoney);
        payMoneyViews.add(tv3PayMoney);
        balanceMoneyViews.add(tv1BalanceMoney);
        balanceMoneyViews.add(tv2BalanceMoney);
        balanceMoneyViews.add(tv3BalanceMoney);
    }

    @Override
    public void requestData() {
        // The two requests complete in no fixed order. A row tapped before the bank data arrives
        // is rejected by bankInfoMissing.
        loadOrders();
        loadBankInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order order = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putBoolean("isHistory", true);
        ActivityNavigator.startActivityWithBundle(context, TransportDetailAct.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadDataEvent event) {
        selectedOrders.clear();
        selectedBankNames.clear();
        refresh();
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (selectedOrders.size() == 0) {
            showToast("请先选择结算的运单");
            return;
        }
        if (bankInfoMissing()) {
            return;
        }
        //check bank balance
        int index = findInsufficientBankIndex();
        if (index != -1) {
            // The index comes straight from findInsufficientBankIndex, so it points into the same
            // getUserBalances list.
            showToast("业务银行" + settlementBankBean.getUserBalances().get(index).getBankName() + "可用余额不足，请充值后，再进行结算操作");
            return;
        }
        List<String> orderIdList = new ArrayList<>();
        for (Order order : selectedOrders) {
            orderIdList.add(order.getOrderId());
        }
        Bundle bundle = new Bundle();
        // The cast holds because orderIdList was created as an ArrayList just above.
        bundle.putStringArrayList("sourceList", (ArrayList<String>) orderIdList);
        bundle.putBoolean("isAll", cbHydt.isChecked());
        bundle.putString("passwordType", "2");
        ActivityNavigator.startActivityWithBundle(context, WithdrawCodeAct.class, bundle);
    }

    @OnClick(R.id.cb_hydt)
    public void checkAll() {
        // The CheckBox has already toggled itself before this click handler runs, so its new state
        // is the target.
        setAllSelected(cbHydt.isChecked());
    }

    @OnClick(R.id.ll_all)
    public void all() {
        // A click on the ll_all row does not toggle the checkbox, so the current state is inverted
        // here. setAllSelected then sets the checkbox through selectOrder or deselectOrder.
        setAllSelected(!cbHydt.isChecked());
    }


    /**
     * Asks for page pageIndex with a page size of 1000. On success the response list replaces
     * orderList and is shown. An exception while reading the response shows an empty list, and a
     * network error leaves the list as it was.
     */
    private void loadOrders() {
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("pageSize", 1000 + "");
        mapParam.put("pageNo", pageIndex + "");
        mapParam.put("flag", "6");
        PostFormRequests.buildPostForm(mapParam, OkHttpUtils.post().url(ApiUrls.orderListUrl), mapParam).execute(new JsonCallback<CommonResponse<OrderData>>(this, context) {
            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                String tag = response.toString();
                if (!response.isSecretOk()) {
                    try {
                        OrderData data = response.getData();
                        if (data != null) {
                            if (data.getOrderList() != null) {
                                orderList.clear();
                                orderList = data.getOrderList();
                                showData(orderList);
                            }
                        }
                    } catch (Exception e) {
                        showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * On success, every bank's id is appended to selectedBankNames and its pay money is reset to
     * "0.00", so totals restart from zero against the fresh balances. A network error shows a
     * toast instead.
     */
    private void loadBankInfo() {
        final HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("includeCreditWallet", String.valueOf(false));
        PostFormRequests.buildPostForm(mapParam, OkHttpUtils.post().url(ApiUrls.bankInfoUrl), mapParam).execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, context) {
            @Override
            public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                String tag = response.toString();
                if (!response.isSecretOk()) {
                    settlementBankBean = response.getData();
                    for (BankBean bankBean : settlementBankBean.getUserBalances()) {
                        selectedBankNames.add(bankBean.getBankId());
                        bankBean.setPayMoney("0.00");
                    }
                    refreshBankViews();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取业务银行信息失败，请刷新页面");
            }
        });
    }

    // True, with a toast, while the business banks that selection and settlement need have not loaded
    private boolean bankInfoMissing() {
        if (settlementBankBean == null) {
            showToast("获取业务银行信息失败，请刷新页面");
            return true;
        }
        return false;
    }

    // Index of the first bank whose available balance is below its pay money, or -1
    public final int findInsufficientBankIndex() {
        int index = -1;
        for (int i = 0; i < settlementBankBean.getUserBalances().size(); i++) {
            BankBean bankBean = settlementBankBean.getUserBalances().get(i);
            int result = MoneyUtils.compare(bankBean.getAvailableBalance(), bankBean.getPayMoney());
            if (result == -1) {
                return i;
            }
        }
        return index;
    }

    /**
     * The flag is flipped first; selectOrder or deselectOrder is then chosen from its new value.
     */
    public final void toggleOrderSelection(Order order) {
        if (bankInfoMissing()) {
            return;
        }
        order.setIsCheckd(!order.getIsCheckd());
        if (order.getIsCheckd()) {
            selectOrder(order);
        } else {
            deselectOrder(order);
        }
        refreshBankViews();
    }

    /**
     * The caller must already have set isCheckd to true. The select-all checkbox is recomputed
     * from the counts: with 4 orders, selecting the 4th makes the size 4 equal 4, so it is
     * checked.
     */
    public final void selectOrder(Order order) {
        selectedOrders.add(order);
        if (selectedOrders.size() == orderList.size()) {
            cbHydt.setChecked(true);
        } else {
            cbHydt.setChecked(false);
        }
        deductBankBalance(order.getPayBankId(), order.getToPayAmount());
        refreshBankViews();
    }

    public final void deselectOrder(Order order) {
        // Any deselection means not every order is selected, so select-all is cleared.
        selectedOrders.remove(order);
        cbHydt.setChecked(false);
        restoreBankBalance(order.getPayBankId(), order.getToPayAmount());
        refreshBankViews();
    }

    public final void setAllSelected(boolean selected) {
        // Without bank data, the checkbox the user just ticked is forced back off.
        if (bankInfoMissing()) {
            cbHydt.setChecked(false);
            return;
        }
        // Only orders whose flag differs from the target are touched, so no amount is added or
        // subtracted twice. Example: with 3 orders and 1 already selected, selectOrder runs twice
        // and the checkbox goes false and then true.
        if (selected) {
            for (Order order : orderList) {
                if (!order.getIsCheckd()) {
                    order.setIsCheckd(!order.getIsCheckd());
                    selectOrder(order);
                }
            }
        } else {
            for (Order order : orderList) {
                if (order.getIsCheckd()) {
                    order.setIsCheckd(!order.getIsCheckd());
                    deselectOrder(order);
                }
            }
        }
        refreshBankViews();
        // Redraws every row so each checkbox picks up its changed flag.
        adapter.notifyDataChanged();
    }

    /**
     * Adds the order amount onto the bank's pay money and leaves the available balance unchanged;
     * for example, pay money 20 plus an order of 30 gives 50. An order whose bank id matches no
     * bank is ignored.
     */
    public final void deductBankBalance(String bankId, String money) {
        int index = findBankIndex(bankId);
        if (index < 0) {
            return;
        }
        BankBean bankBean = settlementBankBean.getUserBalances().get(index);
        bankBean.setPayMoney(MoneyUtils.add(bankBean.getPayMoney(), money).toString());
    }

    /**
     * Undoes deductBankBalance. Together they keep each bank's pay money equal to the sum of its
     * selected orders' amounts.
     */
    public final void restoreBankBalance(String bankId, String money) {
        int index = findBankIndex(bankId);
        if (index < 0) {
            return;
        }
        BankBean bankBean = settlementBankBean.getUserBalances().get(index);
        bankBean.setPayMoney(MoneyUtils.subtract(bankBean.getPayMoney(), money).toString());
    }

    /**
     * Scans the whole list, so if ids repeat the last match wins. Returns -1 when nothing matches.
     */
    public final int findBankIndex(String bankId) {
        int index = -1;
        for (int i = 0; i < settlementBankBean.getUserBalances().size(); i++) {
            if (bankId.equals(settlementBankBean.getUserBalances().get(i).getBankId())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Draws at most the first three banks, matching the three layout rows, and the total sums only
     * those. Rows beyond the bank count are left as they were.
     */
    public final void refreshBankViews() {
        BigDecimal sum = new BigDecimal(0.00);
        for (int i = 0; i < settlementBankBean.getUserBalances().size() && i < 3; i++) {
            BankBean bankBean = settlementBankBean.getUserBalances().get(i);
            bankLayouts.get(i).setVisibility(View.VISIBLE);
            bankNameViews.get(i).setText(bankBean.getShortBankName());
            TextView tvAvailableBalance = availableBalanceViews.get(i);
            // An empty balance only triggers a toast; the row is still drawn.
            if(TextUtils.isEmpty(bankBean.getAvailableBalance())){
               showToast("获取业务银行"+bankBean.getBankName()+"余额信息错误，请刷新页面");
            }
            tvAvailableBalance.setText(bankBean.getAvailableBalance());
            TextView tvPayMoney = payMoneyViews.get(i);
            // Pay money is shown in red whenever it is non-zero.
            tvPayMoney.setTextColor(MoneyUtils.compare(bankBean.getPayMoney(), 0) == 0 ? Color.parseColor("#FF2B2B2B") : Color.RED);
            tvPayMoney.setText(bankBean.getPayMoney());
            TextView tvBalanceMoney = balanceMoneyViews.get(i);
            BigDecimal balanceMoney = MoneyUtils.subtract(bankBean.getAvailableBalance(), bankBean.getPayMoney());
            // The remaining balance is red only when negative; for example, available 100 with pay
            // money 120 gives -20 in red.
            tvBalanceMoney.setTextColor(-1 != MoneyUtils.compare(balanceMoney, 0) ? Color.parseColor("#FF2B2B2B") : Color.RED);
            tvBalanceMoney.setText(MoneyUtils.format(balanceMoney) + "元");
            sum = MoneyUtils.add(sum, bankBean.getPayMoney());
        }
        tvSumRecord.setText(String.valueOf(selectedOrders.size()));
        tvTotalPayment.setText(sum.toString());
    }

    /**
     * Returns "0" when either input is null, empty or the text "null". Otherwise it returns the
     * exact difference, so "5.5" and "2" give "3.5".
     */
    public final String subtractDecimalStrings(String num1, String num2) {
        if (num1 == null || num1.equals("null") || num1.equals("") ||
                num2 == null || num2.equals("null") || num2.equals("")) {
            return "0";
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.subtract(bd2).toString();
    }

    /**
     * Has no input guard: a null or non-numeric string makes the BigDecimal constructor throw.
     * "1.2" plus "3" gives "4.2".
     */
    public static String addDecimalStrings(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.add(bd2).toString();
    }

    /**
     * Trims each input before parsing, so " 1 ", "2" and "3.5" give "6.5".
     */
    public static String sumThreeDecimals(String num1, String num2, String num3) {
        BigDecimal bd1 = new BigDecimal(num1.trim());
        BigDecimal bd2 = new BigDecimal(num2.trim());
        BigDecimal bd3 = new BigDecimal(num3.trim());
        return bd1.add(bd2).add(bd3).toString();
    }

}
