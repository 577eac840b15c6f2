/*
 * Shows a read-only preview of a goods-source listing built on an earlier screen and, once
 * confirmed, posts it to the server. initData takes the serialized map from the intent's "data"
 * extra, pulling out the string parameter map and the load and unload addresses, and reads the
 * user and dispatch rate from AppPreferences. initToolbarViews then turns the coded parameter
 * values into labels, shows or hides rows, and computes the service-fee line. The commit handler
 * sends a copy of the same parameter map and disables the button until the request answers. When
 * the publish is accepted, it opens the success screen and closes this one.
 */
package com.tordaro.mer.module.goods.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.MoneyMath;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.goods.entity.SerializableHashMap;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import app.prefs.AppPreferences;
import api.ApiUrls;
import app.network.JsonCallback;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

public class GoodsIssueConfirmAct extends BaseActivity {
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_dispath)
    TextView tvDispath;
    @BindView(R.id.tv_dispath_lable)
    TextView tvDispathLable;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_start_link)
    TextView tvStartLink;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_end_link)
    TextView tvEndLink;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_chest)
    TextView tvChest;
    @BindView(R.id.tv_chest_number)
    TextView tvChestNumber;
    @BindView(R.id.tv_ship_weight)
    TextView tvShipWeight;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.tv_pre_pay)
    TextView tvPrePay;
    @BindView(R.id.tv_kaipiao)
    TextView tvKaipiao;

    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.rl_remark)
    LinearLayout rlRemark;
    @BindView(R.id.rl_dispath)
    RelativeLayout rlDispath;
    @BindView(R.id.rl_zdgx)
    RelativeLayout rlZdgx;
    @BindView(R.id.rl_zdqrsi)
    RelativeLayout rlZdqrsi;
    @BindView(R.id.rl_pre)
    RelativeLayout rlPre;
    @BindView(R.id.rl_pre_push)
    RelativeLayout rlPrePush;
    @BindView(R.id.rl_fee)
    RelativeLayout rlFee;

    @BindView(R.id.tv_seal_number)
    TextView tvSealNumber;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.rl_kaipiao)
    RelativeLayout rlKaipiao;
    @BindView(R.id.rl_ship_weight)
    RelativeLayout rlShipWeight;
    @BindView(R.id.rl_load_time)
    RelativeLayout rlLoadTime;

    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.rl_)
    RelativeLayout rl;

    @BindView(R.id.tv_pre_push)
    TextView tv_pre_push;
    @BindView(R.id.rl_car_type)
    RelativeLayout rlCarType;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_type_tag)
    TextView tvCarTypeTag;
    @BindView(R.id.tv_ship_weight_tag)
    TextView tvShipWeightTag;

    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;
    @BindView(R.id.ll_gf_single)
    LinearLayout llGfSingle;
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
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.tv_zdgx)
    TextView tvZdgx;
    @BindView(R.id.tv_zdqrsi)
    TextView tvZdqrsi;


    public String isMonthly;// 1月结
    public String isPreparePay;// 1是
    public String hasRule;// 1是
    public String isPush;// 1是
    public MerchantInfo merchantInfo;
    /**
     * Deserialized from the "data" extra; besides the params map it carries display names
     * (carTypeName, carLengthName, loadTypeName, containerTypeName, containerSumName) for coded
     * values in params.
     */
    public SerializableHashMap dataMap;
    /**
     * Dispatch rate as a string; it is parsed with Double.valueOf in the fee formula, so it must
     * be numeric, and a value of 1 makes the formula's 1 − rate denominator zero.
     */
    public String rate;
    public Address startAddress;
    public Address endAddress;
    /**
     * These empty defaults last only when no extras arrive; otherwise initData overwrites them
     * from params, and they become null for any key the map lacks.
     */
    public String toleratePercentage = "";
    public String round = "0";
    public String tolerate = "";
    public String toleratePrice = "";
    /**
     * Holds the form values as strings keyed by field name; it is read by every view setter and
     * copied as the request body on commit.
     */
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_issue_prview;
    }

    @Override
    public CharSequence getPageTitle() {
        return "预览货源";
    }

    @Override
    public void initData() {

        // The creator entry only survives when there are no extras, because the branch below
        // replaces params with the intent's map.
        merchantInfo = AppPreferences.getInstance(context).getUser();
        if (merchantInfo != null) {
            params.put("creator", "1");
        }

        rate = AppPreferences.getInstance(context).getDispatch();
        // Everything initToolbarViews reads from params, dataMap and the addresses depends on this
        // branch; without the extra, dataMap and both addresses stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            dataMap = (SerializableHashMap) getIntent().getExtras().getSerializable("data");
            params = dataMap.getParams();
            startAddress = dataMap.getLoadaddress();
            endAddress = dataMap.getUnLoadaddress();
            // The flags are copied to fields because isMonthly, hasRule and the tolerance values
            // are read later by name rather than from the map.
            toleratePercentage = params.get("toleratePercentage");
            round = params.get("round");
            tolerate = params.get("tolerate");
            toleratePrice = params.get("toleratePrice");
            isMonthly = params.get("isMonthly");
            isPreparePay = params.get("isPreparePay");
            hasRule = params.get("hasRule");
            isPush = params.get("isPush");

        }
    }

    @Override
    public void initToolbarViews() {

        super.initToolbarViews();

        Bundle bundle = getIntent().getExtras();
        // Flags use "1" for on. Calling equals on the literal keeps a missing key from throwing,
        // unlike the isMonthly check below, which calls equals on the map value and so needs that
        // key present.
        if ("1".equals(params.get("isPublic"))) {
            tvPublic.setText("公开货源");
        } else {
            tvPublic.setText("非公开货源");
        }
        // Auto-update and a fixed load time are exclusive: the auto-update row replaces the
        // load-time row.
        if ("1".equals(params.get("isAutoUpdateGood"))) {
            rlZdgx.setVisibility(View.VISIBLE);
            rlLoadTime.setVisibility(View.GONE);
        } else {
            rlZdgx.setVisibility(View.GONE);
            rlLoadTime.setVisibility(View.VISIBLE);
        }

        if (params.get("isMonthly").equals("1")) {
            tvMon.setText("月结发货");
        } else {
            tvMon.setText("现结发货");
        }
        // Only "0" means single shipment; any other value, including a missing one, is shown as
        // batch publishing.
        if ("0".equals(params.get("isTon"))) {
            tvPublishType.setText("按单次发货");
        } else {
            tvPublishType.setText("按批量发布");
        }

        if ("1".equals(params.get("isAutoChoiceDriver"))) {
            tvZdqrsi.setText("打开");
        } else {
            tvZdqrsi.setText("关闭");
        }
        if ("1".equals(params.get("isPush"))) {
            tv_pre_push.setText("是");
        } else {
            tv_pre_push.setText("否");
        }

        // toleranceDays must be present and numeric or this throws. When it is above zero, the
        // load date with dashes turned into slashes plus "+" is passed with the day count and "天"
        // (day), so "2" shows the date followed by "+2天".
        if (Double.valueOf(params.get("toleranceDays")) > 0) {
            TextViewHelper.appendAndSetText(new StringBuilder().append(params.get("loadDate").replaceAll("-", "/")).append("+")
                    , params.get("toleranceDays"), "天", tvLoadTime);
        } else {
            tvLoadTime.setText(params.get("loadDate").replaceAll("-", "/"));
        }


         // Unit codes map to 吨 (ton), 米 (metre) and 方 (cubic metre); an unrecognised code passes
         // through unchanged. The same label is reused in the rule text further down.
         String unit = params.get("unit");
        if ("1".equals(unit)) {
            unit = "吨";
        } else if ("2".equals(unit)) {
            unit = "米";
        } else if ("3".equals(unit)) {
            unit = "方";
        }

        // Goods info reads as source type, "/", then size with its unit label.
        TextViewHelper.appendAndSetText(new StringBuilder().append(params.get("sourceType")).append("/"),
                params.get("size"), unit, tvGoodsInfo);
        String carType = params.get("carType");
        String carTypeName = dataMap.carTypeName;
        String carLength = params.get("carLength");
        String carLengthName = dataMap.carLengthName;
        String jzxSort = params.get("loadType");
        String jzxSortName = dataMap.loadTypeName;
        String jzxChest = params.get("containerType");
        String jzxChestName = dataMap.containerTypeName;
        String jzxCount = params.get("containerSum");
        String jzxCountName = dataMap.containerSumName;
        String jzxChestNumber = params.get("containerCard");
        String jzxSealNumber = params.get("sealCard");
        String jzxGf = params.get("containerAscription");
        // Car type "4" is the container case; only here are the container rows shown and filled
        // from dataMap's display names.
        if ("4".equals(carType)) {
            //集装箱
            tvCarType.setText("集装箱");
            llJzx.setVisibility(View.VISIBLE);
            tvSort.setText(jzxSortName);
            tvChest.setText(jzxChestName + "/" + jzxCountName);
            tvChestNumber.setText(jzxChestNumber);
            tvSealNumber.setText(jzxSealNumber);
            // Only loadType "2" shows the per-container number rows: a container count of "1" uses
            // the single layout, and any other count uses the two-container layout.
            if ("2".equalsIgnoreCase(jzxSort)) {
                if ("1".equalsIgnoreCase(jzxCount)) {
                    llGfSingle.setVisibility(View.VISIBLE);
                    llGfDouble.setVisibility(View.GONE);
                    tvChestNumber.setText(jzxChestNumber);
                    tvSealNumber.setText(jzxSealNumber);
                } else {
                    llGfSingle.setVisibility(View.GONE);
                    llGfDouble.setVisibility(View.VISIBLE);
                    // For two containers the container and seal numbers arrive comma-joined. Each
                    // pair is written only if splitting yields at least two parts, so "A,B" fills
                    // both fields, a lone value leaves them unset, and parts past the second are
                    // ignored.
                    String gh[] = jzxChestNumber.split(",");
                    String jfSealNumber[] = jzxSealNumber.split(",");
                    if (gh.length > 1) {
                        tvGh1.setText(gh[0]);
                        tvGh2.setText(gh[1]);
                    }
                    if (jfSealNumber.length > 1) {
                        tvFt1.setText(jfSealNumber[0]);
                        tvFt2.setText(jfSealNumber[1]);
                    }
                }
            } else {
                llGfSingle.setVisibility(View.GONE);
                llGfDouble.setVisibility(View.GONE);

            }

        } else {
            // Non-container types show the name carried in dataMap rather than the code.
            tvCarType.setText(carTypeName);
            llJzx.setVisibility(View.GONE);
        }
        String deadWeightStart = params.get("deadWeightStart");
        String deadWeightEnd = params.get("deadWeightEnd");
        // Deadweight shows as a range, start " ~ " end, in tons.
        TextViewHelper.appendAndSetText(new StringBuilder().append(deadWeightStart).append(" ~ "), deadWeightEnd,
                "吨", tvShipWeight);

        // Monthly settlement shows freight in 积分 (points) and cash settlement in 元. With phone
        // contact on, "可接受电议" (negotiable by phone) is appended, and the cash text is also
        // prefixed with the yuan string resource.
        if ("1".equals(params.get("phoneContact"))) {
            if ("1".equals(isMonthly)) {
                TextViewHelper.appendAndSetText(new StringBuilder(), params.get("freight"), "积分, " +
                        " 可接受电议", tvFee);
            } else {
                TextViewHelper.appendAndSetText(new StringBuilder().append(getResources().getString(R.string.yuan))
                        , params.get("freight"), "元, " +
                        " 可接受电议", tvFee);
            }
        } else {
            if ("1".equals(isMonthly)) {
                TextViewHelper.appendAndSetText(new StringBuilder(), params.get("freight"), "积分", tvFee);
            } else {
                TextViewHelper.appendAndSetText(new StringBuilder(), params.get("freight"), "元", tvFee);
            }
        }


        // 角色编号与信息服务费
        String rolemun = AppPreferences.getInstance(context).getRoleNum();
        String tempInfoZf = AppPreferences.getInstance(context).getInfoMoney();

        // Combines freight and rate through MoneyMath as freight × rate ÷ (1 − rate): freight 1000
        // and rate 0.1 give 100 ÷ 0.9 ≈ 111.11 points. This branch is outside the try, so a
        // non-numeric freight or rate throws out of the method.
        if ("1".equals(isMonthly)) {
            String rate2 = MoneyMath.formatTwoDecimals(MoneyMath.divide2(MoneyMath.multiply5(Double.valueOf(params
                    .get("freight")), Double.valueOf(rate)), MoneyMath.subtract2(1,
                    Double.valueOf(rate))));
            tvDispath.setText(rate2 + "积分");
        } else {
            try {
                // Role "2" gets an information service fee taken from the stored info amount
                // instead of the dispatch rate.
                if ("2".equals(rolemun)) {
                    tvDispathLable.setText("信息服务费");
                    // A blank or zero amount hides the fee row entirely.
                    if (NumberUtils.isBlank(tempInfoZf) || Double.valueOf(tempInfoZf) == 0d) {
                        rlDispath.setVisibility(View.GONE);
                    } else {
                        // Zero was excluded above, so this is the negative case, read as a
                        // fraction of freight and sign-flipped: freight 1000 with "-0.05" gives
                        // 1000 × -0.05 × -1 = 50.
                        if (Double.valueOf(tempInfoZf) <= 0) {
                            String rate2 = MoneyMath.formatTwoDecimals(multiply3(multiply3(Double.valueOf(params
                                    .get("freight")), Double.valueOf(tempInfoZf)), -1d));
                            tvDispath.setText(getResources().getString(R.string.yuan) + rate2 + "元");
                        } else {
                            // A positive amount is a fixed fee rounded half-up to two places, so
                            // "12.345" shows 12.35; BigDecimal.valueOf keeps the decimal text, so
                            // no binary drift affects the rounding.
                            BigDecimal data = BigDecimal.valueOf(Double.parseDouble(tempInfoZf)).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvDispath.setText(getResources().getString(R.string.yuan) + data.toString() + "元");
                        }
                    }
                } else {
                    // Other roles use the same freight × rate ÷ (1 − rate) formula as the monthly
                    // case, labelled 服务费 (service fee) and shown in 元.
                    String rate2 = MoneyMath.formatTwoDecimals(MoneyMath.divide2(MoneyMath.multiply5(Double.valueOf(params
                            .get("freight")), Double.valueOf(rate)), MoneyMath.subtract2(1,
                            Double.valueOf(rate))));
                    tvDispathLable.setText("服务费");
                    tvDispath.setText(getResources().getString(R.string.yuan) + rate2 + "元");
                }

            } catch (Exception exception) {
                // A parse failure or a missing freight or rate in the cash branch ends here, and
                // the fee shows "异常" (error) instead of the activity crashing.
                tvDispath.setText("异常");
            }

        }


        // Both addresses must be non-null, which holds only when initData received the extra.
        tvStartAddress.setText(startAddress.getAddress());
        tvEndAddress.setText(endAddress.getAddress());

        tvStartLink.setText(startAddress.getLinkName() + "    " + startAddress.getLinkPhone());
        tvEndLink.setText(endAddress.getLinkName() + "    " + endAddress.getLinkPhone());


        tvRemark.setText(params.get("remark"));

        // The loss-rule text is built from tolerance percentage, size, the unit label and tolerate
        // price together with the monthly flag; whether its row shows is decided by hasRule below.
        tvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage,
                params.get("size"), unit,
                toleratePrice, "0", isMonthly));
        // isPreparePay must be present, since equals is called on the map value.
        tvPrePay.setText(params.get("isPreparePay").equals("1") ? "是" : "否");

        // The invoice row ends up hidden either way; for role "2" its text is still filled, which
        // needs hasServer present.
        if (!"2".equals(rolemun)) {
            rlKaipiao.setVisibility(View.GONE);
        } else {
            rlKaipiao.setVisibility(View.GONE);
            tvKaipiao.setText(params.get("hasServer").equals("1") ? "是" : "否");
        }


        // A switch on a null String throws NullPointerException, so hasRule must be set; only "1"
        // shows the rule row.
        switch (hasRule) {
            case "1":
                rlRule.setVisibility(View.VISIBLE);
                break;
            default:
                rlRule.setVisibility(View.GONE);
                break;
        }


    }


    /**
     * Multiplies through BigDecimal built from each double's decimal text, so 0.1 × 3 returns 0.3
     * rather than 0.30000000000000004 from plain double arithmetic.
     */
    public static double multiply3(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).doubleValue();
    }


    /**
     * Sends the previewed parameters as the new goods source and routes to the success screen or a
     * toast depending on the server's state.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {

        // Works on a copy so the submit-only edits never alter the field; a retry after an error
        // starts again from the unchanged map.
        HashMap<String, String> params = new HashMap<>();
        params.putAll(this.params);
        params.put("sourceModel", "1");
        // A carLength of "0" is sent as "不限" (unlimited).
        if ("0".equals(params.get("carLength"))) {
            params.put("carLength", "不限");
        }
        // Blocks repeated taps so only one post is in flight; onResponse and onError both restore
        // it.
        btnCommit.setClickable(false);

        RequestCallBuilder.buildPostCall(params, OkHttpUtils
                        .post()
                        .url(ApiUrls.ADD_GOODS_SOURCE)
                , params)
                .execute(new JsonCallback<CommonResponse<GoodSource>>(this) {
                    @Override
                    public void onResponse(CommonResponse<GoodSource> result, int id) {
                        btnCommit.setClickable(true);
                        if (!result.isSecretOk()) {
                            GoodSource data = result.getData();
                            // State "1" means the source was created; the success screen gets type
                            // "2", the monthly flag and the new sourceId.
                            if ("1".equals(data.state)) {
                                Bundle bundle = BundleFactory.createStringBundle("type", "2");
                                bundle.putString("isMonthly", isMonthly);
                                bundle.putString("sourceId", data.getSourceId());
                                ActivityNavigator.startActivityWithBundle(GoodsIssueConfirmAct.this.context, SuccessActivity.class, bundle);
                                // Finishing removes the preview so going back from the success
                                // screen does not return to it.
                                GoodsIssueConfirmAct.this.finish();
                            } else {
                                // Any other state shows the server's info message and leaves the
                                // preview open for another try.
                                GoodsIssueConfirmAct.this.showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the button is only re-enabled, with no message, and
                        // the form stays as it was.
                        btnCommit.setClickable(true);
                    }
                });

    }
}
