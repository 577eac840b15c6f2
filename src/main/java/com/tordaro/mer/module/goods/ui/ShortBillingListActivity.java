/*
 * Shows a paged list of bills for one source. Each bill is a row with a checkbox and a nested list
 * of waybills, and the user can pick waybills to cancel or settle. The base list activity drives
 * loading: requestData calls getBillList, which posts page size, page number and sourceId and
 * hands the returned bills to showData. selectedItems is the shared state: the bill checkboxes and
 * the nested waybill checkboxes add and remove entries, and the "More" popup reads it to choose
 * between cancelling one waybill through cancelOrder or opening the settlement screen. Each reload
 * empties the selection and resets the bill check flags.
 */
package com.tordaro.mer.module.goods.ui;

import billing.adapter.WaybillAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.network.JsonCallback;

import java.util.Collections;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.entity.ShortBillingBean;
import com.tordaro.mer.module.my.ui.PointClearingAct;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupHelper;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

public class ShortBillingListActivity extends BaseListActivity<ShortBillingBean.BillListBean> {

    /**
     * Sent with every list request; it stays an empty string when the intent carries no sourceId
     * extra.
     */
    public String sourceId = "";

    /**
     * Waybills picked across all bills. The checkbox handlers remove entries by matching id, not
     * by object identity.
     */
    public List<ShortBillingBean.BillListBean.ItemsBean> selectedItems = new ArrayList<>();

    /**
     * Replaced with a new popup each time the right toolbar text is tapped.
     */
    public PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_list;
    }

    @Override
    public void initData() {
        // Only overrides the empty default when the extras contain the key.
        if (getIntent().getExtras().containsKey("sourceId"))
            sourceId = getIntent().getStringExtra("sourceId");
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The right toolbar text is the entry point to the cancel and settle popup.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("更多");
    }

    @Override
    public void clickRightTextView(View view) {
        // The popup is rebuilt on every tap, then shown below the tapped view with no offset.
        initMorePopup();
        super.clickRightTextView(view);
        if (popupWindow != null)
            popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * 更多弹窗
     */
    private void initMorePopup() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_billing_pop, null);
        TextView deleteSourceView = (TextView) popupView.findViewById(R.id.tv_delete_source);
        LinearLayout updateSourceView = (LinearLayout) popupView.findViewById(R.id.ll_update_source);
        deleteSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling needs exactly one selection. With none, a prompt is shown. With more
                // than one, a toast is shown and the popup stays open, because the return comes
                // before dismiss().
                if (selectedItems.size() > 0) {
                    if (selectedItems.size() > 1) {
                        showToast("只能选择一个运单进行取消");
                        return;
                    }
                    popupWindow.dismiss();
                    // Only a waybill whose state is "2" or "3" reaches the confirmation dialog;
                    // any other state gets a toast instead.
                    if (selectedItems.get(0).getState().equals("2") || selectedItems.get(0).getState().equals("3")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("是否确定取消运单？");
                        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Uses the single selected waybill's id; the list refresh happens
                                // only after the server reports success.
                                cancelOrder(selectedItems.get(0).getId());
                            }
                        });
                        builder.create().show();
                    } else {
                        showToast("请选择运输中或已卸货的订单进行该操作");
                    }
                } else {
                    showToast("请先选择要取消的订单");
                }
            }
        });
        updateSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems.size() > 0) {
                    popupWindow.dismiss();
                    // flag counts the selected waybills that fail the settlement check of state
                    // "8" with isMonthly "1". For example, with three selected, one of them in
                    // state "2", flag becomes 1, so a toast is shown and nothing opens.
                    int flag = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (!(selectedItems.get(i).getState().equals("8") && selectedItems.get(i).getIsMonthly().equals("1")))
                            flag += 1;
                    }
                    if (flag == 0) {
                        Bundle bundle = new Bundle();
                        // selectedItems is an ArrayList, so the Serializable cast holds, and the
                        // settlement screen receives the whole selection under "mGoDate".
                        bundle.putSerializable("mGoDate", (Serializable) selectedItems);
                        ActivityNavigator.startActivityWithBundle(context, PointClearingAct.class, bundle);
                    } else
                        showToast("只能结算月结并处于待结算状态下的订单");
                } else {
                    showToast("请先选择要结算的订单");
                }
            }
        });
        // The popup sizes itself to its content.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置进出动画
        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        //可以获取焦点，否则无法点击弹窗内容
        popupWindow.setFocusable(true);
        PopupHelper.applyBackground(0, popupWindow);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public CharSequence getPageTitle() {
        return "账单核算";
    }

    @Override
    public void requestData() {
        getBillList();
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadDataEvent event) {
        refresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Each bill row gets a checkbox for the whole bill plus a nested list of its waybills.
        return new BaseRecyclerAdapter<ShortBillingBean.BillListBean>(R.layout.item_billing_list) {
            @Override
            public void convert(ItemViewHolder holder, final ShortBillingBean.BillListBean bill, int i) {
                final CheckBox checkBox = holder.getView(R.id.cb_pitch_chauffeur);
                RecyclerView chauffeurRecycler = holder.getView(R.id.recycler_chauffeur);
                // A fresh nested adapter is made on every bind, so the nested list reflects the
                // bill's items at that moment.
                final WaybillAdapter adapter = new WaybillAdapter(0);
                // The title shows the bill's name and how many waybills it holds.
                holder.setText(R.id.tv_chauffeur_name, bill.getName() + "(已接" + bill.getItems().size() + "单)");
                // Rows are recycled, so the checkbox is reset from the bill's stored flag on each
                // bind.
                checkBox.setChecked(bill.getIsChick());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ticking the bill adds only the items not already ticked, so items chosen
                        // one by one are not added twice. Unticking removes every selected entry
                        // whose id belongs to this bill.
                        bill.setIsChick(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            for (int index = 0; index < bill.getItems().size(); index++) {
                                if (!bill.getItems().get(index).getIsChick()) {
                                    selectedItems.add(bill.getItems().get(index));
                                }
                            }
                        } else {
                            for (int index = 0; index < bill.getItems().size(); index++) {
                                for (int j = 0; j < selectedItems.size(); j++) {
                                    if (bill.getItems().get(index).getId().equals(selectedItems.get(j).getId())) {
                                        selectedItems.remove(j);
                                    }
                                }
                            }
                        }
                        // Item flags are updated only after the add loop, because that loop reads
                        // the old flags to skip items already selected.
                        for (int index = 0; index < bill.getItems().size(); index++) {
                            bill.getItems().get(index).setIsChick(checkBox.isChecked());
                        }
                        // Both the outer list and this row's nested list are redrawn so all
                        // checkboxes match the new flags.
                        notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                });
                // The nested adapter uses the bill's own item list, so flags set here and in the
                // nested rows act on the same objects.
                adapter.items = bill.getItems();
                LinearLayoutManager layoutManager = new LinearLayoutManager(ShortBillingListActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                chauffeurRecycler.setLayoutManager(layoutManager);
                chauffeurRecycler.setAdapter(adapter);
                adapter.listener = new WaybillAdapter.WaybillActionListener() {
                    @Override
                    public void onItemChecked(boolean isSelect, int position) {
                        bill.getItems().get(position).setIsChick(isSelect);
                        if (isSelect) {
                            selectedItems.add(bill.getItems().get(position));
                            int flag = 0;
                            for (int index = 0; index < bill.getItems().size(); index++) {
                                for (int j = 0; j < selectedItems.size(); j++) {
                                    if (bill.getItems().get(index).getId().equals(selectedItems.get(j).getId())) {
                                        flag += 1;
                                    }
                                }
                            }
                            if (flag == bill.getItems().size()) {
                                checkBox.setChecked(true);
                                bill.setIsChick(true);
                            }
                        } else {
                            // Unselecting any one item unticks the bill, because the bill can no
                            // longer be fully selected.
                            checkBox.setChecked(false);
                            bill.setIsChick(false);
                            for (int j = 0; j < selectedItems.size(); j++) {
                                if (bill.getItems().get(position).getId().equals(selectedItems.get(j).getId())) {
                                    selectedItems.remove(j);
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Tapping a waybill opens its transport detail, keyed by the waybill id.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", bill.getItems().get(position).getId());
                        ActivityNavigator.startActivityWithBundle(ShortBillingListActivity.this, TransportDetailAct.class, bundle);
                    }
                };
            }
        };
    }

    /**
     * 取消运单
     *
     * @param orderId 运单Id
     */
    public void cancelOrder(String orderId) {
        // The request carries only the waybill id.
        HashMap params = new HashMap<>(Collections.singletonMap("orderId", orderId));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.CANCEL_ORDER), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            // A data state of "1" refreshes the list and shows the server message.
                            // Any other state shows the message without refreshing, and null data
                            // shows nothing.
                            if (commonbase != null
                                    && "1".equals(commonbase.getState())) {
                                refresh();
                                showToast(commonbase.getInfo());
                            } else if (commonbase != null)
                                showToast(commonbase.getInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only stops the pull-to-refresh indicator.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 获取账单详情列表
     */
    public final void getBillList() {
        // Every list request, including later pages, empties the selection, so it never refers to
        // waybills from an earlier load.
        if (selectedItems != null)
            selectedItems.clear();
        HashMap<String, String> params = new HashMap<>();
        // pageSize and pageIndex come from the base list activity, which handles paging.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("sourceId", sourceId);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.BILL_LIST), params)
                .execute(new JsonCallback<CommonResponse<ShortBillingBean>>(this) {
                    @Override
                    public void onResponse(CommonResponse<ShortBillingBean> response, int id) {
                        if (!response.isSecretOk()) {
                            // Any failure while reading the payload, such as missing data or a
                            // missing bill list, is passed to showData as null.
                            try {
                                ShortBillingBean billingBean = response.getData();
                                List<ShortBillingBean.BillListBean> list = billingBean.getBillList();
                                // Every bill starts unticked, which matches the selection emptied
                                // before the request.
                                for (int index = 0; index < list.size(); index++) {
                                    list.get(index).setIsChick(false);
                                }
                                showData(billingBean.getBillList());
                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The loading view is shown before the request is sent, when the layout
                        // provides one.
                        if (loadingView != null)
                            loadingView.showLoading();
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                });
    }

}
