/*
 * Previews a goods source before it is published. initData copies the string values and the load
 * and unload Address objects from the intent extras into fields. initToolbarViews renders those
 * fields into labels, deriving the fee text, unit label and rule text, then wires the commit
 * button. On tap, the same fields plus a set of fixed values are posted as a form to the merchant
 * goods-source endpoint, and a reply with state "1" opens SuccessActivity and closes this screen.
 * The fields are the only state shared between the three steps, so rendering and submitting both
 * see whatever initData read.
 */
package com.tordaro.mer.module.goods.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyMath;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import api.ApiUrls;

import app.network.JsonCallback;

import app.prefs.AppPreferences;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShortGoodConfirmAct extends BaseActivity {
    @BindView(R.id.tv_mon)
    TextView mTvMon;
    @BindView(R.id.tv_dispath_lable)
    TextView tv_dispath_lable;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_dispath)
    TextView mTvDispath;
    @BindView(R.id.tv_publish_type)
    TextView mTvPublishType;
    @BindView(R.id.tv_goods_info)
    TextView mTvGoodsInfo;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_zdqrsi)
    TextView mTvZdqrsi;
    @BindView(R.id.rl_rule)
    RelativeLayout mRlRule;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_start_link)
    TextView mTvStartLink;
    @BindView(R.id.tv_end_link)
    TextView mTvEndLink;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * Every text field starts empty, but initData overwrites each one with bundle.getString, which
     * returns null when a key is absent.
     */
    public String isMonthly = "";
    public String isTon = "";
    public String sourceType = "";
    public String size = "";
    public String unit = "";
    /**
     * Not read from the bundle; initToolbarViews sets it from the unit code and reuses it in the
     * goods, car and rule text.
     */
    public String unitLabel = "";
    public String carUnit = "";
    public String carNumber = "";
    public String isAutoChoiceDriver = "";
    public String freight = "";
    public String toleratePrice = "";
    public String remark = "";
    public String hasRule = "";
    public String freightType = "";
    public String price = "";
    public String round = "";
    public String tolerate = "";
    public String isDanger = "";
    public String phoneContact = "";
    public String toleratePercentage = "";
    public Address loadAddress;
    public Address unloadAddress;

    // 用 BigDecimal 计算两数乘积，避免浮点误差
    public static double multiply(double value, double factor) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).doubleValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_short_good_confirm;
    }

    @Override
    public CharSequence getPageTitle() {
        return "预览货源";
    }

    @Override
    public void initData() {

        // With no intent or no extras, every field keeps its empty default and both addresses stay
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isMonthly = bundle.getString("isMonthly");
            isTon = bundle.getString("isTon");
            sourceType = bundle.getString("sourceType");
            size = bundle.getString("size");
            unit = bundle.getString("unit");
            carUnit = bundle.getString("carUnit");
            carNumber = bundle.getString("carNumber");
            isAutoChoiceDriver = bundle.getString("isAutoChoiceDriver");
            freight = bundle.getString("freight");
            toleratePrice = bundle.getString("toleratePrice");
            remark = bundle.getString("remark");
            hasRule = bundle.getString("hasRule");
            freightType = bundle.getString("freightType");
            price = bundle.getString("price");
            round = bundle.getString("round");
            tolerate = bundle.getString("tolerate");
            isDanger = bundle.getString("isDanger");
            toleratePercentage = bundle.getString("toleratePercentage");
            // The two address keys differ in case pattern, loadaddress and unLoadaddress, and must
            // match exactly what the sender put in the bundle.
            loadAddress = (Address) bundle.getSerializable("loadaddress");
            unloadAddress = (Address) bundle.getSerializable("unLoadaddress");

            // Only overwritten when the key is present, so phoneContact otherwise stays empty and
            // the commit leaves it out.
            if (bundle.containsKey("phoneContact")) {
                phoneContact = bundle.getString("phoneContact");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        //设置费用
        if (isMonthly.equals("1")) {
            // Monthly settlement shows amounts in 积分. The fee is freight times the stored dispatch
            // rate: freight "200" and dispatch "0.05" pass 200.0 and 0.05 to formatRatio.
            // isMonthly must be non-null, and both strings must parse as doubles or Double.valueOf
            // throws NumberFormatException.
            mTvMon.setText("月结发货");
            TextViewHelper.appendAndSetText(new StringBuilder(), freight, "积分", mTvFee);
            //服务费 = 月结运费*服务费率
            mTvDispath.setText(MoneyMath.formatRatio(Double.valueOf(freight), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "积分");
        } else {

            // Any isMonthly value other than "1" means cash settlement: the fee gets the yuan
            // string as a prefix and 元 as a suffix, and the service fee uses the same ratio.
            TextViewHelper.appendAndSetText(new StringBuilder().append(getResources().getString(R.string.yuan)), freight, "元", mTvFee);
            mTvMon.setText("现结发货");
            //服务费 = 现结运费*服务费率
            mTvDispath.setText(getResources().getString(R.string.yuan) + MoneyMath.formatRatio(Double.valueOf(freight), Double.valueOf(AppPreferences.getInstance(context).getDispatch())) + "元");
        }


        // Only "0" means a single shipment; any other value, including null, shows the batch
        // label.
        if ("0".equals(isTon)) {
            mTvPublishType.setText("按单次发货");
        } else {
            mTvPublishType.setText("按批量发布");
        }

        // Unit codes 1, 2 and 3 pick the label; any other code leaves unitLabel empty, so
        // quantities print without a unit.
        if ("1".equals(unit)) {
            unitLabel = "吨";
        } else if ("2".equals(unit)) {
            unitLabel = "米";
        } else if ("3".equals(unit)) {
            unitLabel = "方";
        }

        mTvGoodsInfo.setText(sourceType + "/" + size + unitLabel);  //货物信息
        // For example, carNumber "3", carUnit "20" and unit "1" give 3车/每车约20吨.
        mTvCarNumber.setText(carNumber + "车/每车约" + carUnit + unitLabel);

        if ("1".equals(isAutoChoiceDriver)) {
            mTvZdqrsi.setText("打开");
        } else {
            mTvZdqrsi.setText("关闭");
        }


        // hasRule must be non-null here. Any value but "1" hides the whole rule row; otherwise the
        // rule text is built from the tolerance percentage, size, unit label, tolerated price, a
        // fixed "0" and the settlement flag.
        if (!hasRule.equals("1")) {
            mRlRule.setVisibility(View.GONE);
        } else {
            mTvRule.setText(RuleTextFormatter.buildLossDescription(toleratePercentage,size,unitLabel,toleratePrice,"0",isMonthly));
        }

        // Both addresses are dereferenced here, so the bundle must have supplied them.
        mTvStartAddress.setText(loadAddress.getAddress());
        mTvEndAddress.setText(unloadAddress.getAddress());

        mTvStartLink.setText(loadAddress.getLinkName() + "    " + loadAddress.getLinkPhone());
        mTvEndLink.setText(unloadAddress.getLinkName() + "    " + unloadAddress.getLinkPhone());

        mTvRemark.setText(remark);


        // The fee label depends on the role number stored in preferences, and only role "1" shows
        // 服务费.
        if ("1".equals(AppPreferences.InstanceHolder.getInstance().getRoleNum())) {
            tv_dispath_lable.setText("服务费");
        } else {
            tv_dispath_lable.setText("运费2");
        }


        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button stays unclickable until onResponse or onError re-enables it, so a
                // second tap cannot post the same source again while the request is pending.
                mBtnCommit.setClickable(false);
                Map<String, String> map = new HashMap<>();
                map.put("isMonthly", isMonthly);
                map.put("isTon", isTon);
                map.put("sourceType", sourceType);
                map.put("size", size);
                // surplusSize is sent with the same value as size.
                map.put("surplusSize", size);
                map.put("unit", unit);  //单位
                map.put("carLoadSize", carUnit);
                map.put("carTimesTotal", carNumber);
                // Several fields from here on are fixed constants rather than user input:
                // sourceModel "2", loadRatio "0", the public, push and server flags "0", creator
                // "1", and car type and length "0".
                map.put("sourceModel", "2");
                map.put("isAutoChoiceDriver", isAutoChoiceDriver);
                map.put("freight", freight);
                map.put("toleratePrice", toleratePrice);
                map.put("remark", remark);
                map.put("hasRule", hasRule);
                map.put("toleratePercentage", toleratePercentage);

                //发货人地址id
                map.put("loadId", loadAddress.getId());
                map.put("unloadId", unloadAddress.getId());

                map.put("freightType", freightType);
                map.put("price", price);
                map.put("loadRatio", "0");
                // isPreparePay is the inverse of the monthly flag: "1" sends "0", and any other
                // value sends "1".
                if (isMonthly.equals("1")) {
                    map.put("isPreparePay", "0");//发货方式
                } else {
                    map.put("isPreparePay", "1");//发货方式
                }
                map.put("isPublic", "0");
                map.put("isPush", "0");
                map.put("hasServer", "0");
                map.put("round", round);
                map.put("tolerate", tolerate);
                map.put("creator", "1");
                map.put("isDanger", isDanger);
                map.put("carType", "0");
                map.put("shipName", "车型不限");
                map.put("carLength", "0");
                map.put("isAutoUpdateGood", "1"); // 智能更新货源

                // An empty phoneContact leaves the field out of the request entirely.
                if (!phoneContact.isEmpty()) {
                    map.put("phoneContact", phoneContact);
                }
                RequestCallBuilder.buildPostCall(map, OkHttpUtils.post().url(ApiUrls.GOODS_SOURCE_MERCHANT),
                        map).execute(new JsonCallback<CommonResponse<GoodSource>>(0) {

                    @Override
                    public void onResponse(CommonResponse<GoodSource> response, int id) {
                        // The button is re-enabled before the result is inspected, so a rejected
                        // submission can be retried.
                        mBtnCommit.setClickable(true);
                        // The reply is handled only when isSecretOk() returns false. data is read
                        // without a null check, so such a response must carry it.
                        if (!response.isSecretOk()) {
                            GoodSource data = response.getData();
                            // State "1" opens SuccessActivity with type "2" and finishes this
                            // preview, so back does not return to it. Any other state shows the
                            // server's info text and keeps the page open.
                            if ("1".equals(data.state)) {
                                Bundle bundle=BundleFactory.createStringBundle("type","2");
                                ActivityNavigator.startActivityWithBundle(context, SuccessActivity.class,bundle);
                                finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only re-enables the button; no message is shown here.
                        mBtnCommit.setClickable(true);
                    }

                });
            }
        });

    }

}
