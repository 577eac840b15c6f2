/*
 * Shows a paged, searchable list of orders from the order list endpoint, requested with flag "3"
 * and filtered by the car number typed into the search box. A load starts in one of three ways:
 * the base class calls loadData, the search button or Enter key is used, or a login event arrives
 * while the page is visible. Each of these ends in loadOrders, whose response feeds setListData
 * and whose failure calls updateErrorState. The hasLoaded and skipFirstResume flags are shared by
 * onLoginEvent, loadData and onSupportVisible. Tapping a row opens TransportDetailAct for that
 * order, and createAdapter fills each item_transport row from an Order.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SignItFragment extends BaseListFragment<Order> {

    @BindView(R.id.et_seek)
    EditText mEtSeek;
    @BindView(R.id.but_seek)
    Button mButSeek;
    @BindView(R.id.Rl_seek)
    RelativeLayout mRlSeek;
    /**
     * hasLoaded becomes true on the first load attempt and stops onLoginEvent from loading again;
     * skipFirstResume starts true so that the first onSupportVisible call is ignored.
     */
    public boolean hasLoaded, skipFirstResume = true;
    /**
     * Holds the last text submitted with the search button; it is written here but not read back.
     */
    public String searchText = "";
    public MerchantInfo merchantInfo;

    /**
     * Requests the current page filtered by whatever is in the search box right now, so refreshes
     * and later pages keep the typed car-number filter.
     */
    @Override
    public void loadData() {
        // 强制登录
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            // Without a stored login nothing is requested and hasLoaded stays false, so a later
            // login event can still trigger the first load.
            return;
        }
        if (!hasLoaded) hasLoaded = true;
        loadOrders(mEtSeek.getText().toString().trim());
    }

    /**
     * Builds the form fields from the base class's pageSize and pageIndex, so callers must set
     * pageIndex before calling; an empty carNo is still sent, as an empty string.
     */
    public final void loadOrders(String carNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        // The same endpoint serves several lists, and flag "3" picks the list this fragment shows.
        params.put("flag", "3");
        params.put("carNo", carNo);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), params).execute(new JsonCallback<CommonResponse<OrderData>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // The list is filled only when isSecretOk() reports false; any other response
                // leaves the list as it was.
                if (!response.isSecretOk()) {
                    try {
                        OrderData data = response.getData();
                        if (data != null) {
                            setListData(data.getOrderList());
                        }
                    } catch (Exception e) {
                        // Any exception while reading the payload clears the list through
                        // setListData(null) instead of escaping the callback.
                        setListData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                updateErrorState();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transport;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Caches the stored merchant profile when the views are set up; nothing else in this class
        // reads it.
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
        mRlSeek.setVisibility(View.VISIBLE);
        // A button search first marks the load as a refresh and resets to page 1, so the filtered
        // results start from the first page.
        mButSeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = EditTextHelper.getTrimmedText(mEtSeek);
                refreshing = true;
                pageIndex = 1;
                loadOrders(searchText);
            }
        });
        mEtSeek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    refreshing = true;
                    pageIndex = 1;
                    loadOrders(mEtSeek.getText().toString().trim());
                }
                // Returning false leaves the key unconsumed, so the EditText still handles Enter
                // itself after the search starts.
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the clicked position to find the Order and passes only its orderId to the detail
        // screen.
        Order order = (Order) adapter.getItem(position);
        Bundle args = new Bundle();
        args.putString("orderId", order.getOrderId());
        ActivityNavigator.startActivityWithBundle(getActivity(), TransportDetailAct.class, args);
    }

    /**
     * Runs on the main thread, so it can touch views and the refresh state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent updateEvent) {
        // Any refresh indicator is stopped on every login event, including when no load follows.
        finishRefresh();
        // Only a page that is visible and has never loaded reacts. hasLoaded is set before
        // loadData runs, so loadData's own check does nothing here.
        if (getUserVisibleHint()) {
            if (!hasLoaded) {
                hasLoaded = true;
                // 当前页面被选中时
                pageIndex = 1;
                loadData();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first call is skipped and only clears the flag; every later return to visibility
        // calls refreshData.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        refreshData();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_transport) {
            @Override
            public void convert(ItemViewHolder holder, Order item, int position) {
                // The status label is shown only for a non-empty order state and is hidden
                // otherwise, so recycled rows don't keep a stale status.
                if (!TextUtils.isEmpty(item.getOrderState())) {
                    holder.setText(R.id.tv_status, item.getOrderState());
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());
                // The loading date must use the yyyy-MM-dd form. Date.getMonth() counts from 0,
                // hence the +1: for the 5th of the third month, getMonth() returns 2 and the text
                // reads 3月5日装货.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(item.getLoadingDate());
                    // A null, empty or "0" tolerance gives the plain date; a tolerance of "2"
                    // appends it, as in 3月5日 +2天装货.
                    if (item.getToleranceDays() == null || "".equals(item.getToleranceDays()) || "0".equals(item.getToleranceDays())) {
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日装货",
                                date.getMonth() + 1, date.getDate()));
                    } else {
                        // Any parse exception is swallowed and tv_load_time is left unchanged.
                        holder.setText(R.id.tv_load_time, String.format("%1$s月%2$s日 +", date.getMonth() + 1, date.getDate())
                                + item.getToleranceDays() + "天装货");
                    }
                } catch (Exception e) {
                }
                // iv_mark is shown for roleNum "3" and hidden for any other value; a null roleNum
                // leaves its visibility untouched.
                if (item.getRoleNum() != null) {
                    if (item.getRoleNum().equals("3")) {
                        holder.getView(R.id.iv_mark).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_mark).setVisibility(View.GONE);
                    }
                }
                // Monthly settlement takes priority: an order flagged both monthly and by ton
                // shows only the 月结 badge.
                if ("1".equals(item.getIsMonthly())) {
                    //月结
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                } else if ("1".equals(item.getIsTon())) {
                    //批量
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("批量");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                } else {
                    holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                }

                // A monthly order with sourceModel "2" shows iv_short_type and hides the amount
                // and its divider; every other combination shows them.
                if (item.getSourceModel().equals("2") && item.getIsMonthly().equals("1")) {
                    holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_amount).setVisibility(View.GONE);
                    holder.getView(R.id.mview).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                    holder.getView(R.id.tv_amount).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mview).setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());//装货地址
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());//卸货地址
                holder.setText(R.id.tv_amount, item.getAmount());
                String tv_type = item.getSourceType();
                // Source types longer than 8 characters are cut down, so a 10-character type shows
                // its first 8 characters followed by "...".
                if (tv_type.length() > 8) {
                    tv_type = tv_type.substring(0, 8) + "...";
                }
                holder.setText(R.id.tv_sort, tv_type);//类型
                // Monthly orders show freight as a points amount with 积分 after it; all others put
                // the currency string from R.string.yuan before the formatted freight.
                if ("1".equals(item.getIsMonthly())) {
                    //月结
                    holder.setText(R.id.tv_money, MoneyUtils.format(item.getFreight()) + "积分");//运费
                } else {
                    holder.setText(R.id.tv_money, SignItFragment.this.getResources().getString(R.string.yuan) + MoneyUtils.format(item.getFreight()));//运费
                }
                holder.setText(R.id.tv_driver, item.getDriverName());//司机姓名
                holder.setText(R.id.tv_cardnum, item.getCarNo());//车牌号
                holder.setText(R.id.tv_no, item.getOrderNo());//订单编号
                // The default photo is used both while the driver's avatar loads and when it fails
                // to load.
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                Glide.with(getActivity())
                        .load(item.getDriverHeadUrl())
                        .apply(options)
                        .into((CircleImageView) holder.getView(R.id.iv_photo));
            }
        };
    }

}
