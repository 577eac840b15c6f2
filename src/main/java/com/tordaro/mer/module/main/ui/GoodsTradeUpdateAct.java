/*
 * Shows one published material-trade listing, fetched by the id carried in the launching intent,
 * and lets its owner edit and resubmit it for review or stop publishing it. initData reads the
 * list item and calls loadGoodsDetail. The response lands in goodsDetail, and bindGoodsDetailViews
 * copies it into the form fields, the shared tradeType, priceUnit and imageMaps state, and the
 * attachment grid. The page opens read-only: tapping the toolbar's right-hand text unlocks the
 * fields, swaps the grid to an editable image adapter and builds the date picker, after which the
 * resubmit button reaches submitGoods. Photos flow through showPhotoPopup, onActivityResult and
 * uploadImage, which appends each upload to imageMaps, and the cancel button reloads the listing
 * read-only.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.ApiUrls;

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
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.PriceTextWatcher;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.GoodsDetailData;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;
import com.tordaro.mer.module.main.entity.PubAttachmentsVO;
import com.tordaro.mer.module.main.others.AttachmentAdapter;
import com.tordaro.mer.module.main.others.GoodsImageAdapter;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.mmkv.MMKV;

import app.network.JsonCallback;
import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import app.util.ImageUrls;

import permission.PermissionListener;

/**
 * 我的发布 - 查看详情
 */

public class GoodsTradeUpdateAct extends BaseActivity {

    /**
     * Request codes passed with the camera, album and crop launches and matched again in
     * onActivityResult; a fourth code, 233, is handled there without a constant.
     */
    public static final int REQUEST_CODE_CAMERA = 100;
    public static final int REQUEST_CODE_ALBUM = 101;
    public static final int REQUEST_CODE_CROP = 102;

    public String tradeTitle = "物质交易发布";
    /**
     * Holds the trade type as display text, not the server code. bindGoodsDetailViews overwrites
     * it with the detail's tradeTypeVal, and showTypeDialog sets "供应" or "采购". submitGoods maps
     * exactly those two strings to "0" and "1" and sends no tradeType for any other value.
     */
    public String tradeType = "供应";
    /**
     * Holds the price unit as display text. submitGoods translates only "元/吨", "元/件" and "元/方"
     * into the material_price_unit.1 to .3 codes, so a server unit outside these three is not
     * sent.
     */
    public String priceUnit = "元/吨";
    public String contact = "";
    public String phone = "";
    /**
     * Editable image list in which each map holds "local_uri" for display and "storagePaths" for
     * the server path. bindGoodsDetailViews rebuilds it from the attachments, uploadImage appends
     * to it, and it is handed to every GoodsImageAdapter; its size drives the five-image limit.
     */
    public List<HashMap<String, Object>> imageMaps = new ArrayList<>();
    /**
     * Null until clickRightTextView or a finished upload creates it; submitGoods reads the image
     * list back from it.
     */
    public GoodsImageAdapter imageMapAdapter;
    public GoodsDetailData goodsDetail;
    public GoodsTrdeItem goodsItem;
    /**
     * Id of the listing, taken from the intent item and sent as "id" by the detail, update and
     * stop requests; it stays empty when no item was passed.
     */
    public String goodsId = "";
    // 发布详情附件
    public AttachmentAdapter attachmentAdapter;
    //  发布详情附件
    public List<PubAttachmentsVO> attachments = new ArrayList<>();
    // 发布类型
    @BindView(R.id.iv_goodspub_type)
    ImageView iv_goodspub_type;
    @BindView(R.id.tv_goodspub_type)
    TextView tv_goodspub_type;
    @BindView(R.id.tv_goodspub_site)
    TextView tv_goodspub_site;
    @BindView(R.id.et_goodspub_site)
    EditText et_goodspub_site;
    @BindView(R.id.et_goodspub_time)
    EditText et_goodspub_time;
    @BindView(R.id.et_goodspub_name)
    EditText et_goodspub_name;
    @BindView(R.id.et_goodspub_sku)
    EditText et_goodspub_sku;
    @BindView(R.id.et_goodspub_price)
    EditText et_goodspub_price;
    @BindView(R.id.tv_goodspub_price)
    TextView tv_goodspub_price;
    @BindView(R.id.iv_goodspub_price)
    ImageView iv_goodspub_price;
    @BindView(R.id.et_goodspub_not)
    EditText et_goodspub_not;
    @BindView(R.id.gv_images)
    GridView gv_images;
    @BindView(R.id.tv_goodspub_state)
    TextView tv_goodspub_state;
    @BindView(R.id.tv_goodspub_con)
    EditText tv_goodspub_con;
    @BindView(R.id.tv_goodspub_phone)
    TextView tv_goodspub_phone;
    @BindView(R.id.ll_goodspub_btnpub)
    LinearLayout ll_goodspub_btnpub;
    @BindView(R.id.btn_goodspub_pub)
    Button btn_goodspub_pub;
    @BindView(R.id.btn_goodspub_stoppub)
    Button btn_goodspub_stoppub;
    @BindView(R.id.ll_goodspub_pub)
    LinearLayout ll_goodspub_pub;
    @BindView(R.id.ll_goodspub_type)
    LinearLayout ll_goodspub_type;
    @BindView(R.id.ll_goodspub_upload)
    LinearLayout ll_goodspub_upload;
    /**
     * Built only by initTimePicker, so it is null until the user enters edit mode; the date field
     * stays disabled until then, so its click cannot fire earlier.
     */
    public TimePickerView timePicker;

    /**
     * The type row is disabled outside edit mode, so this dialog opens only while editing.
     */
    @OnClick(R.id.ll_goodspub_type)
    public void ontv_1Clicked(View view) {
        showTypeDialog();
    }

    /**
     * The unit label is disabled by disableEditing as well, so the unit can only be changed in
     * edit mode.
     */
    @OnClick(R.id.tv_goodspub_price)
    public void ontv_2Clicked(View view) {
        showPriceDialog();
    }

    /**
     * Resubmit button, made visible only by enableEditing; the confirmation dialog comes before
     * the actual request.
     */
    @OnClick(R.id.btn_goodspub_pub)
    public void ontv_3Clicked(View view) {
        showResubmitDialog();
    }

    /**
     * Stop button, shown only when the loaded listing's state alias is "20" and hidden again on
     * entering edit mode.
     */
    @OnClick(R.id.btn_goodspub_stoppub)
    public void ontv_4Clicked(View view) {
        showStopPublishDialog();
    }

    /**
     * Discards edits by locking the form and reloading the listing from the server.
     */
    @OnClick(R.id.btn_goodspub_canclepub)
    public void ontv_5Clicked(View view) {
        // 刷新内容
        refreshGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goodstradeupdate;
    }

    @Override
    public void initData() {
        // Nothing loads unless the extras carry a non-null "goodsTrdeItem"; otherwise goodsId
        // stays empty and the form remains blank.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("goodsTrdeItem")) {
                goodsItem = (GoodsTrdeItem) getIntent().getExtras().getSerializable("goodsTrdeItem");
                if (goodsItem != null) {
                    // 条目信息绑定
                    goodsId = goodsItem.getId();
                    loadGoodsDetail();
                }
            }
        }
    }

    @Override
    public CharSequence getPageTitle() {
        return tradeTitle;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setText("编辑");
        rightTextView.setVisibility(View.VISIBLE);
        et_goodspub_price.addTextChangedListener(new PriceTextWatcher(et_goodspub_price));
        // The grid starts in attachment-preview mode with the fields locked; clickRightTextView
        // later reverses both.
        initAttachmentGrid();
        disableEditing();
        // 点击选择图片上传
        RxView.clicks(findViewById(R.id.rel_goodspub_up)).subscribe(event -> showPhotoPopup());
        // Both upload areas open the same camera-or-album chooser.
        RxView.clicks(findViewById(R.id.rel_goodspub_add)).subscribe(event -> showPhotoPopup());
    }

    /**
     * 初始化附件网格
     */
    public final void initAttachmentGrid() {
        // 设置适配器到您的GridView
        attachmentAdapter = new AttachmentAdapter(this, attachments);
        gv_images.setAdapter(attachmentAdapter);
        // 设置点击监听器
        gv_images.setOnItemClickListener((parent, view, position, id) -> {
            // 处理图片点击事件，比如查看大图
            List<PubAttachmentsVO> attachments = attachmentAdapter.getList();
            // The listener reads attachmentAdapter from the field at tap time, so after
            // bindGoodsDetailViews installs a new adapter the preview still uses the latest list.
            // Every attachment becomes one preview page, and the tapped position is the page
            // opened first.
            ArrayList<ImageInfo> mImageInfos = new ArrayList<>();
            for (PubAttachmentsVO vo : attachments) {
                ImageInfo info = new ImageInfo();
                info.thumbnailUrl = vo.getStoragePathUrl();
                // The thumbnail keeps the stored URL, while the full-size view uses the URL passed
                // through ImageUrls.stripOssProcess.
                info.bigImageUrl = ImageUrls.stripOssProcess(vo.getStoragePathUrl());
                mImageInfos.add(info);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("IMAGE_INFO", mImageInfos);
            bundle.putString("flag", "0");
            Intent intent = new Intent(GoodsTradeUpdateAct.this, ImagePreviewActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("CURRENT_ITEM", position);
            startActivity(intent);
        });
    }

    /**
     * 绑定物资订单详情信息
     */
    private void bindGoodsDetailViews() {
        // Copies the fetched detail into the form; it runs after each successful detail load,
        // including the reload triggered by the cancel button.
        String creator = goodsDetail.getCreator();
        String telephone = goodsDetail.getTelephone();
        String materialName = goodsDetail.getMaterialName();
        String tradeType = goodsDetail.getTradeType();
        String tradeTypeVal = goodsDetail.getTradeTypeVal();
        String description = goodsDetail.getDescription();
        String price = goodsDetail.getPrice();
        String unitVal = goodsDetail.getUnitVal();
        String locale = goodsDetail.getLocale();
        String termOfValidity = goodsDetail.getTermOfValidity();
        String remark = goodsDetail.getRemark();
        String stateVal = goodsDetail.getStateVal();
        String stateAlias = goodsDetail.getStateAlias();
        // Replaces the attachments field with the server list, so the list the grid was first
        // built on is no longer the one held here; the adapter is rebuilt at the end of this
        // method for that reason.
        this.attachments = goodsDetail.getPubAttachmentsVOs();

        // The field keeps the display text, while the local tradeType shadows it and holds the
        // code used below to pick the site label.
        this.tradeType = tradeTypeVal;
        priceUnit = unitVal;
        contact = creator;
        phone = telephone;
        // Clearing first means a reload drops images that were uploaded but never submitted. Each
        // attachment becomes one map with the stripped URL for display and the raw storage path
        // for submission.
        imageMaps.clear();
        for (PubAttachmentsVO pic : attachments) {
            HashMap<String, Object> image = new HashMap<>();
            image.put("local_uri", ImageUrls.stripOssProcess(pic.getStoragePathUrl()));
            image.put("storagePaths", pic.getStoragePath());
            imageMaps.add(image);
        }
        // State alias "20" shows the button bar with the stop button and hides the resubmit area;
        // any other state hides the whole bar, leaving no action button.
        if (TextUtils.equals("20", stateAlias)) {
            ll_goodspub_btnpub.setVisibility(View.VISIBLE);
            btn_goodspub_stoppub.setVisibility(View.VISIBLE);
            ll_goodspub_pub.setVisibility(View.GONE);
        } else {
            ll_goodspub_btnpub.setVisibility(View.GONE);
        }
        tv_goodspub_state.setText("(" + stateVal + ")");
        tv_goodspub_con.setText(creator);
        // The contact field is editable only when the listing has no creator, so submitGoods can
        // still collect a contact for it.
        if (TextUtils.isEmpty(creator)) {
            tv_goodspub_con.setEnabled(true);
        } else {
            tv_goodspub_con.setEnabled(false);
        }
        tv_goodspub_phone.setText(telephone);
        tv_goodspub_type.setText(tradeTypeVal);
        et_goodspub_site.setText(locale);
        et_goodspub_time.setText(termOfValidity);
        et_goodspub_name.setText(materialName);
        et_goodspub_sku.setText(description);
        et_goodspub_price.setText(price);
        tv_goodspub_price.setText(unitVal);
        et_goodspub_not.setText(remark);
        // Code "0" labels the location as the supply site and "1" as the delivery site; any other
        // code leaves the label as it was.
        if (TextUtils.equals("0", tradeType)) {
            tv_goodspub_site.setText("供应地点");
        } else if (TextUtils.equals("1", tradeType)) {
            tv_goodspub_site.setText("送货地点");
        }
        // Builds a new adapter over the replaced list while keeping the grid's existing click
        // listener. If this runs after edit mode was entered, it puts the grid back to attachment
        // preview.
        attachmentAdapter = new AttachmentAdapter(this, attachments);
        gv_images.setAdapter(attachmentAdapter);
    }


    /**
     * 禁用编辑功能
     */
    public final void disableEditing() {
        // Locks every form field and hides the edit arrows and the resubmit button; the attachment
        // grid is not touched here, and enableEditing undoes each of these steps.
        ll_goodspub_type.setEnabled(false);
        tv_goodspub_type.setEnabled(false);
        iv_goodspub_type.setVisibility(View.GONE);
        et_goodspub_site.setEnabled(false);
        et_goodspub_time.setEnabled(false);
        et_goodspub_name.setEnabled(false);
        et_goodspub_sku.setEnabled(false);
        et_goodspub_price.setEnabled(false);
        tv_goodspub_price.setEnabled(false);
        iv_goodspub_price.setVisibility(View.GONE);
        et_goodspub_not.setEnabled(false);
        btn_goodspub_pub.setVisibility(View.GONE); // 默认隐藏发布按钮
    }

    /**
     * 初始化图片适配器
     */
    private void initImageAdapter() {
        // 设置适配器到您的GridView
        imageMapAdapter = new GoodsImageAdapter(this, imageMaps);
        gv_images.setAdapter(imageMapAdapter);
        // 设置点击监听器
        gv_images.setOnItemClickListener((parent, view, position, id) -> {
            // Only the last cell reacts, acting as the add tile. For example, if the adapter
            // reports 4 cells for 3 images, a tap on position 3 opens the photo popup. Once five
            // images are held, the tap shows a limit toast instead, and taps on image cells do
            // nothing here.
            if (position == parent.getCount() - 1) {
                if (imageMaps.size() < 5) {
                    showPhotoPopup();
                } else {
                    showToast("限制五张内");
                }
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // 创建TimePickerView
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The builder shows only the year, month and day wheels, because the last three type
            // flags hide the time. It is built in dialog mode, which is why getDialog below can
            // return a window to style.
            @Override
            public void onTimeSelect(Date date, View v) {
                // 时间选择回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String selectedDate = sdf.format(date);
                String currentDate = sdf.format(new Date());

                // 更新UI显示选中的时间
                TextView tvTime = (TextView) v;
                // v is the view passed to timePicker.show, which is et_goodspub_time from
                // clickMapAddress, so it can be cast and written directly with the yyyy-MM-dd
                // text.
                tvTime.setText(selectedDate);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // 改变时间回调
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) // 显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .build();

        // 设置对话框样式
        Dialog mDialog = timePicker.getDialog();
        // Anchors the picker's container to the bottom at full width with no side margins, and
        // gives the dialog window the library's slide animation, so it appears as a bottom sheet.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim); // 设置动画
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @OnClick(R.id.et_goodspub_time)
    public void clickMapAddress() {
        // Binds the picker to the date field so the chosen date is written there; timePicker
        // exists here because clickRightTextView runs initTimePicker in the same step that enables
        // this field.
        timePicker.show(et_goodspub_time);
    }

    /**
     * 显示价格单位选择对话框
     */
    private void showPriceDialog() {
        // 创建自定义对话框
        final Dialog dialog = new Dialog(this);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goodspub_price, null);
        // The dialog mirrors the current unit: whichever of the three buttons matches priceUnit
        // starts checked, and an unknown unit leaves none checked.
        RadioGroup radioGroup = inflate.findViewById(R.id.rg_goodspub_price);
        RadioButton rb_type1 = inflate.findViewById(R.id.rb_goodspub_type1);
        RadioButton rb_type2 = inflate.findViewById(R.id.rb_goodspub_type2);
        RadioButton rb_type3 = inflate.findViewById(R.id.rb_goodspub_type3);
        // 初始化当前选中项
        if (TextUtils.equals(this.priceUnit, "元/吨")) {
            rb_type1.setChecked(true);
        } else if (TextUtils.equals(this.priceUnit, "元/件")) {
            rb_type2.setChecked(true);
        } else if (TextUtils.equals(this.priceUnit, "元/方")) {
            rb_type3.setChecked(true);
        }
        // A one-element array lets the lambda record the choice, which is copied to priceUnit only
        // on confirm. For example, with 元/吨 set, picking 元/方 and then cancelling leaves priceUnit
        // at 元/吨.
        final String[] pendingUnit = {this.priceUnit};
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_goodspub_type1 == checkedId) {
                pendingUnit[0] = "元/吨";
            } else if (R.id.rb_goodspub_type2 == checkedId) {
                pendingUnit[0] = "元/件";
            } else if (R.id.rb_goodspub_type3 == checkedId) {
                pendingUnit[0] = "元/方";
            }
        });
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceUnit = pendingUnit[0];
                tv_goodspub_price.setText(priceUnit);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // 设置自定义布局
        dialog.setContentView(inflate);

        // Strips the decor padding and background and pins the window full width at the bottom
        // with the options-menu animation; the type dialog uses the same setup.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setGravity(android.view.Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.YkOptionsMenu);
        dialog.show();
    }

    /**
     * 显示发布类型选择对话框
     */
    private void showTypeDialog() {
        // 创建自定义对话框
        final Dialog dialog = new Dialog(this);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goodspub_type, null);
        RadioGroup radioGroup = inflate.findViewById(R.id.rg_goodspub_type);
        RadioButton rb_type1 = inflate.findViewById(R.id.rb_goodspub_type1);
        RadioButton rb_type2 = inflate.findViewById(R.id.rb_goodspub_type2);
        // 初始化当前选中项
        if (TextUtils.equals(this.tradeType, "供应")) {
            rb_type1.setChecked(true);
        } else if (TextUtils.equals(this.tradeType, "采购")) {
            rb_type2.setChecked(true);
        }
        // Follows the same pending-choice pattern as the price dialog, so tradeType changes only
        // when the user confirms.
        final String[] pendingType = {this.tradeType};
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_goodspub_type1 == checkedId) {
                pendingType[0] = "供应";
            } else if (R.id.rb_goodspub_type2 == checkedId) {
                pendingType[0] = "采购";
            }
        });
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm also relabels the site field to match: "供应" gives the supply-site label
                // and "采购" gives the delivery-site label.
                tradeType = pendingType[0];
                if (TextUtils.equals(tradeType, "供应")) {
                    tv_goodspub_site.setText("供应地点");
                } else if (TextUtils.equals(tradeType, "采购")) {
                    tv_goodspub_site.setText("送货地点");
                }
                tv_goodspub_type.setText(tradeType);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // 设置自定义布局
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setGravity(android.view.Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.YkOptionsMenu);
        dialog.show();
    }

    /**
     * 显示修改提示对话框
     */
    public void showResubmitDialog() {

        // Confirm only dismisses the dialog and calls submitGoods, where validation happens, so a
        // failed check shows its toast after the dialog has closed.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        //设置内容
        builder.setMessage("您发布的信息已被修改，需要重新提交审核才能发布，点击“确认”将重新提交审核，否则请取消。");
        //设置按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认并提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 重新提交审核
                submitGoods();
            }
        });
        //展示
        builder.create().show();
    }

    /**
     * 提交发布数据到服务器
     */
    public void submitGoods() {
        // The checks run in field order and stop at the first empty field with its toast, before
        // any request is sent: site, validity date, name, spec, price, then contact.
        String site = EditTextHelper.getTrimmedText(et_goodspub_site);
        String dateTime = EditTextHelper.getTrimmedText(et_goodspub_time);
        String name = EditTextHelper.getTrimmedText(et_goodspub_name);
        String eant = EditTextHelper.getTrimmedText(et_goodspub_sku);
        String price = EditTextHelper.getTrimmedText(et_goodspub_price);
        String desc = EditTextHelper.getTrimmedText(et_goodspub_not);
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(site)) {
            showToast("填写供应地点");
            return;
        }
        if (TextUtils.isEmpty(dateTime)) {
            showToast("填写有限期");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("填写物质名称");
            return;
        }
        if (TextUtils.isEmpty(eant)) {
            showToast("填写规格");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            showToast("输入金额");
            return;
        }
        // Reads the contact from the field rather than the contact member, because the field is
        // editable when the listing had no creator.
        String contact = this.tv_goodspub_con.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            showToast("联系人不能为空");
            return;
        }
        params.put("creator", contact);
        if (!TextUtils.isEmpty(desc)) {
            params.put("remark", desc);
        }
        // Turns the display text back into codes, "供应" to "0" and "采购" to "1"; the unit mapping
        // below works the same way.
        if (TextUtils.equals("供应", tradeType)) {
            params.put("tradeType", "0");
        } else if (TextUtils.equals("采购", tradeType)) {
            params.put("tradeType", "1");
        }
        if (TextUtils.equals("元/吨", priceUnit)) {
            params.put("unit", "material_price_unit.1");
        } else if (TextUtils.equals("元/件", priceUnit)) {
            params.put("unit", "material_price_unit.2");
        } else if (TextUtils.equals("元/方", priceUnit)) {
            params.put("unit", "material_price_unit.3");
        }
        // 设置图片
        List<HashMap<String, Object>> images = imageMapAdapter.getImageList();
        // Joins every image's storage path with commas in list order; for example, paths p1 and p2
        // give "p1,p2", and with no images the key is left out. imageMapAdapter is set by now
        // because the resubmit button appears only after clickRightTextView has run
        // initImageAdapter.
        String imgPaths = "";
        if (images != null && images.size() > 0) {
            for (HashMap<String, Object> image : images) {
                if (imgPaths.length() > 0) {
                    imgPaths += ",";
                    imgPaths += image.get("storagePaths");
                } else {
                    imgPaths += image.get("storagePaths");
                }
            }
        }
        if (imgPaths.length() > 0) {
            params.put("storagePaths", imgPaths);
        }
        params.put("locale", site);
        params.put("termOfValidity", dateTime);
        params.put("materialName", name);
        params.put("description", eant);
        params.put("price", price);
        params.put("isPlush", "1"); // 提交审核
        // The id ties this update to the listing loaded in initData.
        params.put("id", goodsId);
        // okhttp-utils
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOODS_TRADE_UPDATE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> info, int id) {
                        // Reads the body only when isSecretOk() returns false. A data state of "1"
                        // shows the server message, returns RESULT_OK to the caller and closes the
                        // page; any other state only shows the message.
                        if (!info.isSecretOk()) {
                            Commonbase data = info.getData();
                            if ("1".equals(data.getState())) {
                                showToast(data.getInfo());
                                GoodsTradeUpdateAct.this.setResult(RESULT_OK);
                                GoodsTradeUpdateAct.this.finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure shows the exception text and keeps the page and its
                        // edits open.
                        showToast(e.toString());
                    }
                });
    }

    /**
     * 显示停止发布提示对话框
     */
    public void showStopPublishDialog() {
        // Uses the same confirm pattern as resubmit, so stopPublish runs only after the user taps
        // "确认".
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        //设置内容
        builder.setMessage("停止发布后，该条信息将不再展示在列表中，点击“确认”将停止发布，否则请取消。");
        //设置按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 停止发布
                stopPublish();
            }
        });
        //展示
        builder.create().show();
    }

    /**
     * 停止发布请求
     */
    public void stopPublish() {
        // Sends only the id; the response is handled as in submitGoods, closing the page with
        // RESULT_OK when the state is "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        // okhttp-utils
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOODS_TRADE_STOP), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> info, int id) {
                        if (!info.isSecretOk()) {
                            Commonbase data = info.getData();
                            if ("1".equals(data.getState())) {
                                showToast(data.getInfo());
                                GoodsTradeUpdateAct.this.setResult(RESULT_OK);
                                GoodsTradeUpdateAct.this.finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }
                });
    }

    /**
     * Hands the image to ClipImageActivity with type "1"; its result comes back under
     * REQUEST_CODE_CROP, where the returned URI is uploaded.
     */
    public void cropImage(Uri uri) {
        if (uri == null)
            return;
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", "1");
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch that finds an image ends in uploadImage with a local file path; the camera,
        // album and crop branches act only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera branch gets no URI from the intent. It reads the path stored in
                    // MMKV under "media.file.path" and does nothing when that path is empty.
                    String imagePath = MMKV.defaultMMKV().decodeString("media.file.path");
                    if (!TextUtils.isEmpty(imagePath)) {
                        // 获取到图片路径时的处理
                        Uri uri = Uri.fromFile(new File(imagePath));
                        String path = UriUtils.getPath(this, uri);
                        uploadImage(path);
                    }
                }
                break;
            case REQUEST_CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    // Album and crop results carry the picked image as the intent's data URI,
                    // which UriUtils converts to a file path.
                    Uri uri = data.getData();
                    String path = UriUtils.getPath(this, uri);
                    uploadImage(path);
                }
                break;
            case REQUEST_CODE_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String path = UriUtils.getPath(this, uri);
                    uploadImage(path);
                }
                break;
            // Code 233 returns a list of paths, of which only the first is used; it is compressed
            // with CompressHelper before upload, and a missing file ends the handling early.
            case 233:
                // 获取选择的照片列表
                if (data != null) {
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (selectedPhotos != null && selectedPhotos.size() != 0) {
                        // 处理选中的照片
                        String imagePath = selectedPhotos.get(0);
                        File file = new File(imagePath);
                        if (!file.exists()) {
                            return;
                        }
                        final File newFile = CompressHelper.getDefault(this).compressToFile(file);
                        String newFileAbsolutePath = newFile.getAbsolutePath();
                        uploadImage(newFileAbsolutePath);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     *
     * @param file 图片文件路径
     */
    public void uploadImage(String file) {
        // A path that does not point to an existing file is ignored without any message.
        File uploadFile = new File(file);
        if (!uploadFile.exists()) {
            return;
        }
        // okhttp-utils
        OkHttpUtils.post()
                .addFile("image", uploadFile.getName(), uploadFile)
                .url(ApiUrls.UPLOAD_IMAGE)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Upload> info, int id) {
                        if (!info.isSecretOk()) {
                            Upload upload = info.getData();
                            if (upload != null) {
                                // On success, appends the image to imageMaps with its display URL
                                // and server path and installs a fresh GoodsImageAdapter.
                                // Whichever item click listener was set last stays on the grid, so
                                // the add tile keeps working in edit mode.
                                HashMap<String, Object> image = new HashMap<>();
                                image.put("local_uri", upload.getImgUrl());
                                image.put("storagePaths", upload.getImgFileUrl());
                                imageMaps.add(image);
                                imageMapAdapter = new GoodsImageAdapter(GoodsTradeUpdateAct.this, imageMaps);
                                gv_images.setAdapter(imageMapAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }
                });
    }

    private void showPhotoPopup() {
        // Builds a bottom chooser popup with camera, album and cancel entries.
        final View view = LayoutInflater.from(GoodsTradeUpdateAct.this).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = view.findViewById(R.id.btn_camera);
        TextView btn_photo = view.findViewById(R.id.btn_photo);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // A transparent background with outside touches enabled lets a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        View rootview = getWindow().getDecorView();
        //设置菜单显示的位置
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        //设置背景透明度
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity, so every way of closing the popup undoes the dim.
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        //添加pop窗口关闭事件（主要是实现关闭时改变背景的透明度）
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;

                getWindow().setAttributes(attributes);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when every requested permission is granted. A partial
                // grant returns silently and leaves the popup open, and a denial shows the tip.
                PermissionUtils.requestCameraPermission(GoodsTradeUpdateAct.this.context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(GoodsTradeUpdateAct.this.context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        PermissionUtils.openCamera((Activity) GoodsTradeUpdateAct.this.context, REQUEST_CODE_CAMERA);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album follows the same rules, using storage permission instead.
                PermissionUtils.requestStoragePermission(GoodsTradeUpdateAct.this.context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        showToast(PermissionUtils.getStorageDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        PermissionUtils.openAlbum((Activity) GoodsTradeUpdateAct.this.context, REQUEST_CODE_ALBUM);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the id and, when isSecretOk() returns false and data is present, stores it in
     * goodsDetail and binds the form; a response without data leaves the form unchanged.
     */
    private void loadGoodsDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        // okhttp-utils
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOODS_TRADE_DETAIL), params)
                .execute(new JsonCallback<CommonResponse<GoodsDetailData>>(this) {
                    @Override
                    public void onResponse(CommonResponse<GoodsDetailData> info, int id) {
                        if (!info.isSecretOk()) {
                            goodsDetail = info.getData();
                            if (null != goodsDetail) {
                                // 绑定数据
                                bindGoodsDetailViews();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }
                });
    }

    /**
     * 启用编辑功能
     */
    public final void enableEditing() {
        // Reverses disableEditing and also shows the button bar and resubmit area while hiding the
        // stop button, so edit mode offers resubmit but not stop.
        ll_goodspub_type.setEnabled(true);
        tv_goodspub_type.setEnabled(true);
        iv_goodspub_type.setVisibility(View.VISIBLE);
        et_goodspub_site.setEnabled(true);
        et_goodspub_time.setEnabled(true);
        et_goodspub_name.setEnabled(true);
        et_goodspub_sku.setEnabled(true);
        et_goodspub_price.setEnabled(true);
        tv_goodspub_price.setEnabled(true);
        iv_goodspub_price.setVisibility(View.VISIBLE);
        et_goodspub_not.setEnabled(true);
        ll_goodspub_btnpub.setVisibility(View.VISIBLE);
        btn_goodspub_stoppub.setVisibility(View.GONE);
        ll_goodspub_pub.setVisibility(View.VISIBLE);
        btn_goodspub_pub.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickRightTextView(View view) {
        // The order matters: the fields unlock first, then the grid switches to the editable image
        // adapter built on imageMaps, the date picker is created for the now-enabled date field,
        // and the remark limit is attached.
        enableEditing();
        initImageAdapter();
        initTimePicker();
        addRemarkLimitWatcher();
    }

    private void addRemarkLimitWatcher() {
        // 添加TextWatcher监听器，用于限制字数
        et_goodspub_not.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the first 200 characters when the text grows past 200; for example,
                // pasting up to 205 characters leaves 200 with the cursor at the end. Setting the
                // text fires this watcher again, but the new length is 200, so it stops there.
                String text = s.toString();
                if (text.length() > 200) {
                    // 如果输入的字数超过200个字，则截取前200个字并显示
                    et_goodspub_not.setText(text.substring(0, 200));
                    et_goodspub_not.requestFocus();
                    et_goodspub_not.setSelection(et_goodspub_not.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要实现
            }
        });
    }

    /**
     * 刷新物资详情
     */
    public final void refreshGoods() {
        // 1. 重新初始化图片附件
        initAttachmentGrid();
        // 2. 禁用编辑功能
        disableEditing();
        // 3. 重新加载
        loadGoodsDetail();
    }
}
