/*
 * Shows completed waybills as a paged, refreshable list of orders. loadData posts the page size,
 * page number and a fixed flag to the order-list endpoint, then hands the returned orders to
 * setListData. The adapter turns each Order into one row: status, route, loading date, badge,
 * price, driver and avatar. Tapping a row opens TrackDetailAct for that order. LoginEvent and
 * ReloadDataEvent posts both trigger refreshData on the main thread.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.JsonCallback;

import app.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiUrls;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成的运单
 */

public class ReceiveCompleteFragment extends BaseListFragment {

    /**
     * Supplies the layout resource for this list screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_complete_list;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }

    /**
     * Becomes true on the first loadData call, even when the login check then returns early.
     */
    public boolean requested = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * pageSize and pageIndex come from BaseListFragment, so a refresh or next-page load reuses
     * this method. For example, 10 and 2 are sent as "pageSize"="10" and "pageNo"="2". The flag is
     * fixed at "4" for this list.
     */
    @Override
    public void loadData() {
        if (!requested) {
            requested = true;
        }
        // When the check returns false, no request is sent and neither callback runs, so the list
        // and refresh indicator are left untouched.
        if (!AppPreferences.getInstance(getActivity()).isLoginAfterPrompt()) {
            return;
        }
        Map<String, String> paramsTmp = new HashMap<>();
        paramsTmp.put("pageSize", String.valueOf(pageSize));
        paramsTmp.put("pageNo", String.valueOf(pageIndex));
        paramsTmp.put("flag", "4");
        PostFormRequests.buildPostForm(paramsTmp, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), paramsTmp)
                .execute(new JsonCallback<CommonResponse<OrderData>>(this, getBaseActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The layout may already be gone when a late failure arrives. Stop the spinner
                // only if it exists, then show the base class's error state.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                updateErrorState();
            }

            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // Orders are applied only when isSecretOk returns false. Otherwise the callback
                // does nothing and the current list stays.
                if (!response.isSecretOk()) {
                    try {
                        OrderData tempData = response.getData();
                        // Null data leaves the list unchanged rather than clearing it.
                        if (tempData != null) {
                            setListData(tempData.getOrderList());
                        }
                    } catch (Exception e) {
                        setListData(null);
                    }
                }
            }
        });
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter<Order>(R.layout.item_receive_order) {
            @Override
            public void convert(ItemViewHolder holder, Order item, int pos) {
                // The status label is hidden for a null or empty state.
                String statu = item.getOrderState();
                if (!TextUtils.isEmpty(statu)) {
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_status, statu);
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());

                // getMonth is zero-based, hence the +1. A tolerance of "2" appends " +2天装货" after
                // the month and day. Null, "" or "0" gives the plain "…日装货" form. An unparsable or
                // null loading date empties the field through the catch.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(item.getLoadingDate());
                    String tem = item.getToleranceDays();
                    if (tem != null && !"".equals(tem) && !"0".equals(tem)) {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日 +", date.getMonth() + 1, date.getDate()) + item.getToleranceDays() + "天装货");
                    } else {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日装货", date.getMonth() + 1, date.getDate()));
                    }
                } catch (Exception e) {
                    holder.setText(R.id.tv_load_time, "");
                }
                // The monthly flag wins: an order with both flags "1" shows the green 月结 badge.
                // Only when neither is "1" is the badge hidden.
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
                holder.setText(R.id.tv_amont, item.getAmount());
                // A 10-character source type shows as its first 8 characters plus "...". Eight or
                // fewer are shown unchanged.
                String sorttm = item.getSourceType();
                if (sorttm.length() > 8) {
                    sorttm = sorttm.substring(0, 8) + "...";
                }
                holder.setText(R.id.tv_sort, sorttm);

                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());

                // Monthly orders show the formatted freight followed by 积分. All other orders show
                // the yuan string resource before it.
                if ("1".equals(item.getIsMonthly())) {
                    holder.setText(R.id.tv_money, MoneyUtils.format(item.getFreight()) + "积分");
                } else {
                    holder.setText(R.id.tv_money, getResources().getString(R.string.yuan) + MoneyUtils.format(item.getFreight()));
                }

                holder.setText(R.id.tv_driver, item.getDriverName());
                holder.setText(R.id.tv_cardnum, item.getCarNo());
                holder.setText(R.id.tv_no, item.getOrderNo());

                // The same default avatar is used while loading and on failure, so an empty or
                // broken URL still shows a picture.
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                Glide.with(getActivity()).load(item.getDriverHeadUrl()).apply(options).into((CircleImageView) holder.getView(R.id.iv_photo));
            }
        };
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current data. Only the order id is passed to the
        // detail screen.
        Order mOrder = (Order) adapter.getItem(position);
        Bundle bd = new Bundle();
        bd.putString("orderId", mOrder.getOrderId());
        ActivityNavigator.startActivityWithBundle(getActivity(), TrackDetailAct.class, bd);

    }

    /**
     * Stops any running refresh before reloading from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent mLoginEvent) {
        finishRefresh();
        refreshData();
    }

    /**
     * Shares the name with the LoginEvent handler, but EventBus tells the two apart by parameter
     * type. This one reloads without calling finishRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent mLoginEvent) {
        refreshData();
    }
}
