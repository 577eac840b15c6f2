/*
 * Shows the freight settlement for one order and collects what is needed to sign it: the loading
 * proof photo, the receipt photo, a location fix, a remark and an optional subsidy or deduction.
 * initData reads the order, the settlement data and display strings from the intent;
 * initToolbarViews then fills the views from them, attaches the adjustment watcher, starts
 * location and wires the photo buttons. Chosen photos come back through onActivityResult, are
 * compressed and uploaded, and are then registered against the order through submitMerImage. The
 * image URL fields and the fix coordinates are shared between these callbacks. submitSign reads
 * them when the confirm button is tapped and hands everything to a password screen.
 */
package com.tordaro.mer.module.receivingorder.ui;

import androidx.annotation.NonNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UnitUtils;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.goods.ui.TextViewHelper;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.ui.WithdrawCodeAct;
import com.tordaro.mer.module.receivingorder.entity.PreReciverData;
import com.tordaro.mer.module.receivingorder.entity.SignCodeSerializableHasMap;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.nanchen.compresshelper.CompressHelper;

import app.network.JsonCallback;

import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;

import permission.PermissionListener;

public class NoteSignConfirmAct extends BaseActivity {

    public final int maxCount = 256;
    /**
     * Both coordinates stay empty strings until the location listener gets a successful fix, and
     * submitSign passes them on as they are, empty or not.
     */
    public String longitude = ""; //经度
    public String latitude = ""; //纬度
    public OrderDetail order;
    public String signType = "";
    public String receiptUrl = ""; //运单照片
    public String remark = ""; //备注
    public PreReciverData preReciverData = null;
    public String fee;
    public String unit;
    /**
     * The watcher sets both fields: fillBuckleWay holds "1" for a leading + and "2" for a leading
     * -, and fillBuckleMoney holds the digits after the sign. Both are empty when there is no
     * adjustment, and submitSign then leaves them out.
     */
    public String fillBuckleWay = ""; // 1补贴；2返还, 补扣交易方式
    public String fillBuckleMoney = ""; // 补扣金额
    public SignCodeSerializableHasMap signCodeData = new SignCodeSerializableHasMap();
    /**
     * This map is an instance field, so a second tap on confirm adds to the same map the first tap
     * filled. It reaches the password screen through signCodeData.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    /**
     * zmImageUrl is the receipt image and zhImageUrl is the loading proof image. submitSign
     * refuses to continue while either one is empty.
     */
    public String zmImageUrl = "";
    public String zhImageUrl = "";
    /**
     * This is the "isMonthly" intent extra. It only picks the money unit shown ("1" gives 积分,
     * anything else gives 元); submitSign decides its branch from order.getIsMonthly() instead.
     */
    public String monthlyFlag;

    public String bankName;

    /**
     * 高德地图定位监听器，用来定位当前位置，只获取经纬度
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null callback is ignored. Only errorCode 0 writes the coordinates, so a failed fix
            // keeps whatever values were stored before.
            if (null != loc) {
                if (loc.getErrorCode() == 0) { // 定位成功回调信息
                    // 解析定位结果，取经纬度
                    longitude = String.valueOf(loc.getLongitude());
                    latitude = String.valueOf(loc.getLatitude());
                } else {
                    showToast("定位失败，确认已打开位置服务");
                }
            }
        }
    };

    /**
     * 高德地图定位client
     */
    public AMapLocationClient locationClient = null;

    /**
     * 高德地图定位配置信息
     */
    public AMapLocationClientOption locationOption = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    //banknameId
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;

    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_yf_fee)
    TextView tvYfFee;
    @BindView(R.id.tv_yf_money)
    TextView tvYfMoney;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.org_freight)
    TextView tvOrgFreight;
    @BindView(R.id.tv_kq_fee)
    TextView tvKqFee;
    @BindView(R.id.tv_ml_fee)
    TextView tvMlFee;

    @BindView(R.id.tv_dispatch_title)
    TextView tvDispatchTitle; //服务费/代征税款 标题
    @BindView(R.id.dispatch_actual)
    TextView tvDispatchActual; //服务费/代征税款 实际

    @BindView(R.id.tv_yf_money_title)
    TextView tvYfMoneyTitle; //应付抬头
    @BindView(R.id.tv_pay_freight_title)
    TextView tvPayFreightTitle; //含服务费抬头
    @BindView(R.id.tv_pay_freight_noTax_title)
    TextView tvPayFreightNoTaxTitle; //不含服务费抬头

    @BindView(R.id.payFreight)
    TextView tvPayFreight;
    @BindView(R.id.finalPayment)
    TextView tvFinalPayment;

    @BindView(R.id.ll_zm)
    LinearLayout llZm;
    @BindView(R.id.tv_reupload)
    TextView tvReupload;
    @BindView(R.id.cv1)
    CardView cv1;
    @BindView(R.id.iv_zm)
    ImageView ivZm;

    @BindView(R.id.ll_zh)
    LinearLayout llZh;
    @BindView(R.id.tv_zhreupload)
    TextView tvZhreupload;
    @BindView(R.id.iv_zh)
    ImageView ivZh;


    @BindView(R.id.tv_remark)
    EditText tvRemark;

    @BindView(R.id.cv_zhpz)
    CardView cvZhpz;

    @BindView(R.id.cv_sdpz)
    CardView cvSdpz;

    @BindView(R.id.cv_sdbz)
    CardView cvSdbz;

    @BindView(R.id.rl_pre_pay)
    RelativeLayout rlPrePay; // 预付款区域
    @BindView(R.id.tv_prepare_pay)
    TextView tvPreparePay; // 预付款
    @BindView(R.id.tv_pre_pay)
    TextView tvPrePay; // 预付款

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_shipname)
    TextView tv_shipname; //船名
    @BindView(R.id.et_buorkou)
    EditText et_buorkou; //补贴和返还

    /**
     * Each of the four photo handlers asks for storage permission and passes a listener built on
     * this activity. The ll_zh/iv_zh and ll_zm/iv_zm clicks and the two re-upload labels each use
     * their own listener class.
     */
    private void chooseZhPhoto(Unit click) throws Throwable {
        PermissionUtils.requestStoragePermission(context, new PrepayImagePermission(this));
    }

    private void reuploadZhPhoto(Unit click) throws Throwable {
        // 装货凭证的重新上传按钮
        PermissionUtils.requestStoragePermission(context, new PrepayImagePicker(this));
    }


    private void chooseZmPhoto(Unit click) throws Throwable {
        PermissionUtils.requestStoragePermission(context, new DeliveryImagePermission(this));
    }

    private void reuploadZmPhoto(Unit click) throws Throwable {
        // 回单的重新上传按钮
        PermissionUtils.requestStoragePermission(context, new DeliveryImagePicker(this));
    }


    @OnClick(R.id.btn_confirm)
    public void clickCofirm() {
        submitSign();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_sign_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; until it does, every @BindView field is null.
        ButterKnife.bind(this);
    }

    /**
     * The fields are filled only when the extras contain "order"; otherwise preReciverData stays
     * null and initToolbarViews skips the whole settlement display. When "order" is present,
     * preReciverData is dereferenced at once, so it must be in the extras too.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("order")) {
                    order = (OrderDetail) getIntent().getExtras().getSerializable("order");
                    preReciverData = (PreReciverData) getIntent().getExtras().getSerializable("preReciverData");
                    fee = getIntent().getExtras().getString("sf");
                    unit = getIntent().getExtras().getString("ss");
                    bankName = getIntent().getExtras().getString("bankName");
                    monthlyFlag = getIntent().getExtras().getString("isMonthly");
                    zmImageUrl = preReciverData.getRelativeUrl().isEmpty() ? preReciverData.getReceiptUrl()
                            : preReciverData.getRelativeUrl();
                    zhImageUrl = preReciverData.getRelativeLoadUrl().isEmpty() ? preReciverData.getLoadUrl()
                            : preReciverData.getRelativeLoadUrl();
                }
            }
        }
    }
    /**
     * These static accessors are used by the watcher, the dialog, the permission callback and the
     * network callbacks to read and write this activity's fields.
     */
    public static String getMonthlyFlag(NoteSignConfirmAct activity) {
        return activity.monthlyFlag;
    }
    /**
     * This is used as the negative button action of the location dialog, so tapping 取消 only
     * dismisses it.
     */
    public static void noopDialogClick(DialogInterface dialog, int which) {
    }

    public static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    public static AMapLocationClient getLocationClient(NoteSignConfirmAct activity) {
        return activity.locationClient;
    }

    public static String getZhImageUrl(NoteSignConfirmAct activity) {
        return activity.zhImageUrl;
    }

    public static String getZmImageUrl(NoteSignConfirmAct activity) {
        return activity.zmImageUrl;
    }

    public static void setZhImageUrl(NoteSignConfirmAct activity, String zhImageUrl) {
        activity.zhImageUrl = zhImageUrl;
    }

    public static void setZmImageUrl(NoteSignConfirmAct activity, String zmImageUrl) {
        activity.zmImageUrl = zmImageUrl;
    }

    /**
     * This builds the location client; requestLocation calls it after permission is granted and
     * before startLocation.
     */
    public static void setupLocation(NoteSignConfirmAct activity) {
        activity.initLocationClient();
    }


    /**
     * Every settlement amount is shown with a trailing ".00" removed and the monthly unit
     * appended. The watcher added at the end can later overwrite the service fee and payment
     * lines.
     */
    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if (preReciverData != null) {
            // 设置运单费用 运费/公里数 单位
            tvFee.setText(fee.replaceAll("\\.00", ""));
            tvUnit.setText(unit.replaceAll("\\.00", ""));
            // 单位运价的单位
            String s2;
            // When freight type is "2", the unit after the slash is 车 and the price line shows the
            // original freight; any other type uses the order's unit text and the per-unit price.
            if ("2".equals(order.getFreightType())) {
                s2 = "车";
            } else {
                s2 = order.getUnitText();
            }
            //添加修改银行名称
            mTvBankName.setText(bankName);

            //添加船名
            if (TextUtils.isEmpty(order.getCaptainName())) {
                tv_shipname.setText(order.getDriverName());
            }else {
                // With a captain name present the line reads driver(captain), for example
                // "张三(李四)"; otherwise it shows the driver name alone.
                tv_shipname.setText(order.getDriverName()+"("+order.getCaptainName()+")");
            }
            //预付款
            String monthlyUnit;
            if ("1".equals(monthlyFlag)) {
                monthlyUnit = "积分";
            } else {
                monthlyUnit = "元";
            }
            tvPreparePay.setText(preReciverData.getPreparePay().replaceAll("\\.00", "") + monthlyUnit);
            //运费的总金额
            tvYfFee.setText(preReciverData.getTotalFrieght().replaceAll("\\.00", "") + monthlyUnit);
            tvKqFee.setText(preReciverData.getWeightLossFreight().replaceAll("\\.00", "") + monthlyUnit);
            tvYfMoney.setText(preReciverData.getPayFreight().replaceAll("\\.00", "") + monthlyUnit);
            // 最初运费
            tvOrgFreight.setText(preReciverData.getOrgFreight().replaceAll("\\.00", "") + monthlyUnit);
            // 运输单价
            if ("2".equals(order.getFreightType())) {
                TextViewHelper.appendAndSetText(new StringBuilder()
                        .append(preReciverData.getOrgFreight().replaceAll("\\.00", "")).append(monthlyUnit),
                        "/", s2, tvPrice);
            } else {
                TextViewHelper.appendAndSetText(new StringBuilder()
                        .append(preReciverData.getPrice().replaceAll("\\.00", "")).append(monthlyUnit),
                        "/", s2, tvPrice);
            }

            // roleNum "1" shows the service fee from dispatchActual, and any other value shows the
            // withheld tax from infoActual. The payment titles below test roleNum "2" instead, so
            // a value other than "1" or "2" gets the tax fee line with service-fee titles.
            if (preReciverData.getRoleNum().equals("1")) {
                tvDispatchTitle.setText("服务费");
                tvDispatchActual.setText(preReciverData.getDispatchActual().replaceAll("\\.00", "") + monthlyUnit);
            } else {
                tvDispatchTitle.setText("代征税款");
                tvDispatchActual.setText(preReciverData.getInfoActual().replaceAll("\\.00", "") + monthlyUnit);
            }

            // The oil cost is appended to the total freight only when the deduction type is not
            // "0" and the cost is not exactly "0.00". The cost keeps its raw format, for example
            // "(含油费50.00元)".
            if (!preReciverData.getOilDeductType().equals("0")) {
                if (!preReciverData.getOilCost().equals("0.00")) {
                    String yfMoney = tvYfFee.getText().toString();
                    tvYfFee.setText(yfMoney + "(含油费" + preReciverData.getOilCost() + monthlyUnit + ")");
                }
            }


            if (preReciverData.getRoleNum().equals("2")) {
                tvPayFreightTitle.setText("付款金额(含代征税款)");
                tvPayFreightNoTaxTitle.setText("付款金额(不含代征税款)");
            } else {
                tvPayFreightTitle.setText("付款金额(含服务费)");
                tvPayFreightNoTaxTitle.setText("付款金额(不含服务费)");
            }
            tvPayFreight.setText(preReciverData.getPayFreight().replaceAll("\\.00", "") + monthlyUnit);
            tvFinalPayment.setText(preReciverData.getFinalPayment().replaceAll("\\.00", "") + monthlyUnit);
            // receiptUrl starts as the relative receipt URL, which may be empty; a new receipt
            // upload in compressAndUploadImage replaces it.
            receiptUrl = preReciverData.getRelativeUrl();

            // An existing image hides the upload placeholder and is loaded into the card. Tapping
            // the image still opens the chooser through the merged click stream.
            if (!TextUtils.isEmpty(zmImageUrl)) {
                llZm.setVisibility(View.GONE);
                Glide.with(context)
                        .load(zmImageUrl)
                        .into(ivZm);
            }
            if (!TextUtils.isEmpty(zhImageUrl)) {
                llZh.setVisibility(View.GONE);
                Glide.with(context)
                        .load(zhImageUrl)
                        .into(ivZh);
            }

            // The prepay row is hidden when the value is empty, parses to zero, or fails to parse
            // (for example "abc" throws and lands in the catch). Otherwise it shows the value with
            // the unit.
            try {
                if ("".equals(preReciverData.getPreparePay()) || Double.valueOf(preReciverData.getPreparePay()) == 0) {
                    rlPrePay.setVisibility(View.GONE);
                } else {
                    rlPrePay.setVisibility(View.VISIBLE);
                    tvPrePay.setText(preReciverData.getPreparePay().replaceAll("\\.00", "") + monthlyUnit);
                }
            } catch (Exception ex) {
                rlPrePay.setVisibility(View.GONE);
            }
        }
        // The adjustment must start with + (subsidy) or - (deduction). Each valid edit recomputes
        // the fee and payment lines from preReciverData, not from the previous display, so edits
        // never pile up. Changing s inside afterTextChanged calls the watcher again, which is why
        // each branch that deletes text returns or ends right after it.
        et_buorkou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String transactionWay = s.toString().trim();
                if (transactionWay.startsWith("+") || transactionWay.startsWith("-")) {
                    int posPoint = transactionWay.indexOf(".");
                    // Two or fewer decimals pass: "+12.34" has posPoint 3 and length 6, so 6-3-1 =
                    // 2.
                    if (posPoint < 0 || transactionWay.length() - posPoint - 1 <= 2) {
                        // 符合要求
                    } else {
                        // "+12.345" has 3 decimals, so delete(6,7) removes the last digit and
                        // leaves "+12.34". The re-entrant call then computes the amounts, which is
                        // why this call returns straight away.
                        s.delete(posPoint + 3, posPoint + 4);
                        return;
                    }
                    // The unit comes from the monthly flag through UnitUtils, so recalculated
                    // amounts carry the same kind of unit as the initial display.
                    String transactionUnit = UnitUtils.formatUnit(getMonthlyFlag(NoteSignConfirmAct.this));
                    if (transactionWay.length() > 1) {
                        fillBuckleMoney = transactionWay.substring(1);
                        if (NumberUtils.startsWithDigit(fillBuckleMoney)) {
                            // These parses assume the settlement fields hold numbers. The first
                            // character after the sign was checked to be a digit, but "+1.2.3"
                            // would still reach Double.valueOf.
                            double mPrePay = TextUtils.isEmpty(preReciverData.getPreparePay()) ? 0
                                    : Double.parseDouble(preReciverData.getPreparePay());
                            double mFinalPay = Double.parseDouble(preReciverData.getFinalPayment());
                            double mOtherMoney = Double.parseDouble(preReciverData.getRoleNum());
                            double mInfoMoney = Double.parseDouble(preReciverData.getInfoMoney());
                            double mInfoChargeRate = Double.parseDouble(preReciverData.getWaybillDispatchMoney());
                            Double mWalletMoney = Double.valueOf(fillBuckleMoney);
                            Double mWaybillDispatchMoney = Double.valueOf(preReciverData.getWaybillDispatchMoney());
                            if (transactionWay.startsWith("+")) {
                                //代表补贴金额，正数，+
                                fillBuckleWay = "1";
                            } else {
                                // 负数
                                mWalletMoney = -mWalletMoney;
                                fillBuckleWay = "2";
                            }
                            // The adjusted final payment is the server final payment plus the
                            // signed adjustment: final 900 with "-50" gives 850.
                            double mFinalSum = mFinalPay + mWalletMoney;
                            if (mPrePay > 0) {
                                mFinalSum = mFinalSum + mPrePay;
                            }



                            // ==== 加代征税款（本司）===
                            double otherMoney = 0.00;
                            // roleNum "1" grosses the fee up from the rate: with a sum of 1000 and
                            // a rate of 0.1, the fee is 1000×0.1/0.9 = 111.11. Prepay is added
                            // into the sum beforehand, so with prepay 200 the fee is 1200×0.1/0.9
                            // = 133.33. A rate of 1 would divide by zero and give Infinity.
                            if (mOtherMoney == 1) {
                                double tempF2 = mInfoChargeRate;
                                double tempF3 = mFinalSum;

                                otherMoney = (tempF3 * tempF2) / (1 - tempF2);
                            } else {
                                // A non-negative infoMoney is used as a fixed fee. A negative one
                                // acts as a rate: -0.05 on a sum of 1000 gives 50.
                                if (mInfoMoney >= 0) {
                                    otherMoney = mInfoMoney;
                                } else {
                                    // 信息费为负数时按比例计算
                                    otherMoney = (mInfoMoney * mFinalSum * (-1));
                                }
                            }

                            // Prepay was added only to size the fee; taking it off again leaves
                            // the final payment without it. In the example above, the final
                            // payment is 1000 and the amount payable is 1133.33.
                            if (mPrePay > 0) {
                                mFinalSum = mFinalSum - mPrePay;
                            }
                            // The displayed amounts are rounded half-up to two decimals with
                            // BigDecimal, so 1133.333… shows as "1133.33".
                            String mMoney = BigDecimal.valueOf(mFinalSum + otherMoney)
                                    .setScale(2, RoundingMode.HALF_UP).toString();


                            tvDispatchActual.setText(BigDecimal.valueOf(otherMoney).setScale(2, RoundingMode.HALF_UP).toString() + transactionUnit);
                            tvYfMoney.setText(mMoney + transactionUnit);
                            tvPayFreight.setText(mMoney + transactionUnit);
                            tvFinalPayment.setText(BigDecimal.valueOf(mFinalSum).setScale(2, RoundingMode.HALF_UP).toString() + transactionUnit);
                        } else {
                            //不是数字,应该是小数点，移除第一位之后的数字
                            s.delete(1, transactionWay.length());
                        }
                    } else {
                        // A bare sign clears the adjustment and puts back the server values, the
                        // same ones initToolbarViews first showed.
                        fillBuckleWay = "";
                        fillBuckleMoney = "";
                        if (preReciverData.getRoleNum().equals("1")) {
                            tvDispatchActual.setText(preReciverData.getDispatchActual().replaceAll("\\.00", "") + transactionUnit);
                        } else {
                            tvDispatchActual.setText(preReciverData.getInfoActual().replaceAll("\\.00", "") + transactionUnit);
                        }
                        tvYfMoney.setText(preReciverData.getPayFreight().replaceAll("\\.00", "") + transactionUnit);
                        tvPayFreight.setText(preReciverData.getPayFreight().replaceAll("\\.00", "") + transactionUnit);
                        tvFinalPayment.setText(preReciverData.getFinalPayment().replaceAll("\\.00", "") + transactionUnit);
                    }

                } else {
                    // Text without a leading sign is cleared completely and the user is told to
                    // start with + or -. The re-entrant call on the now empty text lands here
                    // again, and deleting nothing does not trigger it a third time.
                    s.delete(0, transactionWay.length());
                    ToastUtils.showAppToast("请以+或-开始");
                }
            }
        });
        // 请求定位
        requestLocation();

        // 装货凭证与回单图片的点击
        RxView.clicks(findViewById(R.id.ll_zh)).mergeWith(RxView.clicks(findViewById(R.id.iv_zh)))
                .subscribe(click -> chooseZhPhoto(click));
        RxView.clicks(findViewById(R.id.tv_zhreupload)).subscribe(click -> reuploadZhPhoto(click));
        // Tapping either the placeholder layout or the image opens the chooser; the separate
        // re-upload labels use different permission listeners.
        RxView.clicks(findViewById(R.id.ll_zm)).mergeWith(RxView.clicks(findViewById(R.id.iv_zm)))
                .subscribe(click -> chooseZmPhoto(click));
        RxView.clicks(findViewById(R.id.tv_reupload)).subscribe(click -> reuploadZmPhoto(click));
    }


    //上传运单回单和装货凭证
    public void submitSign(){
        // A deduction larger than the payable freight is refused: with payFreight "500.00", "-600"
        // shows 扣费金额太大 and stops.
        if ( TextUtils.equals(fillBuckleWay, "2")){
            String oid = preReciverData.getPayFreight();
            Double p1 = Double.valueOf(fillBuckleMoney);
            Double p2 = Double.valueOf(oid);
            if (p1>p2) {
                ToastUtils.showAppToast("扣费金额太大");
                return;
            }
        }
        remark = tvRemark.getText().toString();
        // Both photos must be registered before signing. The URL fields are only set once the
        // image is registered or arrived with the intent, so a pending upload also blocks here.
        if (zhImageUrl.isEmpty()) {
            showToast("请上传装货凭证");
            return;
        }
        if (zmImageUrl.isEmpty()) {
            showToast("请上传回单");
            return;
        }
        Bundle bundle=new Bundle();
        // tag is "1" when the total freight is a form of zero once ".00" is removed: "0.00"
        // becomes "0" and matches, while "0.50" does not.
        if ("0".equals(preReciverData.getTotalFrieght().replaceAll("\\.00", "")) || "0.".equals(preReciverData.getTotalFrieght().replaceAll("\\.00", ""))
                || "0.0".equals(preReciverData.getTotalFrieght().replaceAll("\\.00", ""))
                ||"0.00".equals(preReciverData.getTotalFrieght().replaceAll("\\.00", "")) ) {
            bundle.putString("tag","1");
        }else{
            bundle.putString("tag","0");
        }
        // 判断是否是月结订单
        if (order.getIsMonthly().equals("1")) {
            // 月结客户，跳转到确认密码界面
            bundle.putSerializable("order",order);
            // Monthly orders pass the order, the coordinates, receiptUrl and the optional remark
            // and adjustment to SignMonthCodeAct directly in the bundle.
            bundle.putString("longitude", longitude);
            bundle.putString("latitude", latitude);
            bundle.putString("receiptUrl", receiptUrl);
            if (!TextUtils.isEmpty(remark)) {
                bundle.putString("remark",remark);
            }
            if (!TextUtils.isEmpty(fillBuckleWay)) {
                bundle.putString("singFillBuckleWay",fillBuckleWay);
                bundle.putString("singFillBuckleMoney",fillBuckleMoney);
            }
            ActivityNavigator.startActivityWithBundle(this, SignMonthCodeAct.class, bundle);
        } else {
            // 非月结客户，跳转到输入密码的界面
            requestParams.put("longitude", longitude);
            requestParams.put("latitude", latitude);
            requestParams.put("receiptUrl", receiptUrl);
            if (!TextUtils.isEmpty(remark)) {
                requestParams.put("remark", remark);
            }
            if (!TextUtils.isEmpty(fillBuckleWay)) {
                requestParams.put("singFillBuckleWay",fillBuckleWay);
                requestParams.put("singFillBuckleMoney",fillBuckleMoney);
            }
            // Other orders carry the same values plus orderId in requestParams, wrapped in
            // signCodeData, to WithdrawCodeAct.
            requestParams.put("orderId", order.getOrderId());
            signCodeData.params = requestParams;
            bundle.putSerializable("data", signCodeData);
            bundle.putString("passwordType", "3"); // 签收密码
            ActivityNavigator.startActivityWithBundle(this, WithdrawCodeAct.class, bundle);
        }
    }
    @Override
    public CharSequence getPageTitle() {
        return "运单签收";
    }

    /**
     * 提交运单回单或者装货凭证的图片
     *
     * @param type       图片类型，"5"为运单回单
     * @param merImgUrl  运单回单或者装货凭证照片路径
     * @param url        图片地址，提交成功后保存
     */
    public void submitMerImage(final String type, String merImgUrl, final String url) {

        // The server is told which order the uploaded file belongs to; type "5" updates the
        // receipt URL, and any other type updates the loading proof URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", order.getOrderId());
        params.put("type", type);
        params.put("merImgUrl", merImgUrl);

        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.SIGN_MER_IMAGE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                String s = response.toString();
                // The URL field changes, and the info toast appears, only when a response passes
                // this !isSecretOk() check. Exceptions here, for example from null data, are
                // swallowed, and a network error does nothing.
                if (!response.isSecretOk()) {
                    try {
                        if (type.equals("5")) {
                            setZmImageUrl(NoteSignConfirmAct.this, url);
                        } else {
                            setZhImageUrl(NoteSignConfirmAct.this, url);
                        }
                        showToast(response.getData().getInfo());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 233 with RESULT_OK is handled. The first path in SELECTED_PHOTOS
            // is used and any extra ones are ignored.
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (paths != null && paths.size() != 0) {
                        compressAndUploadImage(paths.get(0));
                    } else {
                        showToast("请选择图片");
                    }
                }
            }
        }
    }

    /**
     * 压缩并上传图片
     *
     * @param path 图片路径
     */
    public void compressAndUploadImage(String path) {
        File file = new File(path);
        // A path that no longer exists on disk is dropped without any message.
        if (!file.exists()) return;
        // 压缩
        File compressFile = new CompressHelper.Builder(this)
                .setMaxWidth(3200)
                .setMaxHeight(3200)
                .setQuality(85)
                .build()
                .compressToFile(file);
        // The compressed file goes up as the multipart field "image", and the common parameters
        // are added as form fields.
        PostFormBuilder builder = OkHttpUtils.post()
                .addFile("image", compressFile.getName(), compressFile)
                .url(ApiUrls.UPLOAD_IMAGE);
        // 将公共参数作为post参数
        builder.params(CommonParams.newCommonParams()).build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Upload> response, int id) {
                // An upload reply without data changes nothing. Otherwise the image is shown at
                // once, while the URL that submitSign checks only changes later in
                // submitMerImage's callback.
                if (!response.isSecretOk()) {
                    Upload data = response.getData();
                    if (data == null) {
                    } else {

                        // signType picks the slot: "5" is the receipt, which also updates
                        // receiptUrl, and anything else is the loading proof. In both cases the
                        // file URL is registered and the display URL is kept.
                        if ("5".equals(signType)) {
                            llZm.setVisibility(View.GONE);
                            receiptUrl = data.getImgFileUrl();
                            submitMerImage(signType, receiptUrl,data.getImgUrl());
                            preReciverData.setReceiptUrl(data.getImgUrl());
                            Glide.with(context)
                                    .load(data.getImgUrl())
                                    .into(ivZm);
                        } else {
                            llZh.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(data.getImgUrl())
                                    .into(ivZh);
                            preReciverData.setLoadUrl(data.getImgUrl());
                            submitMerImage(signType, data.getImgFileUrl(),data.getImgUrl());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("图片上传失败，请重试");
            }
        });
    }

    /**
     * 请求定位，未开启定位服务时提示开启
     */
    private void requestLocation() {
        // When location services are off, only the settings dialog is shown and no fix is
        // requested, so the coordinates stay empty unless the screen asks again.
        if (!(PermissionUtils.isLocationEnabled(context))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("新增地址需要开启Gps定位服务");
            builder.setPositiveButton("开启", (dialog, which) -> {
                PermissionUtils.openLocationSettings(context);
            });
            //设置消极按钮
            builder.setNegativeButton("取消", NoteSignConfirmAct::noopDialogClick);

            //使用builder创建出对话框对象
            AlertDialog dialog = builder.create();
            //显示对话框
            dialog.show();

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFF00A3FF);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFFFF004F);

        } else {
            PermissionUtils.requestLocationPermission(context, new PermissionListener() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // Location starts only when every requested permission is granted; a partial
                    // grant or a denial leaves the coordinates empty.
                    if (!all) {
                        return;
                    }
                    try {
                        setupLocation(NoteSignConfirmAct.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 进行高德定位
                    getLocationClient(NoteSignConfirmAct.this).startLocation();
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                }
            });
        }
    }

    public final void initLocationClient() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        locationOption = buildLocationOption();
        // The option is built before the listener is attached, and both are applied to the client
        // that was just created.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听，定位信息将通过监听返回。
        locationClient.setLocationListener(locationListener);
    }

    public final AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置网络请求超时时间，30秒
        option.setHttpTimeOut(30000);
        // 设置定位间隔,单位毫秒
        option.setInterval(2000);
        option.setNeedAddress(true);
        // Once-location mode asks for a single fix; when the network is used, the request times
        // out after 30 seconds.
        option.setOnceLocation(true);
        option.setGpsFirst(false);
        // 设置不优先取最新的定位数据
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so the HTTP protocol applies to every location client in
        // the process, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    public final void releaseLocationClient() {
        // Releasing twice does nothing the second time, because the null check is false after the
        // first release.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released when the activity is destroyed, so no further updates
        // reach the listener.
        releaseLocationClient();
    }

}
