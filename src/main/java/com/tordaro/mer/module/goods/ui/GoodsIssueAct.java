/*
 * Collects the first page of a goods-posting form: load and unload addresses, goods name,
 * quantity, freight price, vehicle type, tonnage range, load date and validity period. It then
 * hands them in a Bundle to GoodsIssueCommitAct. Values arrive from chooser screens through
 * onActivityResult (request codes 100–103 and 105), from EventBus subscribers (ShipTypeEvent,
 * CBLXEvent, WeekEvent, PricerEvent) and from the GuiGeDialog listener. Each value is kept in a
 * public String field and mirrored into a TextView. The isMonthly flag, read from the launching
 * intent, switches the currency label from 元 to 积分 and locks the auto-update switch.
 * onbtn_nextClicked validates the fields in a fixed order and stops at the first failure.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.AppVersionUtil;
import com.tordaro.mer.common.utils.MoneyMath;
import com.tordaro.mer.common.utils.PriceTextWatcher;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.goods.entity.CBLXEvent;
import com.tordaro.mer.module.goods.entity.WeekEvent;
import com.tordaro.mer.module.goods.others.PricerEvent;
import com.tordaro.mer.module.goods.others.ShipTypeEvent;
import com.tordaro.mer.module.goods.others.GuiGeDialog;
import com.tordaro.mer.module.goods.others.PricerDialog2;
import com.tordaro.mer.module.goods.others.WeekDialog;
import com.tordaro.mer.module.main.entity.DispathData;
import com.tordaro.mer.module.main.entity.GoodSourceCopy;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.suke.widget.SwitchButton;

import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布货源
 */
public class GoodsIssueAct extends BaseActivity {

    @BindView(R.id.tv_single_times)
    TextView tvSingleTimes;

    @BindView(R.id.tv_batch)
    TextView tvBatch;

    @BindView(R.id.tv_add_time)
    TextView tvAddTime;

    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_top_mon)
    LinearLayout llTopMon;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.rl_load_address)
    RelativeLayout rlLoadAddress;

    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;

    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;

    @BindView(R.id.rl_unload_address)
    RelativeLayout rlUnloadAddress;

    @BindView(R.id.tv_unload_address)
    TextView tvUnloadAddress;

    @BindView(R.id.iv_unload_address_arrow)
    ImageView ivUnloadAddressArrow;

    @BindView(R.id.rl_goods_name)
    RelativeLayout rlGoodsName;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;

    @BindView(R.id.iv_name_arrow)
    ImageView ivNameArrow;

    @BindView(R.id.rl_fee)
    RelativeLayout rlFee;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.iv_fee_arrow)
    ImageView ivFeeArrow;

    @BindView(R.id.tv_standard)
    TextView tvStandard;

    @BindView(R.id.rl_standard)
    RelativeLayout rlStandard;

    @BindView(R.id.iv_standard_arrow)
    ImageView ivStandardArrow;

    @BindView(R.id.rl_car_type)
    RelativeLayout rlCarType;

    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.iv_car_type_arrow)
    ImageView ivCarTypeArrow;

    /**
     * Lower bound of the required vehicle tonnage; read and validated only when 下一步 is pressed.
     */
    @BindView(R.id.et_min)
    EditText etMin;

    /**
     * Upper bound of the required vehicle tonnage; it must not be below the value in etMin.
     */
    @BindView(R.id.et_max)
    EditText etMax;

    @BindView(R.id.tv_flag)
    TextView tvFlag;

    @BindView(R.id.tv_unit_flag)
    TextView tvUnitFlag;

    @BindView(R.id.tv_standard_title)
    TextView tvStandardTitle;

    @BindView(R.id.tv_ft1)
    TextView tvFt1;

    @BindView(R.id.tv_gh1)
    TextView tvGh1;

    @BindView(R.id.tv_ft2)
    TextView tvFt2;

    @BindView(R.id.tv_gh2)
    TextView tvGh2;

    @BindView(R.id.tv_cartype_title)
    TextView tvCartypeTitle;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.tv_chest)
    TextView tvChest;

    @BindView(R.id.tv_chest_number)
    TextView tvChestNumber;

    @BindView(R.id.tv_seal_number)
    TextView tvSealNumber;

    /**
     * Holds one container number and one seal number; shown only for container unloading with a
     * single container.
     */
    @BindView(R.id.ll_gf_single)
    LinearLayout llGfSingle;

    /**
     * Holds two container numbers and two seal numbers; shown for container unloading when
     * containerSum is not "1".
     */
    @BindView(R.id.ll_gf_double)
    LinearLayout llGfDouble;

    /**
     * Container details block; visible only when carType is "4", otherwise hidden.
     */
    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;

    /**
     * Auto-update switch. While it is checked, the load date is fixed to today and tapping tv_time
     * does not open the picker. In monthly mode, or when a copied source is prepaid, it is forced
     * off and disabled.
     */
    @BindView(R.id.sb_zdgx)
    SwitchButton sbZdgx;

    @BindView(R.id.et_load_draft)
    EditText etLoadDraft;

    @BindView(R.id.tv_load_flag)
    TextView tvLoadFlag;

    @BindView(R.id.tv_load_draft_flag)
    TextView tvLoadDraftFlag;

    @BindView(R.id.et_unload_draft)
    EditText etUnloadDraft;

    @BindView(R.id.tv_unload_flag)
    TextView tvUnloadFlag;

    @BindView(R.id.tv_unload_draft_flag)
    TextView tvUnloadDraftFlag;

    @BindView(R.id.rl_load_draft)
    RelativeLayout rlLoadDraft;

    @BindView(R.id.rl_unload_draft)
    RelativeLayout rlUnloadDraft;

    @BindView(R.id.rl_zdgx)
    RelativeLayout rlZdgx;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    TextView tvTimeTag;

    /**
     * Set from chooser result 100, or rebuilt from a copied source under request 105; it must be
     * non-null before 下一步 succeeds.
     */
    public Address loadAddress;
    public Address unloadAddress;
    /**
     * Set only by the goods-name chooser (result 102); the copy path leaves it as it was.
     */
    public String sourceIndex;// 货物种类索引
    public String sourceType;// 货物种类名称
    public String isDanger;// 是否危险品(0普货，1危险品)
    /**
     * Numeric string that later feeds Double.valueOf when freight is computed as size × price, so
     * it must be set before a per-unit price is chosen.
     */
    public String size;// 货物规格（数量或总量）
    public String unit;// 1吨 2米 3方
    /**
     * Per-unit price when freightType is "1"; equal to freight when freightType is "2".
     */
    public String price;// 货物运价
    public String freightType;// 1按单位计价, 2按车计价
    /**
     * Total freight. When freightType is "1" it is recomputed as size × price, for example 10 ×
     * 25.5 = 255.0 before MoneyMath.formatTwoDecimals. When freightType is "2" it equals the price
     * itself.
     */
    public String freight;// 货物运费
    /**
     * Raw value last chosen in the price dialog or copied from a source; it is handed back to
     * PricerDialog2 so the dialog can prefill it.
     */
    public String feePrice = "";// 货物运价
    /**
     * "1" means the phone-negotiation option was chosen. It is forwarded to the next screen only
     * when isTon is "1" and is otherwise sent as "".
     */
    public String phoneContact = "";// 电话联系


    /**
     * "4" makes the chooser-result and copy paths show the container layout. CBLXEvent writes
     * other numeric ids into this same field.
     */
    public String carType = "";// 车辆类型id
    public String carTypeName = "";// 车辆名称 如普通货车
    /**
     * Comma-joined multi-selection; when it is non-empty, it alone satisfies the vehicle-type
     * check on 下一步.
     */
    public String carTypeString = "";// 可多选车辆类型
    /**
     * Filled by the car chooser, or with a raw length such as "9.6" or "不限" when copied from a
     * source.
     */
    public String carLength = "";// 车长id
    public String carLengthName = ""; // 车长

    public String loadType = "";// 工况id
    public String loadTypeName = ""; // 工况
    public String containerType = "";// 柜型id
    public String containerTypeName = "";// 柜型
    public String containerSum = "";// 柜数id
    public String containerSumName = "";// 柜数
    /**
     * For two containers this holds two comma-separated numbers, split for display into tvGh1 and
     * tvGh2.
     */
    public String containerCard = "";// 柜号
    /**
     * Uses the same comma-separated layout as containerCard and is split into tvFt1 and tvFt2.
     */
    public String sealCard = "";// 封号
    public String containerAscription = "";// 柜归属id

    /**
     * Trimmed text of etMin, normalized on 下一步 to carry two decimal places, for example "20"
     * becomes "20.00".
     */
    public String deadWeightStart;
    public String deadWeightEnd;
    /**
     * This field and the next three are filled only from a copied source (request 105) and are
     * forwarded unchanged to the commit screen.
     */
    public String tolerate = "";
    public String toleratePrice = "";
    public String round = "";
    public String toleratePercentage = "";
    /**
     * Forwarded to PricerDialog2 and to the commit screen. The copy path overwrites it and also
     * stores it under goods_sbKaipiao.
     */
    public String hasServer = "0"; // 是否开通保险服务
    public String hasRule = "0";// 是否开通投保服务
    /**
     * Toggled by switchTimesMode. It decides the quantity label, the toast wording and whether
     * phoneContact is forwarded. Together with freightType "2" it blocks 下一步.
     */
    public String isTon = "0"; // 1按总量，0按次数
    /**
     * Stays null unless the launching intent carries "isMonthly"; every check uses "1".equals, so
     * null behaves as non-monthly.
     */
    public String isMonthly;// 是否月结, 1是，0否

    /**
     * Starts at "0" and is replaced by the raw value of a WeekEvent or by a copied source's value.
     */
    public String toleranceDays = "0";//几天/几周内装货

    /**
     * Built once in initTimePicker; ontv_timeClicked shows it only while the auto-update switch is
     * off.
     */
    public TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_issue;
    }

    @Override
    public CharSequence getPageTitle() {
        // Monthly mode uses its own title; initToolbarViews also sets toolbarTitle directly for
        // the same case.
        if ("1".equals(isMonthly)) {
            return "月结发布货源";
        }
        return "发布货源";
    }

    /**
     * 接收 车辆类型选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShipTypeEventBus(ShipTypeEvent event) {
        // Fills the vehicle type from a ShipTypeEvent without touching carLength or the container
        // fields. The label combines the single name with any multi-selection, for example "普通货车"
        // plus "散货车" shows "普通货车,散货车". An empty name shows only the multi-selection.
        carType = event.getCarType();
        carTypeName = event.getCarTypeName();
        carTypeString = event.getShiptypestring();// 多选车型
        if (TextUtils.isEmpty(carTypeString)) {// 非多选车型
            tvCarType.setText(carTypeName);
        } else {
            if (TextUtils.isEmpty(carTypeName)) {
                tvCarType.setText(carTypeString);
            } else {
                tvCarType.setText(carTypeName + "," + carTypeString);
            }
        }
    }

    @Override
    public void initData() {
        // Reads isMonthly only when the extra is present, so a missing key leaves it null.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("isMonthly")) {
            isMonthly = this.getIntent().getExtras().getString("isMonthly");
        }
        // 载入派单配置
        loadDispatchData();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Monthly mode hides the top block and locks the auto-update switch off. The switch's
        // listener is attached further down, so this setChecked(false) does not clear tvTime.
        if ("1".equals(isMonthly)) {
            llTopMon.setVisibility(View.GONE);
            toolbarTitle.setText("月结发布货源");
            sbZdgx.setChecked(false);
            sbZdgx.setFocusable(false);
            sbZdgx.setClickable(false);
            sbZdgx.setEnabled(false);
        }
        // The right toolbar button becomes a "复制" action that opens the copy list; see
        // clickRightTextView.
        rightTextView.setText("复制");
        rightTextView.setVisibility(View.VISIBLE);
        etLoadDraft.addTextChangedListener(new PriceTextWatcher(etLoadDraft));
        etUnloadDraft.addTextChangedListener(new PriceTextWatcher(etUnloadDraft));

        // Clears the goods_* keys so values copied in an earlier session do not leak into this
        // one. The copy path (request 105) writes all of them again except goods_carSum.
        AppPreferences.getInstance(this.context).removeKey("goods_loadRatio");
        AppPreferences.getInstance(this.context).removeKey("goods_carSum");
        AppPreferences.getInstance(this.context).removeKey("goods_sbZdgx");
        AppPreferences.getInstance(this.context).removeKey("goods_sbZdqrsj");
        AppPreferences.getInstance(this.context).removeKey("goods_sbPrepay");
        AppPreferences.getInstance(this.context).removeKey("goods_sbKaipiao");
        AppPreferences.getInstance(this.context).removeKey("goods_cbHydt");

        // Must run before the date field can be tapped, because ontv_timeClicked calls show on
        // timePicker.
        initTimePicker();
        sbZdgx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Checked fixes the load date to today in yyyy-MM-dd form. Unchecked empties it
                // and shows the "请选择" hint, so the user must then pick a date before 下一步 passes.
                if (isChecked) {
                    Date date = new Date();
                    SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");
                    tvTime.setText(ts.format(date));
                } else {
                    tvTime.setText("");
                    tvTime.setHint("请选择");
                }
            }
        });
        // Defaults the load date to today whatever the switch state, including monthly mode where
        // the switch was just turned off.
        Date date = new Date();
        SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");
        tvTime.setText(ts.format(date));
    }

    @Override
    public void clickRightTextView(View view) {
        super.clickRightTextView(view);
        // Opens the copy list with request code 105. isMonthly is passed along, and sourceModel
        // "1" is sent as a fixed value; the chosen source is applied in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("isMonthly", this.isMonthly);
        bundle.putString("sourceModel", "1");
        ActivityNavigator.startActivityForResultWithBundle(this, ChooseCopyGoodsListAct.class, bundle, 105);
    }

    /**
     * Asks for confirmation with the given message. "继续" dismisses the dialog and opens
     * GoodsIssueCommitAct with the prepared bundle; "取消" only dismisses. checkAndSubmit calls it
     * when the freight check does not return state "1".
     */
    public void showConfirmDialog(String msg, final Bundle bundle) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(
                "取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(
                "继续",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityNavigator.startActivityWithBundle(GoodsIssueAct.this.context,
                                GoodsIssueCommitAct.class, bundle);
                    }
                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The request-code checks are separate ifs, and super
        // is called afterwards in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) { // 选择装货地
                // Expects data to carry an "address" extra. The text is shrunk to 13sp so a full
                // address fits.
                loadAddress = (Address) data.getSerializableExtra("address");
                tvLoadAddress.setText(loadAddress.getFullAddress());
                tvLoadAddress.setTextSize(13);
            }
            if (requestCode == 101) { // 选择卸货地
                unloadAddress = (Address) data.getSerializableExtra("address");
                tvUnloadAddress.setText(unloadAddress.getFullAddress());
                tvUnloadAddress.setTextSize(13);
            }
            if (requestCode == 102) { // 选择货物名称
                // sourceindex is kept so that reopening the goods-name chooser can preselect the
                // current choice.
                sourceIndex = data.getStringExtra("sourceindex");
                sourceType = data.getStringExtra("sourceType");
                isDanger = data.getStringExtra("isDanger");
                // The danger icon is shown only for "1"; any other value, including null, hides
                // it.
                if ("1".equals(isDanger)) {
                    this.ivDangerous.setVisibility(View.VISIBLE);
                } else {
                    this.ivDangerous.setVisibility(View.GONE);
                }
                tvName.setText(sourceType);
            }
            if (requestCode == 103) { // 选择车型
                // The car chooser returns every vehicle and container field at once, so a new
                // choice fully replaces the previous one.
                carType = data.getStringExtra("carType");
                carTypeName = data.getStringExtra("carTypeName");
                carLength = data.getStringExtra("carLength");
                carLengthName = data.getStringExtra("carLengthName");
                loadType = data.getStringExtra("loadType");
                loadTypeName = data.getStringExtra("loadTypeName");
                containerType = data.getStringExtra("containerType");
                containerTypeName = data.getStringExtra("containerTypeName");
                containerSum = data.getStringExtra("containerSum");
                containerSumName = data.getStringExtra("containerSumName");
                containerCard = data.getStringExtra("containerCard");
                sealCard = data.getStringExtra("sealCard");
                containerAscription = data.getStringExtra("containerAscription");

                // Id "4" switches to the container layout. Container and seal numbers appear only
                // for unloading (loadType "2"): one pair when containerSum is "1", otherwise two
                // pairs. For loading and round trips both number blocks are hidden.
                if ("4".equals(carType)) {
                    tvCarType.setText("集装箱");
                    llJzx.setVisibility(View.VISIBLE);
                    tvSort.setText(loadTypeName);
                    tvChest.setText(containerTypeName + "/" + containerSumName);
                    if ("2".equalsIgnoreCase(loadType)) { // 卸货
                        if ("1".equalsIgnoreCase(containerSum)) { // 单柜
                            llGfSingle.setVisibility(View.VISIBLE);
                            llGfDouble.setVisibility(View.GONE);
                            tvChestNumber.setText(containerCard);
                            tvSealNumber.setText(sealCard);
                        } else { // 双柜
                            llGfSingle.setVisibility(View.GONE);
                            llGfDouble.setVisibility(View.VISIBLE);
                            // For example, "AB1,AB2" puts AB1 in tvGh1 and AB2 in tvGh2. With
                            // fewer than two parts, the double-container views keep their earlier
                            // text.
                            String[] gh = containerCard.split(",");
                            String[] ft = sealCard.split(",");
                            if (gh.length > 1) {
                                tvGh1.setText(gh[0]);
                                tvGh2.setText(gh[1]);
                            }
                            if (ft.length > 1) {
                                tvFt1.setText(ft[0]);
                                tvFt2.setText(ft[1]);
                            }
                        }
                    } else { // 装货和重出重回
                        llGfSingle.setVisibility(View.GONE);
                        llGfDouble.setVisibility(View.GONE);
                    }
                } else {// 显示车型和车长
                    // "不限" becomes "车型不限" or "车长不限". ASCII commas become full-width ones, for
                    // example "普通货车,厢式车" becomes "普通货车，厢式车". These rewritten names are what later
                    // goes out as shipName and carTypeName.
                    if ("不限".equals(carTypeName)) {
                        carTypeName = "车型不限";
                    }
                    if ("不限".equals(carLengthName)) {
                        carLengthName = "车长不限";
                    }
                    carTypeName = carTypeName.replace(",", "，");
                    carLengthName = carLengthName.replace(",", "，");
                    tvCarType.setText(carTypeName + "/" + carLengthName);
                    llJzx.setVisibility(View.GONE);
                }

            }
            // Applies a previously posted source chosen from the copy list. A null extra leaves
            // the form untouched.
            if (requestCode == 105) {
                GoodSourceCopy goodsource = (GoodSourceCopy) data.getSerializableExtra("goodSource");
                if (goodsource != null) {
                    // 是否开通保险服务
                    hasServer = goodsource.getHasServer();
                    // 是否开通投保服务
                    hasRule = goodsource.getHasRule();
                    // 有效期
                    toleranceDays = goodsource.getToleranceDays();
                    // The copied validity value is shown raw, just as WeekEvent values are.
                    tvAddTime.setText(toleranceDays);

                    // 免赔期
                    tolerate = goodsource.getTolerate();
                    // 免赔期价格
                    toleratePrice = goodsource.getToleratePrice();
                    // 是否进位
                    round = goodsource.getRound();
                    // 出事免赔
                    toleratePercentage = goodsource.getToleratePercentage();
                    // Zero percentages written with 1–3 decimals collapse to "0". A non-zero value
                    // such as "0.50" is kept as it is.
                    if ("0.0".equals(toleratePercentage)
                            || "0.00".equals(toleratePercentage)
                            || "0.000".equals(toleratePercentage)) {
                        toleratePercentage = "0";
                    }

                    // The rebuilt Address carries only id, contact, phone and detail, so
                    // getFullAddress works from those fields.
                    loadAddress = new Address();
                    loadAddress.setId(goodsource.getLoadId());
                    loadAddress.setContact(goodsource.getLoadContact());
                    loadAddress.setPhone(goodsource.getLoadPhone());
                    loadAddress.setDetail(goodsource.getLoadDetail());
                    tvLoadAddress.setText(loadAddress.getFullAddress());
                    tvLoadAddress.setTextSize(13);

                    unloadAddress = new Address();
                    unloadAddress.setId(goodsource.getUnloadId());
                    unloadAddress.setContact(goodsource.getUnloadContact());
                    unloadAddress.setPhone(goodsource.getUnloadPhone());
                    unloadAddress.setDetail(goodsource.getUnloadDetail());
                    tvUnloadAddress.setText(unloadAddress.getFullAddress());
                    tvUnloadAddress.setTextSize(13);

                    price = goodsource.getPrice();
                    // feePrice mirrors the copied price so that PricerDialog2 opens with it
                    // prefilled.
                    feePrice = goodsource.getPrice();
                    freight = goodsource.getFreight();
                    freightType = goodsource.getFreightType();
                    phoneContact = goodsource.getPhoneContact();
                    unit = goodsource.getUnit();
                    // Maps unit codes "1"/"2"/"3" to 吨/米/方; any other code gives an empty label.
                    String unitStr = "";
                    if ("1".equalsIgnoreCase(unit)) {
                        unitStr = "吨";
                    }
                    if ("2".equalsIgnoreCase(unit)) {
                        unitStr = "米";
                    }
                    if ("3".equalsIgnoreCase(unit)) {
                        unitStr = "方";
                    }

                    // freightType "2" (per vehicle) displays the total freight per 车. Other types
                    // display the unit price, for example price "30" with unit "1" shows "30元/吨",
                    // or "30积分/吨" in monthly mode.
                    if ("2".equals(freightType)) {
                        if ("1".equals(this.isMonthly)) {
                            TextViewHelper.appendAndSetText(new StringBuilder(), freight, "积分/车", tvFee);

                        } else {
                            TextViewHelper.appendAndSetText(new StringBuilder(), freight, "元/车", tvFee);
                        }
                    } else {
                        if ("1".equals(this.isMonthly)) {
                            this.tvFee.setText(price + "积分/" + unitStr);
                        } else {
                            this.tvFee.setText(price + "元/" + unitStr);
                        }
                    }

                    size = goodsource.getSize();
                    // Shows quantity with its unit label, for example "100" and "吨".
                    TextViewHelper.appendAndSetText(new StringBuilder(), size, unitStr, tvStandard);

                    etMin.setText(goodsource.getDeadWeightStart());
                    etMax.setText(goodsource.getDeadWeightEnd());
                    sourceType = goodsource.getSourceType();
                    isDanger = goodsource.getIsDanger();
                    carTypeString = goodsource.getCarTypeString();
                    carType = goodsource.getCarType();
                    isTon = goodsource.getIsTon();
                    // isTon must hold an integer string. "0" and "1" switch the tabs, other
                    // integers leave them unchanged, and non-numeric text makes Integer.valueOf
                    // throw NumberFormatException.
                    switchTimesMode(Integer.valueOf(isTon));
                    carTypeName = goodsource.getCarTypeC();
                    carLength = goodsource.getCarLength();
                    loadType = goodsource.getLoadType();
                    containerType = goodsource.getContainerType();
                    containerSum = goodsource.getContainerSum();
                    containerAscription = goodsource.getContainerAscription();
                    containerCard = goodsource.getContainerCard();
                    sealCard = goodsource.getSealCard();
                    // Rebuilds the display names from the copied codes. A code outside the listed
                    // ones leaves the name from the previous selection in place.
                    if ("1".equals(loadType)) {
                        loadTypeName = "装货";
                    } else if ("2".equals(loadType)) {
                        loadTypeName = "卸货";
                    } else if ("3".equals(loadType)) {
                        loadTypeName = "重出重回";
                    }
                    if ("1".equals(containerType)) {
                        containerTypeName = "20尺柜";
                    } else if ("2".equals(containerType)) {
                        containerTypeName = "40尺柜";
                    } else if ("3".equals(containerType)) {
                        containerTypeName = "TANK柜";
                    } else if ("4".equals(containerType)) {
                        containerTypeName = "40HC";
                    } else if ("5".equals(containerType)) {
                        containerTypeName = "45尺柜";
                    }
                    if ("1".equals(containerSum)) {
                        containerSumName = "1柜";
                    } else if ("2".equals(containerSum)) {
                        containerSumName = "2柜";
                    }

                    // Same container layout rules as the car-chooser result above: id "4",
                    // unloading with one container or two.
                    if ("4".equals(carType)) {
                        tvCarType.setText("集装箱");
                        llJzx.setVisibility(View.VISIBLE);
                        tvSort.setText(loadTypeName);
                        tvChest.setText(containerTypeName + "/" + containerSumName);
                        if ("2".equalsIgnoreCase(loadType)) { // 卸货
                            if ("1".equalsIgnoreCase(containerSum)) { // 单柜
                                llGfSingle.setVisibility(View.VISIBLE);
                                llGfDouble.setVisibility(View.GONE);
                                tvChestNumber.setText(containerCard);
                                tvSealNumber.setText(sealCard);
                            } else { // 双柜
                                llGfSingle.setVisibility(View.GONE);
                                llGfDouble.setVisibility(View.VISIBLE);
                                String[] gh = containerCard.split(",");
                                String[] ft = sealCard.split(",");
                                if (gh.length > 1) {
                                    tvGh1.setText(gh[0]);
                                    tvGh2.setText(gh[1]);
                                }
                                if (ft.length > 1) {
                                    tvFt1.setText(ft[0]);
                                    tvFt2.setText(ft[1]);
                                }
                            }
                        } else { // 装货和重出重回
                            llGfSingle.setVisibility(View.GONE);
                            llGfDouble.setVisibility(View.GONE);
                        }
                    } else {// 显示车型和车长
                        if ("不限".equals(carTypeName)) {
                            carTypeName = "车型不限";
                        }
                        // Here carLength holds a raw length rather than an id. "不限", "0" and
                        // "车长不限" all display "车长不限". Any other value gets "米" appended unless it
                        // already contains it, for example "9.6" becomes "9.6米" and "13米" stays as
                        // it is.
                        if ("不限".equals(carLength) || "0".equals(carLength) || "车长不限".equals(carLength)) {
                            carLengthName = "车长不限";

                        } else {
                            carLengthName = carLength;
                        }
                        if (!carLengthName.equals("车长不限")) {
                            if (!carLengthName.contains("米")) {
                                carLengthName = carLengthName + "米";
                            }
                        }
                        tvCarType.setText(carTypeName + "/" + carLengthName);
                        llJzx.setVisibility(View.GONE);
                    }
                    // 设置货物名称
                    tvName.setText(sourceType);
                    if ("1".equals(isDanger)) {
                        this.ivDangerous.setVisibility(View.VISIBLE);
                    } else {
                        this.ivDangerous.setVisibility(View.GONE);
                    }

                    // A copied auto-update flag of "1" turns the switch on and resets the load
                    // date to today; any other value turns the switch off.
                    String tvZdgx = goodsource.getIsAutoUpdateGood();
                    if ("1".equals(tvZdgx)) {
                        Date date = new Date();
                        SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");
                        tvTime.setText(ts.format(date));
                        sbZdgx.setChecked(true);
                    } else {
                        sbZdgx.setChecked(false);
                    }
                    // Runs after the auto-update step, so a prepaid source always ends with the
                    // switch off and locked, whatever the copied auto-update flag was.
                    String tvPrepay = goodsource.getIsPreparePay();
                    if ("1".equals(tvPrepay)) {
                        sbZdgx.setChecked(false);
                        sbZdgx.setFocusable(false);
                        sbZdgx.setClickable(false);
                        sbZdgx.setEnabled(false);
                    }

                    // Stores the copied source's options under the goods_* keys cleared in
                    // initToolbarViews. goods_sbKaipiao is written from hasServer.
                    AppPreferences.getInstance(this.context).putStringValue("goods_loadRatio", goodsource.getLoadRatio());
                    AppPreferences.getInstance(this.context).putStringValue("goods_sbZdgx", goodsource.getIsAutoUpdateGood());
                    AppPreferences.getInstance(this.context).putStringValue("goods_sbZdqrsj", goodsource.getIsAutoChoiceDriver());
                    AppPreferences.getInstance(this.context).putStringValue("goods_sbPrepay", goodsource.getIsPreparePay());
                    AppPreferences.getInstance(this.context).putStringValue("goods_sbKaipiao", goodsource.getHasServer());
                    AppPreferences.getInstance(this.context).putStringValue("goods_cbHydt", goodsource.getIsPublic());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 接收 选择车型事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCBLXEvent(CBLXEvent event) {
        // Maps a vehicle label to its id. An unrecognised label leaves carType unchanged but is
        // still displayed. carTypeName is not updated, so shipName keeps the earlier selection.
        String val = event.getVal();
        if ("散货车".equals(val)) {
            carType = "5";
        } else if ("普通货车".equals(val)) {
            carType = "1";
        } else if ("集装箱车".equals(val)) {
            carType = "2";
        } else if ("滚装车".equals(val)) {
            carType = "3";
        } else if ("载驳货车".equals(val)) {
            carType = "4";
        } else if ("兼用车".equals(val)) {
            carType = "6";
        } else if ("多用途车".equals(val)) {
            carType = "9";
        } else if ("干货车".equals(val)) {
            carType = "10";
        }
        tvCarType.setText(val);

    }


    /**
     * 接收 选择周期事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekEvent(WeekEvent event) {
        // The period value is stored and displayed exactly as the WeekDialog event delivers it.
        toleranceDays = event.getVal();
        tvAddTime.setText(toleranceDays);
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next)
    public void onbtn_nextClicked(View view) {
        // Checks run in a fixed order, and the first failure shows a toast and returns, discarding
        // the partly filled bundle. On success this opens GoodsIssueCommitAct directly rather than
        // going through checkAndSubmit.
        Bundle bundle = new Bundle();

        // Total-amount mode (isTon "1") cannot be combined with per-vehicle pricing (freightType
        // "2"); the user has to choose a per-unit price instead.
        if ("1".equals(isTon) && "2".equals(freightType)) {// 按总量且按车报价
            showToast("请选择货物运价单位");
            return;
        }

        // The date is empty only after the auto-update switch has been turned off and no date has
        // been picked since.
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showToast("请选择装货日期");
            return;
        }

        bundle.putString("loadDate", tvTime.getText().toString());
        // Both the address object and its displayed text must be present.
        if ((loadAddress == null) || TextUtils.isEmpty(tvLoadAddress.getText().toString().trim())) {
            showToast("请选择始发地");
            return;
        }
        bundle.putSerializable("loadaddress", loadAddress);
        if ((unloadAddress == null) || TextUtils.isEmpty(tvUnloadAddress.getText().toString().trim())) {
            showToast("请选择目的地");
            return;
        }

        bundle.putSerializable("unLoadaddress", unloadAddress);

        if (TextUtils.isEmpty(sourceType)) {
            showToast("请选择货物名称");
            return;
        }
        // The toast wording follows the mode: 数量 for per-trip (isTon "0") and 总量 otherwise.
        if (TextUtils.isEmpty(size)) {
            if ("0".equals(this.isTon)) {
                showToast("请先填写货物数量");
            } else {
                showToast("请先填写货物总量");
            }
            return;

        }
        if (TextUtils.isEmpty(price)) {
            showToast("请选择运价");
            return;
        }

        // Either a single vehicle id or a multi-selection string is enough.
        if (TextUtils.isEmpty(carType) && TextUtils.isEmpty(carTypeString)) {
            showToast("请选择车辆类型");
            return;
        }
        deadWeightStart = EditTextHelper.getTrimmedText(etMin);
        deadWeightEnd = EditTextHelper.getTrimmedText(etMax);

        if (TextUtils.isEmpty(deadWeightStart) || TextUtils.isEmpty(deadWeightEnd)) {
            showToast("请填写所需车辆吨位范围");
            return;
        }

        // Parses both bounds once only to reject non-numeric input; the values are parsed again
        // below for the range checks.
        try {
            Double.valueOf(deadWeightStart);
            Double.valueOf(deadWeightEnd);
        } catch (NumberFormatException e) {
            showToast("请填写合理的所需车辆吨位范围");
            return;
        }

        // Both bounds must be positive and start must not exceed end. For example, 10 to 5 is
        // rejected, while 5 to 5 passes.
        if (Double.valueOf(deadWeightStart) <= 0 || Double.valueOf(deadWeightEnd) <= 0) {
            showToast("请填写大于0所需车辆吨位范围");
            return;
        }

        if (Double.valueOf(deadWeightStart) > Double.valueOf(deadWeightEnd)) {
            showToast("请填写合理的所需车辆吨位范围");
            return;
        }

        // Pads both bounds to two decimals: "20" becomes "20.00", "20." becomes "20.00", and
        // "20.5" stays as it is.
        if (!deadWeightEnd.contains(".")) {
            deadWeightEnd = deadWeightEnd + ".00";
        } else if (deadWeightEnd.endsWith(".")) {
            deadWeightEnd = deadWeightEnd + "00";
        }

        if (!deadWeightStart.contains(".")) {
            deadWeightStart = deadWeightStart + ".00";
        } else if (deadWeightStart.endsWith(".")) {
            deadWeightStart = deadWeightStart + "00";
        }

        bundle.putString("toleranceDays", toleranceDays);
        bundle.putString("deadWeightEnd", deadWeightEnd);
        bundle.putString("deadWeightStart", deadWeightStart);
        bundle.putString("sourceType", sourceType); // 货物类型
        bundle.putString("isDanger", isDanger); // 是否危险品
        bundle.putString("size", size); // 货物规格
        bundle.putString("unit", unit); // 运价单位
        bundle.putString("price", price); // 货物运价
        bundle.putString("freightType", freightType); // 运费类型
        bundle.putString("freight", freight); // 运费

        bundle.putString("shipName", carTypeName);// 车型

        // The phone-negotiation flag is forwarded only in total-amount mode; per-trip postings
        // always send "".
        if ("1".equals(isTon)) {
            bundle.putString("phoneContact", phoneContact);
        } else {
            bundle.putString("phoneContact", "");
        }

        bundle.putString("isTon", isTon);
        bundle.putString("isMonthly", isMonthly);

        bundle.putString("hasRule", hasRule);// 是否开通投保服务
        bundle.putString("hasServer", hasServer);// 是否开通保险服务

        // The key is added only for a multi-selection, so the commit screen sees no carTypeString
        // when the type was chosen singly.
        if (!TextUtils.isEmpty(carTypeString)) { // 多选车型
            bundle.putString("carTypeString", carTypeString);
        }

        bundle.putString("carType", carType); // 车辆类型id
        bundle.putString("carTypeName", carTypeName); // 车辆类型
        bundle.putString("carLength", carLength);// 车长id
        bundle.putString("carLengthName", carLengthName); // 车长

        bundle.putString("loadType", loadType); // 工况id
        bundle.putString("loadTypeName", loadTypeName); // 工况
        bundle.putString("containerType", containerType);// 柜型id
        bundle.putString("containerTypeName", containerTypeName); // 柜型
        bundle.putString("containerSum", containerSum); // 柜数id
        bundle.putString("containerSumName", containerSumName); // 柜数
        bundle.putString("containerCard", containerCard); // 柜号
        bundle.putString("sealCard", sealCard); // 封号
        bundle.putString("containerAscription", containerAscription); // 柜归属id

        // Draft values are optional; when a field is empty its key is left out of the bundle
        // rather than sent blank.
        if (!TextUtils.isEmpty(etLoadDraft.getText().toString())) {
            bundle.putString("loadDraft", etLoadDraft.getText().toString());
        }

        if (!TextUtils.isEmpty(etUnloadDraft.getText().toString())) {
            bundle.putString("unloadDraft", etUnloadDraft.getText().toString());
        }

        // Sends the switch state as "1" or "0".
        if (sbZdgx.isChecked()) {
            bundle.putString("isAutoUpdateGood", "1");
        } else {
            bundle.putString("isAutoUpdateGood", "0");
        }

        bundle.putString("tolerate", tolerate);
        bundle.putString("toleratePrice", toleratePrice);
        bundle.putString("round", round);
        bundle.putString("toleratePercentage", toleratePercentage);

        ActivityNavigator.startActivityWithBundle(this.context, GoodsIssueCommitAct.class, bundle);
    }

    /**
     * 点击车辆类型
     */
    @OnClick(R.id.rl_car_type)
    public void onrl_car_typeClicked(View view) {
        // Passes each non-empty vehicle and container field to the chooser so it opens with the
        // current choice. The result comes back under request code 103.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(carType)) {
            bundle.putString("carType", carType);
        }
        if (!TextUtils.isEmpty(carTypeName)) {
            bundle.putString("carTypeName", carTypeName);
        }
        if (!TextUtils.isEmpty(carLength)) {
            bundle.putString("carLength", carLength);
        }
        if (!TextUtils.isEmpty(carLengthName)) {
            bundle.putString("carLengthName", carLengthName);
        }
        if (!TextUtils.isEmpty(loadType)) {
            bundle.putString("loadType", loadType);
        }
        if (!TextUtils.isEmpty(loadTypeName)) {
            bundle.putString("loadTypeName", loadTypeName);
        }
        if (!TextUtils.isEmpty(containerType)) {
            bundle.putString("containerType", containerType);
        }
        if (!TextUtils.isEmpty(containerTypeName)) {
            bundle.putString("containerTypeName", containerTypeName);
        }
        if (!TextUtils.isEmpty(containerSum)) {
            bundle.putString("containerSum", containerSum);
        }
        if (!TextUtils.isEmpty(containerSumName)) {
            bundle.putString("containerSumName", containerSumName);
        }
        if (!TextUtils.isEmpty(containerCard)) {
            bundle.putString("containerCard", containerCard);
        }
        if (!TextUtils.isEmpty(sealCard)) {
            bundle.putString("sealCard", sealCard);
        }
        if (!TextUtils.isEmpty(containerAscription)) {
            bundle.putString("containerAscription", containerAscription);
        }

        ActivityNavigator.startActivityForResultWithBundle(this, CarTypeChooseAct.class, bundle, 103);
    }

    /**
     * 点击运价
     */
    @OnClick(R.id.rl_fee)
    public void onrl_feeClicked(View view) {
        // The quantity must be set first, because a per-unit price is multiplied by size in
        // pricerEventBus.
        if (TextUtils.isEmpty(this.size)) {
            showToast("请先填写货物数量");
            return;
        }
        PricerDialog2 dialog = new PricerDialog2();

        Bundle bundle = new Bundle();
        // The dialog receives the mode flags and the current unit so it can offer matching price
        // units. The last raw price, freight type and (in total mode only) phone-negotiation flag
        // are added when present.
        bundle.putString("isTon", this.isTon);
        bundle.putString("isMonthly", this.isMonthly);
        bundle.putString("hasRule", hasRule);
        bundle.putString("hasServer", hasServer);

        bundle.putString("unit", unit);
        bundle.putString("sourceModel", "1");
        if (!TextUtils.isEmpty(feePrice)) {
            bundle.putString("price", feePrice);
        }
        if (!TextUtils.isEmpty(freightType)) {
            bundle.putString("freightType", freightType);
        }
        if (!TextUtils.isEmpty(phoneContact) && "1".equals(isTon)) {
            bundle.putString("phoneContact", phoneContact);
        }

        dialog.setArguments(bundle);
        dialog.show(this.getSupportFragmentManager(), "pricerDialog");
    }

    /**
     * 点击货物名称
     */
    @OnClick(R.id.rl_goods_name)
    public void onrl_goods_nameClicked(View view) {
        // The chooser is prefilled only when sourceIndex is set. The copy path never sets
        // sourceIndex, so after copying the chooser opens with nothing preselected.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(sourceIndex)) {
            bundle.putString("sourceindex", sourceIndex);
            bundle.putString("sourceType", sourceType);
            bundle.putString("isDanger", isDanger);
        }

        ActivityNavigator.startActivityForResultWithBundle(this, GoodSortChooseAct.class, bundle, 102);

    }

    /**
     * 装货地
     */
    @OnClick(R.id.rl_load_address)
    public void onrl_load_addressClicked(View view) {
        // The chosen load address returns under request code 100.
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 100);
    }

    /**
     * 规格
     */
    @OnClick(R.id.rl_standard)
    public void onrl_standardClicked(View view) {
        // On selection the listener stores size and unit. With per-unit pricing it recomputes
        // freight from the new size and existing price, for example 20 × 15 = 300.0 before
        // formatting, and refreshes the fee label. With per-vehicle pricing or no price yet,
        // freight is left alone.
        GuiGeDialog guiGeDialog = new GuiGeDialog();
        guiGeDialog.listener = new GuiGeDialog.GuiGeListener() {

            @Override
            public void onSelected(String size, String unit, String unitFlag) {
                GoodsIssueAct.this.size = size;
                GoodsIssueAct.this.unit = unit;
                if (!TextUtils.isEmpty(freightType)
                        && "1".equals(freightType)) {
                    freight = MoneyMath.formatTwoDecimals((Double.valueOf(size) * Double
                            .valueOf(price)));
                    if ("1".equals(GoodsIssueAct.this.isMonthly)) {
                        GoodsIssueAct.this.tvFee.setText(GoodsIssueAct.this.price + "积分/" + unitFlag);
                    } else {
                        GoodsIssueAct.this.tvFee.setText(GoodsIssueAct.this.price + "元/" + unitFlag);
                    }

                }
                GoodsIssueAct.this.tvStandard.setText(size + unitFlag);
            }
        };
        Bundle bundle = new Bundle();
        // Prefills the dialog with the current quantity, unit and mode; unset values are left out.
        if (!TextUtils.isEmpty(this.size)) {
            bundle.putString("size", this.size);
        }
        if (!TextUtils.isEmpty(this.unit)) {
            bundle.putString("unit", this.unit);
        }

        if (!TextUtils.isEmpty(isTon)) {
            bundle.putString("isTon", this.isTon);
        }

        guiGeDialog.setArguments(bundle);
        guiGeDialog.show(this.getSupportFragmentManager(), "guiGeDialog");
    }

    /**
     * 卸货地
     */
    @OnClick(R.id.rl_unload_address)
    public void onrl_unload_addressClicked(View view) {
        // The chosen unload address returns under request code 101.
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 101);
    }

    /**
     * 选择周
     */
    @OnClick(R.id.tv_add_time)
    public void ontv_add_timeClicked(View view) {
        // The chosen period comes back through onWeekEvent.
        WeekDialog weekDialog = new WeekDialog();
        weekDialog.show(this.getSupportFragmentManager(), "weekDialog");
    }

    /**
     * 批量
     */
    @OnClick(R.id.tv_batch)
    public void ontv_batchClicked(View view) {
        // Switches to total-amount mode (isTon "1").
        switchTimesMode(1);
    }

    /**
     * 单次
     */
    @OnClick(R.id.tv_single_times)
    public void ontv_single_timesClicked(View view) {
        // Switches to per-trip mode (isTon "0").
        switchTimesMode(0);
    }

    /**
     * 过货日期
     */
    @OnClick(R.id.tv_time)
    public void ontv_timeClicked(View view) {
        // While auto-update is on, the date stays fixed to today and the picker is not shown. The
        // picker writes its result into the view passed here.
        if (!sbZdgx.isChecked()) {
            timePicker.show(tvTime);
        }
    }


    /**
     * 装货数量类型
     *
     * @param mode 0：按次数计算 1：按总量计算
     */
    public void switchTimesMode(int mode) {
        // Updates the tab styling, isTon and the quantity title; any mode other than 0 or 1
        // changes nothing. The existing size and price are kept, so the quantity label can refer
        // to the previous mode's value.
        switch (mode) {
            case 0:
                tvSingleTimes.setBackgroundResource(R.drawable.tab_left_select_border);
                tvSingleTimes.setTextColor(getResources().getColor(R.color.white));
                tvBatch.setBackgroundResource(R.drawable.tab_right_unselect_border);
                tvBatch.setTextColor(getResources().getColor(R.color.colorPrimary));
                isTon = "0";
                tvStandardTitle.setText("货物数量");
                break;
            case 1:
                tvSingleTimes.setBackgroundResource(R.drawable.tab_left_unselect_border);
                tvSingleTimes.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvBatch.setBackgroundResource(R.drawable.tab_right_select_border);
                tvBatch.setTextColor(getResources().getColor(R.color.white));
                isTon = "1";
                tvStandardTitle.setText("货物总量");
                break;
        }
    }

    /**
     * 运价事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pricerEventBus(PricerEvent event) {

        // An event without a unit means per-vehicle pricing: price and freight both take the value
        // and freightType becomes "2". Otherwise freightType becomes "1" and freight is size ×
        // price, for example 10 × 12.5 = 125.0 before formatting. Either way the label appends "，
        // 可接受电议" when phoneContact is "1".
        feePrice = event.getVal();
        phoneContact = event.getPhoneContact();
        if (TextUtils.isEmpty(event.getUnit())) {
            price = event.getVal();
            freightType = "2";
            freight = event.getVal();

            if ("1".equals(phoneContact)) {// 选择了电议
                if ("1".equals(this.isMonthly)) {
                    this.tvFee.setText(event.getVal() + "积分/" + event.getUnitFlag() + "，  可接受电议");
                } else {
                    this.tvFee.setText(event.getVal() + "元/" + event.getUnitFlag() + "，  可接受电议");
                }

            } else {
                if ("1".equals(this.isMonthly)) {
                    this.tvFee.setText(event.getVal() + "积分/" + event.getUnitFlag());
                } else {
                    this.tvFee.setText(event.getVal() + "元/" + event.getUnitFlag());
                }

            }

        } else {
            freightType = "1";
            price = event.getVal();
            // Double.valueOf(size) needs a numeric quantity. onrl_feeClicked refuses to open the
            // price dialog while size is empty.
            freight = MoneyMath
                    .formatTwoDecimals(Double.valueOf(size) * Double.valueOf(price));

            if ("1".equals(phoneContact)) {// 选择了电议
                if ("1".equals(this.isMonthly)) {
                    this.tvFee.setText(event.getVal() + "积分/" + event.getUnitFlag() + "，  可接受电议");
                } else {
                    this.tvFee.setText(event.getVal() + "元/" + event.getUnitFlag() + "，  可接受电议");
                }

            } else {
                if ("1".equals(this.isMonthly)) {
                    this.tvFee.setText(event.getVal() + "积分/" + event.getUnitFlag());
                } else {
                    this.tvFee.setText(event.getVal() + "元/" + event.getUnitFlag());
                }
            }

        }
    }

    /**
     * 确认起价
     */
    public void checkAndSubmit(final String freight, String freightType, String isMonthly, final Bundle bundle) {
        // Posts freightType, freight and isMonthly to the freight-check endpoint. The parameters
        // shadow the fields of the same name, so the arguments are sent rather than the current
        // form state.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("freightType", freightType);
        params.put("freight", freight);
        params.put("isMonthly", isMonthly);
        OkHttpUtils.post()
                .url(ApiUrls.CHECK_FREIGHT)
                .params(params)
                .build()
                .execute(
                        new JsonCallback<CommonResponse<Commonbase>>(this) {

                            @Override
                            public void onResponse(
                                    CommonResponse<Commonbase> response, int id) {
                                // The response is acted on only when isSecretOk() returns false.
                                // State "1" opens the commit screen at once; any other state shows
                                // data.getInfo() in the confirmation dialog.
                                if (!response.isSecretOk()) {
                                    Commonbase data = response.getData();
                                    if ("1".equals(data.getState())) {
                                        ActivityNavigator.startActivityWithBundle(GoodsIssueAct.this.context, GoodsIssueCommitAct.class, bundle);
                                    } else {
                                        showConfirmDialog(data.getInfo(), bundle);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Network errors are shown as the exception's toString text, and
                                // the user stays on this screen.
                                showToast(e.toString());
                            }

                        });
    }

    public final void initTimePicker() {//Dialog 模式下，在底部弹出
        // Builds a date-only picker in dialog mode. A selection earlier than today is refused with
        // a toast and leaves the field unchanged; today or later is written into the tapped view.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String tag = sdf.format(date);
                String presentDate = sdf.format(new Date());
                // Both dates are yyyy-MM-dd strings, so comparing them as text orders them by
                // date. Today itself compares equal and is accepted.
                if (tag.compareTo(presentDate) < 0) {
                    showToast("装货日期不能在" + presentDate + "之前");
                } else {
                    ((TextView) v).setText(sdf.format(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The dialog is checked for null before it is customised.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // Full-width parameters with zero side margins and bottom gravity, plus the slide
            // animation, make the picker appear as a sheet along the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    /**
     * 载入手机端信息费、运营费、单车保费
     */
    public void loadDispatchData() {

        // Sends the app version code. When the response has isSecretOk() false and state "1", it
        // stores the info fee, service fee and dispatch rate in AppPreferences. Errors are
        // ignored, so earlier stored values stay in place.
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", AppVersionUtil.getVersionCode(context) + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.DISPATCH_DATA);

        RequestCallBuilder.buildPostCall(params, builder, params).execute(new JsonCallback<CommonResponse<DispathData>>(this) {

            @Override
            public void onResponse(CommonResponse<DispathData> response, int id) {
                if (!response.isSecretOk()) {
                    DispathData bean = response.getData();
                    if (bean != null && "1".equals(bean.getState())) {
                        AppPreferences.getInstance(GoodsIssueAct.this.context).setInfoMoney(bean.getInfoMoney());// 手机端信息费
                        AppPreferences.getInstance(GoodsIssueAct.this.context).setServerMoney(bean.getServerMoney());// 服务费
                        AppPreferences.getInstance(GoodsIssueAct.this.context).setDispatch(bean.getDispath());// 服务费率
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


}
