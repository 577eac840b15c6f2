/*
 * Lists orders from the shared order-list endpoint with flag "2" and renders each order as a
 * receive-order card, using its own fragment_receive_transport_list layout. loadData posts the
 * paging fields, and the JSON callback either sets the list data or reports an error through the
 * base class. ReloadDataEvent and LoginEvent subscribers call refreshData on the main thread, and
 * a row tap opens TrackDetailAct with the order's id.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import api.ApiUrls;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

public class ReceiveTransportFragment extends BaseListFragment<Order> {

    /**
     * Becomes true on the first loadData call, even when the login check then stops the request.
     */
    public boolean loaded8 = false;

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_receive_order) {
            @Override
            public void convert(ItemViewHolder holder, Order item, int position) {
                // TextUtils.isEmpty covers both null and "", and either one hides the status
                // label.
                if (!TextUtils.isEmpty(item.getOrderState())) {
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_status, item.getOrderState());
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());
                // 装货时间
                @SuppressLint("SimpleDateFormat") java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                // Dates use yyyy-MM-dd, and getMonth is zero-based, so month index 0 prints as 1.
                // A tolerance of null, "" or "0" gives a plain "M月D日装货", while "1" gives "M月D日
                // +1天装货". Any exception, including a null loading date, blanks the text.
                try {
                    Date date = sdf.parse(item.getLoadingDate());
                    if (item.getToleranceDays() == null || "".equals(item.getToleranceDays()) || "0".equals(item.getToleranceDays())) {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日装货", date.getMonth() + 1, date.getDate()));
                    } else {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日 +", date.getMonth() + 1, date.getDate()) + item.getToleranceDays() + "天装货");
                    }
                } catch (Exception e) {
                    holder.setText(R.id.tv_load_time, "");
                }

                // Monthly is tested first, so it takes precedence over the ton flag for the badge.
                // When neither flag is "1", the badge is hidden.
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
                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());//装货地点
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());//卸货地点
                // Unlike the in-transit card, the count is shown for every order.
                holder.setText(R.id.tv_amont, item.getAmount());
                String str = item.getSourceType();//货源类型
                // A value over 8 characters is cut to its first 8 plus "...". Shorter values are
                // shown unchanged.
                if (str.length() > 8) {
                    str = str.substring(0, 8) + "...";
                }
                holder.setText(R.id.tv_sort, str);
                // Monthly orders show freight with a 積分-free currency prefix only when not
                // monthly: monthly orders get a 积分 suffix, and all others get the R.string.yuan
                // prefix.
                if ("1".equals(item.getIsMonthly())) {
                    holder.setText(R.id.tv_money, MoneyUtils.format(item.getFreight()) + "积分");
                } else {
                    holder.setText(R.id.tv_money, getResources().getString(R.string.yuan) + MoneyUtils.format(item.getFreight()));
                }
                holder.setText(R.id.tv_driver, item.getDriverName());
                holder.setText(R.id.tv_cardnum, item.getCarNo());
                holder.setText(R.id.tv_no, item.getOrderNo());
                //加载头像并实现圆形缩放
                RequestOptions mRequestOptions = RequestOptions.placeholderOf(R.mipmap.my_photo).error(R.mipmap.my_photo);
                // The avatar loads through Glide bound to the activity, and my_photo covers both
                // the loading and the failure states.
                Glide.with(getActivity()).load(item.getDriverHeadUrl()).apply(mRequestOptions).into((CircleImageView) holder.getView(R.id.iv_photo));
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_transport_list;
    }

    @Override
    public void initViews(View containerView) {
        super.initViews(containerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        if (!loaded8) {
            loaded8 = true;
        }
        // When not logged in, no request is sent and the list is not touched.
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return;
        }

        // Paging comes from the base class fields. flag "2" is the only value that sets this
        // request apart from the sibling lists that post to the same URL.
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("pageSize", String.valueOf(pageSize));
        formMap.put("pageNo", String.valueOf(pageIndex));
        formMap.put("flag", String.valueOf("2"));

        // 逐个添加post参数
        com.tordaro.mer.common.ui.PostFormRequests.buildPostForm(formMap, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), formMap).execute(new JsonCallback<CommonResponse<OrderData>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // When isSecretOk() is true, the callback returns and the list is left unchanged.
                if (response.isSecretOk()) {
                    return;
                }
                // Null data keeps the old list. An exception while reading or applying the order
                // list falls back to setListData(null).
                try {
                    OrderData model = response.getData();
                    if (model != null) {
                        setListData(model.getOrderList());
                    }
                } catch (Exception e) {
                    setListData(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // refreshLayout is null-checked before the refresh is finished. updateErrorState
                // always runs afterwards.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                updateErrorState();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * EventBus dispatches on the parameter type, so the two same-named overloads handle separate
     * events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent reloadDataEvent) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // The refresh in progress is ended first, and then a new load starts through refreshData.
        finishRefresh();
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取item项
        Order model = adapter.getItem(position);
        // Only the order id, under "orderId", is passed to the detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", model.getOrderId());
        ActivityNavigator.startActivityWithBundle(getActivity(), TrackDetailAct.class, bundle);
    }
}
