/*
 * Screen for publishing a short-haul goods source. It gathers load and unload addresses, goods
 * type, quantity, car count, price and a loss rule, then passes them all in one Bundle to
 * ShortGoodConfirmAct. Sub-screens return through onActivityResult by request code: 100 load
 * address, 101 unload address, 102 goods type, 105 copied source and 600 rule. The quantity and
 * car-count dialogs report through listeners, and prices arrive as a PricerEvent. All of these
 * write the same public String fields, and freight is unitPrice times either size (freightType
 * "1") or carNumber (freightType "2"). When isMonthly is "1", amounts are labelled 积分 instead of
 * 元.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyMath;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.goods.others.CarQuantityDialog;
import com.tordaro.mer.module.goods.others.GuiGeDialog;
import com.tordaro.mer.module.goods.others.PricerDialog2;
import com.tordaro.mer.module.goods.others.PricerEvent;
import com.tordaro.mer.module.main.entity.GoodSourceCopy;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.ui.ChooseCardIssueAct;
import com.tordaro.mer.widget.LinesEditView;
import com.mirovio.library.widget.CustomDialog;
import com.suke.widget.SwitchButton;

import app.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//短途发布货源
public class ShortGoodsIssuedAct extends BaseActivity {


    /*标题栏 title*/
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /*备注*/
    @BindView(R.id.et_remark)
    LinesEditView etRemark;
    /*货物名称区域*/
    @BindView(R.id.rl_goods_name)
    RelativeLayout rlGoodsName;
    /*货物名称区域箭头*/
    @BindView(R.id.iv_name_arrow)
    ImageView ivNameArrow;
    /*货物名称*/
    @BindView(R.id.tv_name)
    TextView tvName;
    /*危险品标识*/
    @BindView(R.id.iv_dangerous)
    ImageView ivDangerous;
    /*起始站装货地址*/
    @BindView(R.id.rl_load_address)
    RelativeLayout rlLoadAddress;
    /*起始站装货地址箭头*/
    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;
    /*起始站装货地址文本*/
    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;
    /*目的站卸货地址*/
    @BindView(R.id.rl_unload_address)
    RelativeLayout rlUnloadAddress;
    /*目的站卸货地址箭头*/
    @BindView(R.id.iv_unload_address_arrow)
    ImageView ivUnloadAddressArrow;
    /*目的站卸货地址文本*/
    @BindView(R.id.tv_unload_address)
    TextView tvUnloadAddress;
    /*货物标准 item */
    @BindView(R.id.rl_standard)
    RelativeLayout rlStandard;
    /*货物标准 item 箭头*/
    @BindView(R.id.iv_standard_arrow)
    ImageView ivStandardArrow;
    /*货物标准 标题*/
    @BindView(R.id.tv_standard_title)
    TextView tvStandardTitle;
    /*货物标准 详细参数*/
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    /*运费 item*/
    @BindView(R.id.rl_fee)
    RelativeLayout rlFee;
    /*运费 item 箭头*/
    @BindView(R.id.iv_fee_arrow)
    ImageView ivFeeArrow;
    /*运价*/
    @BindView(R.id.tv_fee)
    TextView tvFee;
    /*运费*/
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    /*调度费标题*/
    @BindView(R.id.tv_ddf_flag)
    TextView tv_ddf_flag;
    /*调度费*/
    @BindView(R.id.tv_ddf)
    TextView tv_ddf;
    /*下一步*/
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Shows the loss-rule summary, built from a chosen Rule, from a copied source, or from the
     * fixed no-rule text.
     */
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.tv_load_flag)
    TextView tvLoadFlag;
    @BindView(R.id.tv_unload_flag)
    TextView tvUnloadFlag;

    /**
     * Row that opens CarQuantityDialog; clicking it does nothing but toast until size has been
     * set.
     */
    @BindView(R.id.rl_car_number)
    RelativeLayout mRlCarNumber;
    /**
     * Shows "N车/每车约M<unit>". The car dialog, the quantity dialog and the copy path all rewrite it.
     */
    @BindView(R.id.tv_car_number_type)
    TextView mTvCarNumberType;
    /**
     * Rule row. It is hidden and not clickable for per-car pricing (freightType "2") and shown
     * again for per-unit pricing.
     */
    @BindView(R.id.rl_rule)
    RelativeLayout mRlRule;
    /**
     * Auto-confirm switch. A copied source sets it, and btn_next sends its state as
     * isAutoChoiceDriver "1" or "0".
     */
    @BindView(R.id.sb_zdqrsj)
    SwitchButton mSbZdqrsj;

    /**
     * Date-only picker built by initTimePicker. The view handed to it must be a TextView, because
     * the select callback casts it.
     */
    public TimePickerView timePicker;
    /**
     * Read from the launching intent. "1" switches titles and amount labels to 积分 and is passed on
     * to each child screen and dialog opened here; null counts as not monthly.
     */
    public String isMonthly;
    /**
     * Set from a ChooseAddressAct result or rebuilt from a copied source; btn_next requires both
     * addresses to be non-null.
     */
    public Address loadAddress;
    public Address unloadAddress;
    /*货物标准大小*/
    public String size;
    /*货物标准单位*/
    public String unit;
    /*计价器选择的运价*/
    public String price = "";
    /**
     * Sent to the quantity and price dialogs. Here it only picks the missing-quantity toast and
     * decides whether phoneContact is forwarded, since the next screen always receives isTon "1".
     */
    public String isTon = "1";
    /*是否接受电议*/
    public String phoneContact = "";
    /**
     * Goods-type selection from request 102. When sourceIndex is non-empty, the current choice is
     * passed back on reopening.
     */
    public String sourceIndex;
    public String sourceType;
    public String isDanger;

    /**
     * Loss-rule values. Every price selection resets them, and a Rule or copied source fills them.
     * toleratePrice starts at "0.00" and is reset to it, so the empty check in btn_next only fails
     * if a rule or copy supplies an empty value.
     */
    public String tolerate = "";
    public String toleratePrice = "0.00";// 亏吨扣罚
    public String round = "";
    public String toleratePercentage = "";

    // 运费类型
    public String freightType;
    // 计算好之后的运费
    public String freight;
    //运费单价
    public String unitPrice;
    //货柜数量
    public String containerSum = "";
    //货柜证号
    public String containerCard = "";
    //铅封号
    public String sealCard = "";
    //货柜归属
    public String containerAscription = "";
    // 是否有收单规则
    public String hasRule = "0";
    // 有无服务费
    public String hasServer = "0";

    /**
     * Car count as text. It stays "" until the car dialog or a copied source sets it, and per-car
     * pricing and btn_next both need it; carUnit is the approximate amount per car.
     */
    public String carNumber = "";
    public String carUnit = "0";
    /**
     * Last Rule returned by ChooseCardIssueAct, passed back to it when the rule row is reopened.
     */
    public Rule rule = null;

    /**
     * Builds a year-month-day picker in dialog mode, then makes its content full width with zero
     * side margins, pins it to the bottom and gives it the slide animation.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        timePicker = new TimePickerBuilder(ShortGoodsIssuedAct.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both dates are zero-padded yyyy-MM-dd strings, so string comparison orders them
                // as calendar days. A day before today is refused with a toast and the view keeps
                // its old text; today or later is written into the view.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String selectDate = simpleDateFormat.format(date);
                String currentDate = simpleDateFormat.format(new Date());
                if (selectDate.compareTo(currentDate) < 0) {
                    showToast("装货日期不能在" + currentDate + "之前");
                } else {
                    TextView txvTime = (TextView) v;
                    txvTime.setText(simpleDateFormat.format(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isDialog(true)
                .build();

        // The dialog and its window are each checked for null before their layout and animation
        // are changed.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_short_goods_issued;
    }

    @Override
    public CharSequence getPageTitle() {
        // The title depends on isMonthly, so it is the monthly title only if initData has already
        // set that field.
        if ("1".equals(isMonthly)) {
            return "月结发布货源";
        }
        return "发布货源";
    }

    @Override
    public void initData() {
        // isMonthly is read only when the extra is present; otherwise it stays null, and each
        // "1".equals check then treats the screen as not monthly.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isMonthly")) {
            isMonthly = getIntent().getExtras().getString("isMonthly");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if ("1".equals(isMonthly)) {
            toolbarTitle.setText("月结发布货源");
        }
        // The right toolbar text is the copy action handled by clickRightTextView.
        rightTextView.setText("复制");
        rightTextView.setVisibility(View.VISIBLE);

        // Removes these saved keys each time the toolbar is set up, so values stored under them
        // earlier are gone when this screen starts.
        AppPreferences.getInstance(context).removeKey("goods_loadRatio");
        AppPreferences.getInstance(context).removeKey("goods_carSum");
        AppPreferences.getInstance(context).removeKey("goods_sbZdgx");
        /*存储自动确认司机接单*/
        AppPreferences.getInstance(context).removeKey("goods_sbZdqrsj");
        AppPreferences.getInstance(context).removeKey("goods_sbPrepay");
        /*标识是否发票*/
        AppPreferences.getInstance(context).removeKey("goods_sbKaipiao");
        AppPreferences.getInstance(context).removeKey("goods_cbHydt");

        initTimePicker();

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Role number "1" labels the second charge 服务费; any other role gets 运费2.
        tv_ddf_flag.setText("1".equals(AppPreferences.Holder.get().getRoleNum()) ? "服务费" : "运费2");

    }

    @Override
    public void clickRightTextView(View view) {
        super.clickRightTextView(view);
        Bundle bundle = new Bundle();
        // Opens the list of earlier sources with sourceModel "2"; the chosen one returns under
        // request code 105.
        bundle.putString("isMonthly", isMonthly);
        bundle.putString("sourceModel", "2");
        ActivityNavigator.startActivityForResultWithBundle(this, ChooseCopyGoodsListAct.class, bundle, 105);
    }

    @OnClick({R.id.rl_rule})
    public void clickRule() {
        // The rule depends on quantity, so size must first come from the quantity dialog or a
        // copy.
        if (TextUtils.isEmpty(size)) {
            showToast("请先填写货物数量");
            return;
        }
        Bundle bundle = BundleFactory.createStringBundle("flag", "1");
        // The previous Rule is added only if one was chosen, together with unit, isMonthly and
        // hasRule; the result returns under 600.
        if (rule != null) {
            bundle.putSerializable("rule", rule);
        }
        bundle.putString("unit", unit);
        bundle.putString("isMonthly", isMonthly);
        bundle.putString("hasRule", hasRule);
        ActivityNavigator.startActivityForResultWithBundle(this, ChooseCardIssueAct.class, bundle, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so cancelled sub-screens leave every field
        // unchanged; super is still called afterwards for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 600) {
                Bundle extras = data.getExtras();
                if (extras != null && extras.containsKey("rule")) {
                    rule = (Rule) extras.getSerializable("rule");
                    if (rule != null) {
                        // hasRule "1" takes percentage, rounding, tolerance and penalty from the
                        // Rule and builds the summary. Any other value keeps only the percentage,
                        // sets round and tolerate to "0" and the penalty to "0.00", and shows the
                        // no-rule text.
                        hasRule = rule.getHasRule();
                        if ("1".equals(hasRule)) {
                            toleratePercentage = rule.getToleratePercentage();
                            round = rule.getRound();
                            tolerate = rule.getWeightTolerate();
                            toleratePrice = rule.getSourcePrice();
                            String unitFlag2 = "";
                            // Unit codes map to display suffixes: "1" 吨, "2" 米, "3" 方, and any
                            // other code gives an empty suffix. The copy branch repeats the same
                            // mapping.
                            if ("1".equalsIgnoreCase(this.unit)) {
                                unitFlag2 = "吨";
                            }
                            if ("2".equalsIgnoreCase(this.unit)) {
                                unitFlag2 = "米";
                            }
                            if ("3".equalsIgnoreCase(this.unit)) {
                                unitFlag2 = "方";
                            }
                            tvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage,size,unitFlag2,toleratePrice,"0",isMonthly));
                        } else {
                            toleratePercentage = rule.getToleratePercentage();
                            round = "0";
                            tolerate = "0";
                            toleratePrice = "0.00";
                            tvRule.setText("允许损耗值:无 \n亏吨扣罚：无");
                        }
                    }
                }
            }
            if (requestCode == 100) {
                // Address results carry the chosen Address under "address"; once an address is
                // shown its text is set to 13sp.
                loadAddress = (Address) data.getSerializableExtra("address");
                tvLoadAddress.setText(loadAddress.getFullAddress());
                tvLoadAddress.setTextSize(13f);
            }
            if (requestCode == 101) {
                unloadAddress = (Address) data.getSerializableExtra("address");
                tvUnloadAddress.setText(unloadAddress.getFullAddress());
                tvUnloadAddress.setTextSize(13f);
            }
            if (requestCode == 102) {
                // Goods-type result. The name shown is sourceType, and the danger icon is visible
                // only when isDanger is "1".
                sourceIndex = data.getStringExtra("sourceindex");
                sourceType = data.getStringExtra("sourceType");
                isDanger = data.getStringExtra("isDanger");
                tvName.setText(sourceType);
                ivDangerous.setVisibility("1".equals(isDanger) ? View.VISIBLE : View.GONE);
            }
            if (requestCode == 105) {
                // Copy result. Each form field handled below is refilled from the chosen
                // GoodSourceCopy, replacing what the user had entered.
                GoodSourceCopy goodSource = (GoodSourceCopy) data.getSerializableExtra("goodSource");
                if (goodSource != null) {
                    if (goodSource.getIsAutoChoiceDriver().equals("1")) {
                        mSbZdqrsj.setChecked(true);
                    }else{
                        mSbZdqrsj.setChecked(false);
                    }
                    // The car count is rounded up to cover the whole size. Size 25 with
                    // carLoadSize 10 gives 2.5, so carNumber is "3" and carUnit is "10". Both
                    // strings must parse as doubles, or parseDouble throws.
                    double carLoadSize = Double.parseDouble(goodSource.getCarLoadSize());
                    double totalSize = Double.parseDouble(goodSource.getSize());
                    carNumber = "" + (int) Math.ceil(totalSize / carLoadSize);
                    carUnit = goodSource.getCarLoadSize();
                    etRemark.setContentText(goodSource.getRemark());
                    hasServer = goodSource.getHasServer();
                    hasRule = goodSource.getHasRule();

                    tolerate = goodSource.getTolerate();
                    toleratePrice = goodSource.getToleratePrice();
                    round = goodSource.getRound();
                    toleratePercentage = goodSource.getToleratePercentage();
                    // Zero percentages written with one to three decimals are normalised to "0".
                    if ("0.0".equals(toleratePercentage) || "0.00".equals(toleratePercentage) || "0.000".equals(toleratePercentage)) {
                        toleratePercentage = "0";
                    }
                    // Only id, contact, phone and detail are set on the rebuilt load and unload
                    // Address objects.
                    loadAddress = new Address();
                    loadAddress.setId(goodSource.getLoadId());
                    loadAddress.setContact(goodSource.getLoadContact());
                    loadAddress.setPhone(goodSource.getLoadPhone());
                    loadAddress.setDetail(goodSource.getLoadDetail());
                    tvLoadAddress.setText(loadAddress.getFullAddress());
                    tvLoadAddress.setTextSize(13f);

                    unloadAddress = new Address();
                    unloadAddress.setId(goodSource.getUnloadId());
                    unloadAddress.setContact(goodSource.getUnloadContact());
                    unloadAddress.setPhone(goodSource.getUnloadPhone());
                    unloadAddress.setDetail(goodSource.getUnloadDetail());
                    tvUnloadAddress.setText(unloadAddress.getFullAddress());
                    tvUnloadAddress.setTextSize(13f);
                    // price (what the price dialog starts from) and unitPrice (used in the freight
                    // maths and sent on) get the same value.
                    price = unitPrice = goodSource.getPrice();
                    freightType = goodSource.getFreightType();

                    phoneContact = goodSource.getPhoneContact();
                    unit = goodSource.getUnit();
                    String unitFlag2 = "";
                    if ("1".equalsIgnoreCase(this.unit)) {
                        unitFlag2 = "吨";
                    }
                    if ("2".equalsIgnoreCase(this.unit)) {
                        unitFlag2 = "米";
                    }
                    if ("3".equalsIgnoreCase(this.unit)) {
                        unitFlag2 = "方";
                    }

                    // Per-car pricing recomputes freight as unitPrice × carNumber, so 500 × 3
                    // gives 1500, and hides the rule row. Per-unit pricing keeps the copy's stored
                    // freight and shows the row.
                    if ("2".equals(freightType)) {
                        freight = MoneyMath.formatTwoDecimals(Double.valueOf(unitPrice) * Double.valueOf(carNumber));
                        mRlRule.setClickable(false);
                        mRlRule.setVisibility(View.GONE);
                        if ("1".equals(isMonthly)) {
                            tvFee.setText(new StringBuilder().append(unitPrice).append("积分/车").toString());
                            tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                        } else {
                            tvFee.setText(new StringBuilder().append(unitPrice).append("元/车").toString());
                            tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                        }
                    } else {
                        freight = goodSource.getFreight();
                        mRlRule.setClickable(true);
                        mRlRule.setVisibility(View.VISIBLE);
                        if ("1".equals(isMonthly)) {
                            tvFee.setText(new StringBuilder().append(unitPrice).append("积分/").append(unitFlag2).toString());
                            tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                        } else {
                            tvFee.setText(new StringBuilder().append(unitPrice).append("元/").append(unitFlag2).toString());
                            tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                        }
                    }
                    // When phone negotiation is allowed, the trimmed price text gets 可接受电议
                    // appended.
                    if (phoneContact.equals("1")) {
                        tvFee.setText(new StringBuilder(tvFee.getText().toString().trim()).append("  ").append("可接受电议").toString());
                    }
                    size = goodSource.getSize();
                    tvStandard.setText("" + size + unitFlag2);
                    sourceType = goodSource.getSourceType();
                    isDanger = goodSource.getIsDanger();
                    isTon = goodSource.getIsTon();
                    containerSum = goodSource.getContainerSum();
                    containerAscription = goodSource.getContainerAscription();
                    containerCard = goodSource.getContainerCard();
                    sealCard = goodSource.getSealCard();

                    mTvCarNumberType.setText(new StringBuilder().append(carNumber).append("车/每车约").append(carUnit).append(unitFlag2).toString());

                    // The second charge line passes freight and the dispatch value from
                    // AppPreferences to MoneyMath.formatRatio; both must parse as numbers here.
                    if ("1".equals(isMonthly)) {
                        tv_ddf.setText(MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "积分");
                    } else {
                        tv_ddf.setText(getResources().getString(R.string.yuan) + MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "元");
                    }
                    // hasRule "0" shows the fixed no-rule text; otherwise the summary is rebuilt
                    // from the copied tolerance values and size.
                    if (hasRule.equals("0")) {
                        tvRule.setText("允许损耗值:无 \n亏吨扣罚：无");
                    } else {
                        tvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage, goodSource.getSize(), unitFlag2, toleratePrice, "0", isMonthly));
                    }

                    tvName.setText(sourceType);
                    ivDangerous.setVisibility("1".equals(isDanger) ? View.VISIBLE : View.GONE);

                    if (("1").equals(goodSource.getIsAutoUpdateGood())) {
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_zdqr_tip)
    public void onZDQRTipClicked() {
        // Explains the auto-confirm switch in a dialog with a single close button.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("司机接单后即生成运单，无需货主确认。");
        builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.btn_next)
    public void onbtn_nextClicked(View view) {
        // Checks run in form order, and the first failure shows a toast and returns, so nothing is
        // sent until every check passes.
        Bundle bundle = new Bundle();
        // carNumber starts as "", so a car count must come from the car dialog or a copied source.
        if (carNumber.isEmpty()) {
            showToast("请输入车次数量");
            return;
        }

        // Both the Address object and its shown text must be present.
        if (loadAddress == null || TextUtils.isEmpty(tvLoadAddress.getText().toString().trim())) {
            showToast("请选择始发地");
            return;
        }
        bundle.putSerializable("loadaddress", loadAddress);

        if (unloadAddress == null || TextUtils.isEmpty(tvUnloadAddress.getText().toString().trim())) {
            showToast("请选择目的地");
            return;
        }
        bundle.putSerializable("unLoadaddress", unloadAddress);

        if (TextUtils.isEmpty(sourceType)) {
            showToast("请选择货物名称");
            return;
        }

        // The missing-quantity message depends on isTon: "0" asks for 数量, and anything else asks
        // for 总量.
        if (TextUtils.isEmpty(size)) {
            if ("0".equals(isTon)) {
                showToast("请先填写货物数量");
            } else {
                showToast("请先填写货物总量");
            }
            return;
        }
        if (TextUtils.isEmpty(unitPrice)) {
            showToast("请选择运价");
            return;
        }
        try {
            if (TextUtils.isEmpty(toleratePrice)) {
                showToast("请选择收单规则");
                return;
            }
        } catch (Exception e) {
        }
        bundle.putString("remark", etRemark.getContentText());
        bundle.putString("sourceType", sourceType);
        bundle.putString("isDanger", isDanger);
        bundle.putString("size", size);
        bundle.putString("unit", unit);
        bundle.putString("freightType", freightType);
        bundle.putString("freight", freight);

        // phoneContact is forwarded only when isTon is "1"; otherwise an empty string is sent.
        if ("1".equals(isTon)) {
            bundle.putString("phoneContact", phoneContact);
        } else {
            bundle.putString("phoneContact", "");
        }
        // The next screen always receives isTon "1", whatever the field holds.
        bundle.putString("isTon", "1");
        bundle.putString("isMonthly", isMonthly);
        bundle.putString("carNumber", carNumber);
        bundle.putString("carUnit", carUnit);
        bundle.putString("isAutoChoiceDriver", mSbZdqrsj.isChecked() ? "1" : "0");

        bundle.putString("hasRule", hasRule);
        bundle.putString("hasServer", hasServer);

        bundle.putString("containerSum", containerSum);
        bundle.putString("containerCard", containerCard);
        bundle.putString("sealCard", sealCard);
        bundle.putString("containerAscription", containerAscription);
        bundle.putString("tolerate", tolerate);
        bundle.putString("toleratePrice", toleratePrice);
        bundle.putString("round", round);
        bundle.putString("toleratePercentage", toleratePercentage);

        //===下单
        bundle.putString("freightType", freightType);//运费类型
        // price carries unitPrice. The other puts here repeat keys set above with the same values,
        // and a Bundle keeps one value per key.
        bundle.putString("price", unitPrice);//运费单价
        bundle.putString("tolerate", tolerate);
        bundle.putString("isDanger", isDanger);//是否危险品
        bundle.putString("phoneContact", "1".equals(isTon) ? phoneContact : "");

        // Opens the confirmation screen without asking for a result.
        ActivityNavigator.startActivityWithBundle(context, ShortGoodConfirmAct.class, bundle);
    }

    @OnClick(R.id.rl_car_number)
    public void onrl_car_numberClicked(View view) {
        // The car count is split from the quantity, so size is required first; the dialog receives
        // size and unit.
        if (TextUtils.isEmpty(size)) {
            showToast("请先填写货物数量");
            return;
        }
        CarQuantityDialog dialog = new CarQuantityDialog();
        // On confirm, only carNumber, carUnit and the summary text are updated.
        dialog.listener = new CarQuantityDialog.OnQuantityConfirmListener() {
            @Override
            public void onConfirm(String carCount, String avg, String unitFlag) {
                mTvCarNumberType.setText(new StringBuilder().append(carCount).append("车/每车约").append(avg).append(unitFlag).toString());
                carNumber = carCount;
                carUnit = avg;
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("unit", unit);
        bundle.putString("size", size);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "pricerDialog");
    }

    @OnClick(R.id.rl_fee)
    public void onrl_feeClicked(View view) {
        // Price entry needs the quantity, because per-unit freight is unitPrice × size.
        if (TextUtils.isEmpty(size)) {
            showToast("请先填写货物数量");
            return;
        }
        PricerDialog2 dialog = new PricerDialog2();
        Bundle bundle = new Bundle();
        bundle.putString("isTon", isTon);
        bundle.putString("isMonthly", isMonthly);
        bundle.putString("hasRule", hasRule);
        bundle.putString("hasServer", hasServer);
        bundle.putString("unit", unit);
        bundle.putString("sourceModel", "2");
        // Optional keys go in only when set, so the first opening carries no price or freightType;
        // phoneContact goes only when isTon is "1".
        if (!TextUtils.isEmpty(price)) {
            bundle.putString("price", price);
        }
        if (!TextUtils.isEmpty(freightType)) {
            bundle.putString("freightType", freightType);
        }
        if (!TextUtils.isEmpty(phoneContact) && "1".equals(isTon)) {
            bundle.putString("phoneContact", phoneContact);
        }
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "pricerDialog");
    }

    @OnClick(R.id.rl_goods_name)
    public void onrl_goods_nameClicked(View view) {
        Bundle bundle = new Bundle();
        // An earlier pick is passed back when reopening; the new pick returns under 102.
        if (!TextUtils.isEmpty(sourceIndex)) {
            bundle.putString("sourceindex", sourceIndex);
            bundle.putString("sourceType", sourceType);
            bundle.putString("isDanger", isDanger);
        }
        ActivityNavigator.startActivityForResultWithBundle(this, GoodSortChooseAct.class, bundle, 102);
    }

    @OnClick(R.id.rl_load_address)
    public void onrl_load_addressClicked(View view) {
        // The load address returns under 100; the unload row opens the same screen under 101.
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 100);
    }

    @OnClick(R.id.rl_standard)
    public void onrl_standardClicked(View view) {
        GuiGeDialog dialog = new GuiGeDialog();
        dialog.listener = new GuiGeDialog.GuiGeListener() {
            @Override
            public void onSelected(String num, String unit, String unitFlag) {
                // The listener's unit parameter shadows the field, which is why the outer class is
                // named explicitly here.
                ShortGoodsIssuedAct.this.size = num;
                ShortGoodsIssuedAct.this.unit = unit;

                // Only per-unit pricing depends on quantity, so freight and both amount lines are
                // recomputed just for freightType "1": 120 × 25 gives 3000. Per-car freight stays
                // unitPrice × carNumber and is left as it was.
                if (!TextUtils.isEmpty(freightType) && "1".equals(freightType)) {
                    freight = MoneyMath.formatTwoDecimals(Double.valueOf(unitPrice) * Double.valueOf(size));
                    if ("1".equals(isMonthly)) {
                        tvFee.setText(new StringBuilder().append(ShortGoodsIssuedAct.this.unitPrice).append("积分/").append(unitFlag).toString());
                        tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                        tv_ddf.setText(MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "积分");
                    } else {
                        tvFee.setText(new StringBuilder().append(ShortGoodsIssuedAct.this.unitPrice).append("元/").append(unitFlag).toString());
                        tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                        tv_ddf.setText(getString(R.string.yuan) + MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "元");
                    }
                }

                tvStandard.setText("" + num + unitFlag);

                // With a positive car count, the per-car amount is rounded up. Size 25 over 3 cars
                // is 8.33, shown as 9. The local size here is the new quantity, not the field.
                if (!TextUtils.isEmpty(carNumber) && Integer.parseInt(carNumber) > 0) {
                    double carNumberDouble = Integer.parseInt(carNumber);
                    double size = Double.parseDouble(num);
                    ShortGoodsIssuedAct.this.carUnit = "" + (int) (Math.ceil(size / carNumberDouble));
                    mTvCarNumberType.setText(new StringBuilder().append(ShortGoodsIssuedAct.this.carNumber).append("车/每车约").append((int) (Math.ceil(size / carNumberDouble))).append(unitFlag).toString());
                }
            }
        };
        Bundle bundle = new Bundle();
        // The dialog starts from the current quantity, unit and isTon when they are set.
        if (!TextUtils.isEmpty(size)) {
            bundle.putString("size", size);
        }
        if (!TextUtils.isEmpty(unit)) {
            bundle.putString("unit", unit);
        }
        if (!TextUtils.isEmpty(isTon)) {
            bundle.putString("isTon", isTon);
        }
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "guiGeDialog");
    }

    @OnClick(R.id.rl_unload_address)
    public void onrl_unload_addressClicked(View view) {
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 101);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pricerEventBus(PricerEvent event) {
        // Per-car pricing multiplies by carNumber, so it is refused while no car count exists.
        if (TextUtils.isEmpty(event.getUnit()) && TextUtils.isEmpty(carNumber)) {
            showToast("请输入车次数量");
            return;
        }
        price = event.getVal();
        phoneContact = event.getPhoneContact();
        // Per-car branch: freightType "2", any loss rule is cleared to zeros with hasRule "0", the
        // rule row is hidden, and freight is unitPrice × carNumber, so 500 × 3 gives 1500.
        if (TextUtils.isEmpty(event.getUnit())) {
            unitPrice = event.getVal();
            toleratePercentage = "0";
            round = "0";
            tolerate = "0";
            toleratePrice = "0.00";
            tvRule.setText("允许损耗值:无 \n亏吨扣罚：无");
            hasRule = "0";
            mRlRule.setClickable(false);
            mRlRule.setVisibility(View.GONE);
            freightType = "2";
            freight = MoneyMath.formatTwoDecimals(Double.valueOf(unitPrice) * Double.valueOf(carNumber));
            // Both branches build the same labels. The price gets 积分 or 元 plus the event's unit
            // flag, with 可接受电议 added when phoneContact is "1", and freight gets the matching
            // currency word.
            if ("1".equals(phoneContact)) {
                if ("1".equals(isMonthly)) {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("积分/").append(event.getUnitFlag()).append("， ").append(" ").append("可接受电议").toString());
                    tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                } else {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("元/").append(event.getUnitFlag()).append("， ").append(" ").append("可接受电议").toString());
                    tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                }
            } else {
                if ("1".equals(isMonthly)) {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("积分/").append(event.getUnitFlag()).toString());
                    tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                } else {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("元/").append(event.getUnitFlag()).toString());
                    tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                }
            }
        } else {
            // Per-unit branch: freightType "1", the rule row is shown again, the tolerance fields
            // are emptied and hasRule is "0", so a new rule can be picked. Freight is unitPrice ×
            // size, so 120 × 25 gives 3000. The rule object itself keeps its last value.
            freightType = "1";
            unitPrice = event.getVal();
            mRlRule.setClickable(true);
            mRlRule.setVisibility(View.VISIBLE);
            toleratePercentage = "";
            round = "";
            tolerate = "";
            toleratePrice = "0.00";
            tvRule.setText("允许损耗值:无 \n亏吨扣罚：无");
            hasRule = "0";
            freight = MoneyMath.formatTwoDecimals(Double.valueOf(unitPrice) * Double.valueOf(size));

            if ("1".equals(phoneContact)) {
                if ("1".equals(isMonthly)) {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("积分/").append(event.getUnitFlag()).append("， ").append(" ").append("可接受电议").toString());
                    tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                } else {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("元/").append(event.getUnitFlag()).append("， ").append(" ").append("可接受电议").toString());
                    tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                }
            } else {
                if ("1".equals(isMonthly)) {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("积分/").append(event.getUnitFlag()).toString());
                    tv_yf.setText(new StringBuilder().append(freight).append("积分").toString());
                } else {
                    tvFee.setText(new StringBuilder().append(event.getVal()).append("元/").append(event.getUnitFlag()).toString());
                    tv_yf.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(freight).append("元").toString());
                }
            }
        }
        // After either branch, the second charge line is refreshed from the new freight.
        if ("1".equals(isMonthly)) {
            tv_ddf.setText(MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "积分");
        } else {
            tv_ddf.setText(getString(R.string.yuan) + MoneyMath.formatRatio(Double.valueOf(freight).doubleValue(), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "元");
        }
    }


}
