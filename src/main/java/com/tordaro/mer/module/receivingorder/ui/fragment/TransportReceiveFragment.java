/*
 * Lists orders for a logged-in account, requesting them page by page from the order-list endpoint
 * with flag 2. A signed POST from loadOrderList feeds the inherited onDataLoaded, or onLoadFailed
 * on any error or unusable reply. Each returned Order is bound to an item row by the anonymous
 * adapter. A ReloadDataEvent or LoginEvent calls refresh, and tapping a row opens the order's
 * track detail screen.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordaro.mer.R;
import api.ApiUrls;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import com.tordaro.mer.common.data.account.AccountManager;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import app.network.JsonCallback;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.IntentUtils;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.ParamSigner;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货主发布的已运输的货源
 */
public class TransportReceiveFragment extends BaseListFragment<Order> {

    // 正在加载数据

    public boolean loading = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_receive_transport_list;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
    }

    /**
     * Loads the page given by the inherited pageNo. If no account is logged in, it exits before
     * building a request, leaving the list untouched and reporting nothing.
     */
    @Override
    public final void loadOrderList() {
        if (!loading) {
            loading = true;
        }
        getActivity();
        if (!AccountManager.LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        // pageSize and pageNo are inherited paging fields converted to strings. flag is 2 here,
        // while SignReceiveFragment sends 3 to the same endpoint.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("flag", "2");

        // Only the map returned by ParamSigner.sign is posted. The JsonCallback fires
        // asynchronously once the request completes or fails.
        OkHttpUtils.post().url(ApiUrls.ORDER_LIST).params(ParamSigner.sign(params))
                .build().execute(new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is cast without a check to CommonResponse of OrderData, so a
                // differently parsed body throws ClassCastException.
                CommonResponse<OrderData> orderResponse  = (CommonResponse<OrderData>)response;
                handleOrderResponse(orderResponse);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                TransportReceiveFragment.this.onLoadFailed();
            }

            private void handleOrderResponse(CommonResponse<OrderData> response) {
                // Only a successful response with non-null data reaches onDataLoaded, and the
                // return skips the failure call. A failed response or missing data falls through
                // to onLoadFailed.
                if(!response.isFailed()) {
                    OrderData orderData = response.data;
                    if(orderData != null) {
                        TransportReceiveFragment.this.onDataLoaded(orderData.orderList);
                        return;
                    }
                }
                TransportReceiveFragment.this.onLoadFailed();
            }
        });
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // Rows use item_receive_order, and convertItem passes each Order to bindOrder without
        // using position.
        return new BaseRecyclerAdapter<Order>(R.layout.item_receive_order) {
            @Override
            public final void convertItem(ItemViewHolder holder, Order order, int position) {
                bindOrder(holder, order);
            }

            private void bindOrder(ItemViewHolder holder, Order order) {
                // The status view becomes VISIBLE with orderState's text, or GONE when that string
                // is null or empty.
                if (!TextUtils.isEmpty(order.orderState)) {
                    holder.findView(R.id.tv_status).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_status, order.orderState);
                } else {
                    holder.findView(R.id.tv_status).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_start, order.startCity);
                holder.setText(R.id.tv_end, order.endCity);
                // The expected input is yyyy-MM-dd. getMonth counts from zero, so month index 11
                // is shown as 12 after the +1.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // Parsing a null or malformed loadingDate throws. The catch then blanks
                // tv_load_time, and binding continues with the remaining fields.
                try {
                    Date orderLoadingDate = simpleDateFormat
                            .parse(order.loadingDate);
                    // The +N days suffix appears only for a toleranceDays value that is non-null,
                    // non-empty and not "0". A value of "3" adds +3 and the day unit; "0" shows
                    // the plain month/day text.
                    if (order.toleranceDays!=null&&!"".equals(order.toleranceDays)&&!"0".equals(order.toleranceDays)) {
                        String s = String.format(
                                "%1$s月%2$s日装货   +",
                                orderLoadingDate.getMonth() + 1,
                                orderLoadingDate.getDate());

                        holder.setText(R.id.tv_load_time,s + order.toleranceDays + "天");
                    } else {

                        holder.setText(
                                R.id.tv_load_time,
                                String.format("%1$s月%2$s日装货",
                                        orderLoadingDate.getMonth() + 1,
                                        orderLoadingDate.getDate()));
                    }
                } catch (Exception e) {
                    holder.setText(R.id.tv_load_time, "");
                }
                // The badge checks isMonthly before isTon, so when both equal "1" only the monthly
                // label and green background are applied.
                if("1".equals(order.isMonthly)){
                    holder.findView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView)holder.findView(R.id.iv_publish_type)).setText("月结");
                    holder.findView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                }else if("1".equals(order.isTon)){
                    holder.findView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView)holder.findView(R.id.iv_publish_type)).setText("批量");
                    holder.findView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                }else{
                    holder.findView(R.id.iv_publish_type).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_amont, order.amount);
                holder.setText(R.id.tv_sort, order.sourceType);

                // For monthly orders the formatted freight ends with 积分. Other orders get the
                // R.string.yuan text placed before the formatted amount.
                if ("1".equals(order.isMonthly)) {
                    holder.setText(R.id.tv_money, MoneyUtils.format(order.freight)+"积分");
                } else {
                    holder.setText(
                            R.id.tv_money,
                            getResources().getString(R.string.yuan)
                                    + MoneyUtils.format(order.freight));
                }
                holder.setText(R.id.tv_driver, order.driverName);
                holder.setText(R.id.tv_cardnum, order.carNo);
                holder.setText(R.id.tv_no, order.orderNo);
            }

        };
    }

    /**
     * Both event handlers share the name onLoginEvent and are overloads told apart by event type.
     * Each runs on the main thread and simply calls refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event) {
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 登录事件更新,重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Order at the clicked position is taken from the adapter. Its orderId goes into a
        // Bundle under orderId, and TrackDetailAct is started with that bundle.
        Order order = (Order) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.orderId);
        IntentUtils.startActivity(getActivity(), TrackDetailAct.class, bundle);
    }

}
