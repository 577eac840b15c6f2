/*
 * Second step of publishing a cargo listing: it takes the first step's entries from the intent
 * extras, copies them into the string map params, and shows the freight, service fee and loss-rule
 * summaries. initData fills params and the fields from the extras. initToolbarViews restores the
 * saved switch and payment-ratio choices from AppPreferences and locks them for monthly sources.
 * The rule picker (request 600) and two payment-ratio events update the shared fields loadRatio,
 * hasRule and the tolerate values. On commit those fields and the switch states are written into
 * params, saved back to preferences, and sent with both addresses to GoodsIssueConfirmAct.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.AppPreferences;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyMath;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.goods.entity.SerializableHashMap;
import com.tordaro.mer.module.goods.others.PayRotaDialog;
import com.tordaro.mer.module.goods.others.PayRotaDialog2;
import com.tordaro.mer.module.goods.others.PayRotaEvent;
import com.tordaro.mer.module.goods.others.ZhPayRotaEvent;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.ui.ChooseCardIssueAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.widget.LinesEditView;
import com.mirovio.library.widget.CustomDialog;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All form state lives in public fields shared by the init methods, the event handlers and the
 * commit click. The same params map and serializableParams object are updated in place and handed
 * on, so each commit sends the latest values.
 */
public class GoodsIssueCommitAct extends BaseActivity {

    @BindView(R.id.rl_zdqrsj)
    RelativeLayout rlZdqrsj;
    @BindView(R.id.rl_yf)
    RelativeLayout rlYf;
    @BindView(R.id.rl_ddf)
    RelativeLayout rlDdf;
    @BindView(R.id.rl_pre_pay)
    RelativeLayout rlPrePay;
    @BindView(R.id.rl_kaipiao)
    RelativeLayout rlKaipiao;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.sb_goods_publish)
    SwitchButton sb_goods_publish;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;//耗损规则
    @BindView(R.id.rl_zhfk)
    RelativeLayout rlZhfk;
    @BindView(R.id.rl_xhfk)
    RelativeLayout rlXhfk;
    @BindView(R.id.rl_fgkhy)
    RelativeLayout rlFgkhy;
    @BindView(R.id.rl_hydt)
    RelativeLayout rlHydt;
    @BindView(R.id.tv_zhfk)
    TextView tvZhfk;
    @BindView(R.id.tv_xhfk)
    TextView tvXhfk;
    @BindView(R.id.cb_hydt)
    CheckBox cbHydt;
    @BindView(R.id.cb_fgkhy)
    CheckBox cbFgkhy;
    @BindView(R.id.tv_hydt_flag)
    TextView tvHydtFlag;
    @BindView(R.id.tv_fgkhy_flag)
    TextView tvFgkhyFlag;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.tv_yf)
    TextView tvYf;//运费
    @BindView(R.id.tv_ddf)
    TextView tvDdf;//服务费
    @BindView(R.id.et_remark)
    LinesEditView etRemark;
    @BindView(R.id.sb_zdqrsj)
    SwitchButton sbZdqrsj;
    @BindView(R.id.sb_pre_pay)
    SwitchButton sbPrePay;
    @BindView(R.id.sb_kaipiao)
    SwitchButton sbKaipiao;

    @BindView(R.id.tv_ddf_flag)
    TextView tvDdfFlag;//服务费
    @BindView(R.id.iv_zhfk_arrow)
    ImageView ivZhfkArrow;
    @BindView(R.id.iv_xhfk_arrow)
    ImageView ivXhfkArrow;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;//备注
    @BindView(R.id.tv_remark_flag)
    TextView tvRemarkFlag;//备注


    public String tag = GoodsIssueCommitAct.class.getSimpleName();
    public MerchantInfo merchantInfo;
    /**
     * Share of the freight paid at loading, as a decimal string from "0" to "1" in steps of 0.1.
     * The unloading share shown beside it is 1 minus this, so "0.3" shows 30% and 70%. It is set
     * from preferences or by either ratio event handler, and it must be non-empty on commit.
     */
    public String loadRatio = "0";//付款比例
    /**
     * Read from AppPreferences.getDispatch in initData and parsed as a double for the service fee,
     * so for users whose role is not "2" it must hold a number.
     */
    public String pointRate = "";//积分比例
    public String extraInfo = "";
    /**
     * Unit code from the extras, "1", "2" or "3". It is mapped to a display name for the rule
     * summary and passed to the rule picker.
     */
    public String unit = "";
    public String toleratePercentage = "";//耗损
    public String round = "";//进位方式
    public String tolerate = "";//耗损值
    public String toleratePrice = "";//扣罚
    /**
     * Loss rule passed to and returned from the rule picker. initData builds it from the extras,
     * and onActivityResult replaces it, possibly with null.
     */
    public Rule rule = null;
    /**
     * Request fields keyed by parameter name. initData fills them from the extras, onViewClicked
     * completes them, and they are then sent inside serializableParams.
     */
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Carries the display names read from the extras. At commit it also gets both addresses and
     * params, and it travels as the single "data" extra to the confirm screen.
     */
    public SerializableHashMap serializableParams = new SerializableHashMap();
    public Address loadAddress;
    public Address unloadAddress;
    /**
     * Also overwritten by the rule picker result and written to params on commit. initData calls
     * equals on it, so the extra must be present.
     */
    public String hasRule = "0";//是否设置了耗损 0： 没有设置，1：设置
    /**
     * Freight type from the extras. When it is "2", initData hides the rule row and zeroes the
     * tolerate values.
     */
    public String freightType;

    /**
     * Monthly-settlement flag from the extras. "1" shows amounts in points instead of yuan and
     * locks the publication switches and checkboxes.
     */
    public String isMonthly;

    //精确乘法
    public static double multiply(double d1, double d2) {
        // BigDecimal.valueOf goes through the decimal string of each double, so 0.1 × 0.2 gives
        // 0.02 here, where plain double multiplication gives 0.020000000000000004. The product is
        // converted back to double at the end.
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_issue_commit;
    }

    @Override
    public CharSequence getPageTitle() {
        return "发布货源";
    }

    public String defaultFlag = "0";

    /**
     * Reads the user and the dispatch rate from AppPreferences, then copies the previous step's
     * extras into params and the fields and fills the fee and rule labels. With no extras, nothing
     * happens beyond those two reads. The extras loadaddress, unLoadaddress and hasRule are
     * required, because getId and equals are called on them directly.
     */
    @Override
    public void initData() {
        merchantInfo = AppPreferences.getInstance(context).getUser();
        if (null != merchantInfo) {
            // Only a stored merchant gets the creator flag. With no stored user the key is left
            // out of params.
            params.put("creator","1");
        }
        pointRate = AppPreferences.getInstance(context).getDispatch();
        if (null != getIntent()) {
            if (null != getIntent().getExtras()) {
                Bundle bundle = getIntent().getExtras();
                loadAddress = (Address) bundle.getSerializable("loadaddress");
                params.put("loadId", loadAddress.getId());
                unloadAddress = (Address) bundle.getSerializable("unLoadaddress");
                params.put("unloadId", unloadAddress.getId());
                params.put("sourceType", bundle.getString("sourceType"));
                params.put("isDanger", bundle.getString("isDanger"));
                params.put("carType", bundle.getString("carType"));
                params.put("toleranceDays", bundle.getString("toleranceDays"));
                params.put("deadWeightEnd", bundle.getString("deadWeightEnd"));
                params.put("deadWeightStart", bundle.getString("deadWeightStart"));
                params.put("shipName", bundle.getString("shipName"));
                // Display names go into serializableParams rather than params, so they reach the
                // confirm screen without becoming request fields.
                serializableParams.carTypeName=  bundle.getString("carTypeName");
                params.put("carLength", bundle.getString("carLength"));
                serializableParams.carLengthName=  bundle.getString("carLengthName");
                params.put("loadType", bundle.getString("loadType"));
                serializableParams.loadTypeName=  bundle.getString("loadTypeName");
                params.put("containerType", bundle.getString("containerType"));
                serializableParams.containerTypeName=  bundle.getString("containerTypeName");
                params.put("containerSum", bundle.getString("containerSum"));
                serializableParams.containerSumName=  bundle.getString("containerSumName");

                params.put("isTon", bundle.getString("isTon"));
                isMonthly = bundle.getString("isMonthly");
                hasRule = bundle.getString("hasRule");
                params.put("isMonthly",isMonthly);//是否月结货源
                params.put("hasRule",hasRule);
                params.put("containerCard", bundle.getString("containerCard"));
                params.put("sealCard", bundle.getString("sealCard"));
                params.put("containerAscription", bundle.getString("containerAscription"));
                params.put("loadDate", bundle.getString("loadDate"));
                params.put("size", bundle.getString("size"));
                // The remaining quantity starts equal to the full size, since none of it has been
                // taken yet.
                params.put("surplusSize", bundle.getString("size"));//一开始剩余量=吨数
                params.put("unit", bundle.getString("unit"));
                params.put("price", bundle.getString("price"));

                freightType = bundle.getString("freightType");
                params.put("freightType", freightType);
                params.put("freight", bundle.getString("freight"));

                params.put("isAutoUpdateGood", bundle.getString("isAutoUpdateGood"));
                params.put("remark", bundle.getString("remark"));
                // The loss values are kept both in params and in the fields. The fields are what
                // get written back to params on commit, after the rule picker or the freight type
                // may have changed them.
                params.put("tolerate", bundle.getString("tolerate"));
                params.put("toleratePrice", bundle.getString("toleratePrice"));
                params.put("round", bundle.getString("round"));
                params.put("toleratePercentage", bundle.getString("toleratePercentage"));
                tolerate = bundle.getString("tolerate");
                toleratePrice = bundle.getString("toleratePrice");
                round = bundle.getString("round");
                toleratePercentage = bundle.getString("toleratePercentage");
                // rule is always null on the first call, so the rule sent to the picker starts
                // from the values in the extras.
                if (rule == null) {
                    rule = new Rule();
                    rule.round = round;
                    rule.setSourcePrice(toleratePrice);
                    rule.setWeightTolerate(tolerate);
                    rule.setToleratePercentage(toleratePercentage);
                }
                // These four keys are optional. When absent they are left out of params instead of
                // being stored as null.
                if (bundle.containsKey("phoneContact")) {
                    params.put("phoneContact", bundle.getString("phoneContact"));
                }
                if (bundle.containsKey("carTypeString")) {
                    params.put("carTypeString", bundle.getString("carTypeString"));
                }
                if (bundle.containsKey("loadDraft")) {
                    params.put("loadDraft", bundle.getString("loadDraft"));
                }
                if (bundle.containsKey("unloadDraft")) {
                    params.put("unloadDraft", bundle.getString("unloadDraft"));
                }

                String unitName = "";
                // Assigns the unit field from params and maps the code to a display name. Any
                // other code leaves the name empty.
                if ("1".equalsIgnoreCase(unit = params.get("unit"))) {
                    unitName = "吨";
                }
                if ("2".equalsIgnoreCase(unit)) {
                    unitName = "米";
                }
                if ("3".equalsIgnoreCase(unit)) {
                    unitName = "方";
                }
                if (hasRule.equals("0")) {//hasRule  0：没有耗损，1：有耗损
                    tvRule.setText("已关闭");
                } else {//有耗损
                    // Builds the summary from the loss percentage, the full size from the extras,
                    // the unit name and the penalty price.
                    tvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage,bundle.getString("size"),unitName,toleratePrice,"0",isMonthly));
                }

                // Role "2" gets the information-service-fee layout, and every other role gets a
                // service fee computed from freight and pointRate. The invoice row is hidden in
                // both cases.
                String userRole = AppPreferences.getInstance(context).getUserRole();
                String infoMoney = AppPreferences.getInstance(context).getInfoMoney();
                if (!"2".equals(userRole)) {
                    tvDdfFlag.setText("服务费");
                    sbKaipiao.setChecked(false);
                    rlKaipiao.setVisibility(View.GONE);
                    // The operands form freight × pointRate ÷ (1 − pointRate). For example,
                    // freight 1000 with pointRate 0.06 gives 60 ÷ 0.94, about 63.83, before
                    // formatDecimal. freight and pointRate must parse as doubles, since nothing
                    // here catches a parse failure.
                    double travelMoney = MoneyMath.multiply5(Double.valueOf(bundle.getString("freight")), Double.valueOf(pointRate));
                    double servePoint = MoneyMath.subtract2(1.0, Double.valueOf(pointRate));
                    double serveMoneyPoint = MoneyMath.divide2(travelMoney, servePoint);
                    String serveMoney = MoneyMath.formatDecimal(serveMoneyPoint);
                    // Monthly sources show both amounts in points. Others show them in yuan with
                    // the currency symbol resource.
                    if ("1".equals(isMonthly)) {//月结货源
                        tvYf.setText(bundle.getString("freight") + "积分");
                        tvDdf.setText(serveMoney + "积分");
                    } else {
                        tvYf.setText(getResources().getString(R.string.yuan) + bundle.getString("freight") + "元");
                        tvDdf.setText(getResources().getString(R.string.yuan) + serveMoney + "元");
                    }
                } else {
                    tvDdfFlag.setText("信息服务费");
                    rlKaipiao.setVisibility(View.GONE);
                    tvYf.setText(getResources().getString(R.string.yuan) + bundle.getString("freight") + "元");
                    // A fee that is missing, zero or unparseable hides the whole fee row. The
                    // catch covers a non-numeric infoMoney or freight.
                    try {
                        if (NumberUtils.isBlank(infoMoney) || Double.valueOf(infoMoney) == 0) {
                            rlDdf.setVisibility(View.GONE);
                        } else if (Double.valueOf(infoMoney) <= 0) {
                            double travelMoney = multiply(Double.valueOf(bundle.getString("freight")), Double.valueOf(infoMoney));
                            String serveMoney = MoneyMath.formatTwoDecimals(multiply(travelMoney, -1));
                            tvDdf.setText(getResources().getString(R.string.yuan) + serveMoney + "元");
                        } else {
                            tvDdf.setText(getResources().getString(R.string.yuan) + MoneyMath.formatTwoDecimals(Double.valueOf(infoMoney)) + "元");
                        }
                    } catch (Exception e) {
                        rlDdf.setVisibility(View.GONE);
                    }
                }

                // Freight type "2" takes no loss rule. The row is hidden and round, tolerate and
                // toleratePrice are zeroed so the commit sends no penalty, while
                // toleratePercentage keeps the extras' value through rule.
                if ("2".equals(freightType)) {//该运费类型不设耗损
                    rlRule.setVisibility(View.GONE);
                    toleratePercentage = rule.getToleratePercentage();
                    round = "0";
                    tolerate = "0";
                    toleratePrice = "0.00";
                }
            }
        }
    }

    /**
     * Wires the two visibility checkboxes and restores the payment ratio and switch states saved
     * by earlier visits. It depends on isMonthly from initData; if isMonthly is still null, the
     * non-monthly branch runs.
     */
    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Checking either checkbox unchecks the other, so at most one is set. Unchecking one does
        // not check the other, and isPublic on commit follows cbHydt alone.
        cbHydt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbFgkhy.setChecked(false);
            }
        });
        cbFgkhy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbHydt.setChecked(false);
            }
        });
        // A missing saved ratio falls back to "0", meaning nothing is paid at loading and 100% at
        // unloading.
        loadRatio = AppPreferences.getInstance(context).getString("goods_loadRatio");
        if (TextUtils.isEmpty(loadRatio)) {
            loadRatio = "0";
        }
        if (!TextUtils.isEmpty(loadRatio)) {
            String zhPayRows = "";
            String xhPayRows = "";
            // A saved ratio outside these eleven values leaves both labels empty, while loadRatio
            // keeps the unmatched string.
            if ("0".equals(loadRatio)) {
                zhPayRows = "不付款";
                xhPayRows = "100%";
            }
            if ("0.1".equals(loadRatio)) {
                zhPayRows = "10%";
                xhPayRows = "90%";
            }
            if ("0.2".equals(loadRatio)) {
                zhPayRows = "20%";
                xhPayRows = "80%";
            }
            if ("0.3".equals(loadRatio)) {
                zhPayRows = "30%";
                xhPayRows = "70%";
            }
            if ("0.4".equals(loadRatio)) {
                zhPayRows = "40%";
                xhPayRows = "60%";
            }
            if ("0.5".equals(loadRatio)) {
                zhPayRows = "50%";
                xhPayRows = "50%";
            }
            if ("0.6".equals(loadRatio)) {
                zhPayRows = "60%";
                xhPayRows = "40%";
            }
            if ("0.7".equals(loadRatio)) {
                zhPayRows = "70%";
                xhPayRows = "30%";
            }
            if ("0.8".equals(loadRatio)) {
                zhPayRows = "80%";
                xhPayRows = "20%";
            }
            if ("0.9".equals(loadRatio)) {
                zhPayRows = "90%";
                xhPayRows = "10%";
            }
            if ("1".equals(loadRatio)) {
                zhPayRows = "100%";
                xhPayRows = "不付款";
            }
            tvZhfk.setText(zhPayRows);
            tvXhfk.setText(xhPayRows);
        }
        // Monthly sources are forced to non-public, no auto-confirm, no prepay and no push. The
        // controls are made unclickable so the user cannot change them.
        if ("1".equals(isMonthly)) {//月结货源
            cbHydt.setChecked(false);
            cbFgkhy.setChecked(true);
            cbFgkhy.setClickable(false);
            cbHydt.setFocusable(false);
            cbHydt.setClickable(false);
            sbZdqrsj.setChecked(false);
            sbZdqrsj.setFocusable(false);
            sbZdqrsj.setClickable(false);
            sbZdqrsj.setEnabled(false);
            sbPrePay.setFocusable(false);
            sbPrePay.setClickable(false);
            sbPrePay.setEnabled(false);
            sbPrePay.setChecked(false);
            sb_goods_publish.setFocusable(false);
            sb_goods_publish.setClickable(false);
            sb_goods_publish.setEnabled(false);
            sb_goods_publish.setChecked(false);
        } else {
            // Each saved flag is "1" or "0", as written on leaving or committing. An empty value
            // means no earlier visit and takes the default: auto-confirm on, prepay off, invoice
            // off, non-public.
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this.context).getString("goods_sbZdqrsj"))) {
                sbZdqrsj.setChecked("1".equals(AppPreferences.getInstance(this.context).getString("goods_sbZdqrsj")));
            } else {
                sbZdqrsj.setChecked(true);
            }
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this.context).getString("goods_sbPrepay"))) {
                sbPrePay.setChecked("1".equals(AppPreferences.getInstance(this.context).getString("goods_sbPrepay")));
            } else {
                sbPrePay.setChecked(false);
            }
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this.context).getString("goods_sbKaipiao"))) {
                sbKaipiao.setChecked("1".equals(AppPreferences.getInstance(this.context).getString("goods_sbKaipiao")));
            } else {
                sbKaipiao.setChecked(false);
            }
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this.context).getString("goods_cbHydt"))) {
                // Both checkboxes are set from the one saved key: "1" checks cbHydt and "0" checks
                // cbFgkhy.
                cbHydt.setChecked("1".equals(AppPreferences.getInstance(this.context).getString("goods_cbHydt")));
                cbFgkhy.setChecked("0".equals(AppPreferences.getInstance(this.context).getString("goods_cbHydt")));
            } else {
                cbFgkhy.setChecked(true);
            }
        }
    }

    /**
     * Saves the current ratio and switch states under the same goods_ keys that initToolbarViews
     * reads, so the next visit reopens with these choices.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(loadRatio)) {
            AppPreferences.getInstance(context).putString("goods_loadRatio", loadRatio);
        }
        AppPreferences.getInstance(context).putString("goods_sbZdqrsj", sbZdqrsj.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbPrepay", sbPrePay.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbKaipiao", sbKaipiao.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_cbHydt", cbHydt.isChecked() ? "1" : "0");
        super.onBackPressedSupport();
    }

    /**
     * Does the same saving as onBackPressedSupport when the toolbar's left text is tapped, before
     * the base class handles the tap.
     */
    @Override
    public void clickLeftTextView(View v) {
        if (!TextUtils.isEmpty(loadRatio)) {
            AppPreferences.getInstance(context).putString("goods_loadRatio", loadRatio);
        }
        AppPreferences.getInstance(context).putString("goods_sbZdqrsj", sbZdqrsj.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbPrepay", sbPrePay.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbKaipiao", sbKaipiao.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_cbHydt", cbHydt.isChecked() ? "1" : "0");
        super.clickLeftTextView(v);
    }

    /**
     * Opens the rule picker with request code 600, which onActivityResult matches. The current
     * rule, unit, monthly flag and hasRule are passed along so the picker can show the present
     * state.
     */
    @OnClick(R.id.rl_rule)
    public void clickRule() {
        Bundle bundle = BundleFactory.createStringBundle("flag", "1");
        if (rule != null) {
            bundle.putSerializable("rule", rule);
        }
        bundle.putString("unit",unit);
        bundle.putString("isMonthly",isMonthly);
        bundle.putString("hasRule",hasRule);
        ActivityNavigator.startActivityForResultWithBundle(this, ChooseCardIssueAct.class, bundle, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for request 600 that carries a "rule" extra changes state. A cancel
        // leaves the earlier rule and loss values in place.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("rule")) {
                    // A null rule in the result sets the field to null and leaves hasRule and the
                    // loss values unchanged.
                    rule = (Rule) bundle.getSerializable("rule");
                    if (rule != null) {
                        // Assigns hasRule from the returned rule before testing it, so the commit
                        // sends the picker's choice.
                        if ("1".equals(hasRule = rule.getHasRule())) {//1：设置了耗损规则，否则：暂不设置规则
                            toleratePercentage = rule.getToleratePercentage();
                            round = rule.getRound();
                            tolerate = rule.getWeightTolerate();
                            toleratePrice = rule.getSourcePrice();
                            String unit = params.get("unit");
                            String unitName = "";
                            if ("1".equalsIgnoreCase(unit)) {
                                unitName = "吨";
                            }
                            if ("2".equalsIgnoreCase(unit)) {
                                unitName = "米";
                            }
                            if ("3".equalsIgnoreCase(unit)) {
                                unitName = "方";
                            }
                            if (hasRule.equals("0")) {//hasRule  0：没有耗损，1：有耗损
                                tvRule.setText("已关闭");
                            } else {//有耗损
                                // size is read from params, which holds the listing size from
                                // the original extras.
                                tvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage,params.get("size"),unitName,toleratePrice,"0",isMonthly));
                            }
                        } else {
                            // Any hasRule other than "1" clears the rule the same way freight type
                            // "2" does: zero round and tolerance, and penalty "0.00".
                            toleratePercentage = rule.getToleratePercentage();
                            round = "0";
                            tolerate = "0";
                            toleratePrice = "0.00";
                            tvRule.setText("允许损耗值:无 \n亏吨扣罚：无");
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows an explanatory dialog about smart push with one close button. It does not change the
     * push switch.
     */
    @OnClick(R.id.tv_goods_push)
    public void onPushClicked() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String hint = "开启智能推送，平台会免费为您匹配一次合适的车辆，并推送短信给司机！";
        builder.setMessage(hint);
        builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Explains public versus non-public listings, the choice behind the two visibility checkboxes.
     * It only displays text.
     */
    @OnClick(R.id.tv_public_tip)
    public void onTipClicked() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String hint = "公开货源：注册到平台的所有司机都可查看该货源。" + "\n" +
                "非公开货源:司机通过扫描企业二维码查看该货源";
        builder.setMessage(hint);
        builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Commit: checks the ratio, writes the switch states and current loss fields into params,
     * saves preferences, and starts GoodsIssueConfirmAct with everything in one serializable
     * extra.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // An empty ratio stops the commit with a toast, and nothing is sent.
        if (TextUtils.isEmpty(loadRatio)) {
            showToast("请选择付款比例");
            return;
        }
        String remark = etRemark.getContentText();
        params.put("loadRatio", loadRatio);//付款比例
        params.put("isAutoChoiceDriver", sbZdqrsj.isChecked() ? "1" : "0");
        params.put("isPreparePay", sbPrePay.isChecked() ? "1" : "0");
        params.put("hasServer", "0");//是否开票
        params.put("isPublic", cbHydt.isChecked() ? "1" : "0");//是否公开:0 非公开， 1 公开
        params.put("isPush", sb_goods_publish.isChecked() ? "1" : "0");//是否推送：0 不推送， 1 推送
        params.put("remark", remark);
        // The loss fields are taken from the activity fields, not the extras, so changes from the
        // rule picker or freight type "2" take effect here.
        params.put("toleratePercentage", toleratePercentage);
        params.put("round", round);
        params.put("tolerate", tolerate);
        params.put("toleratePrice", toleratePrice);
        params.put("hasRule", hasRule);

        if (!TextUtils.isEmpty(loadRatio)) {
            AppPreferences.getInstance(context).putString("goods_loadRatio", loadRatio);
        }
        AppPreferences.getInstance(context).putString("goods_sbZdqrsj", sbZdqrsj.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbPrepay", sbPrePay.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_sbKaipiao", sbKaipiao.isChecked() ? "1" : "0");
        AppPreferences.getInstance(context).putString("goods_cbHydt", cbHydt.isChecked() ? "1" : "0");

        // hasServer is set again from the invoice switch, replacing the "0" put above.
        params.put("hasServer", sbKaipiao.isChecked() ? "1" : "0");
        params.put("isPreparePay", sbPrePay.isChecked() ? "1" : "0");

        Bundle bundle = new Bundle();
        // The addresses and the params map are attached to the same serializableParams on every
        // commit, so a second commit carries the values of that moment.
        serializableParams.loadaddress = loadAddress;
        serializableParams.unLoadaddress = unloadAddress;
        serializableParams.params = params;
        bundle.putSerializable("data", serializableParams);
        ActivityNavigator.startActivityWithBundle(this.context, GoodsIssueConfirmAct.class,bundle);
    }
    /**
     * Explains auto-confirm: a driver's order becomes a waybill without the shipper confirming.
     */
    @OnClick(R.id.tv_zdqr_tip)
    public void onZDQRTipClicked() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        String hint = "司机接单后即生成运单，无需货主确认。";
        builder.setMessage(hint);
        builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Runs on the main thread for a ZhPayRotaEvent. loadRatio comes from getRatio and the loading
     * label from getText, while the unloading label is the complement of event.val; for example,
     * "0.3" shows 70%. A val outside the eleven steps leaves the unloading label as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhPayRotaEvent(ZhPayRotaEvent event) {
        loadRatio = event.getVal();
        if ("0".equals(event.val)) {
            tvXhfk.setText("100%");
        } else if ("0.1".equals(event.val)) {
            tvXhfk.setText("90%");
        } else if ("0.2".equals(event.val)) {
            tvXhfk.setText("80%");
        } else if ("0.3".equals(event.val)) {
            tvXhfk.setText("70%");
        } else if ("0.4".equals(event.val)) {
            tvXhfk.setText("60%");
        } else if ("0.5".equals(event.val)) {
            tvXhfk.setText("50%");
        } else if ("0.6".equals(event.val)) {
            tvXhfk.setText("40%");
        } else if ("0.7".equals(event.val)) {
            tvXhfk.setText("30%");
        } else if ("0.8".equals(event.val)) {
            tvXhfk.setText("20%");
        } else if ("0.9".equals(event.val)) {
            tvXhfk.setText("10%");
        } else if ("1".equals(event.val)) {
            tvXhfk.setText("不付款");
        }

        tvZhfk.setText(event.getFlag());
    }

    /**
     * Each ratio row opens its own dialog fragment under a distinct tag. The ratio itself changes
     * only in the two event handlers.
     */
    @OnClick(R.id.rl_xhfk)
    public void onxhfkViewClicked() {
        new PayRotaDialog().show(getSupportFragmentManager(), "payRotaDialog");
    }

    @OnClick(R.id.rl_zhfk)
    public void onzhfkViewClicked() {
        new PayRotaDialog2().show(getSupportFragmentManager(), "zhpayRotaDialog");
    }
    /**
     * Handles the unloading-side choice. event.val is the unloading share, so loadRatio becomes
     * its complement: val "0.3" sets loadRatio "0.7" and shows 70% at loading, while the unloading
     * label comes from getText. An unknown val keeps the previous loadRatio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEventBus(PayRotaEvent event) {
        if ("0".equals(event.val)) {
            loadRatio = "1";
            tvZhfk.setText("100%");
        } else if ("0.1".equals(event.val)) {
            loadRatio = "0.9";
            tvZhfk.setText("90%");
        } else if ("0.2".equals(event.val)) {
            loadRatio = "0.8";
            tvZhfk.setText("80%");
        } else if ("0.3".equals(event.val)) {
            loadRatio = "0.7";
            tvZhfk.setText("70%");
        } else if ("0.4".equals(event.val)) {
            loadRatio = "0.6";
            tvZhfk.setText("60%");
        } else if ("0.5".equals(event.val)) {
            loadRatio = "0.5";
            tvZhfk.setText("50%");
        } else if ("0.6".equals(event.val)) {
            loadRatio = "0.4";
            tvZhfk.setText("40%");
        } else if ("0.7".equals(event.val)) {
            loadRatio = "0.3";
            tvZhfk.setText("30%");
        } else if ("0.8".equals(event.val)) {
            loadRatio = "0.2";
            tvZhfk.setText("20%");
        } else if ("0.9".equals(event.val)) {
            loadRatio = "0.1";
            tvZhfk.setText("10%");
        } else if ("1".equals(event.val)) {
            loadRatio = "0";
            tvZhfk.setText("不付款");
        }

        tvXhfk.setText(event.getFlag());
    }
}
