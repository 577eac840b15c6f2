/*
 * Drives the waybill sign-off screen. It reads the order from the launching intent and collects
 * the shipped and received quantities, an optional deduction mode and amount, and a rule chosen in
 * ChooseCardIssueAct. It pre-submits these, and on a reply state of "1" it opens
 * NoteSignConfirmAct with the results. Two photo slots, shipment (pickType 1) and unload (pickType
 * 2), share one flow: a tap goes through a permission listener, which either previews the stored
 * URL or calls openPhotoPicker. The picked file is then compressed, uploaded, saved against the
 * order with saveMerImage, and shown. onResume reloads both URLs from the server each time the
 * screen returns, and the listeners branch on whether those URL fields are empty.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DecimalInputFilter;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.receivingorder.entity.NoteSignUrlBean;
import com.tordaro.mer.module.receivingorder.entity.PreReciverData;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.nanchen.compresshelper.CompressHelper;

import app.network.JsonCallback;

import android.graphics.drawable.ColorDrawable;

import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import photopicker.ImagePicker;

import okhttp3.Call;

public class NoteSignAct extends BaseActivity {
    @BindView(R.id.et_sfsl)
    EditText etSfsl;
    @BindView(R.id.et_sssl)
    EditText etSssl;
    @BindView(R.id.tv_deduction_method)
    TextView mTvDeductionMethod;
    @BindView(R.id.tv_quota)
    TextView mTvQuota;
    @BindView(R.id.iv_unload)
    ImageView mIvUnload;
    @BindView(R.id.ll_unload)
    LinearLayout mLlUnload;
    @BindView(R.id.tv_reupload)
    TextView mTvUnload;
    @BindView(R.id.iv_shipment)
    ImageView mIvShipment;
    @BindView(R.id.ll_shipment)
    LinearLayout mLlShipment;
    @BindView(R.id.tv_zhreupload)
    TextView mTvShipment;

    @BindView(R.id.rl_gz)
    RelativeLayout rlGz;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_money)
    EditText mEtMoney; //抵扣金额
    @BindView(R.id.mRlDeductionMethod)
    RelativeLayout mRlDeductionMethod; //抵扣模式
    @BindView(R.id.mRlMoney)
    RelativeLayout mRlMoney;//抵扣金额
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.label_sf)
    TextView labelSf;
    @BindView(R.id.label_ss)
    TextView labelSs;
    /**
     * Written by openPhotoPicker and read by uploadPhoto when an upload starts; any value other
     * than 2 is treated as the shipment slot.
     */
    public int pickType = 0;//1.装车密封图片;2.卸车收据图片
    /**
     * An empty string means no unload image yet, which makes UnloadPhotoPermission open the picker
     * instead of a preview; filled by uploadPhoto and onResume.
     */
    public String unloadImageUrl = ""; // 卸车收据图片
    /**
     * An empty string means no shipment image yet, which makes ShipmentPhotoPermission open the
     * picker instead of a preview; filled by uploadPhoto and onResume.
     */
    public String shipmentImageUrl = "";//装车密封图片

    /**
     * Recreated on every tap of the deduction-method text; the two menu items dismiss whichever
     * instance is stored here.
     */
    public PopupWindow popupWindow;
    /**
     * Set only in initData from the "order" extra; initToolbarViews, submitNoteSign, saveMerImage
     * and onResume all dereference it, so the screen needs that extra.
     */
    public OrderDetail orderDetail;
    /**
     * Sent as oilDeductType: "0" until a popup item sets "1" or "2", and reset to "0" when the
     * deduction checkbox is cleared.
     */
    public String deductType = "0";
    public String detailTitle = "";
    public String quota = "";//额度
    public String sourceModel = "";


    @Override
    public CharSequence getPageTitle() {
        return "运单签收";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_sign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("order")) {
                    orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("order");
                    if (getIntent().getExtras().containsKey("sourceModel")) {
                        sourceModel = getIntent().getStringExtra("sourceModel");
                        etSfsl.setText(orderDetail.getAmount());
                    }
                    if (orderDetail != null) {
                        detailTitle = orderDetail.getRound();
                        quota = orderDetail.getToleratePrice();
                        if (!TextUtils.isEmpty(quota)) {
                            try {
                                // A quota that parses to zero is blanked, e.g. "0.00" becomes "";
                                // text that fails to parse is kept as it is.
                                if (Double.valueOf(quota) == 0.0) {
                                    quota = "";
                                }
                            } catch (Exception ex) {
                            }
                        }
                        // sourceModel defaults to "", so this test is false when the extra is
                        // absent; for sourceModel "1" with freight type "2", the shipped quantity
                        // is fixed to the order amount and locked against editing.
                        if (sourceModel.equals("1") && "2".equals(orderDetail.getFreightType())) {
                            etSfsl.setText(orderDetail.getAmount());
                            etSfsl.setEnabled(false);
                            etSfsl.setClickable(false);
                            etSfsl.setFocusable(false);
                        }
                    }
                }
            }
        }
        // Two-decimal filters on all three numeric fields; submitNoteSign still re-checks parsing
        // and decimal places on its own, independently of these filters.
        etSfsl.setFilters(new InputFilter[]{
                new DecimalInputFilter(2)
        });
        etSssl.setFilters(new InputFilter[]{
                new DecimalInputFilter(2)
        });
        mEtMoney.setFilters(new InputFilter[]{
                new DecimalInputFilter(2)
        });
    }

    /**
     * 格式化货运单单位
     */
    public String formatUnit(String unitStr) {
        // Maps unit codes to display text: "1" gives 吨, "2" gives 米, "3" gives 方. Null or the
        // literal "null" gives "", and any other code is returned unchanged, e.g. "5" stays "5".
        String str = "";
        if (unitStr != null && !"null".equalsIgnoreCase(unitStr)) {
            str = unitStr;
            if ("1".equalsIgnoreCase(unitStr)) {
                str = "吨";
            } else if ("2".equalsIgnoreCase(unitStr)) {
                str = "米";
            } else if ("3".equalsIgnoreCase(unitStr)) {
                str = "方";
            }
        }
        return str;

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Labels take the unit suffix, e.g. unit code "1" shows 实发数量（吨）; this relies on
        // orderDetail already being set by initData.
        labelSf.setText(String.format("实发数量（%1$s）", formatUnit(orderDetail.getUnitText())));
        labelSs.setText(String.format("实收数量（%1$s）", formatUnit(orderDetail.getUnitText())));

        bindDeductionViews();

        // Tapping either the add-photo layout or the image view runs the same handler, which
        // previews an existing shipment image or starts a pick; the reupload link below always
        // picks again.
        RxView.clicks(findViewById(R.id.ll_shipment))
                .mergeWith(RxView.clicks(findViewById(R.id.iv_shipment)))
                .subscribe(this::requestShipmentPhoto);

        RxView.clicks(findViewById(R.id.tv_zhreupload))
                .subscribe(this::requestShipmentReupload);

        // The unload slot mirrors the shipment slot with its own pair of listeners.
        RxView.clicks(findViewById(R.id.ll_unload))
                .mergeWith(RxView.clicks(findViewById(R.id.iv_unload)))
                .subscribe(this::requestUnloadPhoto);

        RxView.clicks(findViewById(R.id.tv_reupload))
                .subscribe(this::requestUnloadReupload);
    }

    /**
     * The permission request is delegated to CacheUtils; what happens next is decided in
     * ShipmentPhotoPermission's callbacks.
     */
    private void requestShipmentPhoto(Unit event) throws Throwable {
        PermissionUtils.requestStoragePermission(context, new ShipmentPhotoPermission(this));
    }

    /**
     * Same request, but ShipmentReuploadPermission always starts a new pick rather than a preview.
     */
    private void requestShipmentReupload(Unit event) throws Throwable {
        PermissionUtils.requestStoragePermission(context, new ShipmentReuploadPermission(this));
    }

    @OnClick(R.id.rl_gz)
    public void ontv_1Clicked(View v) {
        // Request code 100 is matched in onActivityResult, which reads the chosen Rule from the
        // result.
        ActivityNavigator.startActivityForResult(this, ChooseCardIssueAct.class, 100);
    }

    @OnClick(R.id.btn_next)
    public void ontv_2Clicked(View v) {
        submitNoteSign();
    }

    /**
     * 切换抵扣模式或者无抵扣模式
     */
    @OnCheckedChanged(R.id.cb_juzhong)
    public void showHidenPwd(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            mRlDeductionMethod.setVisibility(View.VISIBLE);
            mRlMoney.setVisibility(View.VISIBLE);
        } else {
            // Unchecking resets the mode to "0" and clears the amount, so hidden values are not
            // submitted; an empty amount is later sent as oilCost "0".
            deductType = "0";
            mTvDeductionMethod.setText("抵扣方式");
            mEtMoney.setText("");
            mRlDeductionMethod.setVisibility(View.GONE);
            mRlMoney.setVisibility(View.GONE);
        }
    }

    public final void requestUnloadPhoto(Unit event) throws Throwable {
      PermissionUtils.requestStoragePermission(context, new UnloadPhotoPermission(this));
    }

    public final void requestUnloadReupload(Unit event) throws Throwable {
       PermissionUtils.requestStoragePermission(context, new UnloadReuploadPermission(this));
    }

    public Rule rule = null;

    /**
     * 抵扣方式选择弹窗及抵扣额度说明
     */
    public final void bindDeductionViews() {
        // A new popup is inflated on each tap. Its items set the label and deductType ("2" for
        // 运费补加, "1" for 运费扣除), then dismiss the popup through the popupWindow field.
        mTvDeductionMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View popView = LayoutInflater.from(context).inflate(
                        R.layout.layout_notesign_pop, null);
                LinearLayout llUpdateSource = (LinearLayout) popView.findViewById(R.id.ll_update_source);
                TextView tvDeleteSource = (TextView) popView.findViewById(R.id.tv_delete_source);
                llUpdateSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvDeductionMethod.setText("运费补加");
                        popupWindow.dismiss();
                        deductType = "2";
                    }
                });
                tvDeleteSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvDeductionMethod.setText("运费扣除");
                        popupWindow.dismiss();
                        deductType = "1";
                    }
                });

                // Assigned before showing, so the item listeners, which read the field when
                // clicked, dismiss this instance; focusable plus outside-touchable lets a tap
                // outside close it.
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(mTvDeductionMethod);
            }
        });

        // Tapping the quota label only opens an information dialog with a close button; it changes
        // no state.
        mTvQuota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(NoteSignAct.this);
                builder.setMessage("抵扣额度\n"+"此服务适用于：与示例物流平台有油卡服务合作的货主");
                builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * 校验实发、实收数量后预提交签收，成功则进入签收确认页
     */
    public void submitNoteSign() {
        final String sfDesc, ssDesc;
        // Shipped quantity must be non-empty, parse as a number, have at most two digits after the
        // point and be above zero; each failure shows its own toast and aborts.
        sfDesc = EditTextHelper.getTrimmedText(etSfsl);//实发数量
        if (TextUtils.isEmpty(sfDesc)) {
            showToast("请填写实发数量");
            return;
        } else {
            try {
                Double sfNum = Double.valueOf(sfDesc);
                if (sfDesc.contains(".")) {
                    int index = sfDesc.indexOf(".");
                    // Counts the digits after the first point: "12.345" gives 6 - 2 - 1 = 3, which
                    // is over the limit, while "12.34" gives 2 and passes.
                    int decimalLimit = sfDesc.length() - index - 1;
                    if (decimalLimit > 2) {
                        showToast("实发数量最多两位小数");
                        return;
                    }
                }
                // Zero and negatives are rejected after parsing, e.g. "0.00" or "-1".
                if (sfNum <= 0) {
                    showToast("请填写实发数量");
                    return;
                }
            } catch (Exception ex) {
                // A non-numeric entry such as "abc" throws in Double.valueOf and lands here.
                showToast("实发数量只能输入数字");
                return;
            }
        }
        // Received quantity goes through the same four checks, with its own messages.
        ssDesc = EditTextHelper.getTrimmedText(etSssl);//实收数量
        if (TextUtils.isEmpty(ssDesc)) {
            showToast("请填写实收数量");
            return;
        } else {
            try {
                Double sfNum = Double.valueOf(ssDesc);
                if (ssDesc.contains(".")) {
                    int index = ssDesc.indexOf(".");
                    int decimalLimit = ssDesc.length() - index - 1;
                    if (decimalLimit > 2) {
                        showToast("实收数量最多两位小数");
                        return;
                    }
                }
                if (sfNum <= 0) {
                    showToast("请填写实收数量");
                    return;
                }
            } catch (Exception ex) {
                showToast("实收数量只能输入数字");
                return;
            }
        }

        String et_money = EditTextHelper.getTrimmedText(mEtMoney);
        // An amount without a chosen mode is refused; a mode with an empty amount is allowed and
        // sends oilCost "0".
        if (!et_money.equals("")) {
            if (deductType.equals("0")) {
                showToast("请选择抵扣模式");
                return;
            }
        }
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderDetail.getOrderId());
        params.put("loadWeight", sfDesc);
        params.put("oilCost", et_money.equals("") ? "0" : et_money);
        params.put("oilDeductType", deductType); // 0 无抵扣，1 运费扣除，2 运费补加
        params.put("unloadWeight", (ssDesc));
        // Display strings for the confirm page carry the unit, e.g. "12.5" with unit code "1"
        // becomes "12.5吨"; the request itself sends the bare numbers.
        final  String sfNum = sfDesc + formatUnit(orderDetail.getUnitText());
        final  String ssNum = ssDesc + formatUnit(orderDetail.getUnitText());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiUrls.ORDER_PRE_RECEIVE);
        PostFormRequests.buildPostForm(params, postFormBuilder, params)
                .execute(new JsonCallback<CommonResponse<PreReciverData>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CommonResponse<PreReciverData> response, int id) {
                        if (!response.toString().isEmpty()) {
                        }
                        if (!response.isSecretOk()) {
                            PreReciverData preReciverData = response.getData();
                            // Only state "1" forwards all inputs to NoteSignConfirmAct; any other
                            // state shows the server's info text, and this screen stays open.
                            if ("1".equals(preReciverData.getState())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("preReciverData", preReciverData);
                                bundle.putSerializable("order", orderDetail);
                                // Still null when no rule was picked in ChooseCardIssueAct.
                                bundle.putSerializable("rule", rule);
                                bundle.putString("sf", sfNum);
                                bundle.putString("ss", ssNum);
                                bundle.putString("isMonthly", orderDetail.getIsMonthly());
                                bundle.putString("carNo", orderDetail.getDriverName());
                                bundle.putString("bankName", orderDetail.getBizBankName());
                                ActivityNavigator.startActivityWithBundle(context, NoteSignConfirmAct.class, bundle);
                            } else {
                                showToast(preReciverData.getInfo());
                            }
                        }
                    }
                });

    }


    /**
     * 选择图片，pickType 1 装车密封图片，2 卸车收据图片
     */
    public final void openPhotoPicker(int pickType) {
        // Stored before the picker starts, because uploadPhoto reads it later to choose the slot.
        this.pickType = pickType;
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        // One photo at a time with the camera allowed; compression is skipped here because
        // uploadPhoto compresses the file itself, and request code 233 is matched in
        // onActivityResult.
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setShowGif(false);
        builder.setCompress(false);
        builder.start(this, 233);
    }

    /**
     * Links an uploaded file path to the order, with type "4" for shipment and "5" for unload as
     * chosen by uploadPhoto. On reply it shows the URL uploadPhoto already stored and hides that
     * slot's add-photo layout, after which a tap on the image opens a preview.
     */
    public void saveMerImage(String type, String imagePath) {
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderDetail.getOrderId());
        params.put("type", type);//类型(4发货图片，5收货图片)
        params.put("merImgUrl", imagePath);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiUrls.ORDER_UPDATE_MER_IMAGE);
        PostFormRequests.buildPostForm(params, postFormBuilder, params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.toString().isEmpty()) {
                        }
                        if (!response.isSecretOk()) {
                            try {
                                if ("5".equals(type)) {
                                    mLlUnload.setVisibility(View.GONE);
                                    Glide.with(context)
                                            .load(unloadImageUrl).into(mIvUnload);
                                } else {
                                    Glide.with(context)
                                            .load(shipmentImageUrl).into(mIvShipment);
                                    mLlShipment.setVisibility(View.GONE);//添加图片
                                }


                            } catch (Exception ex) {
                            }

                        }
                    }
                });
    }

    /**
     * Uploads one picked file. A missing path returns without any message; otherwise the file is
     * compressed (quality 85, at most 3200 by 3200) and posted as the "image" part with the common
     * params.
     */
    public void uploadPhoto(String filePath) {

        if (!new File(filePath).exists()) {
            return;
        }

        CompressHelper compressor = new CompressHelper.Builder(this)
                .setQuality(85)
                .setMaxWidth(3200.0F)
                .setMaxHeight(3200.0F)
                .build();
        File compressFile = compressor.compressToFile(new File(filePath));

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addFile("image", compressFile.getName(), compressFile)
                .url(ApiUrls.IMAGE_SUBMIT);

        final int slot = pickType;
        ((PostFormBuilder) postFormBuilder.params(CommonParams.newCommonParams()))
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isSecretOk()) {
                            Upload upload = response.getData();
                            if (upload != null) {

                                // The slot is chosen from pickType at upload time, not at reply
                                // time. imgUrl is kept for display and preview, while imgFileUrl
                                // is what saveMerImage records.
                                if (slot == 2) {
                                    unloadImageUrl = upload.getImgUrl();
                                    saveMerImage("5", upload.getImgFileUrl());
                                } else {
                                    shipmentImageUrl = upload.getImgUrl();
                                    saveMerImage("4", upload.getImgFileUrl());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 returns from ChooseCardIssueAct with a "rule" extra, whose name is shown in
        // tvGz.
        if (100 == requestCode) {
            if (resultCode == RESULT_OK) {
                rule = (Rule) data.getSerializableExtra("rule");
                if (rule != null) {
                    tvGz.setText(rule.getRuleName());
                }
            }
        }

        //图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == 233) {
            // Only the first entry of SELECTED_PHOTOS is uploaded, matching the picker's limit of
            // one; an empty or absent list just shows a toast.
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos == null || photos.size() == 0) {
                    showToast("请选择图片");
                } else {
                    uploadPhoto(photos.get(0));
                }
            }
        }
        // The base class still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the picker and the preview, and asks
        // ORDER_RECEIVE_LIST for the images already stored on the order.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId",orderDetail.getOrderId());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiUrls.ORDER_RECEIVE_LIST);
        CommonParams.addBaseParams(params);
        postFormBuilder.params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<NoteSignUrlBean>>(this, context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonResponse<NoteSignUrlBean> response, int id) {
                        if(!response.toString().isEmpty()){
                        }
                        NoteSignUrlBean bean = response.getData();
                        if (response.isSecretOk() || bean == null) {
                            return;
                        }
                        // A non-empty URL is written through the static setter, shown, and its
                        // add-photo layout hidden, so a later tap previews it instead of opening
                        // the picker; empty URLs leave the slot as it is.
                        if (!TextUtils.isEmpty(bean.getUnloadImageUrl())){
                            setUnloadImageUrl(NoteSignAct.this, bean.getUnloadImageUrl());
                            Glide.with(context)
                                    .load(unloadImageUrl).into(mIvUnload);
                            mLlUnload.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(bean.getLoadImageUrl())){
                            setShipmentImageUrl(NoteSignAct.this, bean.getLoadImageUrl());
                            Glide.with(context)
                                    .load(shipmentImageUrl).into(mIvShipment);
                            mLlShipment.setVisibility(View.GONE);//添加图片
                        }
                    }
                });
    }



    /**
     * Static accessors let the permission listener classes read and write this screen's fields;
     * they do plain field access and nothing more.
     */
    public static String getShipmentImageUrl(NoteSignAct noteSignAct) {
        return noteSignAct.shipmentImageUrl;
    }

    public static String getUnloadImageUrl(NoteSignAct noteSignAct) {
        return noteSignAct.unloadImageUrl;
    }

    public static PopupWindow getPopupWindow(NoteSignAct noteSignAct) {
        return noteSignAct.popupWindow;
    }

    public static int getPickType(NoteSignAct noteSignAct) {
        return noteSignAct.pickType;
    }

    public static void setShipmentImageUrl(NoteSignAct noteSignAct, String shipmentImageUrl) {
        noteSignAct.shipmentImageUrl = shipmentImageUrl;
    }

    public static void setUnloadImageUrl(NoteSignAct noteSignAct, String unloadImageUrl) {
        noteSignAct.unloadImageUrl = unloadImageUrl;
    }

    public static void setPopupWindow(NoteSignAct noteSignAct, PopupWindow popupWindow) {
        noteSignAct.popupWindow = popupWindow;
    }
    public static void setDeductType(NoteSignAct noteSignAct, String deductType) {
        noteSignAct.deductType = deductType;
    }

    /**
     * Entry point for the reupload listeners; it goes straight to openPhotoPicker, so the slot's
     * current image is replaced once the new upload and save finish.
     */
    public static void startPhotoPick(NoteSignAct noteSignAct, int pick){
        noteSignAct.openPhotoPicker(pick);
    }
}
