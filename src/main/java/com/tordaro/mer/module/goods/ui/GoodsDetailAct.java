/*
 * Shows one goods source fetched from the server by id and offers a toolbar "更多" menu to close or
 * reopen, edit or delete it. initData reads the id from the launching intent, and initToolbarViews
 * starts loadDetail. Its callback stores the result in detail and calls showDetail, which fills
 * the bound views and then rebuilds the popup menu through showPopWindow. The menu actions read
 * detail, sourceState and isClose from that pass, so they rely on a detail load having finished
 * first. Close/open and delete post an UpdateGoodsEvent and finish on success, and an incoming
 * UpdateGoodsEvent reloads the detail.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.ui.LocationMapAct;
import com.tordaro.mer.module.goods.entity.GoodSourceDetail;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import app.prefs.AppPreferences;
import api.ApiUrls;
import app.network.JsonCallback;
import popup.PopupHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货源-详情
 */
public class GoodsDetailAct extends BaseActivity {
    /**
     * Id of the source shown here, taken from the "sourceId" intent extra and sent with every
     * request in this class. It stays null if the extra is absent.
     */
    public String sourceId;
    /**
     * Menu behind the toolbar's "更多" text. A new one is built on every showDetail pass, so it is
     * null until the first successful load.
     */
    public PopupWindow popupWindow;
    /**
     * Entries of the popup layout, looked up again on each inflation.
     */
    public TextView tvCloseSource, tvModificationSource, tvDeleteSource;
    /**
     * Sent as "isClose" by changeSourceStatus. It is set to "0" for state "0" and to "1" for
     * states "1" and "2"; any other state keeps the earlier value.
     */
    public String isClose;
    /**
     * Latest detail from the server, replaced on each successful load. The popup, edit and address
     * handlers read it.
     */
    public GoodSourceDetail detail = null;
    /**
     * Copied from detail in showDetail. The tips set there pair "0" with closed, "1" with waiting
     * for a driver and "2" with awaiting driver confirmation.
     */
    public String sourceState;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;
    @BindView(R.id.view_directory)
    ImageView viewDirectory;
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.rl_dispatch_line)
    View rlDispatchLine;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rlDispatch;
    @BindView(R.id.tv_dispatch)
    TextView tvDispatch;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_car_type_tag)
    TextView tvCarTypeTag;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_chest)
    TextView tvChest;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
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
    @BindView(R.id.tv_ft1)
    TextView tvFt1;
    @BindView(R.id.tv_gh2)
    TextView tvGh2;
    @BindView(R.id.tv_ft2)
    TextView tvFt2;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_start_link)
    TextView tvStartLink;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_end_link)
    TextView tvEndLink;
    @BindView(R.id.rl_remark)
    LinearLayout rlRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_load_draft)
    TextView tvLoadDraft;
    @BindView(R.id.tv_unload_draft)
    TextView tvUnloadDraft;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.ll_driver_confirm)
    RelativeLayout llDriverConfirm;
    @BindView(R.id.tv_goods_id)
    TextView tvGoodsId;
    @BindView(R.id.rl_start_address)
    RelativeLayout rlStartAddress;
    @BindView(R.id.rl_end_address)
    RelativeLayout rlEndAddress;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;

    @Override
    public int getLayoutId() {
        return R.layout.act_good_detail;
    }

    @Override
    public void initData() {
        // Without an intent, extras or the key, sourceId stays null and requests are built with
        // that null value.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("sourceId")) {
                sourceId = getIntent().getExtras().getString("sourceId");
            }
        }
    }

    @Override
    public CharSequence getPageTitle() {
        return "货源详情";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Each toolbar setup also starts a detail request, and the response later writes
        // rightTextView.
        loadDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick methods from the current
        // content view, so it has to follow super.onCreate.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        // Reloads from the server so the screen reflects a change announced elsewhere. The
        // subscriber runs on the main thread because showDetail touches views.
        loadDetail();
    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        Map<String, String> params = new HashMap<>();
        // The only request parameter is the id, and the same map goes in as both the first and
        // last argument of buildPostForm.
        params.put("sourceId", sourceId);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.sourceDetailUrl), params)
                .execute(new JsonCallback<CommonResponse<GoodSourceDetail>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<GoodSourceDetail> response, int id) {
                        // The screen is updated only when isSecretOk() returns false and the data
                        // is non-null. Otherwise detail and the views keep their previous content.
                        if (!response.isSecretOk()) {
                            detail = response.getData();
                            if (detail != null) {
                                showDetail();
                            }
                        }
                    }

                    // Failures are ignored, so the last shown content, or the empty layout, stays
                    // on screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void showDetail() {
        if (detail != null) {
            //货源类型
            if ("1".equals(detail.getIsMonthly())) {
                tvMon.setText("月结发货");
            } else {
                tvMon.setText("现结发货");
            }
            tvGoodsId.setText(detail.getSourceCode());


            sourceState = detail.getSourceState();
            // Both branches set the same visibility and text, so "更多" shows for every state.
            if ("0".equals(sourceState)) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText("更多");
            } else {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText("更多");
            }
            // States "0" and "1" show the status bar with a tip and hide the driver-confirm row,
            // while "2" does the reverse. Any other state leaves both rows as they were.
            if ("0".equals(sourceState)) {
                llStatus.setVisibility(View.VISIBLE);
                llDriverConfirm.setVisibility(View.GONE);
                tvTip.setText("已关闭");
            } else if ("1".equals(sourceState)) {
                llStatus.setVisibility(View.VISIBLE);
                llDriverConfirm.setVisibility(View.GONE);
                tvTip.setText("等待司机接货");
            } else if ("2".equals(sourceState)) {
                llStatus.setVisibility(View.GONE);
                llDriverConfirm.setVisibility(View.VISIBLE);
                tvTip.setText("待确认司机");
            }
            if ("1".equals(detail.getDangerous())) {
                ivDangerous.setVisibility(View.VISIBLE);
            } else {
                ivDangerous.setVisibility(View.GONE);
            }
            tvStart.setText(detail.getStartCity());
            tvEnd.setText(detail.getEndCity());
            //批量货源
            if ("1".equals(detail.getIsTon())) {
                tvPublishType.setText("按批量发货");
                tvGoods.setText(detail.getSourceName() + "/剩余" + detail.getSurplusSize() + detail.getUnitText());
                rlDispatch.setVisibility(View.GONE);
                rlDispatchLine.setVisibility(View.GONE);
                // phoneContact "1" appends ",  可接受电议". freightType "2" prices per vehicle as "/车",
                // and any other value prices per unit text. For example, freightType "2" with
                // phoneContact "1" gives the formatted price followed by "元/车,  可接受电议".
                if ("1".equals(detail.getPhoneContact())) {
                    if ("2".equals(detail.getFreightType())) {
                        tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/车,  可接受电议");
                    } else {
                        tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/" + detail.getUnitText() + ",  可接受电议");
                    }
                } else {
                    if ("2".equals(detail.getFreightType())) {
                        tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/车");
                    } else {
                        tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/" + detail.getUnitText());
                    }
                }

            } else {//普通货源
                // Single shipments show the full size, plus the total freight in tvDispatch. The
                // same phoneContact and freightType rules as the bulk branch choose the fee
                // suffix.
                tvPublishType.setText("按单次发货");
                tvGoods.setText(detail.getSourceName() + "/" + detail.getSize() + detail.getUnitText());
                rlDispatch.setVisibility(View.VISIBLE);
                rlDispatchLine.setVisibility(View.VISIBLE);
                if ("1".equals(detail.getIsMonthly())) {
                    // Monthly settlement labels both the total freight and the unit price with 积分
                    // instead of 元.
                    tvDispatch.setText(MoneyUtils.format(detail.getFreight()) + "积分");
                    if ("1".equals(detail.getPhoneContact())) {
                        if ("2".equals(detail.getFreightType())) {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "积分/车,  可接受电议");
                        } else {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "积分/" + detail.getUnitText() + ",  可接受电议");
                        }
                    } else {
                        if ("2".equals(detail.getFreightType())) {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "积分/车");
                        } else {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "积分/" + detail.getUnitText());
                        }
                    }
                } else {//非月结
                    tvDispatch.setText(MoneyUtils.format(detail.getFreight()) + "元");
                    if ("1".equals(detail.getPhoneContact())) {
                        if ("2".equals(detail.getFreightType())) {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/车,  可接受电议");
                        } else {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/" + detail.getUnitText() + ",  可接受电议");
                        }
                    } else {
                        if ("2".equals(detail.getFreightType())) {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/车");
                        } else {
                            tvFee.setText(MoneyUtils.format(detail.getPrice()) + "元/" + detail.getUnitText());
                        }
                    }
                }
            }
            tvLoadTime.setText(detail.getLoadingDateText());
            //车型
            tvCarType.setText(detail.getCarDescription());
            // The container section appears only when carType is exactly "集装箱". Load types "1",
            // "2" and "3" map to 装货, 卸货 and 重出重回, and other codes leave tvSort unchanged.
            if ("集装箱".equals(detail.getCarType())) {
                llJzx.setVisibility(View.VISIBLE);
                switch (detail.getLoadType()) {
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
                }
                // Container codes "1" to "5" select a size label followed by the count. For
                // example, code "2" with containerSum "2" gives "40尺柜/2柜". Unknown codes leave
                // tvChest unchanged.
                switch (detail.getContainerType()) {
                    case "1":
                        tvChest.setText("20尺柜/" + detail.getContainerSum() + "柜");
                        break;
                    case "2":
                        tvChest.setText("40尺柜/" + detail.getContainerSum() + "柜");
                        break;
                    case "3":
                        tvChest.setText("TANK柜/" + detail.getContainerSum() + "柜");
                        break;
                    case "4":
                        tvChest.setText("40HC/" + detail.getContainerSum() + "柜");
                        break;
                    case "5":
                        tvChest.setText("45尺柜/" + detail.getContainerSum() + "柜");
                        break;
                    default:
                }
                //柜号和封条
                if (!"1".equalsIgnoreCase(detail.getLoadType())) {//装货类型时 1=装货
                    if ("1".equalsIgnoreCase(detail.getContainerSum())) {
                        llGfSingle.setVisibility(View.VISIBLE);
                        llGfDouble.setVisibility(View.GONE);

                        tvChestNumber.setText(detail.getContainerCard());
                        tvSealNumber.setText(detail.getSealCard());
                    } else if ("2".equalsIgnoreCase(detail.getContainerSum())) {
                        llGfSingle.setVisibility(View.GONE);
                        llGfDouble.setVisibility(View.VISIBLE);

                        // For two containers, the card strings are expected to hold two
                        // comma-separated values.
                        String ssx[] = detail.getContainerCard().split(",");
                        String fs[] = detail.getSealCard().split(",");
                        // Each pair is filled only if the split yields at least two parts. For
                        // example, "A,B" puts A in tvGh1 and B in tvGh2, while "A" alone leaves
                        // both fields with their previous text.
                        if (ssx.length > 1) {
                            tvGh1.setText(ssx[0]);
                            tvGh2.setText(ssx[1]);
                        }
                        if (fs.length > 1) {
                            tvFt1.setText(fs[0]);
                            tvFt2.setText(fs[1]);

                        }
                    } else {
                        llGfSingle.setVisibility(View.GONE);
                        llGfDouble.setVisibility(View.GONE);
                    }
                } else {
                    llGfSingle.setVisibility(View.GONE);
                    llGfDouble.setVisibility(View.GONE);
                }
            } else {
                llJzx.setVisibility(View.GONE);
            }
            //装卸货地址
            tvStartAddress.setText(detail.getStartLoc());
            tvEndAddress.setText(detail.getEndLoc());
            // Contact name and phone are joined by four spaces.
            tvStartLink.setText(detail.getLoadContact() + "    " + detail.getLoadPhone());
            tvEndLink.setText(detail.getUnloadContact() + "    " + detail.getUnloadPhone());
            tvRemark.setText(detail.getRemark());

            // Both draft rows are hidden in every case, while their text is still filled in.
            tvLoadDraft.setVisibility(View.GONE);
            tvUnloadDraft.setVisibility(View.GONE);
            tvLoadDraft.setText("吃水深度：" + detail.getLoadDraftText());
            tvUnloadDraft.setText("吃水深度：" + detail.getUnloadDraftText());

            // The loss-rule text is built from the tolerance percentage, the remaining size, the
            // unit, the tolerated price, a fixed "0" and the monthly flag. Only its row's
            // visibility depends on hasRule.
            tvRule.setText(RuleTextFormatter.buildLossDescription(detail.toleratePercentage, detail.getSurplusSize(), detail.getUnitText(), detail.getToleratePrice(), "0", detail.getIsMonthly()));
            if ("1".equals(detail.getHasRule())) {
                rlRule.setVisibility(View.VISIBLE);
            } else {
                rlRule.setVisibility(View.GONE);
            }
            // Suffixes are appended to the fee text already set, " 可预付" first and then the service
            // note. A fee can therefore read "…元/车 可预付(含服务费)".
            if ("1".equals(detail.getIsPreparePay())) {
                tvFee.setText(tvFee.getText().toString() + " 可预付");
            }

            // Any exception while adding the service note is swallowed, so showDetail still goes
            // on to the rule row and the popup.
            try {
                if (TextUtils.equals("1", detail.getHasServer())) {
                    String ss = "";
                    // sourceModel "3" marks the fee as including collected taxes, and any other
                    // model marks it as including a service fee.
                    if ("3".equals(detail.getSourceModel())) {
                        ss = "(含代征税费)";
                    } else {
                        ss = "(含服务费)";
                    }
                    tvFee.setText(tvFee.getText().toString() + ss);
                }
            } catch (Exception ignored) {

            }

            rlRule.setVisibility(detail.getHasRule().equals("1") ? View.VISIBLE : View.GONE);

            // The popup is rebuilt on every detail pass, so its entries and isClose follow the
            // latest state. The earlier PopupWindow object is replaced.
            showPopWindow();
        }
    }

    private void showPopWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_port_pop, null);
        tvDeleteSource = view.findViewById(R.id.tv_delete_source);
        tvCloseSource = view.findViewById(R.id.tv_close_source);
        tvModificationSource = view.findViewById(R.id.tv_modification_source);

        // For a closed source (state "0") both the close/open entry and the edit entry are hidden,
        // leaving only delete. isClose is still set to "0".
        if ("0".equals(sourceState)) {
            tvCloseSource.setVisibility(View.GONE);
        }
        if ("0".equals(sourceState)) {
            tvCloseSource.setText("打开货源");
            this.isClose = "0";
            tvModificationSource.setVisibility(View.GONE);
        } else if ("1".equals(sourceState)) {
            tvCloseSource.setText("关闭货源");
            this.isClose = "1";
        } else if ("2".equals(sourceState)) {
            tvCloseSource.setText("关闭货源");
            this.isClose = "1";
        }
        // Roles "4", "5" and "6" never see the edit entry.
        String mrole = AppPreferences.getInstance(context).getRole();
        if ("4".equals(mrole) || "5".equals(mrole) || "6".equals(mrole)) {
            tvModificationSource.setVisibility(View.GONE);
        }

        // -2 is WRAP_CONTENT for width and height. Focusable together with outside-touchable lets
        // a tap outside the menu dismiss it.
        popupWindow = new PopupWindow(view, -2, -2);
        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        popupWindow.setFocusable(true);
        PopupHelper.applyBackground(0, popupWindow);
        popupWindow.setOutsideTouchable(true);

        tvModificationSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is refused while any waybill exists and, after that check, while any
                // receive record exists. On refusal the toast shows and the popup stays open.
                if (Integer.parseInt(detail.getWaybillCount()) > 0) {
                    showToast("该货源已有运单记录，不能修改货源信息");
                } else if (Integer.parseInt(detail.getReceiveCount()) > 0) {
                    showToast("该货源存在接单记录，不能修改货源信息");
                } else {
                    Intent intent = new Intent(GoodsDetailAct.this, ModificationSourceActivity.class);
                    // Bulk sources pass their remaining size as "number", and single ones pass
                    // their full size. sourceModel is always sent as "1".
                    if (detail.isTon.equals("1")) {
                        intent.putExtra("number", detail.getSurplusSize());
                    } else {
                        intent.putExtra("number", detail.getSize());
                    }
                    intent.putExtra("unit", detail.getUnitText());
                    intent.putExtra("price", detail.getPrice());
                    intent.putExtra("freightType", detail.getFreightType());
                    intent.putExtra("sourceId", detail.getSourceId());
                    intent.putExtra("isMonthly", detail.getIsMonthly());
                    intent.putExtra("isTon", detail.getIsTon());
                    intent.putExtra("phoneContact", detail.getPhoneContact());
                    intent.putExtra("sourceModel", "1");
                    startActivity(intent);
                    popupWindow.dismiss();
                }

            }
        });
        tvDeleteSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before the confirmation dialog opens. Only the positive button
                // goes on to deleteSource, and the negative one just closes the dialog.
                popupWindow.dismiss();
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确定删除该货源！");
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteSource();
                            }
                        });
                builder.create().show();
            }
        });
        tvCloseSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing or reopening needs no confirmation. The request is sent and the menu is
                // dismissed without waiting for the reply.
                changeSourceStatus();
                popupWindow.dismiss();
            }
        });

    }

    //更多
    @Override
    public void clickRightTextView(View view) {
        // Taps before the first successful load do nothing. The menu drops down under the tapped
        // toolbar view with no offset.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick(R.id.ll_driver_confirm)
    public void clickConfim() {
        Bundle mBundle = new Bundle();
        // The confirmation screen gets only the source id.
        mBundle.putString("sourceId", sourceId);
        ActivityNavigator.startActivityWithBundle(context, ConfirmDriverAct.class, mBundle);
    }

    @OnClick(R.id.rl_end_address)
    public void clickEndAddress() {
        // Map type "3" is paired with the unloading coordinates, and type "1" below with the
        // loading ones. Both handlers read detail.
        Bundle bundle1 = BundleFactory.createStringBundle("type", "3");
        bundle1.putString("latitude", detail.getUnloadLatitude());
        bundle1.putString("longitude", detail.getUnloadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle1);
    }

    @OnClick(R.id.rl_start_address)
    public void clickStartAddress() {
        Bundle bundle = BundleFactory.createStringBundle("type", "1");
        bundle.putString("latitude", detail.getLoadLatitude());
        bundle.putString("longitude", detail.getLoadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    /**
     * 关闭打开货源
     */
    public void changeSourceStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);
        // isClose comes from the last showPopWindow pass, so it matches the state shown when the
        // menu was built.
        params.put("isClose", isClose);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.changeSourceStatusUrl), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        // The server's info message is toasted whenever data is present. Only
                        // state "1" counts as success, and it posts an UpdateGoodsEvent and closes
                        // this screen.
                        if (!response.isSecretOk()) {
                            Commonbase information = response.getData();
                            if (information != null) {
                                showToast(information.getInfo());
                            }
                            if (information != null && "1".equals(information.getState())) {
                                EventBus.getDefault().post(new UpdateGoodsEvent());
                                finish();
                            }
                        }
                    }

                    // Network errors are ignored, and the screen stays open with its current
                    // state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 删除货源
     */
    public void deleteSource() {
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);
        // Runs only after the user confirms in the dialog. The request carries just the source id.
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.deleteSourceUrl), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase information = response.getData();
                            if (information != null) {
                                showToast(information.getInfo());
                            }
                            // As with close/open, a state of "1" posts an UpdateGoodsEvent and
                            // finishes. Other states only show the toast.
                            if (information != null && "1".equals(information.getState())) {
                                EventBus.getDefault().post(new UpdateGoodsEvent());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

}
