/*
 * Shows the details of one waybill. initData reads the order id from the launching intent.
 * initToolbarViews posts that id to the order-detail endpoint, and each successful response
 * replaces the shared orderDetail field and refills every bound view through bindOrderDetail.
 * bindOrderDetail also rebuilds the toolbar's "more" popup in setupTransportPopup, whose sign-in,
 * prepay, cancel and update rows depend on the order, load, insurance and settlement codes and on
 * the stored role. The click handlers read orderDetail, so they rely on a detail load having
 * finished first. Cancelling posts to the cancel endpoint, broadcasts a CancelOrderEvent and
 * closes the screen, and an OK return from the update screen reloads the detail.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.ui.LocationMapAct;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.goods.ui.ShipCaptainInfoAct;
import com.tordaro.mer.module.main.entity.CancelOrderEvent;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.order.ui.PrePayDetailAct;
import com.tordaro.mer.module.order.ui.SignDetailAct;
import com.tordaro.mer.module.order.ui.UpdateTransportAct;
import com.tordaro.mer.module.order.ui.WaybillTrackAct;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.prefs.AppPreferences;

import api.ApiUrls;

import app.network.JsonCallback;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 已停用--运单详情
 */
@Deprecated
public class TrackDetailAct extends BaseActivity {


    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;

    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.cv1)
    CardView cv1;
    @BindView(R.id.cv2)
    CardView cv2;

    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.rl_fee)
    RelativeLayout rlFee;
    @BindView(R.id.rl_ship_name)
    RelativeLayout rlShipName;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;

    @BindView(R.id.tv_track_number)
    TextView tvTrackNumber;
    @BindView(R.id.tv_track_number_title)
    TextView tvTrackNumberTitle;
    @BindView(R.id.tv_drivername)
    TextView tvDrivername;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_mon)
    TextView tvMon;

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.iv_sosial)
    ImageView ivSosial;
    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;
    @BindView(R.id.iv_watting)
    ImageView ivWatting;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_call)
    ImageView ivCall;


    @BindView(R.id.iv_fee_more)
    ImageView ivFeeMore;

    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_dispath_lable)
    TextView tvDispathLable;
    @BindView(R.id.tv_dispath)
    TextView tvDispath;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_start_link)
    TextView tvStartLink;
    @BindView(R.id.tv_end_link)
    TextView tvEndLink;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.rl_ht)
    RelativeLayout rlHt;

    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;

    @BindView(R.id.rl_rule_line)
    View rlRuleLine;

    @BindView(R.id.rl_pre)
    RelativeLayout rlPre;

    @BindView(R.id.tv_prepay)
    TextView tvPrepay;

    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;

    @BindView(R.id.rl_social_fee)
    RelativeLayout rlSocialFee;

    @BindView(R.id.tv_social_fee)
    TextView tvSocialFee;

    @BindView(R.id.tv_social_fee_label)
    TextView tvSocialFeeLabel;

    @BindView(R.id.rl_bank_name)
    RelativeLayout mRlBankName;

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;

    /**
     * The et-prefixed views are plain TextViews that only display the load time, the goods summary
     * and the vehicle type. bindOrderDetail fills them on every bind.
     */
    @BindView(R.id.et_load_time)
    TextView etLoadTime;
    @BindView(R.id.et_goods)
    TextView etGoods;
    @BindView(R.id.et_car_type)
    TextView etCarType;

    /**
     * Container block, made visible only when the car type equals the container value checked in
     * bindOrderDetail. It holds the load-type label, the container size and count, and the single
     * and double container/seal number rows below.
     */
    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;
    @BindView(R.id.tv_chest)
    TextView tvChest;


    @BindView(R.id.ll_gf_single)
    LinearLayout llGfSingle;

    @BindView(R.id.tv_chest_number)
    TextView tvChestNumber;

    @BindView(R.id.tv_seal_number)
    TextView tvSealNumber;

    @BindView(R.id.ll_gf_double)
    LinearLayout llGfDouble;

    @BindView(R.id.tv_gh1)
    TextView tvGh1;

    @BindView(R.id.tv_gh2)
    TextView tvGh2;

    @BindView(R.id.tv_ft1)
    TextView tvFt1;

    @BindView(R.id.tv_ft2)
    TextView tvFt2;

    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;


    /**
     * Empty until initData finds an "orderId" extra. The detail, cancel and contract requests all
     * send this value, not the id inside orderDetail.
     */
    public String orderId = "";
    /**
     * Null until the first successful detail response, and replaced on each reload. Every click
     * handler and popup listener dereferences it without a check.
     */
    public OrderDetail orderDetail;

    /**
     * Created anew by each setupTransportPopup call, so it is null before the first bind. After a
     * reload it is a different instance, and getTransportPopup returns whichever one is current.
     */
    public PopupWindow transportPopup;

    // 供外部获取运单操作弹窗
    public static PopupWindow getTransportPopup(TrackDetailAct act) {
        return act.transportPopup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs alongside the detail load, not before it. Its result only updates the stored auth
        // state, and nothing else on this screen reads it.
        loadIdentityInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_track_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "运单详情";
    }

    /**
     * 初始化传递过来的 运单Id
     */
    @Override
    public void initData() {
        // If there are no extras or no "orderId" key, orderId keeps its empty default and the
        // detail request is still sent with an empty id.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The first detail load starts here. Any reload comes from onActivityResult. The call icon
        // is wired only once, because this method is not called again.
        loadOrderDetail();
        setupCallButton();
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Only state "3" with a network connection opens the sign screen. Every other state does
        // nothing, which matches bindOrderDetail enabling this button only for state "3".
        String state = orderDetail.getOrderState();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", orderDetail);
        if ("3".equals(state) && isNetworkConnected()) {// 签收

            // The source model is added only when it is non-null, so the sign screen may receive a
            // bundle without that key.
            if (orderDetail.getSourceModel() != null) {
                bundle.putString("sourceModel", orderDetail.getSourceModel());
            }


            ActivityNavigator.startActivityWithBundle(context, NoteSignAct.class, bundle);

        }


    }


    @OnClick(R.id.tv_follow)
    public void clickFollow() {
        Bundle bundle = new Bundle();
        // The order code travels under the key "orderNo", together with the id and the current
        // state, so the track screen can label itself without loading anything more.
        bundle.putString("orderId", orderDetail.getOrderId());
        bundle.putString("orderNo", orderDetail.getCode());
        bundle.putString("orderState", orderDetail.getOrderState());
        ActivityNavigator.startActivityWithBundle(context, WaybillTrackAct.class, bundle);
    }


    @OnClick(R.id.rl_start_address)
    public void clickStartAddress() {

        // The loading point is sent with type "1" and the load coordinates. clickEndAddress sends
        // type "3" with the unload coordinates to the same map screen.
        Bundle bundle = BundleFactory.createStringBundle("type", "1");
        bundle.putString("latitude", orderDetail.getLoadLatitude());
        bundle.putString("longitude", orderDetail.getLoadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    @OnClick(R.id.rl_end_address)
    public void clickEndAddress() {
        Bundle bundle = BundleFactory.createStringBundle("type", "3");


        bundle.putString("latitude", orderDetail.getUnloadLatitude());
        bundle.putString("longitude", orderDetail.getUnloadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);

    }

    /**
     * 点击右上角更多
     *
     * @param v
     */
    @Override
    public void clickRightTextView(View v) {

        // The popup exists only after a bind, so taps before the detail arrives are ignored. It
        // drops down directly under the tapped toolbar view with no offset.
        if (transportPopup != null) {
            this.transportPopup.showAsDropDown(v, 0, 0);
        }

    }

    /**
     * These hold views from the popup layout. They are reassigned on every setupTransportPopup
     * call, so after a reload they point at the newest popup's rows.
     */
    public LinearLayout llUpdateSource, llSocial, llSpare, llSign, llPrePay;
    public TextView tvUpdateSource, tvDeleteSource, tvSign;

    /**
     * Inflates a fresh popup layout, decides which of its rows are visible, and sets the status
     * label and the toolbar "more" button for the current state. bindOrderDetail calls it before
     * setting its own status text, so for states "1" to "5" that later text wins. For "6", "7" and
     * "8" the labels set here can remain.
     */
    private void setupTransportPopup() {
        View smsView = LayoutInflater.from(context)
                .inflate(R.layout.layout_transport_pop, null);
        tvDeleteSource = smsView.findViewById(R.id.tv_delete_source);
        tvUpdateSource = smsView.findViewById(R.id.tv_update_source);
        llUpdateSource = smsView.findViewById(R.id.ll_update_source);
        llSocial = smsView.findViewById(R.id.ll_social);
        llSign = smsView.findViewById(R.id.ll_sign);
        llPrePay = smsView.findViewById(R.id.ll_pre_pay);
        tvSign = smsView.findViewById(R.id.tv_sign);
        // Both rows start hidden, and nothing in this method shows them again. The update entry is
        // reachable only if tvUpdateSource sits outside llUpdateSource in the layout.
        llUpdateSource.setVisibility(View.GONE);
        llSocial.setVisibility(View.GONE);

        // State "1" with load state "0" shows the loading sign-in row, and state "2" with any load
        // state except "2" shows the unloading sign-in row. Any other combination hides the row.
        // Its label text is later passed to SignDetailAct as "signName".
        if ("1".equals(orderDetail.getOrderState()) && "0".equals(orderDetail.getLoadState())) {
            llSign.setVisibility(View.VISIBLE);
            tvSign.setText("装货签到");
        } else if ("2".equals(orderDetail.getOrderState()) && !"2".equals(orderDetail.getLoadState())) {
            llSign.setVisibility(View.VISIBLE);
            tvSign.setText("卸货签到");
        } else {
            llSign.setVisibility(View.GONE);
        }

        // The prepay row is shown only for non-monthly orders whose prepay flag is "1". The role
        // check below can still hide it.
        if ("1".equals(orderDetail.getIsMonthly())) {

            llPrePay.setVisibility(View.GONE);

        } else {
            if ("1".equals(orderDetail.getIsPreparePay())) {
                llPrePay.setVisibility(View.VISIBLE);
            } else {
                llPrePay.setVisibility(View.GONE);
            }
        }

        // Roles "3", "5" and "6" never see the prepay row, whatever the order flags say.
        String mRole = AppPreferences.getInstance(TrackDetailAct.this).getRole();

        if ("3".equals(mRole) || "5".equals(mRole) || "6".equals(mRole)) {
            llPrePay.setVisibility(View.GONE);
        }


        // Each popup row dismisses the popup before it navigates, so the popup is not left open
        // behind the next screen.
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transportPopup.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderDetail);
                bundle.putString("signName", tvSign.getText().toString());
                ActivityNavigator.startActivityWithBundle(context, SignDetailAct.class, bundle);

            }
        });

        llPrePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transportPopup.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderDetail);
                ActivityNavigator.startActivityWithBundle(context, PrePayDetailAct.class, bundle);

            }
        });

        // Example: state "3" with source model "2" shows "more" and the cancel row, but hides the
        // update, sign and prepay rows. State "3" with any other source model hides the toolbar
        // button instead. States "4", "5", "7" and "8" leave the button's visibility as it already
        // was.
        String orderState = orderDetail.getOrderState();

        if ("1".equals(orderState)) {
            tvProcess.setText("待装货");
            // rightTextView is the toolbar text button inherited from BaseActivity. Its text and
            // visibility decide whether clickRightTextView can be reached at all.
            rightTextView.setText("更多");
            rightTextView.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderState)) {
            tvProcess.setText("运输中");
            if ("2".equals(orderDetail.getSourceModel())) {
                tvDeleteSource.setVisibility(View.VISIBLE);
            } else {
                tvDeleteSource.setVisibility(View.GONE);
            }
            rightTextView.setText("更多");
            rightTextView.setVisibility(View.VISIBLE);
        } else if ("3".equals(orderState)) {
            tvProcess.setText("已卸货");
            rightTextView.setText("更多");
            if ("2".equals(orderDetail.getSourceModel())) {
                rightTextView.setVisibility(View.VISIBLE);
                tvDeleteSource.setVisibility(View.VISIBLE);
                llUpdateSource.setVisibility(View.GONE);
                llSign.setVisibility(View.GONE);
                llPrePay.setVisibility(View.GONE);
            } else {
                rightTextView.setVisibility(View.GONE);
            }

        } else if ("4".equals(orderState)) {
            tvProcess.setText("已签收");
        } else if ("5".equals(orderState)) {
            tvProcess.setText("已完成");
        } else if ("6".equals(orderState)) {
            // A driver-cancelled order pops this confirm dialog on every bind, including reloads
            // after returning from the update screen. Confirming sends the cancel request at once.
            if ("1".equals(orderDetail.getDriverCancelState())) {
                tvProcess.setText("司机已取消");
                rightTextView.setVisibility(View.VISIBLE);
                tvUpdateSource.setVisibility(View.GONE);
                rightTextView.setText("更多");


                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("运单已被司机取消，\n是否确定取消运单？");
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
                        cancelOrder();
                    }
                });

                builder.create().show();


            }
            // This check runs after the driver-cancel check, so when both flags are "1" the label
            // ends as the enterprise-cancel text.
            if ("1".equals(orderDetail.getMerCancelState())) {
                tvProcess.setText("企业已取消");
            }
        } else if ("7".equals(orderState)) {
            tvProcess.setText("已取消");
        } else if ("8".equals(orderState)) {
            tvProcess.setText("等待企业结算");
            tvDeleteSource.setVisibility(View.GONE);
        }
        // Fallback for a hidden "more" button. When an insurance id exists and the insurance state
        // is "1", "4" or "5", the button is shown with only the non-edit rows left, so the
        // insurance-related entries stay reachable.
        if (rightTextView.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(orderDetail.getInsuranceId()) && ("1".equals(orderDetail.getInsuranceState()) || "4".equals(orderDetail.getInsuranceState()) || "5".equals(orderDetail.getInsuranceState()))) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText("更多");
                tvDeleteSource.setVisibility(View.GONE);
                llUpdateSource.setVisibility(View.GONE);
            }
        }
        // The popup is focusable and outside-touchable and has a transparent background drawable,
        // so a tap outside closes it without a visible frame around the content.
        transportPopup = new PopupWindow(smsView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        transportPopup.setAnimationStyle(R.style.RightTopPopAnim);
        transportPopup.setFocusable(true);
        transportPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        transportPopup.setOutsideTouchable(true);

        // Builds the confirm message in steps. State "6" without a driver cancel only shows a
        // toast and stops. For any other case, insurance state "1" or "5" replaces the message
        // with the policy warning, which overrides even the driver-cancel text.
        tvDeleteSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transportPopup.dismiss();
                String message = "是否确定取消运单？";
                if ("6".equals(orderDetail.getOrderState())) {
                    if ("1".equals(orderDetail.getDriverCancelState())) {
                        message = "运单已被司机取消，\n是否确定取消运单？";
                    } else {
                        showToast("该运单已被取消");
                        return;
                    }
                }
                String insuranceState = orderDetail.getInsuranceState();
                if ("1".equals(insuranceState) || "5".equals(insuranceState)) {
                    message = "取消运单后原有保单将会失效，是否确定取消运单？";
                }

                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage(message);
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
                        cancelOrder();
                    }
                });

                builder.create().show();


            }
        });
        // Insurance state "1" or "5" first asks for confirmation. Both paths open
        // UpdateTransportAct with request code 505, so a successful edit returns through
        // onActivityResult and reloads the detail.
        tvUpdateSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transportPopup.dismiss();

                String state = orderDetail.getInsuranceState();
                if ("1".equals(state) || "5".equals(state)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("该运单已购买保险，如果修改运单信息，会同步修改保单信息，请确认");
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
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderDetail.getOrderId());
                            bundle.putSerializable("order", orderDetail);
                            ActivityNavigator.startActivityForResultWithBundle(TrackDetailAct.this, UpdateTransportAct.class, bundle, 505);
                        }
                    });

                    builder.create().show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderDetail.getOrderId());
                    bundle.putSerializable("order", orderDetail);
                    ActivityNavigator.startActivityForResultWithBundle(TrackDetailAct.this, UpdateTransportAct.class, bundle, 505);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 505 with RESULT_OK triggers the reload. A cancelled edit
        // keeps the current data.
        super.onActivityResult(requestCode, resultCode, data);
        // 修改运单返回后刷新详情
        if (requestCode == 505 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    @OnClick(R.id.rl_ht)
    public void clickHt() {

        // The contract page is built from orderId rather than orderDetail, so this row works even
        // before the detail has loaded.
        ActivityNavigator.openWebPage(context, "https://contract.example/index.html#/order/ShippersContract/" + orderId, "电子运输合同", "");


    }


    /**
     * 查看订单详情
     */
    public void loadOrderDetail() {
        // A response with its error flag set, or with null data, is ignored silently and the old
        // detail stays on screen. Only a transport failure shows the network toast.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.ORDER_DETAIL), map)
                .execute(new JsonCallback<CommonResponse<OrderDetail>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<OrderDetail> response, int id) {
                        if (!response.isError()) {
                            // Every successful response rebinds the whole screen. This rebuilds
                            // the popup and can show the driver-cancel dialog again.
                            orderDetail = response.getData();
                            if (orderDetail != null) {
                                bindOrderDetail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常，请稍后重试");
                    }
                });
    }


    // 取消运单
    public void cancelOrder() {
        // Uses orderId from the intent. After a successful cancel the screen finishes, so it is
        // not updated in place.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.CANCEL_ORDER), map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isError()) {
                            Commonbase commonbase = response.getData();
                            // Success needs data state "1". The CancelOrderEvent is posted first
                            // so that other subscribers refresh, then the toolbar button is
                            // hidden, the success page opens with type "3" and the server message,
                            // and this activity finishes.
                            if (commonbase != null && "1".equals(commonbase.getState())) {
                                EventBus.getDefault().post(new CancelOrderEvent());
                                rightTextView.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                b.putString("type", "3");
                                b.putString("info", commonbase.getInfo());
                                ActivityNavigator.startActivityWithBundle(context, SuccessActivity.class, b);
                                finish();
                            } else if (commonbase != null) {
                                // Any other non-null data shows the server's message. A response
                                // with its error flag set, or with null data, shows nothing.
                                showToast(commonbase.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常，取消运单失败，请稍后重试");
                    }
                });
    }

    public void loadIdentityInfo() {

        // Sends only the common parameters and no order data. It is independent of the rest of the
        // screen.
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.IDENTITY_INFO);
        Map<String, String> params = CommonParams.newCommonParams();

        builder.params(params).build().execute(new JsonCallback<CommonResponse<IdentityInfo>>(this, context) {
            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                if (response.isError()) {
                    return;
                }
                IdentityInfo identityInfo = response.getData();
                // The auth state is stored only when the response state is "1". Error responses
                // and network failures are ignored, and the stored value stays unchanged.
                if (identityInfo != null && "1".equalsIgnoreCase(identityInfo.getState())) {
                    AppPreferences appPreferences = AppPreferences.getInstance(context);
                    appPreferences.setAuthState(identityInfo.getAuthState());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Fills every detail view from orderDetail, which must already be set. The popup is built
     * before the status and button text, so the text set here overrides the popup's label for
     * states "1" to "6".
     */
    public void bindOrderDetail() {
        if (orderDetail == null) {
            return;
        }
        // The ship row is shown whenever carLinkId is not exactly the empty string, including when
        // it is null. It displays the car number, not a ship name.
        if (!"".equals(orderDetail.getCarLinkId())) {
            rlShipName.setVisibility(View.VISIBLE);
            tvShipName.setText(orderDetail.getCarNo());
        } else {
            rlShipName.setVisibility(View.GONE);
        }

        if ("1".equals(orderDetail.getIsMonthly())) {

            tvMon.setText("月结发货");
        } else {
            tvMon.setText("现结发货");
        }


        setupTransportPopup();

        String state = orderDetail.getOrderState();
        // The insurance fee is insuranceSize × insurancePercentage. For example, "10000" and
        // "0.002" give 20.0, which MoneyUtils formats. Any parse failure leaves the fee at 0.
        if ("1".equals(orderDetail.getInsuranceState())
                || "4".equals(orderDetail.getInsuranceState())
                || "5".equals(orderDetail.getInsuranceState())) {
            ivSosial.setVisibility(View.VISIBLE);
            rlSocialFee.setVisibility(View.VISIBLE);

            Double socialFee = 0D;
            try {
                socialFee = Double.valueOf(orderDetail.getInsuranceSize()) * Double.valueOf(orderDetail.getInsurancePercentage());
            } catch (Exception e) {
            }
            // State "1" labels the fee as the order-time amount, and every other state labels it
            // as the amount actually paid.
            if ("1".equals(state)) {

                tvSocialFeeLabel.setText("下单保险费");
            } else {
                tvSocialFeeLabel.setText("实付保险费");
            }


            // Monthly orders show the amount with a points suffix, and all others show the
            // currency string before the amount.
            if ("1".equals(orderDetail.getIsMonthly())) {
                tvSocialFee.setText(MoneyUtils.format(String.valueOf(socialFee)) + "积分");
            } else {
                tvSocialFee.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(String.valueOf(socialFee)));
            }
        } else {
            ivSosial.setVisibility(View.GONE);
            rlSocialFee.setVisibility(View.GONE);
        }


        tvTrackNumber.setText(orderDetail.getCode());
        tvDrivername.setText(orderDetail.getDriverName());
        tvCarnumber.setText(orderDetail.getCarNo());
        // Only state "3" enables the confirm button, and onViewClicked also checks for state "3".
        // Unlike the disabled states, that branch does not restyle the button, so it keeps its
        // layout colors.
        if ("1".equals(state)) {
            tvProcess.setText("待装货");
            btnConfirm.setEnabled(false);
            btnConfirm.setClickable(false);
            btnConfirm.setText("待装货");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackgroundResource(R.drawable.waybill_border_btn);
        } else if ("2".equals(state)) {
            tvProcess.setText("运输中");
            btnConfirm.setEnabled(false);
            btnConfirm.setClickable(false);
            btnConfirm.setText("运输中");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackgroundResource(R.drawable.waybill_border_btn);
        } else if ("3".equals(state)) {
            tvProcess.setText("等待企业签收");
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
            btnConfirm.setText("签收");
        } else if ("4".equals(state)) {
            tvProcess.setText("已签收");
            btnConfirm.setEnabled(false);
            btnConfirm.setClickable(false);
            btnConfirm.setText("已签收");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackgroundResource(R.drawable.waybill_border_btn);
        } else if ("5".equals(state)) {
            tvProcess.setText("已完成");
            btnConfirm.setEnabled(false);
            btnConfirm.setClickable(false);
            btnConfirm.setText("已完成");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackgroundResource(R.drawable.waybill_border_btn);
        } else if ("6".equals(state)) {
            // When a cancel flag is "1", the cancel label set in setupTransportPopup stays, and
            // only the button changes here.
            if (!"1".equals(orderDetail.getDriverCancelState()) && !"1".equals(orderDetail.getMerCancelState())) {
                tvProcess.setText("已取消");
            }
            btnConfirm.setEnabled(false);
            btnConfirm.setClickable(false);
            btnConfirm.setText("已取消");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackgroundResource(R.drawable.waybill_border_btn);
        }
        if ("1".equals(orderDetail.getDangerous())) {
            ivDangerous.setVisibility(View.VISIBLE);
        } else {
            ivDangerous.setVisibility(View.GONE);
        }

        Glide.with(this).load(orderDetail.getDriverHeadUrl()).into(ivPhoto);

        // Long city names are wrapped to two lines. For example, a 12-character name becomes 5
        // characters, a newline, then the next 4 followed by "...". An 8-character name becomes 5,
        // a newline, then the remaining 3. Names of up to 5 characters are unchanged.
        String startCity = orderDetail.getStartCity();
        if (startCity.length() > 5) {
            StringBuffer sb = new StringBuffer();
            sb.append(startCity.substring(0, 5));
            sb.append("\n");
            startCity = startCity.substring(5);
            if (startCity.length() > 5) {
                sb.append(startCity.substring(0, 4) + "...");
            } else {
                sb.append(startCity);
            }
            startCity = sb.toString();
        }
        String endCity = orderDetail.getEndCity();
        if (endCity.length() > 5) {
            StringBuffer sb = new StringBuffer();
            sb.append(endCity.substring(0, 5));
            sb.append("\n");
            endCity = endCity.substring(5);
            if (endCity.length() > 5) {
                sb.append(endCity.substring(0, 4) + "...");
            } else {
                sb.append(endCity);
            }
            endCity = sb.toString();
        }
        tvStart.setText(startCity);
        tvEnd.setText(endCity);


        if (Double.valueOf(orderDetail.getPrice()) > 0) {
            tvPrice.setText(MoneyUtils.format(orderDetail.getPrice()));
        }


        // Freight type "2" shows the whole-vehicle freight, and any other type shows the unit
        // price per unit text. Monthly orders use points, and all others use yuan.
        if ("1".equals(orderDetail.getIsMonthly())) {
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


        // States "4" and "5" show the actually paid freight and service fee, and reveal the arrow
        // that matches onViewClickedFee. Every other state shows the order-time freight and the
        // sign-time service fee with the arrow hidden.
        if ("4".equals(state) || "5".equals(state)) {
            tvMoneyLabel.setText("实付运费");
            tvDispathLable.setText("实付运输服务费");
            if ("1".equals(orderDetail.getIsMonthly())) {
                tvMoney.setText(MoneyUtils.format(orderDetail.getTrueFreight()) + "积分");
                tvDispath.setText(MoneyUtils.format(orderDetail.getTrueDispath()) + "积分");
            } else {
                tvMoney.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(orderDetail.getTrueFreight()));
                tvDispath.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(orderDetail.getTrueDispath()));
            }
            ivFeeMore.setVisibility(View.VISIBLE);
        } else {
            tvMoneyLabel.setText("下单运费");
            tvDispathLable.setText("下单运输服务费");

            if ("1".equals(orderDetail.getIsMonthly())) {

                tvMoney.setText(MoneyUtils.format(orderDetail.getFreight()) + "积分");
                tvDispath.setText(MoneyUtils.format(orderDetail.getSignDispath()) + "积分");
            } else {
                tvMoney.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(orderDetail.getFreight()));
                tvDispath.setText(getResources().getString(R.string.yuan)
                        + MoneyUtils.format(orderDetail.getSignDispath()));
            }
            ivFeeMore.setVisibility(View.GONE);
        }

        if ("1".equals(orderDetail.getIsTon())) {
            tvPublishType.setText("按批量发货");
        } else {
            tvPublishType.setText("按单次发货");
        }


        // A batch order (isTon "1") that is still in state "1" hides the contract row. Every other
        // case shows it.
        if ("1".equals(orderDetail.getIsTon()) && "1".equals(state)) {
            rlHt.setVisibility(View.GONE);
        } else {
            rlHt.setVisibility(View.VISIBLE);
        }


        etLoadTime.setText(orderDetail.getLoadingDate());
        // Goods are shown as type, a slash, then the amount joined directly to the unit text, for
        // example "type/20ton".
        etGoods.setText(orderDetail.getSourceType() + "/" + orderDetail.getAmount() + orderDetail.getUnitText());

        // Reset on every bind, so an order that changes away from the container type after a
        // reload no longer shows the container block.
        llJzx.setVisibility(View.GONE);
        etCarType.setText(orderDetail.getCarType());

        if ("集装箱".equals(orderDetail.getCarType())) {
            llJzx.setVisibility(View.VISIBLE);
            // Unknown load or container codes match no case and leave whatever text the views
            // already had.
            switch (orderDetail.getLoadType()) {
                case "1":
                    tvSort.setText("装货");
                    break;
                case "2":
                    tvSort.setText("卸货");
                    break;
                case "3":
                    tvSort.setText("重出重回");
                    break;
                default:
                    break;

            }
            switch (orderDetail.getContainerType()) {
                case "1":
                    tvChest.setText("20尺柜/" + orderDetail.getContainerSum() + "柜");
                    break;
                case "2":
                    tvChest.setText("40尺柜/" + orderDetail.getContainerSum() + "柜");
                    break;
                case "3":
                    tvChest.setText("TANK柜/" + orderDetail.getContainerSum() + "柜");
                    break;
                case "4":
                    tvChest.setText("40HC/" + orderDetail.getContainerSum() + "柜");
                    break;
                case "5":
                    tvChest.setText("45尺柜/" + orderDetail.getContainerSum() + "柜");
                    break;
                default:
                    break;

            }

            // Load type "1" hides both number rows. Otherwise a container sum of "1" shows one
            // container/seal pair. A sum of "2" splits the comma-separated card and seal strings,
            // so "A1,B2" fills tvGh1 with "A1" and tvGh2 with "B2". Any other sum hides both rows.
            if ("1".equalsIgnoreCase(orderDetail.getLoadType())) {

                llGfSingle.setVisibility(View.GONE);
                llGfDouble.setVisibility(View.GONE);

            } else if ("1".equalsIgnoreCase(orderDetail.getContainerSum())) {
                llGfSingle.setVisibility(View.VISIBLE);
                llGfDouble.setVisibility(View.GONE);

                tvChestNumber.setText(orderDetail.getContainerCard());
                tvSealNumber.setText(orderDetail.getSealCard());

            } else if ("2".equalsIgnoreCase(orderDetail.getContainerSum())) {
                llGfSingle.setVisibility(View.GONE);
                llGfDouble.setVisibility(View.VISIBLE);

                String gh[] = orderDetail.getContainerCard().split(",");
                String ft[] = orderDetail.getSealCard().split(",");
                // Each pair is filled only when its split produced at least two parts, and each
                // check is separate, so one list can fill while the other keeps its old text.
                if (gh.length > 1) {
                    tvGh1.setText(gh[0]);
                    tvGh2.setText(gh[1]);
                }
                if (ft.length > 1) {
                    tvFt1.setText(ft[0]);
                    tvFt2.setText(ft[1]);
                }


            } else {
                llGfSingle.setVisibility(View.GONE);
                llGfDouble.setVisibility(View.GONE);
            }
        }


        tvStartAddress.setText(orderDetail.getStartLoc());
        tvEndAddress.setText(orderDetail.getEndLoc());

        // Contact name and phone are joined with four spaces, and a null part appears as the text
        // "null".
        tvStartLink.setText(orderDetail.getLoadContact() + "    " + orderDetail.getLoadPhone());
        tvEndLink.setText(orderDetail.getUnloadContact() + "    " + orderDetail.getUnloadPhone());


        // Only isMonthly "0" shows the business bank name. Any other value shows the fixed
        // electronic bank label.
        String bankName = orderDetail.getIsMonthly().equals("0") ? orderDetail.getBizBankName() : "电子银行";

        mTvBankName.setText(bankName);


        // The rule row is hidden when the tolerated price is empty, cannot be parsed, or equals
        // zero. Otherwise its text comes from RuleTextFormatter using the percentage, amount,
        // unit, price, state and settlement mode.
        if (!TextUtils.isEmpty(orderDetail.getToleratePrice())) {
            try {
                if (Double.valueOf(orderDetail.getToleratePrice()) == 0D) {
                    rlRule.setVisibility(View.GONE);
                    rlRuleLine.setVisibility(View.GONE);
                } else {
                    tvRule.setText(RuleTextFormatter.buildLossDescription(orderDetail.toleratePercentage, orderDetail.getAmount(), orderDetail.getUnitText(), orderDetail.getToleratePrice(), state, orderDetail.getIsMonthly()));
                }
            } catch (Exception e) {
                rlRule.setVisibility(View.GONE);
                rlRuleLine.setVisibility(View.GONE);
            }
        } else {
            rlRule.setVisibility(View.GONE);
            rlRuleLine.setVisibility(View.GONE);
        }
        // The hasRule flag decides the row's final visibility. "1" shows it even if it was hidden
        // above, and any other value hides both the row and its divider.
        if ("1".equals(orderDetail.getHasRule())) {
            rlRule.setVisibility(View.VISIBLE);
        } else {
            rlRule.setVisibility(View.GONE);
            rlRuleLine.setVisibility(View.GONE);
        }


        // The prepay row is shown only when the flag is "1" and the amount parses above zero. A
        // parse failure hides it, and other cases leave its visibility unchanged.
        try {
            if ("1".equals(orderDetail.getIsPreparePay()) && Double.valueOf(orderDetail.getPreparePay()) > 0) {

                rlPre.setVisibility(View.VISIBLE);
                tvPrepay.setText(orderDetail.getPreparePay());
            }
        } catch (Exception e) {
            rlPre.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.rl_fee)
    public void onViewClickedFee() {
        {
            // The fee breakdown opens only for states "4" and "5", the same states in which
            // bindOrderDetail shows the arrow. It receives the pricing fields so it can show them
            // without another lookup.
            String orderState = orderDetail.getOrderState();

            if ("4".equals(orderState) || "5".equals(orderState)) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderDetail.getOrderId());
                bundle.putString("freightType", orderDetail.getFreightType());
                bundle.putString("price", orderDetail.getPrice());
                bundle.putString("freight", orderDetail.getFreight());
                bundle.putString("unit", orderDetail.getUnitText());
                bundle.putString("round", orderDetail.getRound());
                bundle.putString("isMonthly", orderDetail.getIsMonthly());

                ActivityNavigator.startActivityWithBundle(context, NoteSignDetailAct.class, bundle);
            }
        }
    }

    @OnClick(R.id.rl_ship_name)
    public void goShipInfo() {
        String driverId;
        String carLinkId;
        // A distributed driver id of "0" means the order's own driver is shown. Any other value
        // takes precedence.
        if (orderDetail.getDistributeDriverId().equals("0")) {
            driverId = orderDetail.getDriverId();

        } else {
            driverId = orderDetail.getDistributeDriverId();
        }


        carLinkId = orderDetail.getCarLinkId();


        Bundle b = new Bundle();
        b.putString("driverId", driverId);
        b.putString("carLinkId", carLinkId);
        ActivityNavigator.startActivityWithBundle(context, ShipCaptainInfoAct.class, b);
    }


    /**
     * 绑定电话按钮的点击事件
     */

    private void setupCallButton() {
        // Each click on the call icon requests the call permission again.
        // TrackDetailPermissionListener receives this activity so it can act on the result.
        RxView.clicks(findViewById(R.id.iv_call))
                .subscribe(unit -> {
                    requestCallPermission(unit);
                });
    }

    /**
     * 申请拨打电话的权限
     */
    private void requestCallPermission(Unit unit) throws Throwable {

        PermissionUtils.requestCallPermission(context, new TrackDetailPermissionListener(this));


    }


    /**
     * 显示拨打电话的对话框
     *
     */

    public void showCallDialog(String phone) {

        // Shows the number as the dialog message. Cancel just closes the dialog, and the positive
        // button dials.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);


        builder.setMessage(phone);


        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // ACTION_CALL dials at once without the dialer's confirmation and needs the call
                // permission that requestCallPermission asks for.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri callerPhone = Uri.parse("tel:" + phone);
                intent.setData(callerPhone);
                startActivity(intent);
            }
        });

        builder.create().show();


    }
}
