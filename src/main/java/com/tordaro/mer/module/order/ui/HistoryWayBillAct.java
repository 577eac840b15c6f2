/*
 * Shows a paged list of the user's past waybills, drawn from Order rows that the base list
 * activity keeps in its adapter. requestData posts pageSize, pageNo and flag "4" to the order-list
 * URL and hands the returned order list to showData. createAdapter binds each Order into an
 * item_transport row, and onItemClick opens TransportDetailAct for the tapped order. The search
 * icon in the toolbar opens SearchOrderAct. pageSize, pageIndex, adapter, refreshLayout,
 * rightImageView and context are all inherited from the base classes.
 */
package com.tordaro.mer.module.order.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import api.ApiUrls;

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
import com.mirovio.library.net.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

public class HistoryWayBillAct extends BaseListActivity<Order> {

    @Override
    public int getLayoutId() {
        return R.layout.act_history_waybill;
    }

    @Override
    public CharSequence getPageTitle() {
        return "历史运单";
    }

    @Override
    public void initToolbarViews() {
        // The base setup runs first, so the inherited rightImageView is ready before it is made
        // visible and given the search icon.
        super.initToolbarViews();
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.mipmap.search_ic);
    }

    @Override
    public void clickRightImgView(View v) {
        super.clickRightImgView(v);
        /*查询记录*/
        ActivityNavigator.startActivity(context, SearchOrderAct.class);
    }

    @Override
    public BaseRecyclerAdapter<Order> createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_transport) {
            @Override
            public void convert(final ItemViewHolder holder, Order item, int position) {
                // Rows are reused, so every optional view gets its visibility set in each branch;
                // otherwise a row could keep a label from an earlier order.
                if (!TextUtils.isEmpty(item.getOrderState())) {
                    holder.setText(R.id.tv_status, item.getOrderState());
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The monthly flag is checked first, so an order with both isMonthly and isTon set
                // to "1" shows only the monthly label.
                if ("1".equals(item.getIsMonthly())) {
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                } else if ("1".equals(item.getIsTon())) {
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("批量");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                } else {
                    holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                }

                // The mark is shown only when roleNum is "3". When roleNum is null, the view's
                // visibility is left as it was.
                if (item.getRoleNum() != null) {
                    if (item.getRoleNum().equals("3")) {
                        holder.getView(R.id.iv_mark).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_mark).setVisibility(View.GONE);
                    }
                }
                // The short-trip icon needs both sourceModel "2" and isMonthly "1"; any other pair
                // hides it.
                if ("2".equals(item.getSourceModel()) && "1".equals(item.getIsMonthly())) {
                    /*短途return图标显示*/
                    holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());
                // Any exception from parsing, such as a null or badly formatted loadingDate, lands
                // in the catch and blanks the load-time text.
                try {
                    Date loadingDate = df.parse(item.getLoadingDate());// 日期
                    // getMonth is zero-based, hence the +1. A toleranceDays of "2" appends "
                    // +2天装货" after the month and day; null, "" or "0" give the plain "装货" form.
                    if (item.getToleranceDays() != null && !"".equals(item.getToleranceDays())
                            && !"0".equals(item.getToleranceDays())) {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日 +", loadingDate.getMonth() + 1,
                                loadingDate.getDate()) + item.getToleranceDays() + "天装货");
                    } else {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日装货", loadingDate.getMonth() + 1,
                                loadingDate.getDate()));
                    }
                } catch (Exception e) {
                    holder.setText(R.id.tv_load_time, "");
                }
                holder.setText(R.id.tv_amount, item.getAmount());

                String sourceType = item.getSourceType();
                // Long source types are cut to 8 characters plus "..."; for example, "ABCDEFGHIJ"
                // becomes "ABCDEFGH...".
                if (sourceType.length() > 8) {
                    sourceType = sourceType.substring(0, 8);
                    sourceType += "...";
                }
                holder.setText(R.id.tv_sort, sourceType);

                // Monthly orders show the formatted freight with a "积分" suffix. Others show it
                // after the R.string.yuan prefix.
                if ("1".equals(item.getIsMonthly())) {
                    holder.setText(R.id.tv_money, MoneyUtils.format(item.getFreight()) + "积分");
                } else {
                    holder.setText(R.id.tv_money,
                            HistoryWayBillAct.this.getResources().getString(R.string.yuan) + MoneyUtils.format(item.getFreight()));
                }
                holder.setText(R.id.tv_driver, item.getDriverName());
                holder.setText(R.id.tv_cardnum, item.getCarNo());
                holder.setText(R.id.tv_no, item.getOrderNo());
                // 设置头像
                RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                // Glide loads the driver's avatar into the circular view, showing my_photo while
                // loading and if the load fails.
                Glide.with(HistoryWayBillAct.this.context).load(item.getDriverHeadUrl()).apply(requestOptions).into((CircleImageView) holder.getView(R.id.iv_photo));
            }
        };
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current data. The detail screen receives the orderId
        // plus isHistory=true.
        Order order = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putBoolean("isHistory", true);
        ActivityNavigator.startActivityWithBundle(context, TransportDetailAct.class, bundle);
    }

    @Override
    public void requestData() {
        // All values are sent as strings. pageIndex and pageSize come from the base list activity,
        // which advances them between pages.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        // 历史运单
        params.put("flag", "4");
        // JsonCallback parses the reply into CommonResponse<OrderData> before onResponse runs.
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), params)
                .execute(new JsonCallback<CommonResponse<OrderData>>(this, context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the only step is to stop the refresh indicator, if the
                // layout exists.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // The list is updated only when isSecretOk() returns false. A null data object or
                // list skips showData entirely, while an exception while reading it calls showData
                // with null.
                if (!response.isSecretOk()) {
                    try {
                        OrderData orderData = response.getData();
                        if (null != orderData && null != orderData.getOrderList()) {
                            showData(orderData.getOrderList());
                        }
                    } catch (Exception e) {
                        showData(null);
                    }
                }

            }
        });
    }
}
