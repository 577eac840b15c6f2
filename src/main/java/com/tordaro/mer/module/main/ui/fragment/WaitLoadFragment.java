/*
 * Shows a paged list of orders waiting to be loaded, filtered by a car number typed into the
 * search box, and polls every six seconds to count pending insurance items for a tip banner. Every
 * list load, whether from loadData, the search button or the enter key, goes through
 * requestByCarNo, which posts the page fields and hands the orders to setListData.
 * onSupportVisible sets the static polling flag and posts pollTask; onSupportInvisible clears the
 * flag and removes the pending post. EventBus events for cancelled orders and for login trigger a
 * refresh or a first load.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.CancelOrderEvent;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.order.ui.TransportDetailAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import app.prefs.AppPreferences;
import api.ApiUrls;
import app.network.JsonCallback;
import org.greenrobot.eventbus.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 待装货
 *
 */
public class WaitLoadFragment extends BaseListFragment<Order> {

    @BindView(R.id.ll_tip)
    RelativeLayout llTip;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * The first onSupportVisible call only clears this flag; later calls refresh the list each
     * time the tab becomes visible again.
     */
    public boolean firstResume = true;
    /**
     * Set by loadData and onLoginEvent; onLoginEvent loads only while this is still false, so a
     * login event after the first load does not reload.
     */
    public boolean loaded3 = false;
    /**
     * True between onSupportVisible and onSupportInvisible; the poll response changes the banner
     * only while this is true, except that a zero total always hides it.
     */
    public boolean tipEnabled = true;

    /**
     * Runs pollTask; onDestroy removes all its messages and sets it to null, so nothing may post
     * to it after that.
     */
    public Handler handler2 = new Handler();
    public MerchantInfo merchantInfo;

    /**
     * Static, so one flag is shared by every instance of this fragment: stopping one instance
     * clears the flag that all of their poll tasks check.
     */
    public static boolean polling = true;
    /**
     * Each run reads the flag first; once it is false the task neither loads nor reposts itself,
     * which ends the six-second chain. lockLoad is set to 1 before the request and is reset to 0
     * in the success callback.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                if (AppPreferences.getInstance(getActivity()).isLogin()) {
                    BaseActivity.lockLoad = 1;
                    loadWaitingOrders();
                }
                // 6秒后继续执行
                handler2.postDelayed(this, 6000);
            }
        }
    };
    @BindView(R.id.et_seek)
    EditText mEtSeek;
    @BindView(R.id.but_seek)
    Button mButSeek;
    public String seekKeyword = "";

    /**
     * Posts the inherited pageSize and pageIndex with flag "1", state "2" and the car number,
     * which is sent even when it is empty.
     */
    private void requestByCarNo(final String carNo) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("flag", "1");
        map.put("state", "2");
        map.put("carNo", carNo);
        PostFormRequests.buildPostForm(map, OkHttpUtils
                .post()
                .url(ApiUrls.ORDER_LIST), map).execute(new JsonCallback<CommonResponse<OrderData>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // Orders are applied only when isSecretOk() returns false; a null data object
                // leaves the list as it was, and any exception while reading it clears the list
                // through setListData(null).
                if (!response.isSecretOk()) {
                    try {
                        OrderData data = response.getData();
                        if (data != null) {
                            setListData(data.getOrderList());
                        }
                    } catch (Exception e) {
                        setListData(null);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception error, int id) {
                boolean timeout = error instanceof SocketTimeoutException;
                updateErrorState();
            }

        });

    }

    @Override
    public void loadData() {
        // A logged-out user gets no request, and loaded3 stays false, so onLoginEvent can still do
        // the first load later.
        if (!AppPreferences.getInstance(getActivity()).isLogin()) {
            return;
        }
        if (!this.loaded3) {
            this.loaded3 = true;
        }
        // The current search text is read here, so a plain reload keeps the active car-number
        // filter.
        String carNo = EditTextHelper.getTrimmedText(mEtSeek);
        requestByCarNo(carNo);
    }


    /**
     * Asks for the first 10 orders with isWaitDeal "2" and counts those whose insurance state is
     * "0". For three returned orders with states "0", "1" and "0" the count is 2, and the banner
     * text shows 2. Orders beyond the first ten are not counted, even when getTotal is larger.
     */
    public void loadWaitingOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNo", "1");
        map.put("flag", "1");
        map.put("isWaitDeal", "2");
        PostFormRequests.buildPostForm(map, OkHttpUtils
                .post()
                .url(ApiUrls.ORDER_LIST), map).execute(new JsonCallback<CommonResponse<OrderData>>(this, getBaseActivity()) {

            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                BaseActivity.lockLoad = 0;
                if (!response.isSecretOk()) {
                    OrderData data = response.getData();
                    if (data != null) {
                        if (data.getTotal() > 0 && tipEnabled) {
                            int total = 0;
                            for (int i = 0; i < data.getOrderList().size(); i++) {
                                if (data.getOrderList().get(i).getInsuranceState().equals("0")) {
                                    total += 1;
                                }
                            }
                            // A zero count hides the banner; a positive count only sets the text
                            // here, and the banner is shown below only when the stored auth state
                            // is "1".
                            if (total > 0) {
                                tvTip.setText(String.format("您有%1$s份保单待处理", "" + total));
                            } else {
                                llTip.setVisibility(View.GONE);
                            }

                            if (total > 0 && "1".equals(AppPreferences.getInstance(getActivity()).getAuthState())) {
                                llTip.setVisibility(View.VISIBLE);
                                llTip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = String.format("%1$sindex.html#/order/insurance?a=%2$s&insState=2", "https://portal.example/", AppPreferences.getInstance(getActivity()).getUserName());
                                        ActivityNavigator.openWebPage(getActivity(), String.format("%1$sindex.html#/order/insurance?a=%2$s&insState=2", "https://portal.example/", AppPreferences.getInstance(getActivity()).getUserName()), "待处理的保单", "");
                                    }
                                });
                            }


                        } else if (data.getTotal() == 0) {
                            llTip.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
            }
        });
    }


    /**
     * Posts pollTask with no delay, so its first run happens on the handler's next pass. This does
     * not set polling; onSupportVisible sets it first. Each extra call would start another
     * repeating chain.
     */
    public final void startPolling() {
        handler2.postDelayed(pollTask, 0);
    }

    /**
     * Clears the shared flag and removes the queued post, so no further run reposts the task.
     */
    public final void stopPolling() {
        polling = false;
        handler2.removeCallbacks(pollTask);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_load_transport;

    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
        mButSeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekKeyword = EditTextHelper.getTrimmedText(mEtSeek);
                // Marks the load as a refresh and goes back to page 1 before requesting, so a new
                // search starts from the first page of results.
                refreshing = true;
                pageIndex = 1;
                if (seekKeyword.isEmpty()) {
                    pageIndex = 1;
                }

                requestByCarNo(seekKeyword);
            }
        });

        // Does the same reset as the search button, but the keyword is not stored in seekKeyword.
        // Returning false leaves the key event unconsumed, so the EditText still handles it.
        mEtSeek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    refreshing = true;
                    pageIndex = 1;
                    if (mEtSeek.getText().toString().trim().isEmpty()) {
                        pageIndex = 1;
                    }
                    requestByCarNo(mEtSeek.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Delivered on the main thread; a cancelled order reloads this list through refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderEvent(CancelOrderEvent event) {
        refreshData();
    }


    @Override
    public void onDestroy() {
        // The flag is cleared and every pending message is removed before the handler is dropped,
        // so no queued pollTask runs after destruction.
        polling = false;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            handler2 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's order id is passed to the detail screen under the key "orderId".
        Order order = (Order) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        ActivityNavigator.startActivityWithBundle(getActivity(), TransportDetailAct.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The refresh indicator is stopped first; the load then runs only if the tab is visible to
        // the user and nothing has loaded yet.
        finishRefresh();
        if (getUserVisibleHint() && !loaded3) {
            loaded3 = true;
            pageIndex = 1;
            loadData();
        }
    }


    @Override
    public void onSupportInvisible() {
        // Hiding the tab turns off banner updates and stops the poll chain.
        tipEnabled = false;
        super.onSupportInvisible();
        stopPolling();
    }

    @Override
    public void onSupportVisible() {
        tipEnabled = true;
        super.onSupportVisible();
        // polling must be set back to true before startPolling, because stopPolling cleared it and
        // pollTask would otherwise stop on its first run.
        polling = true;
        startPolling();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshData();
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<Order>(R.layout.item_transport) {
            @Override
            public void convert(ItemViewHolder helper, Order order, int position) {
                if (!TextUtils.isEmpty(order.getOrderState())) {
                    helper.setText(R.id.tv_status, order.getOrderState());
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_start, order.getStartCity());
                helper.setText(R.id.tv_end, order.getEndCity());
                // The loading date is parsed as year-month-day, and getMonth is zero-based, hence
                // the +1. Tolerance days that are null, empty or "0" give the plain load-day text;
                // any other value, such as "2", is added after the day as " +2天装货". A date that
                // fails to parse leaves the field empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(order.getLoadingDate());
                    if (order.getToleranceDays() == null || "".equals(order.getToleranceDays()) || "0".equals(order.getToleranceDays())) {
                        helper.setText(R.id.tv_load_time, String.format("%1$s月%2$s日装货", date.getMonth() + 1, date.getDate()));
                    } else {
                        helper.setText(R.id.tv_load_time, String.format("%1$s月%2$s日 +", date.getMonth() + 1, date.getDate()) + order.getToleranceDays() + "天装货");
                    }
                } catch (Exception e) {
                    helper.setText(R.id.tv_load_time, "");
                }

                // The amount and the divider are made visible on every bind because rows are
                // reused and the ton branch hides them.
                helper.getView(R.id.tv_amount).setVisibility(View.VISIBLE);
                helper.getView(R.id.mview).setVisibility(View.VISIBLE);
                // Monthly orders show the freight with a points suffix and a green-background tag.
                // Ton orders hide the amount and show a pending-freight text with the
                // org_text_normal tag. All other orders hide the tag and put the currency string
                // before the freight.
                if ("1".equals(order.getIsMonthly())) {
                    //月结订单
                    helper.setText(R.id.tv_amount, order.getAmount());
                    helper.setText(R.id.tv_money, MoneyUtils.format(order.getFreight()) + "积分");
                    helper.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.iv_publish_type)).setText("月结");
                    helper.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);

                } else if ("1".equals(order.getIsTon())) {
                    helper.getView(R.id.tv_amount).setVisibility(View.GONE);
                    helper.getView(R.id.mview).setVisibility(View.GONE);
                    //业务类型是吨位类型
                    helper.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.iv_publish_type)).setText("批量");
                    helper.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                    helper.setText(R.id.tv_money, "运费待定");
                } else {
                    helper.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    helper.setText(R.id.tv_amount, order.getAmount());
                    helper.setText(R.id.tv_money, WaitLoadFragment.this.getResources().getString(R.string.yuan) + MoneyUtils.format(order.getFreight()));
                }
                if (order.getRoleNum() != null) {
                    if (order.getRoleNum().equals("3")) {
                        helper.getView(R.id.iv_mark).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_mark).setVisibility(View.GONE);
                    }
                }
                helper.setText(R.id.tv_loadAddress, order.getLoadAddress());
                helper.setText(R.id.tv_unloadAddress, order.getUnloadAddress());

                //货物种类
                String str = order.getSourceType();
                // A source type longer than 8 characters is cut to 8 followed by "...", so a
                // 10-character type shows only its first 8.
                if (str.length() > 8) {
                    str = str.substring(0, 8) + "...";
                }
                helper.setText(R.id.tv_sort, str);
                helper.setText(R.id.tv_driver, order.getDriverName());
                helper.setText(R.id.tv_cardnum, order.getCarNo()); //车牌
                helper.setText(R.id.tv_no, order.getOrderNo());
                RequestOptions options = RequestOptions
                        .placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                Glide.with(WaitLoadFragment.this.getActivity())
                        .load(order.getDriverHeadUrl())// 头像url
                        .apply(options)
                        .into((CircleImageView) helper.getView(R.id.iv_photo));
            }
        };
    }

}
