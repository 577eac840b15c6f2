/*
 * Shows one order's details. initData reads the orderId and an optional isHistory flag from the
 * launching intent, and initToolbarViews posts the orderId to the detail endpoint. Each successful
 * response replaces orderDetail and runs bindOrderDetail, which fills the bound views and rebuilds
 * the drop-down menu through initPopupMenu. The menu opens from the right-hand toolbar text and
 * offers check-in, prepay, insurance, cancel, edit and fill/deduct actions, chosen by order state,
 * load state, monthly flag, role and insurance state. Returns from follow-up screens, onResume's
 * needRefresh flag, two EventBus subscribers and a successful settle request all load the detail
 * again.
 */
package com.tordaro.mer.module.order.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.address.ui.LocationMapAct;
import com.tordaro.mer.module.goods.others.SignedAmountDialog;
import com.tordaro.mer.module.goods.ui.ShipCaptainInfoAct;
import com.tordaro.mer.module.main.entity.CancelOrderEvent;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.ui.NoteSignAct;
import com.tordaro.mer.module.receivingorder.ui.NoteSignDetailAct;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;

import contract.ContractInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import popup.PopupHelper;

import com.jakewharton.rxbinding4.view.RxView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

/**
 * 运单详情页面
 */
public class TransportDetailAct extends BaseActivity {
    /**
     * Holds the latest detail response and is null until the first one arrives. loadOrderDetail
     * assigns it even when the response data is null. Click handlers such as the fee, follow and
     * rate clicks read it without a null check, so they assume a first load has completed.
     */
    public OrderDetail orderDetail;
    /**
     * Comes from the "orderId" extra in initData and keeps its "" default when the intent has no
     * extras. It is sent as the only parameter of the detail, cancel and contract requests, and
     * with the settle request.
     */
    public String orderId = "";
    /**
     * Set just before opening a screen whose outcome can change this order. onResume reloads once
     * when it is set and then clears it.
     */
    public boolean needRefresh = false;
    /**
     * Comes from the "isHistory" extra. When true, bindOrderDetail shows the information-table row
     * and the oil deduction block.
     */
    public boolean isHistory = false;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    /**
     * Acts as the "更多" (more) menu trigger. The base class routes its clicks to
     * clickRightTextView, and its visibility is also read inside initPopupMenu to decide the
     * insurance entry.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_track_number)
    TextView tvTrackNumber;
    @BindView(R.id.tv_track_number_title)
    TextView tvTrackNumberTitle;
    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;
    /**
     * Status label written by both initPopupMenu and the state switch in bindOrderDetail, which
     * runs after it, so the later text wins.
     */
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_car_number)
    TextView tvCarnumber;
    @BindView(R.id.tv_driver_name)
    TextView tvDrivername;
    @BindView(R.id.iv_sosial)
    ImageView ivSosial;
    @BindView(R.id.tv_ft1)
    TextView tvFt1;
    @BindView(R.id.tv_ft2)
    TextView tvFt2;
    @BindView(R.id.tv_gh1)
    TextView tvGh1;
    @BindView(R.id.tv_gh2)
    TextView tvGh2;
    @BindView(R.id.ll_gf_single)
    LinearLayout llGfSingle;
    @BindView(R.id.ll_gf_double)
    LinearLayout llGfDouble;
    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_watting)
    ImageView ivWatting;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl_rule_line)
    View rlRuleLine;
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.rl_ship_name)
    RelativeLayout rlShipName;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.rl_pre)
    RelativeLayout rlPre;
    @BindView(R.id.rl_fee)
    RelativeLayout rlFee;
    @BindView(R.id.tv_prepay)
    TextView tvPrepay;
    /**
     * bindOrderDetail sets this to a price-per-unit or freight-per-vehicle line, and for role 2
     * may append a fee note to whatever text it already holds.
     */
    @BindView(4357)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_true_fee_label)
    TextView tvTrueFeeLabel;
    @BindView(R.id.tv_true_fee)
    TextView tvTrueFee;
    @BindView(R.id.tv_social_fee_label)
    TextView tvSocialFeeLabel;
    @BindView(R.id.tv_social_fee)
    TextView tvSocialFee;
    @BindView(R.id.rl_social_fee)
    RelativeLayout rlSocialFee;
    @BindView(2946)
    RelativeLayout mRlPublishType;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;
    @BindView(3257)
    TextView etGoods;
    @BindView(3276)
    TextView etLoadTime;
    @BindView(R.id.rl_car_type)
    RelativeLayout mRlCarType;
    @BindView(3241)
    TextView etCarType;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_start_link)
    TextView tvStartLink;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_end_link)
    TextView tvEndLink;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_chest)
    TextView tvChest;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_chest_number)
    TextView tvChestNumber;
    @BindView(R.id.tv_seal_number)
    TextView tvSealNumber;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(3593)
    RelativeLayout llTop;
    /**
     * Its label depends on state: "签收" (sign for receipt) in state 3 and "已评价司机" (driver rated) in
     * state 5 once commented. onRate branches on the same state.
     */
    @BindView(R.id.btn_rate)
    Button btnRate;
    /**
     * Complaint button. Its listener is set in initToolbarViews and it is made visible only for
     * state 5.
     */
    @BindView(R.id.btn_tous)
    Button btnTousu;
    @BindView(4191)
    TextView tvDispathLable;
    @BindView(4190)
    TextView tvDispath;
    /**
     * Arrow shown only in the actual-fee branch (states 5 and 8). The fee row's click acts only in
     * states 4 and 5.
     */
    @BindView(R.id.iv_fee_more)
    ImageView ivFeeMore;
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.cv1)
    CardView cv1;
    @BindView(R.id.cv2)
    CardView cv2;
    @BindView(R.id.tv_shuifee_label)
    TextView tvShuifeeLabel;
    @BindView(4413)
    TextView tvShuifee;
    @BindView(R.id.rl_shuifee)
    RelativeLayout rlShuifee;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.rl_bank_name)
    RelativeLayout mRlBankName;
    @BindView(R.id.ll_deduction)
    LinearLayout mLlDeduction;
    @BindView(R.id.tv_deduction_money)
    TextView mTvDeductionMoney;
    @BindView(R.id.tv_deduction_type)
    TextView mTvDeductionType;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rl_ht)
    RelativeLayout rlHt;
    @BindView(R.id.rl_xxb)
    RelativeLayout rlXxb;
    /**
     * Shows the fill/deduct amount with a sign: "+" for way "1", "-" for way "2", and "0" when no
     * way is set.
     */
    @BindView(R.id.tv_buorkou)
    TextView tv_buorkou;
    @BindView(R.id.rl_buorkou)
    RelativeLayout rl_buorkou;
    @BindView(R.id.totalCostRL)
    RelativeLayout totalCostRL;
    @BindView(R.id.totalCostTV)
    TextView totalCostTV;
    @BindView(R.id.totalCostTVValue)
    TextView totalCostTVValue;
    @BindView(3850)
    RelativeLayout mRlProtocol;
    @BindView(R.id.rl_true_fee)
    RelativeLayout rlTrueFee;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rlDispatch;



    /**
     * Rebuilt on every bindOrderDetail through initPopupMenu. It stays null until the first detail
     * binds, which is why clickRightTextView checks it.
     */
    public PopupWindow popupWindow;
    /**
     * Menu views are looked up from a freshly inflated layout on each initPopupMenu call, so these
     * fields always point at the current popup's views.
     */
    public TextView tvDeleteSource, tvUpdateSource;
    /**
     * llSocial (insurance entry) is set by initPopupMenu and then overridden for states 1, 2 and 3
     * by bindOrderDetail's state switch.
     */
    public LinearLayout llUpdateSource, llPrePay, llSocial, llBuorkou;
    /**
     * The sign entry's label text is passed on to the sign screen, so it must be set before the
     * entry can be clicked.
     */
    public LinearLayout llSign;
    public TextView tvSign;

    /**
     * Subtracts two decimal strings exactly with BigDecimal and returns the plain string form,
     * which keeps the larger scale. For example "1000" minus "60" gives "940", and "100" minus
     * "12.5" gives "87.5". A null or non-numeric argument throws, and both callers in
     * bindOrderDetail sit inside try/catch blocks.
     */
    private String subtractAmounts(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        BigDecimal result = bd1.subtract(bd2);
        return result.toString();
    }



    /**
     * Inflates a new menu layout, decides which entries show, sets the status text and the "更多"
     * trigger, and wraps the result in a PopupWindow. It reads orderDetail throughout, so it must
     * run after a non-null detail is stored; bindOrderDetail calls it for that reason.
     */
    private void initPopupMenu() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_transport_pop, null);
        tvDeleteSource = (TextView) contentView.findViewById(R.id.tv_delete_source);
        tvUpdateSource = (TextView) contentView.findViewById(R.id.tv_update_source);
        llUpdateSource = (LinearLayout) contentView.findViewById(R.id.ll_update_source);
        llSocial = (LinearLayout) contentView.findViewById(R.id.ll_social);
        llSign = (LinearLayout) contentView.findViewById(R.id.ll_sign);
        llPrePay = (LinearLayout) contentView.findViewById(R.id.ll_pre_pay);
        tvSign = (TextView) contentView.findViewById(R.id.tv_sign);
        llBuorkou = (LinearLayout) contentView.findViewById(R.id.ll_buorkou);
        // Check-in entry: state "1" with load state "0" offers "装货签到" (loading check-in), and
        // state "2" with any load state except "2" offers "卸货签到" (unloading check-in). For
        // example, state "2" with load state "1" shows the unloading label, while load state "2"
        // hides the entry.
        if ("1".equals(orderDetail.getOrderState()) && "0".equals(orderDetail.getLoadState())) {
            llSign.setVisibility(View.VISIBLE);
            tvSign.setText("装货签到");
        } else if ("2".equals(orderDetail.getOrderState()) && !"2".equals(orderDetail.getLoadState())) {
            llSign.setVisibility(View.VISIBLE);
            tvSign.setText("卸货签到");
        } else {
            llSign.setVisibility(View.GONE);
        }
        // Prepay entry shows only for non-monthly orders whose isPreparePay is "1"; the role check
        // below can still hide it.
        if ("1".equals(orderDetail.getIsMonthly())) {
            llPrePay.setVisibility(View.GONE);
        } else {
            if ("1".equals(orderDetail.getIsPreparePay())) {
                llPrePay.setVisibility(View.VISIBLE);
            } else {
                llPrePay.setVisibility(View.GONE);
            }
        }
        // Roles "3", "5" and "6" never see the prepay entry, whatever the order flags are.
        String role = AppPreferences.getInstance(this).getRole();
        if ("3".equals(role) || "5".equals(role) || "6".equals(role)) {
            llPrePay.setVisibility(View.GONE);
        }
        // The edit entry is offered only while the order is in state 1 or 2. The state 3 and
        // insurance branches below may hide it again.
        if ("1".equals(orderDetail.getOrderState()) || "2".equals(orderDetail.getOrderState())) {
            llUpdateSource.setVisibility(View.VISIBLE);
        } else {
            llUpdateSource.setVisibility(View.GONE);
        }
        // Passes the whole order and the current check-in label as "signName", so the sign screen
        // receives whichever of the two labels was chosen above.
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderDetail);
                bundle.putString("signName", tvSign.getText().toString());
                ActivityNavigator.startActivityWithBundle(context, SignDetailAct.class, bundle);
            }
        });
        // Opens the prepay screen with the full order; the popup is dismissed first so it does not
        // stay over the new screen.
        llPrePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderDetail);
                ActivityNavigator.startActivityWithBundle(context, PrePayDetailAct.class, bundle);
            }
        });
        // Opens the fill/deduct dialog prefilled from the order. The dialog's confirm callback
        // goes through the static onFillBuckleSelected to requestSettleFillBuckle, which posts the
        // choice and reloads on success.
        llBuorkou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignedAmountDialog dailog_fillBuckle = new SignedAmountDialog();
                dailog_fillBuckle.listener = new SignedAmountDialog.OnAmountConfirmListener() {
                    @Override
                    public void onConfirm(String buckleWay, String buckleMoney) {
                        onFillBuckleSelected(TransportDetailAct.this, buckleWay, buckleMoney);
                    }
                };
                Bundle bundle = new Bundle();
                // Existing way and money are passed only when non-empty, so a first-time entry
                // starts blank in the dialog.
                if (!TextUtils.isEmpty(orderDetail.getFillBuckleWay())) {
                    bundle.putString("singFillBuckleWay", orderDetail.getFillBuckleWay());
                }
                if (!TextUtils.isEmpty(orderDetail.getFillBuckleMoney())) {
                    bundle.putString("singFillBuckleMoney", orderDetail.getFillBuckleMoney());
                }
                // The unit follows the monthly flag: monthly orders ("1") use "积分" (points), and
                // all others use the yuan string resource. The same rule is used again in
                // bindOrderDetail.
                String unitText;
                if (TextUtils.equals(orderDetail.getIsMonthly(), "1")) {
                    unitText = "积分";
                } else {
                    unitText = getResources().getString(R.string.yuan);
                }
                if (!TextUtils.isEmpty(unitText)) {
                    bundle.putString("unit", unitText);
                }
                dailog_fillBuckle.setArguments(bundle);
                dailog_fillBuckle.show(getSupportFragmentManager(), "guiGeDialog");
            }
        });
        // Sets the status text and whether the "更多" trigger shows, by state. States 4, 5, 7 and 8
        // leave tvRight untouched here, so it keeps whatever visibility it had before.
        String orderState = orderDetail.getOrderState();
        if ("1".equals(orderState)) {
            tvProcess.setText("待装货");
            tvRight.setText("更多");
            tvRight.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderState)) {
            tvProcess.setText("运输中");
            // In transit, the cancel entry is offered only for source model "2".
            if ("2".equals(orderDetail.getSourceModel())) {
                tvDeleteSource.setVisibility(View.VISIBLE);
            } else {
                tvDeleteSource.setVisibility(View.GONE);
            }
            tvRight.setText("更多");
            tvRight.setVisibility(View.VISIBLE);
        } else if ("3".equals(orderState)) {
            tvProcess.setText("已卸货");
            tvRight.setText("更多");
            // For unloaded orders of source model "2", the menu is reduced to the cancel entry;
            // other source models hide the trigger altogether.
            if ("2".equals(orderDetail.getSourceModel())) {
                tvRight.setVisibility(View.VISIBLE);
                tvDeleteSource.setVisibility(View.VISIBLE);
                llUpdateSource.setVisibility(View.GONE);
                llSocial.setVisibility(View.GONE);
                llSign.setVisibility(View.GONE);
                llPrePay.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.GONE);
            }

        } else if ("4".equals(orderState)) {
            tvProcess.setText("已签收");

        } else if ("5".equals(orderState)) {
            tvProcess.setText("已完成");

        } else if ("6".equals(orderState)) {
            // When the driver has cancelled, a confirmation dialog pops up at once. This happens
            // on every menu rebuild, including reloads triggered by events, and confirming calls
            // cancelOrder.
            if ("1".equals(orderDetail.getDriverCancelState())) {
                tvProcess.setText("司机已取消");
                tvRight.setVisibility(View.VISIBLE);
                tvUpdateSource.setVisibility(View.GONE);
                tvRight.setText("更多");
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("运单已被司机取消，\n是否确定取消运单？");
                builder.setNegativeButton("关闭",
                        new android.content.DialogInterface.OnClickListener() {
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
            // Checked after the driver flag, so when both flags are "1" the label ends as "企业已取消"
            // (cancelled by company).
            if ("1".equals(orderDetail.getMerCancelState())) {
                tvProcess.setText("企业已取消");
            }

        } else if ("7".equals(orderState)) {
            tvProcess.setText("已取消");

        } else if ("8".equals(orderState)) {
            tvProcess.setText("等待企业结算");
            // Waiting for company settlement ("等待企业结算") never offers cancelling.
            tvDeleteSource.setVisibility(View.GONE);

        }
        //更多显示
        if (tvRight.getVisibility() == View.GONE) {
            // Runs only when no state branch showed the trigger. An insured order in insurance
            // state 1, 4 or 5 then gets the menu, offering only the insurance entry (for
            // non-monthly orders), with the cancel and edit entries hidden.
            if (!TextUtils.isEmpty(orderDetail.getInsuranceId())) {
                if ("1".equals(orderDetail.getInsuranceState()) || "4".equals(orderDetail.getInsuranceState()) || "5".equals(orderDetail.getInsuranceState())) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("更多");
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        llSocial.setVisibility(View.GONE);
                    } else {
                        llSocial.setVisibility(View.VISIBLE);
                    }
                    tvDeleteSource.setVisibility(View.GONE);
                    llUpdateSource.setVisibility(View.GONE);
                }
            }
        } else {
            // With the trigger visible, a state 1 order shows the insurance entry whenever an
            // insurance id is present and is not "0", unless it is monthly. The insurance state is
            // not consulted in this case.
            if ("1".equals(orderState)) {
                if (!TextUtils.isEmpty(orderDetail.getInsuranceId()) && !"0".equals(orderDetail.getInsuranceId())) {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        llSocial.setVisibility(View.GONE);
                    } else {
                        llSocial.setVisibility(View.VISIBLE);
                    }
                } else {
                    llSocial.setVisibility(View.GONE);
                }
            } else {
                // In other states, the insurance entry additionally needs insurance state 1, 4 or
                // 5. For example, id "12" with insurance state "2" hides it.
                if (!TextUtils.isEmpty(orderDetail.getInsuranceId()) && !"0".equals(orderDetail.getInsuranceId())) {
                    if ("1".equals(orderDetail.getInsuranceState()) || "4".equals(orderDetail.getInsuranceState()) || "5".equals(orderDetail.getInsuranceState())) {
                        if ("1".equals(orderDetail.getIsMonthly())) {
                            llSocial.setVisibility(View.GONE);
                        } else {
                            llSocial.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llSocial.setVisibility(View.GONE);
                    }
                } else {
                    llSocial.setVisibility(View.GONE);
                }
            }

        }
        // The window is created after all entry visibility is settled. Focusable plus
        // outside-touchable lets a tap outside dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        popupWindow.setFocusable(true);
        PopupHelper.applyBackground(0, popupWindow);
        popupWindow.setOutsideTouchable(true);
        llSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the insurance page address from the login key, the order state and the
                // insurance id, filling the positional format arguments in that order.
                String url = String.format("%1$sindex.html#order/insurance/detail?a=%2$s&state=%3$s&insuranceId=%4$s",
                        "https://truck.freight.example/", AppPreferences.getInstance(TransportDetailAct.this).getLoginKey(), orderDetail.getOrderState(),
                        orderDetail.getInsuranceId());
                ActivityNavigator.openWebPage(context, url, "保险信息", "");
            }
        });
        // Cancel flow. State 6 goes on only if the driver cancelled; otherwise it just shows a
        // toast. The message is then chosen, and insurance state 1 or 5 replaces any earlier text
        // because it is assigned last. For example, state 6 with a driver cancel and insurance
        // state "5" shows the policy-void warning.
        tvDeleteSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String msg = "是否确定取消运单？";
                if ("6".equals(orderDetail.getOrderState())) {
                    if (!"1".equals(orderDetail.getDriverCancelState())) {
                        showToast("该运单已被取消");
                        return;
                    }
                    msg = "运单已被司机取消，\n是否确定取消运单？";
                }
                String insuranceState = orderDetail.getInsuranceState();
                if ("1".equals(insuranceState) || "5".equals(insuranceState)) {
                    msg = "取消运单后原有保单将会失效，是否确定取消运单？";
                }
                CustomDialog.Builder builder4 = new CustomDialog.Builder(context);
                builder4.setMessage(msg);
                builder4.setNegativeButton("关闭",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder4.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelOrder();
                    }
                });
                builder4.create().show();
            }
        });
        // Editing an insured order (state 1 or 5) asks for confirmation first. Both paths start
        // the edit screen with request code 505, which onActivityResult matches to reload.
        tvUpdateSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String insuranceState = orderDetail.getInsuranceState();
                if ("1".equals(insuranceState) || "5".equals(insuranceState)) {
                    CustomDialog.Builder builder4 = new CustomDialog.Builder(context);
                    builder4.setMessage("该运单已购买保险，如果修改运单信息，会同步修改保单信息，请确认");
                    builder4.setNegativeButton("关闭",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder4.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderDetail.getOrderId());
                            bundle.putSerializable("order", orderDetail);
                            ActivityNavigator.startActivityForResultWithBundle(TransportDetailAct.this, UpdateTransportAct.class, bundle, 505);

                        }
                    });
                    builder4.create().show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderDetail.getOrderId());
                    bundle.putSerializable("order", orderDetail);
                    ActivityNavigator.startActivityForResultWithBundle(TransportDetailAct.this, UpdateTransportAct.class, bundle, 505);
                }

            }
        });

    }

    /**
     * Static accessor for the popup field. It returns null before the first detail has been bound.
     */
    public static PopupWindow getPopupWindow(TransportDetailAct context) {
        return context.popupWindow;
    }


    /**
     * Static bridge used by the fill/deduct dialog listener to reach the instance request method.
     */
    public static void onFillBuckleSelected(TransportDetailAct _this, String buckleWay, String buckleMoney) {
        _this.requestSettleFillBuckle(buckleWay, buckleMoney);
    }

    /**
     * Multiplies through BigDecimal.valueOf, which works from each double's shortest decimal
     * string. For example 0.1 and 3 give 0.3 rather than the binary product 0.30000000000000004.
     * The result is converted back to double.
     */
    public static double multiply4(double v1, double v2) {
        BigDecimal bd1 = BigDecimal.valueOf(v1);
        BigDecimal bd2 = BigDecimal.valueOf(v2);
        BigDecimal result = bd1.multiply(bd2);
        return result.doubleValue();
    }

    /**
     * The emitted Unit value is ignored; each click only starts the call-permission request with a
     * callback bound to this activity.
     */
    private void onCallClicked(Unit permission) throws Throwable {
        PermissionUtils.requestCallPermission(context, new TransportPermissionCallback(this));
    }

    /**
     * Turns clicks on the call icon into permission requests through RxBinding. The subscription
     * is not stored.
     */
    private void bindCallClick() {
        RxView.clicks(findViewById(R.id.iv_call)).subscribe(permission -> onCallClicked(permission));
    }

    /**
     * Posts the chosen fill/deduct way and money with the orderId. On state "1" it shows the
     * server's info text and reloads the detail so the fill/deduct row updates.
     */
    public final void requestSettleFillBuckle(String buckleWay, String buckleMoney) {
        HashMap map = new HashMap();
        map.put("settleFillBuckleWay", buckleWay);
        map.put("settleFillBuckleMoney", buckleMoney);
        map.put("orderId", orderId);
        com.tordaro.mer.common.ui.PostFormRequests.buildPostForm(
                map,
                OkHttpUtils.post().url(ApiUrls.SETTLE_FILL_BUCKLE),
                map
        ).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // This callback stops when isSecretOk() returns true and goes on only when it is
                // false.
                if (response.isSecretOk()) {
                    return;
                }
                Commonbase data = response.getData();
                // A missing body or a state other than "1" shows the body's info if there is a
                // body, otherwise the response's error message.
                if (data == null || !"1".equals(data.getState())) {
                    showToast(data != null ? data.getInfo() : response.getErrorMessage());
                    return;
                }
                showToast(data.getInfo());
                loadOrderDetail();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_transport_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "运单详情";
    }

    /**
     * Reads the extras only when they exist. A bundle without "orderId" makes getString return
     * null, so orderId can become null rather than staying "".
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            if(getIntent().getExtras().containsKey("isHistory")){
                isHistory = getIntent().getBooleanExtra("isHistory",false);
            }
        }
    }

    /**
     * Starts the detail load and wires the complaint and call actions. Both EventBus subscribers
     * call this again to refresh the screen.
     */
    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        loadOrderDetail();
        btnTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint page address is built at click time from the order code and the
                // current user's id, so it needs a loaded detail.
                ActivityNavigator.openWebPage(context, "https://truck.freight.example/index.html" +
                        "#/order/complaintPage/" + orderDetail.getCode()+"/1/" + AppPreferences.Holder.get().getUser().getId(), "举报投诉", "");
            }
        });
        bindCallClick();
    }

    @OnClick(R.id.rl_fee)
    public void onViewClickedFee(){
        String orderState = orderDetail.getOrderState();
        // Only signed ("4") or completed ("5") orders open the sign detail screen; in other states
        // the tap does nothing.
        if("4".equals(orderState)||"5".equals(orderState))
        {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderDetail.getOrderId());
            bundle.putString("freightType", orderDetail.getFreightType());
            bundle.putString("price", orderDetail.getPrice());
            bundle.putString("freight", orderDetail.getFreight());
            bundle.putString("unit", orderDetail.getUnitText());
            bundle.putString("isMonthly",orderDetail.getIsMonthly());
            ActivityNavigator.startActivityWithBundle(context, NoteSignDetailAct.class, bundle);
        }
    }

    @OnClick(R.id.rl_xxb)
    public void clickXxb() {//信息表
        // Opens the order information table page for the current orderId in the in-app web view.
        String url = "https://truck.freight.example/index.html" + "#/order/o-detail/" + orderId;
        ActivityNavigator.openWebPage(context, url, "运单详细信息表", "");
    }

    @OnClick(3872)
    public void clickStartAddress() {
        // The start point opens the map with type "1" and the loading coordinates.
        Bundle bundle = com.tordaro.mer.module.goods.ui.BundleFactory.createStringBundle("type", "1");
        bundle.putString("latitude", orderDetail.getLoadLatitude());
        bundle.putString("longitude", orderDetail.getLoadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    @OnClick(3810)
    public void clickEndAddress() {
        // The end point opens the map with type "3" and the unloading coordinates.
        Bundle bundle = com.tordaro.mer.module.goods.ui.BundleFactory.createStringBundle("type", "3");
        bundle.putString("latitude", orderDetail.getUnloadLatitude());
        bundle.putString("longitude", orderDetail.getUnloadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    @OnClick(R.id.rl_ht)
    public void clickHt() {
        // Fetches the contract link first; the page opens only after openContract's response
        // arrives.
        openContract();
    }

    //协议
    @OnClick(3850)
    public void clickProtocol() {
        // Opens the three-party transport agreement page for this orderId in the in-app web view.
        String url = "https://truck.freight.example/index.html" + "#/order/ThirdAgreement/" + orderId;
        ActivityNavigator.openWebPage(context, url, "货物运输三方协议", "");
    }

    @Override
    public void clickRightTextView(View view) {
        // Shows the menu directly below the tapped view at zero offset. The null check covers taps
        // made before the first detail binds.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Opens tracking with the ids, the state, both cancel flags and mmsi copied from the loaded
     * detail.
     */
    @OnClick(4219)
    public void clickFollow() {//运单跟踪
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderDetail.getOrderId());
        bundle.putString("orderNo", orderDetail.getCode());
        bundle.putString("orderState", orderDetail.getOrderState());
        bundle.putString("driverCancelState", orderDetail.getDriverCancelState());
        bundle.putString("merCancelState", orderDetail.getMerCancelState());
        bundle.putString("mmsi", orderDetail.getMmsi());
        ActivityNavigator.startActivityWithBundle(context, WaybillTrackAct.class, bundle);
    }


    @OnClick(R.id.rl_ship_name)
    public void goShipInfo() {
        // Passes the carrier driver id and the car link id to the captain info screen.
        String carDriverId = orderDetail.getCarrierDriverId();
        String carLinkId = orderDetail.getCarLinkId();
        Bundle bundle = new Bundle();
        bundle.putString("driverId", carDriverId);
        bundle.putString("carLinkId", carLinkId);
        ActivityNavigator.startActivityWithBundle(context, ShipCaptainInfoAct.class, bundle);
    }

    @OnClick(R.id.btn_rate)
    public void onRate() {
        String orderState = orderDetail.getOrderState();
        //收货
        if ("3".equals(orderState)) {
            // Signing for receipt in state 3 sends a new OrderDetail that carries only the amount,
            // unit, names, monthly flag, freight type and bank fields the sign screen reads, plus
            // sourceModel as a separate extra.
            OrderDetail order = new OrderDetail();
            Bundle bundle = new Bundle();
            order.setOrderId(orderDetail.getOrderId());
            order.setAmount(orderDetail.getAmount());
            order.setUnit(orderDetail.getUnitText());
            order.setDriverName(orderDetail.getCarNo());
            order.setCaptainName(orderDetail.getCaptainName());
            order.setIsMonthly(orderDetail.getIsMonthly());
            order.setFreightType(orderDetail.getFreightType());
            order.bizBankId = orderDetail.getBizBankId();
            order.bizBankName = orderDetail.getBizBankName();
            order.payBankId = orderDetail.getPayBankId();
            order.payBankName = orderDetail.getPayBankName();
            bundle.putSerializable("order", order);
            bundle.putString("sourceModel", orderDetail.getSourceModel());
            // The sign screen opens only when checkIdentityAuth() passes, and needRefresh is set
            // at that point so returning here reloads the state.
            if (checkIdentityAuth()) {
                needRefresh = true;
                ActivityNavigator.startActivityWithBundle(context, NoteSignAct.class, bundle);
            }
        } else if ("5".equals(orderState)) {
            // Rating in state 5 marks a refresh only when no comment exists yet, because a first
            // rating can change the button text.
            if ("0".equals(orderDetail.getMerchantHasComment())) {
                needRefresh = true;
            }
            String url = "https://truck.freight.example/index.html" + "#/order/ratingdriver/" + orderDetail.getOrderId();
            ActivityNavigator.openWebPage(context, url, "评价司机", "");
        }
    }

    /**
     * EventBus delivers on the main thread because the handler ends up touching views; a
     * RefreshEvent reruns initToolbarViews, which reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshenSign(RefreshEvent event) {
        initToolbarViews();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 505 (the edit screen) with RESULT_OK reloads; cancelled or other
        // results are ignored.
        switch (requestCode) {
            case 505:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrderDetail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers before the identity request starts.
        ButterKnife.bind(this);
        loadIdentityInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads at most once per return to the screen, because the flag is cleared right after.
        if (needRefresh) {
            loadOrderDetail();
        }
        needRefresh = false;
    }

    /**
     * Shows the number as the dialog message. Confirming dials at once with ACTION_CALL, which
     * Android allows only when the CALL_PHONE permission is granted.
     */
    public void showCallDialog(String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(phone);
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * 撤单操作
     */
    public void cancelOrder() {
        // Posts the orderId to the cancel endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        com.tordaro.mer.common.ui.PostFormRequests.buildPostForm(
                params,
                OkHttpUtils.post().url(ApiUrls.CANCEL_ORDER),
                params
        ).execute(new JsonCallback<CommonResponse<Commonbase>>(this,context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {

                // Goes on only when isSecretOk() is false; a body with state "1" counts as
                // success.
                if (!response.isSecretOk()) {
                    Commonbase base = response.getData();
                    if (base != null && "1".equals(base.getState())) {
                        // On success, other screens are told through CancelOrderEvent, the menu
                        // trigger is hidden, a success screen opens with type "3" and the server's
                        // info, and this screen finishes.
                        EventBus.getDefault().post(new CancelOrderEvent());
                        tvRight.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "3");
                        bundle.putString("info", base.getInfo());
                        ActivityNavigator.startActivityWithBundle(context, SuccessActivity.class, bundle);
                        finish();
                    } else {
                        showToast(base != null ? base.getInfo() : response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * A ReloadDataEvent also reruns initToolbarViews, reloading the detail on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadEvent(ReloadDataEvent event) {
        initToolbarViews();
    }

    /**
     * 刷新身份认证信息
     */
    public void loadIdentityInfo() {
        // Posts only the common parameters. The response updates the stored auth state, which
        // checkIdentityAuth may later consult.
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(ApiUrls.IDENTITY_INFO);
        Map<String, String> commonParams = CommonParams.newCommonParams();
        builder.params(commonParams).build().execute(new JsonCallback<CommonResponse<IdentityInfo>>(this, context) {
            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {

                if (!response.isSecretOk()) {
                    IdentityInfo data = response.getData();
                    if (data != null) {
                        // The auth state is saved only when the real-name state is "1", compared
                        // ignoring case; otherwise the stored value is left alone.
                        if ("1".equalsIgnoreCase(data.getRealNameState())) {
                            AppPreferences.getInstance(context).setAuthState(data.getAuthState());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 请求运单详情数据
     */
    public void loadOrderDetail() {
        // Posts the orderId and, on a usable response, replaces orderDetail and binds it. Network
        // errors are ignored, so the screen keeps its previous content.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        com.tordaro.mer.common.ui.PostFormRequests.buildPostForm(
                params,
                OkHttpUtils.post().url(ApiUrls.ORDER_DETAIL),
                params
        ).execute(new JsonCallback<CommonResponse<OrderDetail>>(this, context) {
            @Override
            public void onResponse(CommonResponse<OrderDetail> response, int id) {

                if (!response.isSecretOk()) {
                    // Assigned before the null check, so a response without data clears
                    // orderDetail but skips binding.
                    orderDetail = response.getData();
                    if (orderDetail != null) {
                        bindOrderDetail();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 查询合同数据
     */
    public void openContract() {
        // Asks the server for the contract link of this orderId and opens it in an external
        // viewer.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        com.tordaro.mer.common.ui.PostFormRequests.buildPostForm(
                params,
                OkHttpUtils.post().url(ApiUrls.ORDER_CONTRACT),
                params
        ).execute(new JsonCallback<CommonResponse<ContractInfo>>(this, context) {
            @Override
            public void onResponse(CommonResponse<ContractInfo> response, int id) {

                if (!response.isSecretOk()) {
                    ContractInfo base = response.getData();
                    if (base != null ) {
                        // A null or empty link shows "合同生成中···" (contract being generated); a
                        // missing body shows the response's error message.
                        if(base.getUrl()!=null&&!TextUtils.isEmpty(base.getUrl())){
                            Uri uri2 = Uri.parse(base.getUrl());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                            startActivity(intent2);


                        }else{
                            showToast("合同生成中···");
                        }

                    } else {
                        showToast(response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 绑定运单详情数据
     */
    public void bindOrderDetail() {
        // Fills every section from orderDetail in a fixed order. Later steps can override
        // visibility set by earlier ones, including the menu built by initPopupMenu partway
        // through. Many rows are only shown and never hidden here, so the layout's defaults apply
        // to them.
        if (orderDetail != null) {
            if (isHistory) {
                rlXxb.setVisibility(View.VISIBLE);
                // Deduct type "0" hides the block. Type "1" reads "运费扣除" (deducted from freight)
                // and any other type reads "运费补加" (added to freight). The amount uses a points
                // suffix for monthly orders, and otherwise the yuan string, the value and "元".
                if (orderDetail.getOilDeductType().equals("0")) {
                    mLlDeduction.setVisibility(View.GONE);
                } else {
                    mLlDeduction.setVisibility(View.VISIBLE);
                    String money;
                    if(orderDetail.getIsMonthly().equals("1")){
                        money = orderDetail.getOilCost() + "积分";
                    }else{
                        money = getResources().getString(R.string.yuan) + orderDetail.getOilCost() + "元";
                    }
                    mTvDeductionMoney.setText(money);
                    if (orderDetail.getOilDeductType().equals("1")) {
                        mTvDeductionType.setText("运费扣除");
                    } else {
                        mTvDeductionType.setText("运费补加");
                    }

                }

            }
            // Source model "2" hides the bank, publish type and vehicle type rows.
            if ("2".equals(orderDetail.getSourceModel())) {
                mRlBankName.setVisibility(View.GONE);
                mRlPublishType.setVisibility(View.GONE);
                mRlCarType.setVisibility(View.GONE);
            }
            // Only an empty-string link id hides the carrier row. A null id passes this test and
            // shows the row with the car number.
            if (!"".equals(orderDetail.getCarLinkId())) {
                rlShipName.setVisibility(View.VISIBLE);
                tvShipName.setText(orderDetail.getCarNo());
            } else {
                rlShipName.setVisibility(View.GONE);
            }

            // The monthly flag "1" labels the order "月结发货" (monthly settlement); anything else is
            // "现结发货" (cash settlement).
            if ("1".equals(orderDetail.getIsMonthly())) {
                tvMon.setText("月结发货");
                mRlProtocol.setVisibility(View.GONE);
            } else {
                mRlProtocol.setVisibility(View.GONE);
                tvMon.setText("现结发货");
            }
            if(this.isHistory){
                rlXxb.setVisibility(View.VISIBLE);
            }
            // Rebuilds the menu before the state switch below. That switch then overrides the
            // insurance entry for states 1, 2 and 3, and in state 6 may open the menu straight
            // away.
            initPopupMenu();
            String orderState = orderDetail.getOrderState();
            // Insurance states 1, 4 and 5 show the insurance icon and the fee row; the fee is the
            // insured size times the percentage, both parsed as doubles.
            if ("1".equals(orderDetail.getInsuranceState()) || "4".equals(orderDetail.getInsuranceState()) || "5".equals(orderDetail.getInsuranceState())) {
                ivSosial.setVisibility(View.VISIBLE);
                rlSocialFee.setVisibility(View.VISIBLE);
                // A parse failure leaves the fee at 0. For example, size "1000" and percentage
                // "0.5" give 500.0, which is passed to MoneyUtils.format as "500.0".
                Double socialFee = 0d;
                try {
                    socialFee = Double.valueOf(orderDetail.getInsuranceSize()) * Double.valueOf(orderDetail.getInsurancePercentage());
                } catch (Exception e) {

                }
                // Before loading (state 1) the fee is labelled as ordered and the ship-name row is
                // hidden; after that it is the actual paid fee.
                if ("1".equals(orderState)) {
                    rlShipName.setVisibility(View.GONE);
                    tvSocialFeeLabel.setText("下单保险费");
                } else {
                    tvSocialFeeLabel.setText("实付保险费");
                }
                if ("1".equals(orderDetail.getIsMonthly())) {//月结
                    String money = MoneyUtils.format(String.valueOf(socialFee));
                    tvSocialFee.setText(money + "积分");
                } else {
                    String money = MoneyUtils.format(String.valueOf(socialFee));
                    tvSocialFee.setText(getResources().getString(R.string.yuan) + money);
                }
            } else {
                ivSosial.setVisibility(View.GONE);
                rlSocialFee.setVisibility(View.GONE);
            }
            tvTrackNumber.setText(orderDetail.getCode());
            tvDrivername.setText(orderDetail.getDriverName());
            tvCarnumber.setText(orderDetail.getCarNo());
            // The status text is set again here, after initPopupMenu. State 1 hides the insurance
            // entry, while states 2 and 3 show it regardless of the insurance checks made while
            // building the menu.
            if ("1".equals(orderState)) {
                llSocial.setVisibility(View.GONE);
                tvProcess.setText("待装货");
                tvRight.setText("更多");
                tvRight.setVisibility(View.VISIBLE);
            } else if ("2".equals(orderState)) {
                tvProcess.setText("运输中");
                tvRight.setText("更多");
                llSocial.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            } else if ("3".equals(orderState)) {
                llSocial.setVisibility(View.VISIBLE);
                tvProcess.setText("已卸货");
                // The sign button appears in state 3 only for roles "2", "7" and "4".
                String role = AppPreferences.getInstance(this).getRole();
                if ("2".equals(role) || "7".equals(role) || "4".equals(role)) {
                    btnRate.setVisibility(View.VISIBLE);
                    btnRate.setText("签收");
                }
            } else if ("4".equals(orderState)) {
                tvProcess.setText("已签收");
                btnRate.setVisibility(View.GONE);
            } else if ("5".equals(orderState)) {
                tvProcess.setText("已完成");
                btnTousu.setVisibility(View.VISIBLE);
                // The button is visible in state 5 either way. Only after the company has
                // commented is its text replaced with "已评价司机"; otherwise it keeps the layout text.
                if ("0".equals(orderDetail.getMerchantHasComment())) {
                    btnRate.setVisibility(View.VISIBLE);
                } else {
                    btnRate.setVisibility(View.VISIBLE);
                    btnRate.setText("已评价司机");
                }
            } else if ("6".equals(orderState)) {
                if ("1".equals(orderDetail.getDriverCancelState())) {
                    tvProcess.setText("司机已取消");
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("更多");
                    // When the driver has cancelled, the menu is opened automatically under the
                    // trigger, next to the dialog raised by initPopupMenu.
                    clickRightTextView(tvRight);
                }
                if ("1".equals(orderDetail.getMerCancelState())) {
                    tvProcess.setText("企业已取消");
                }
            } else if ("7".equals(orderState)) {
                tvProcess.setText("已取消");
            }
            // Batch orders (isTon "1") show only the goods type while waiting to load, because the
            // amount is not fixed yet. Otherwise type, amount and unit are joined: "steel", "30"
            // and "t" give "steel/30t".
            if ("1".equals(orderDetail.getIsTon())) {
                tvPublishType.setText("按批量发货");
                if ("1".equals(orderState)) {
                    etGoods.setText(orderDetail.getSourceType());
                } else {
                    etGoods.setText(orderDetail.getSourceType() + "/" + orderDetail.getAmount() + orderDetail.getUnitText());
                }
            } else {
                tvPublishType.setText("按单次发货");
                etGoods.setText(orderDetail.getSourceType() + "/" + orderDetail.getAmount() + orderDetail.getUnitText());
            }
            // Only an explicit "0" monthly flag shows the business bank name; any other value
            // shows "电子银行" (electronic bank).
            String bankName;
            if (orderDetail.getIsMonthly().equals("0")) {
                bankName = orderDetail.getBizBankName();
            } else {
                bankName = "电子银行";

            }
            mTvBankName.setText(bankName);
            //头像
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            // Glide shows the default avatar while loading and when the head image fails or is
            // missing.
            Glide.with(this).load(orderDetail.getDriverHeadUrl()).apply(options).into(ivPhoto);

            // City names longer than 5 characters are split over two lines. The first 5
            // characters, a newline, then the rest; a rest longer than 5 is cut to 4 characters
            // plus "...". An 8-character name gives 5 + newline + 3, and a 12-character one gives
            // 5 + newline + 4 + "...".
            String startCity = orderDetail.getStartCity();

            if (startCity.length() > 5) {
                StringBuffer sb = new StringBuffer();
                sb.append(startCity.substring(0, 5));
                sb.append("\n");
                String substring = startCity.substring(5);
                if (substring.length() > 5) {
                    sb.append(substring.substring(0, 4) + "...");
                } else {
                    sb.append(substring);
                }
                startCity = sb.toString();

            }

            String endCity = orderDetail.getEndCity();

            // Same two-line truncation as the start city, applied to the destination.
            if (endCity.length() > 5) {
                StringBuffer sb = new StringBuffer();
                sb.append(endCity.substring(0, 5));
                sb.append("\n");
                String substring = endCity.substring(5);
                if (substring.length() > 5) {
                    sb.append(substring.substring(0, 4) + "...");
                } else {
                    sb.append(substring);
                }
                endCity = sb.toString();
            }
            tvStart.setText(startCity);
            tvEnd.setText(endCity);
            if (Double.valueOf(orderDetail.getPrice()) > 0) {
                String pr = MoneyUtils.format(orderDetail.getPrice());
                tvPrice.setText(pr);
            }
            // Freight type "2" prices the whole vehicle, for example "800元/车"; other types show
            // the unit price, for example "120元/吨". Monthly orders use "积分" in place of "元".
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

            // For role number "2", orders with hasServer "1" show the service-fee and driver-fee
            // rows and add a note to the price line.
            String type = AppPreferences.getInstance(context).getRoleNum();
            if ("2".equals(type)) {
                try {
                    if (TextUtils.equals("1", orderDetail.getHasServer())) {
                        rlShuifee.setVisibility(View.VISIBLE);
                        rlTrueFee.setVisibility(View.VISIBLE);

                            // The note reads "(含服务费)" (includes service fee), or "(含代征税费)"
                            // (includes levied tax) for source model "3".
                            String text = "(含服务费)";
                            if ("3".equals(orderDetail.getSourceModel())) {
                                text = "(含代征税费)";
                            }
                            tvPrice.setText(tvPrice.getText().toString() + text);

                    }
                } catch (Exception e) {

                }
            }
            // Every state except 5 and 8 shows ordered amounts. The dispatch label depends on
            // whether the default role number is "1".
            if (!"5".equals(orderState) && !"8".equals(orderState)) {
                tvMoneyLabel.setText("下单运费");
                tvDispathLable.setText("1".equals(AppPreferences.getDefault().getRoleNum()) ? "下单服务费" : "下单信息服务费");
                // Batch orders still waiting to load show "待定" (pending) for freight and service
                // fee, because the final amount is unknown.
                if ("1".equals(orderDetail.getIsTon()) && "1".equals(orderState)) {
                    tvMoney.setText("待定");
                    tvDispath.setText("待定");
                } else if (TextUtils.equals(orderState, "8")) {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvMoney.setText(MoneyUtils.format(orderDetail.getFreight()) + "积分");
                    } else {
                        tvMoney.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getFreight()));
                    }
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvDispath.setText(MoneyUtils.format(orderDetail.getDispath()) + "积分");
                    } else {
                        tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getDispath()));
                    }
                } else if ("1".equals(orderDetail.getIsMonthly())) {
                    tvMoney.setText(MoneyUtils.format(orderDetail.getFreight()) + "积分");
                    tvDispath.setText(MoneyUtils.format(orderDetail.getDispath()) + "积分");
                } else {
                    tvMoney.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getFreight()));
                    tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getDispath()));
                }
                // For role "2", the driver's receivable is freight minus frozen server fee. For
                // example "1000" minus "60" shows "940". A zero frozen info fee hides the dispatch
                // row, and any parse failure stops the block with the texts written so far.
                if ("2".equals(type)) {
                    tvTrueFeeLabel.setText("司机应收运费");
                    try {
                        if ("1".equals(orderDetail.getIsTon()) && "1".equals(orderState)) {
                            tvDispath.setText("待定");
                            tvTrueFee.setText("待定");
                            tvShuifee.setText("待定");
                        } else {
                            if (Double.valueOf(orderDetail.getInfoFrozen()) == 0.0) {
                                rlDispatch.setVisibility(View.GONE);
                            } else {
                                tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getInfoFrozen()));
                            }
                            tvTrueFee.setText(getResources().getString(R.string.yuan) + subtractAmounts(orderDetail.getFreight(), orderDetail.getServerFrozen()));
                            tvShuifee.setText(getResources().getString(R.string.yuan) + orderDetail.getServerFrozen());
                        }
                    } catch (Exception e) {
                    }
                }
                // No fee-detail arrow is shown for ordered amounts.
                ivFeeMore.setVisibility(View.GONE);
            } else {
                // Completed ("5") and settlement-pending ("8") orders show actual amounts with
                // "实付" (actually paid) labels.
                tvMoneyLabel.setText("实付运费");
                String role = AppPreferences.getDefault().getRoleNum();
                tvDispathLable.setText("1".equals(role) ? "实付服务费" : "实付信息服务费");

                // In state 8 a non-empty adjusted dispatch value wins over the true one; a null
                // also passes this test.
                if ("8".equals(orderDetail.getOrderState()) && !"".equals(orderDetail.getNewDispatchActual())) {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvDispath.setText(MoneyUtils.format(orderDetail.getNewDispatchActual()) + "积分");
                    } else {
                        tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getNewDispatchActual()));
                    }

                } else {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvDispath.setText(MoneyUtils.format(orderDetail.getTrueDispath()) + "积分");
                    } else {
                        tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getTrueDispath()));
                    }
                }


                // Freight follows the same rule: the adjusted value in state 8 when non-empty,
                // otherwise the true freight.
                if ("8".equals(orderDetail.getOrderState()) && !"".equals(orderDetail.getNewFreightActual())) {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvMoney.setText(MoneyUtils.format(orderDetail.getNewFreightActual()) + "积分");
                    } else {
                        tvMoney.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getNewFreightActual()));
                    }
                } else {
                    if ("1".equals(orderDetail.getIsMonthly())) {
                        tvMoney.setText(MoneyUtils.format(orderDetail.getTrueFreight()) + "积分");
                    } else {
                        tvMoney.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getTrueFreight()));
                    }
                }
                ivFeeMore.setVisibility(View.VISIBLE);
                // For role "2", the driver's actual freight is true freight minus actual server
                // fee. A negative result shows "待定" (pending), so "500" minus "620" gives "-120"
                // and shows pending, while "1000" minus "60" shows the yuan string followed by
                // "940".
                if ("2".equals(type)) {
                    tvTrueFeeLabel.setText("司机实收运费");
                    try {

                        // A zero actual info fee hides the dispatch row; otherwise it replaces the
                        // dispatch text set above.
                        if (Double.valueOf(orderDetail.getInfoActual()) == 0.0) {
                            rlDispatch.setVisibility(View.GONE);
                        } else {
                            tvDispath.setText(getResources().getString(R.string.yuan) + MoneyUtils.format(orderDetail.getInfoActual()));
                        }


                        tvShuifee.setText(getResources().getString(R.string.yuan) + orderDetail.getServerActual());
                        if (Double.valueOf(subtractAmounts(orderDetail.getTrueFreight(), orderDetail.getServerActual())) < 0) {
                            tvTrueFee.setText("待定");
                        } else {
                            tvTrueFee.setText(getResources().getString(R.string.yuan) + subtractAmounts(orderDetail.getTrueFreight(), orderDetail.getServerActual()));

                        }
                    } catch (Exception e) {
                    }
                }
            }

            //运费单位
            String unit;
            // The unit used by the fill/deduct row: points for monthly orders, the yuan string
            // otherwise.
            if (TextUtils.equals(orderDetail.getIsMonthly(), "1")) {
                unit = "积分";
            } else {
                unit = getResources().getString(R.string.yuan);
            }
            //已签收后显示补扣
            if ("4".equals(orderState) || "5".equals(orderState) || "8".equals(orderState)) {
                // The fill/deduct row is shown for states 4, 5 and 8 and left at its layout
                // default in other states.
                rl_buorkou.setVisibility(View.VISIBLE);
            }
            // A way other than "1" or "2" leaves the previous text in place. For example, way "2"
            // with money "50" on a non-monthly order shows "-50" followed by the yuan string.
            if (!TextUtils.isEmpty(orderDetail.getFillBuckleWay())) {
                if (TextUtils.equals(orderDetail.getFillBuckleWay(), "1")) {
                    tv_buorkou.setText("+" + orderDetail.getFillBuckleMoney() + unit);
                } else if (TextUtils.equals(orderDetail.getFillBuckleWay(), "2")) {
                    tv_buorkou.setText("-" + orderDetail.getFillBuckleMoney() + unit);
                }
            } else {
                tv_buorkou.setText("0");
            }
            // The dangerous-goods icon shows only when the flag is exactly "1".
            if ("1".equals(orderDetail.getDangerous())) {
                ivDangerous.setVisibility(View.VISIBLE);
            } else {
                ivDangerous.setVisibility(View.GONE);
            }
            // The contract row is hidden only for batch orders that are still waiting to load.
            if ("1".equals(orderDetail.getIsTon()) && "1".equals(orderState)) {//按批量待装货
                rlHt.setVisibility(View.GONE);
            } else {
                rlHt.setVisibility(View.VISIBLE);
            }
            // Loading time comes preformatted from the detail object; vehicle spec text is shown
            // unchanged.
            etLoadTime.setText(orderDetail.formatLoadingDate());
            String carType = orderDetail.getCarSpecText();
            etCarType.setText(carType);
            //如果不是集装箱
            if (!"集装箱".equals(orderDetail.getCarType())) {
                // The container block applies only when the car type equals "集装箱" (container).
                // Source model "2" hides it but its fields are still filled below.
                llJzx.setVisibility(View.GONE);
            } else {
                if ("2".equals(orderDetail.getSourceModel())) {
                    llJzx.setVisibility(View.GONE);
                } else {
                    llJzx.setVisibility(View.VISIBLE);
                }
                // Unknown load type codes leave the job-type text unchanged.
                switch (orderDetail.getLoadType()) {//作业类别 1装货，2卸货，3重出重回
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
                // Each known size code prefixes the container count with "柜" (box); other codes
                // leave the text unchanged.
                switch (orderDetail.getContainerType()) {//柜型：1-20尺柜，2-40尺柜，3-TANK柜，4-40HC，5-45尺柜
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
                // Loading jobs (load type "1") show no container or seal numbers.
                if ("1".equalsIgnoreCase(orderDetail.getLoadType())) {//装货
                    llGfSingle.setVisibility(View.GONE);
                    llGfDouble.setVisibility(View.GONE);
                } else {
                    // One container shows its card and seal directly. Two containers split
                    // comma-separated lists, and any other count hides both layouts.
                    if ("1".equalsIgnoreCase(orderDetail.getContainerSum())) {//一柜
                        llGfSingle.setVisibility(View.VISIBLE);
                        llGfDouble.setVisibility(View.GONE);
                        tvChestNumber.setText(orderDetail.getContainerCard());
                        tvSealNumber.setText(orderDetail.getSealCard());

                    } else if ("2".equalsIgnoreCase(orderDetail.getContainerSum())) {//二柜
                        llGfSingle.setVisibility(View.GONE);
                        llGfDouble.setVisibility(View.VISIBLE);
                        // Each pair is written only when the list has at least two entries. For
                        // example "A1,B2" fills both fields, while "A1" alone leaves them
                        // unchanged.
                        String[] chests = orderDetail.getContainerCard().split(",");
                        String[] seals = orderDetail.getSealCard().split(",");
                        if (chests.length > 1) {
                            tvGh1.setText(chests[0]);
                            tvGh2.setText(chests[1]);
                        }
                        if (seals.length > 1) {
                            tvFt1.setText(seals[0]);
                            tvFt2.setText(seals[1]);
                        }
                    } else {
                        llGfSingle.setVisibility(View.GONE);
                        llGfDouble.setVisibility(View.GONE);
                    }
                }

            }


            // Full addresses are shown as received.
            tvStartAddress.setText(orderDetail.getStartLoc());
            tvEndAddress.setText(orderDetail.getEndLoc());
            // Contact name and phone are joined with four spaces.
            tvStartLink.setText(orderDetail.getLoadContact() + "    " + orderDetail.getLoadPhone());
            tvEndLink.setText(orderDetail.getUnloadContact() + "    " + orderDetail.getUnloadPhone());
            tvRemark.setText(orderDetail.getRemark());

            // An empty, zero or unparseable tolerated price hides the loss rule and its divider.
            // Otherwise the rule text is built from percentage, amount, unit, price, state and
            // monthly flag.
            if (!TextUtils.isEmpty(orderDetail.getToleratePrice())) {
                try {
                    if (Double.valueOf(orderDetail.getToleratePrice()) == 0) {
                        rlRule.setVisibility(View.GONE);
                        rlRuleLine.setVisibility(View.GONE);
                    } else {
                        this.tvRule.setText(RuleTextFormatter.buildLossDescription(orderDetail.toleratePercentage, orderDetail.getAmount(), orderDetail.getUnitText(), orderDetail.getToleratePrice(), orderState, orderDetail.getIsMonthly()));
                    }
                } catch (Exception e) {
                    rlRule.setVisibility(View.GONE);
                    rlRuleLine.setVisibility(View.GONE);
                }
            } else {
                rlRule.setVisibility(View.GONE);
                rlRuleLine.setVisibility(View.GONE);
            }
            // Runs after the price check and decides the rule row by itself. hasRule "1" shows the
            // row even if the price check hid it, though the divider stays as set above.
            if ("1".equals(orderDetail.getHasRule())) {
                rlRule.setVisibility(View.VISIBLE);
            } else {
                rlRule.setVisibility(View.GONE);
                rlRuleLine.setVisibility(View.GONE);
            }
            // The prepay row appears only when prepay is flagged "1" and the amount parses above
            // zero. A parse failure hides it, and other cases leave it at its layout default.
            try {
                if ("1".equals(orderDetail.getIsPreparePay()) && Double.valueOf(orderDetail.getPreparePay()) > 0) {
                    rlPre.setVisibility(View.VISIBLE);
                    tvPrepay.setText(getResources().getString(R.string.yuan) + orderDetail.getPreparePay());
                }
            } catch (Exception e) {
                rlPre.setVisibility(View.GONE);
            }


            // State 8 shows the adjusted total when it is non-empty, and otherwise the true total.
            // State 5 always shows the true total, and every other state hides the row.
            if("8".equals(orderState)){// --运单合计运费服务费
                totalCostRL.setVisibility(View.VISIBLE);

                if(!"".equals(orderDetail.getNewTotalFreightAndDispath())){
                    //有 调价之后的
                    totalCostTVValue.setText(orderDetail.getNewTotalFreightAndDispath());
                }else{
                    //没有 调价之前的
                    totalCostTVValue.setText(orderDetail.getTrueTotalFreightAndDispath());
                }
            }else if("5".equals(orderState)){//已完成
                totalCostRL.setVisibility(View.VISIBLE);
                totalCostTVValue.setText(orderDetail.getTrueTotalFreightAndDispath());
            }else{
                totalCostRL.setVisibility(View.GONE);
            }
        }
    }
}
