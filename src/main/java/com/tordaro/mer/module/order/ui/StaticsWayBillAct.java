/*
 * Shows a paged list of orders for a statistics view, filtered by the state and flag passed in
 * through the intent extras. requestData posts the page size, page number and both filters to the
 * statistics order list endpoint and hands the returned order list to showData. The adapter binds
 * each Order to a row, and tapping a row opens the track detail screen for that order id.
 */
package com.tordaro.mer.module.order.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import api.ApiUrls;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 运单界面
 */
public class StaticsWayBillAct extends BaseListActivity<Order> {

    /**
     * Filled from the intent extras in initData and sent as-is as form fields by requestData; both
     * stay null when the activity is started without extras.
     */
    public String state;
    public String flag;

    @Override
    public int getLayoutId() {
        return R.layout.act_history_waybill;
    }

    @Override
    public CharSequence getPageTitle() {
        return "统计详情";
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getString("state");
            flag = bundle.getString("flag");
        }
    }


    @Override
    public BaseRecyclerAdapter<Order> createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_receive_order) {
            @Override
            public void convert(ItemViewHolder holder, Order item, int position) {
                String orderState = item.getOrderState();
                // The status label is hidden when the state is null or empty, so an order with no
                // state shows no blank badge.
                if (!TextUtils.isEmpty(orderState)) {
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_status, item.getOrderState());
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());
                // The loading date is parsed as yyyy-MM-dd. getMonth is zero-based, so one is
                // added: a month field of 03 gives 2 + 1 = 3. Any parse failure, including a null
                // or malformed date, leaves the label empty.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = df.parse(item.getLoadingDate());
                    holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s装货", d.getMonth() + 1, d.getDate()));
                } catch (Exception e) {
                    holder.setText(R.id.tv_load_time, "");
                }
                holder.setText(R.id.tv_amont, item.getAmount());
                String sortStr = item.getSourceType();
                String showStr = sortStr;
                // Source types longer than 8 characters are cut to their first 8 plus "...". A
                // 10-character value shows 8 characters and the ellipsis, while an 8-character
                // value shows whole.
                if (sortStr.length() > 8) {
                    showStr = sortStr.substring(0, 8) + "...";
                }
                holder.setText(R.id.tv_sort, showStr);

                // An IsMonthly value of "1" shows the formatted freight with the 积分 suffix. Any
                // other value, including null, puts the currency string resource in front of the
                // amount instead.
                if ("1".equals(item.getIsMonthly())) {
                    holder.setText(R.id.tv_money, MoneyUtils.format(item.getFreight()) + "积分");
                } else {
                    holder.setText(R.id.tv_money, getResources().getString(R.string.yuan) + MoneyUtils.format(item.getFreight()));
                }
                holder.setText(R.id.tv_driver, item.getDriverName());
                holder.setText(R.id.tv_cardnum, item.getCarNo());
                holder.setText(R.id.tv_no, item.getOrderNo());
                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());

                // The same default photo is used as placeholder while loading and as fallback when
                // the driver head URL fails or is empty.
                RequestOptions options = RequestOptions
                        .placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                Glide.with(StaticsWayBillAct.this)
                        .load(item.getDriverHeadUrl())
                        .apply(options)
                        .into((CircleImageView) holder.getView(R.id.iv_photo));
            }
        };
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the order id is passed on, so the track detail screen has to load everything else
        // itself.
        Order item = adapter.getItem(position);
        HashMap<String, String> params = new HashMap<>();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", item.getOrderId());
        ActivityNavigator.startActivityWithBundle(context, TrackDetailAct.class, bundle);
    }

    @Override
    public void requestData() {
        HashMap<String, String> dataMap = new HashMap<>();
        // pageSize and pageIndex come from the list base class; the page index is sent under the
        // key pageNo.
        dataMap.put("pageSize", String.valueOf(pageSize));
        dataMap.put("pageNo", String.valueOf(pageIndex));
        dataMap.put("flag", flag);
        dataMap.put("state", state);
        PostFormRequests.buildPostForm(dataMap, OkHttpUtils.post().url(ApiUrls.STATICS_ORDER_LIST), dataMap)
                .execute(new JsonCallback<CommonResponse<OrderData>>(this) {
                    @Override
                    public void onResponse(CommonResponse<OrderData> response, int id) {
                        if (!response.isSecretOk()) {
                            try {

                                OrderData orderData = response.getData();
                                // The list is passed to showData only when both the data and its
                                // order list are non-null. Otherwise nothing is shown for this
                                // response, while an exception during this step calls showData
                                // with null.
                                if (orderData != null && orderData.getOrderList() != null) {
                                    showData(orderData.getOrderList());
                                }

                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the pull-to-refresh indicator is stopped and the
                        // current list is kept; the null check covers layouts without a refresh
                        // view.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                });
    }
}
