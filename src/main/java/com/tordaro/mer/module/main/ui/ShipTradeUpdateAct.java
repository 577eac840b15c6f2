/*
 * Shows an existing vehicle trade listing read-only, then lets the user edit and resubmit it or
 * stop publishing it. initData reads the listing from the launching intent and fetchShipDetail
 * loads its details by id; fillViews copies them into the form fields and into the shared state
 * (carType, tradeType, imageItems, attachments) that pub later reads back. Tapping the toolbar's
 * right text runs clickRightTextView, which enables the inputs, swaps the grid from attachment
 * preview to an editable image list, and builds the year and date pickers, none of which exist
 * before that tap. New photos come from a camera, gallery or clip activity through
 * onActivityResult into uploadImage, which appends each uploaded image to imageItems. pub
 * validates the form and posts the update, stopPublish posts only the id, and each closes the
 * screen with RESULT_OK when the server reports state "1".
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.PubAttachmentsVO;
import com.tordaro.mer.module.main.entity.ShipDetailData;
import com.tordaro.mer.module.main.entity.ShipTrdeItem;
import com.tordaro.mer.module.main.others.AttachmentAdapter;
import com.tordaro.mer.module.main.others.GoodsImageAdapter;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import app.util.ImageUrls;

import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;

import permission.PermissionListener;

public class ShipTradeUpdateAct extends BaseActivity {

    /**
     * Request code for a result whose "SELECTED_PHOTOS" string list supplies image paths; only the
     * first path is compressed and uploaded.
     */
    private final static int SCANNIN_GREQUEST_CODE = 233;

    /**
     * Passed to PermissionUtils.openCamera; on RESULT_OK the photo path is read back from the MMKV
     * key "media.file.path" rather than from the result intent.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    /**
     * Passed to PermissionUtils.openAlbum; the returned content Uri is turned into a file path
     * with UriUtils.getPath before upload.
     */
    public static final int GALLERY_REQUEST_CODE = 101;

    /**
     * Request code used by startClipImage for ClipImageActivity; its result Uri is uploaded like a
     * gallery pick.
     */
    public static final int CAMERA_IMAGE_BUCKET_ID = 102;

    /**
     * Four trade-type choices; the listener from initTypeListener maps the checked button to
     * tradeType and switches the title label and the age / build-date sections.
     */
    @BindView(R.id.rg_shippub_type)
    RadioGroup rg_shippub_type;
    @BindView(R.id.rel_shippub_up)
    RelativeLayout rel_shippub_up;
    @BindView(R.id.rel_shippub_add)
    RelativeLayout rel_shippub_add;
    @BindView(R.id.gv_images)
    GridView gv_images;
    /**
     * Shows or hides ll_shippub_info and ll_shippub_more together, through initMoreSwitch.
     */
    @BindView(R.id.sb_shippub_more)
    SwitchButton sb_shippub_more;
    /**
     * Made visible by fillViews only when the listing's state alias is "20"; enableEditing hides
     * it again so the publish button takes its place.
     */
    @BindView(R.id.btn_shippub_stoppub)
    Button btn_shippub_stoppub;

    @BindView(R.id.et_shippub_title)
    EditText et_shippub_title;
    /**
     * Required tonnage field; pub refuses to submit when it is blank and sends it as dwcA.
     */
    @BindView(R.id.et_shippub_weia)
    EditText et_shippub_weia;
    @BindView(R.id.et_shippub_type)
    EditText et_shippub_type;
    /**
     * Optional second tonnage value, sent as dwcB only when not blank.
     */
    @BindView(R.id.et_shippub_weib)
    EditText et_shippub_weib;
    /**
     * Filled by yearPicker with a four-digit year; pub requires it for trade types 2 and 3 and
     * appends "-01-01" before sending.
     */
    @BindView(R.id.et_shippub_builedate)
    EditText et_shippub_builedate;
    /**
     * Vehicle age requirement, required for trade types 0 and 1 and sent as carAgeRequire.
     */
    @BindView(R.id.et_shippub_chuanling)
    EditText et_shippub_chuanling;
    /**
     * Optional quote, sent as quotedPrice only when not blank; the hint covers the empty case.
     */
    @BindView(R.id.et_shippub_price)
    EditText et_shippub_price;
    /**
     * Validity date, filled by datePicker as yyyy-MM-dd, required by pub and sent as
     * termOfValidity.
     */
    @BindView(R.id.et_shippub_date)
    EditText et_shippub_date;
    /**
     * Length, width and depth fields below are optional and map to carLength, carWidth and
     * carDepth.
     */
    @BindView(R.id.et_shippub_l)
    EditText et_shippub_l;
    @BindView(R.id.et_shippub_w)
    EditText et_shippub_w;
    @BindView(R.id.et_shippub_h)
    EditText et_shippub_h;
    /**
     * Engine model, sent as engineModel when not blank.
     */
    @BindView(R.id.et_shippub_no)
    EditText et_shippub_no;
    /**
     * Sent as power when not blank.
     */
    @BindView(R.id.et_shippub_p)
    EditText et_shippub_p;
    /**
     * Remark, capped at 200 characters by addNoteLengthWatcher once editing starts, and sent as
     * remark.
     */
    @BindView(R.id.et_shippub_not)
    EditText et_shippub_not;
    /**
     * Label whose text changes with the trade type; pub also builds its empty-title toast from
     * this label's current text.
     */
    @BindView(R.id.tv_shippub_title)
    TextView tv_shippub_title;
    /**
     * Shows the listing's state text wrapped in parentheses, set by fillViews.
     */
    @BindView(R.id.tv_shippub_state)
    TextView tv_shippub_state;

    @BindView(R.id.ll_shippub_type)
    LinearLayout ll_shippub_type;
    @BindView(R.id.iv_shippub_type)
    ImageView iv_shippub_type;

    @BindView(R.id.rb_shippub_type1)
    RadioButton rb_shippub_type1;
    @BindView(R.id.rb_shippub_type2)
    RadioButton rb_shippub_type2;
    @BindView(R.id.rb_shippub_type3)
    RadioButton rb_shippub_type3;
    @BindView(R.id.rb_shippub_type4)
    RadioButton rb_shippub_type4;

    /**
     * Build-date row, visible only for trade types 2 and 3.
     */
    @BindView(R.id.ll_shippub_buildate)
    LinearLayout ll_shippub_buildate;
    @BindView(R.id.iv_shippub_builedate)
    ImageView iv_shippub_builedate;

    /**
     * Vehicle-age row, visible only for trade types 0 and 1.
     */
    @BindView(R.id.ll_shippub_chuanling)
    LinearLayout ll_shippub_chuanling;

    @BindView(R.id.ll_shippub_upload)
    LinearLayout ll_shippub_upload;

    @BindView(R.id.iv_shippub_date)
    ImageView iv_shippub_date;

    @BindView(R.id.ll_shippub_info)
    LinearLayout ll_shippub_info;
    @BindView(R.id.ll_shippub_more)
    LinearLayout ll_shippub_more;
    /**
     * Bottom button container: fillViews hides it unless the state alias is "20", and
     * enableEditing always shows it.
     */
    @BindView(R.id.ll_shippub_btnpub)
    LinearLayout ll_shippub_btnpub;
    /**
     * Publish button row, hidden in the state-"20" read view and shown by enableEditing.
     */
    @BindView(R.id.ll_shippub_pub)
    LinearLayout ll_shippub_pub;

    /**
     * Both pickers stay null until clickRightTextView builds them, so their show calls depend on
     * edit mode having been entered.
     */
    public TimePickerView yearPicker;
    public TimePickerView datePicker;

    /**
     * Returned by getPageTitle as the screen title.
     */
    public String pageTitle = "车辆交易发布";

    /**
     * Holds the tag string of the chosen vehicle-type radio, sent as carType; pub refuses to
     * submit while it is empty.
     */
    public String carType = "";
    /**
     * Display text of the chosen vehicle type; the type dialog's confirm button is blocked while
     * it is empty.
     */
    public String carTypeName = "";

    /**
     * Starts at the type-0 key and is replaced by fillViews with the server value and by the
     * trade-type radio listener; pub branches its validation on it.
     */
    public String tradeType = "pub_tradeing_car.trade_type.0";
    public String detailTitle = "";
    public String detailNote = "";
    /**
     * Latest detail response; fillViews reads every displayed value from it.
     */
    public ShipDetailData shipDetailData;
    /**
     * Each entry maps "local_uri" to a displayable URL and "storagePaths" to the server storage
     * path; fillViews rebuilds it, uploadImage appends to it, and the add tap allows picking only
     * while it holds fewer than 5 entries.
     */
    public List<HashMap<String, Object>> imageItems = new ArrayList<>();

    /**
     * attachmentAdapter serves the read-only preview grid and imageAdapter the editable one; both
     * target gv_images, so whichever was set last is displayed.
     */
    public AttachmentAdapter attachmentAdapter;
    public GoodsImageAdapter imageAdapter;

    /**
     * Replaced by fillViews with the server's attachment list.
     */
    public List<PubAttachmentsVO> attachments = new ArrayList<>();

    /**
     * Listing id taken from the intent item; sent as "id" by the detail, update and stop requests
     * and stays empty when no item was passed.
     */
    public String shipTradeId = "";
    public String shipTradeCode = "";

    public ShipTrdeItem shipTradeItem;


    /**
     * Title comes from the mutable pageTitle field.
     */
    @Override
    public CharSequence getPageTitle() {
        return pageTitle;
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_shiptradeupdate;
    }

    /**
     * Reads the serialized "shipTrdeItem" extra; when it is absent or null, no detail request is
     * made and the form stays empty.
     */
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("shipTrdeItem")) {
                shipTradeItem = (ShipTrdeItem) getIntent().getExtras().getSerializable("shipTrdeItem");
                if (shipTradeItem != null) {
                    shipTradeId = shipTradeItem.getId();
                    shipTradeCode = shipTradeItem.getTradeType();
                    // The request is asynchronous, so fields are filled later in fillViews, not
                    // here.
                    fetchShipDetail();
                }

            }
        }
    }

    /**
     * Sets up the read-only view: shows the "edit" toolbar text, installs the trade-type listener,
     * puts the attachment preview adapter on the grid and disables all inputs.
     */
    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setText("编辑");
        rightTextView.setVisibility(View.VISIBLE);
        initTypeListener();
        initImageGrid();
        disableEditing();
        initMoreSwitch();

        // Both upload areas only open the image picker popup; the method names they subscribe to
        // do nothing else.
        RxView.clicks(findViewById(R.id.rel_shippub_up))
                .subscribe(this::onRationale);
        RxView.clicks(findViewById(R.id.rel_shippub_add))
                .subscribe(this::onPermissionDenied);
    }

    /**
     * Enters edit mode; initImageAdapter replaces the preview adapter with an editable one over
     * imageItems, which fillViews has already built from the server attachments.
     */
    @Override
    public void clickRightTextView(View view) {
        enableEditing();
        initTypeListener();
        initImageAdapter();
        initYearPicker();
        initDatePicker();
        // Attaches the remark length limit only once editing is possible.
        addNoteLengthWatcher();
    }

    /**
     * Disables every input and hides the arrow icons, and sets the placeholder hints shown for
     * empty values; the bottom button containers are left to fillViews.
     */
    private void disableEditing() {
        rb_shippub_type1.setEnabled(false);
        rb_shippub_type2.setEnabled(false);
        rb_shippub_type3.setEnabled(false);
        rb_shippub_type4.setEnabled(false);
        iv_shippub_type.setVisibility(View.GONE);

        et_shippub_title.setEnabled(false);
        ll_shippub_type.setEnabled(false);
        et_shippub_type.setEnabled(false);
        et_shippub_weia.setEnabled(false);
        et_shippub_builedate.setEnabled(false);
        iv_shippub_builedate.setVisibility(View.GONE);
        et_shippub_chuanling.setEnabled(false);
        et_shippub_price.setEnabled(false);
        et_shippub_date.setEnabled(false);
        iv_shippub_date.setVisibility(View.GONE);
        et_shippub_l.setEnabled(false);
        et_shippub_w.setEnabled(false);
        et_shippub_h.setEnabled(false);
        et_shippub_no.setEnabled(false);
        et_shippub_p.setEnabled(false);
        et_shippub_not.setEnabled(false);

        et_shippub_title.setHint("暂无数据");
        et_shippub_type.setHint("暂无数据");
        et_shippub_weia.setHint("暂无数据");
        et_shippub_builedate.setHint("暂无数据");
        et_shippub_chuanling.setHint("请填写");
        et_shippub_price.setHint("请填写报价(不填写默认为电议)");
        et_shippub_date.setHint("暂无数据");
        et_shippub_l.setHint("暂无数据");
        et_shippub_w.setHint("暂无数据");
        et_shippub_h.setHint("暂无数据");
        et_shippub_no.setHint("暂无数据");
        et_shippub_p.setHint("暂无数据");
        et_shippub_not.setHint("暂无数据");

    }

    /**
     * Re-enables the inputs that disableEditing turned off, then shows the bottom container with
     * the stop button hidden and the publish row shown.
     */
    private void enableEditing() {
        rb_shippub_type1.setEnabled(true);
        rb_shippub_type2.setEnabled(true);
        rb_shippub_type3.setEnabled(true);
        rb_shippub_type4.setEnabled(true);
        iv_shippub_type.setVisibility(View.VISIBLE);
        et_shippub_title.setEnabled(true);
        ll_shippub_type.setEnabled(true);
        et_shippub_type.setEnabled(true);
        et_shippub_weia.setEnabled(true);
        et_shippub_builedate.setEnabled(true);
        iv_shippub_builedate.setVisibility(View.VISIBLE);
        et_shippub_chuanling.setEnabled(true);
        et_shippub_price.setEnabled(true);
        // Reapplies the price hint only when the field is empty, so a loaded quote is left as it
        // is.
        if (TextUtils.isEmpty(et_shippub_price.getText().toString())) {
            et_shippub_price.setHint("请填写报价(不填写默认为电议)");
        }
        et_shippub_date.setEnabled(true);
        iv_shippub_date.setVisibility(View.VISIBLE);
        et_shippub_l.setEnabled(true);
        et_shippub_w.setEnabled(true);
        et_shippub_h.setEnabled(true);
        et_shippub_no.setEnabled(true);
        et_shippub_p.setEnabled(true);
        et_shippub_not.setEnabled(true);

        ll_shippub_btnpub.setVisibility(View.VISIBLE);
        btn_shippub_stoppub.setVisibility(View.GONE);
        ll_shippub_pub.setVisibility(View.VISIBLE);

    }

    /**
     * Routes three result sources into uploadImage: the selected-photos list, the camera path
     * stored in MMKV, and Uris from the gallery or the clip activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCANNIN_GREQUEST_CODE) {
            if (data != null) {
                // An empty or missing list hands the result to super and returns, so super is not
                // called a second time at the end.
                ArrayList<String> resultList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (resultList == null || resultList.size() == 0) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                String file = resultList.get(0);
                File fileItem = new File(file);
                // A path that no longer exists ends here without calling super.
                if (!fileItem.exists()) {
                    return;
                }

                // The picked file is compressed first and only the compressed copy's path is
                // uploaded.
                file = CompressHelper.getDefault(this).compressToFile(fileItem).getAbsolutePath();
                uploadImage(file);
            }
        } else {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera path is read from MMKV because the result intent is not used
                        // for camera captures; an empty value skips the upload.
                        String path = MMKV.defaultMMKV().decodeString("media.file.path");
                        if (!TextUtils.isEmpty(path)) {
                            uploadImage(UriUtils.getPath(this, Uri.fromFile(new File(path))));
                        }
                    }
                    break;
                case GALLERY_REQUEST_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        // Gallery results with RESULT_OK are expected to carry a Uri in data.
                        uploadImage(UriUtils.getPath(this, data.getData()));
                    }
                    break;
                case CAMERA_IMAGE_BUCKET_ID:
                    if (resultCode == Activity.RESULT_OK) {
                        // 裁剪图片结果
                        Uri uri = data.getData();
                        // A clip result without a Uri returns before super is called.
                        if (null == uri) {
                            return;
                        }
                        uploadImage(UriUtils.getPath(this, uri));
                    }
                    break;
            }
        }

        // Reached by every other path, including unknown request codes and cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one file as multipart field "image"; a missing file sends nothing. On success the
     * returned URL and storage path are appended to imageItems and a new GoodsImageAdapter is
     * installed so the grid shows the enlarged list; errors are ignored.
     */
    public void uploadImage(String file) {
        File f = new File(file);
        if (!f.exists()) {
            return;
        }

        OkHttpUtils.post().addFile("image", f.getName(), f).url(ApiUrls.UPLOAD_IMAGE).build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {

                        // When isSecretOk() reports true nothing is added; otherwise the response
                        // data is used.
                        if (response.isSecretOk()) {
                            // 获取失败
                        } else {
                            Upload upload = response.getData();

                            if (upload != null) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("local_uri", upload.getImgUrl());
                                item.put("storagePaths", upload.getImgFileUrl());
                                imageItems.add(item);

                                // A fresh adapter is built from the same list; the grid's click
                                // listener set earlier stays in place, because setting an adapter
                                // does not replace it.
                                imageAdapter = new GoodsImageAdapter(ShipTradeUpdateAct.this, imageItems);
                                gv_images.setAdapter(imageAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }

    /**
     * 截取图片
     */
    public void startClipImage(Uri imageUri) {

        // A null Uri is ignored; otherwise ClipImageActivity is started with type "1" and its
        // result arrives under CAMERA_IMAGE_BUCKET_ID.
        if (imageUri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ShipTradeUpdateAct.this, ClipImageActivity.class);
        intent.putExtra("type", "1");
        intent.setData(imageUri);
        startActivityForResult(intent, CAMERA_IMAGE_BUCKET_ID);
    }

    /**
     * 限制备注的字数
     */
    private void addNoteLengthWatcher() {
        // Keeps the remark at most 200 characters: pasting 250 characters leaves the first 200 and
        // puts the cursor at the end. The setText call fires onTextChanged again, but at length
        // 200 the check fails, so it does not loop.
        et_shippub_not.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                String str = s.toString();
                if (str.length() > 200) {
                    et_shippub_not.setText(str.substring(0, 200));
                    et_shippub_not.requestFocus();
                    et_shippub_not.setSelection(et_shippub_not.getText()
                            .length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 加载拍照、选照片的Gridview的item监听
     */
    private void initImageAdapter() {
        // Installs the editable adapter over imageItems and a click listener that reacts only to
        // the last grid position.
        imageAdapter = new GoodsImageAdapter(ShipTradeUpdateAct.this, imageItems);
        gv_images.setAdapter(imageAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With 4 images a tap opens the picker; with 5 it shows the limit toast instead.
                // Taps on other positions do nothing.
                if (i == adapterView.getCount() - 1) {
                    if (imageItems.size() < 5) {
                        showImagePicker();
                    } else {
                        showToast("限制五张内");
                    }
                }
            }
        });
    }

    // 查看模式下的附件图片，点击后预览大图
    private void initImageGrid() {
        // Read-mode grid: tapping any cell opens ImagePreviewActivity over all attachments,
        // starting at the tapped index.
        attachmentAdapter = new AttachmentAdapter(ShipTradeUpdateAct.this, attachments);
        gv_images.setAdapter(attachmentAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the list from the attachmentAdapter field at click time, so after
                // fillViews installs a new adapter the preview matches what is displayed.
                List<PubAttachmentsVO> items = attachmentAdapter.getList();

                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (PubAttachmentsVO vo : items) {
                    ImageInfo image = new ImageInfo();
                    // The thumbnail uses the storage URL as given, while the full image uses the
                    // same URL passed through ImageUrls.stripOssProcess.
                    image.thumbnailUrl = vo.getStoragePathUrl();
                    image.bigImageUrl = ImageUrls.stripOssProcess(vo.getStoragePathUrl());
                    imageInfo.add(image);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("IMAGE_INFO", imageInfo);
                // 是否显示下载按钮
                bundle.putString("flag", "0");

                Intent intent = new Intent(ShipTradeUpdateAct.this, ImagePreviewActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("CURRENT_ITEM", i);
                startActivity(intent);
            }
        });
    }

    /**
     * 更多开关切换的监听
     */
    private void initMoreSwitch() {

        // Shows both extra sections when switched on and removes them from layout (GONE) when
        // switched off.
        sb_shippub_more.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ll_shippub_info.setVisibility(View.VISIBLE);
                    ll_shippub_more.setVisibility(View.VISIBLE);
                } else {
                    ll_shippub_info.setVisibility(View.GONE);
                    ll_shippub_more.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 选择年份的控件
     */
    private void initYearPicker() {
        // Year-only picker; the chosen date is formatted as "yyyy" and written into whichever
        // TextView was passed to show(), which is et_shippub_builedate. Picking any date in 2015
        // writes "2015".
        yearPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String fhDate = sdf.format(date);
                String currentDate = sdf.format(new Date());

                TextView textView = (TextView) v;
                textView.setText(sdf.format(date));

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "", "", "", "", "")
                .isDialog(true).build();

        // In dialog mode the picker's container is stretched to full width at the bottom with no
        // side margins, and the window slides in from the bottom.
        Dialog mDialog = yearPicker.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            yearPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 选择年月日的控件
     */
    private void initDatePicker() {
        // Year-month-day picker; the chosen date is written as yyyy-MM-dd into the view passed to
        // show(), which is et_shippub_date.
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String fhDate = sdf.format(date);
                String currentDate = sdf.format(new Date());
                TextView textView = (TextView) v;
                textView.setText(sdf.format(date));

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true).build();

        // Same bottom, full-width dialog layout as the year picker.
        Dialog mDialog = datePicker.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 交易类型的单选监听
     */
    private void initTypeListener() {
        // Types 0 and 1 show the age row and hide build date; types 2 and 3 do the reverse and
        // change the title label. The listener also fires when fillViews checks a radio, so the
        // loaded type drives the layout too.
        rg_shippub_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_shippub_type1 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.0";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.GONE);
                    ll_shippub_chuanling.setVisibility(View.VISIBLE);
                } else if (R.id.rb_shippub_type2 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.1";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.GONE);
                    ll_shippub_chuanling.setVisibility(View.VISIBLE);
                } else if (R.id.rb_shippub_type3 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.2";
                    tv_shippub_title.setText("车牌号");
                    ll_shippub_buildate.setVisibility(View.VISIBLE);
                    ll_shippub_chuanling.setVisibility(View.GONE);
                } else if (R.id.rb_shippub_type4 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.3";
                    tv_shippub_title.setText("车牌号");
                    ll_shippub_buildate.setVisibility(View.VISIBLE);
                    ll_shippub_chuanling.setVisibility(View.GONE);
                }
            }
        });
    }

    // 点击上传区域时弹出选择图片的窗口
    private void onRationale(Unit request) throws Throwable {
        showImagePicker();
    }

    private void onPermissionDenied(Unit request) throws Throwable {
        showImagePicker();
    }

    /**
     * Both the type field and its row open the same vehicle-type dialog.
     */
    @OnClick(R.id.et_shippub_type)
    public void ontv_1Clicked(View view) {
        showTypeDialog();
    }

    @OnClick(R.id.ll_shippub_type)
    public void ontv_2Clicked(View view) {
        showTypeDialog();
    }

    // 选择建造年份以及有效期
    @OnClick(R.id.et_shippub_builedate)
    public void ontv_3Clicked(View view) {
        yearPicker.show(et_shippub_builedate);
    }

    /**
     * Relies on datePicker having been built in clickRightTextView.
     */
    @OnClick(R.id.et_shippub_date)
    public void ontv_4Clicked(View view) {
        datePicker.show(et_shippub_date);
    }

    /**
     * Publishing goes through a confirmation dialog before pub runs.
     */
    @OnClick(R.id.btn_shippub_pub)
    public void ontv_5Clicked(View view) {
        confirmResubmit();
    }

    /**
     * Stopping goes through a confirmation dialog before stopPublish runs.
     */
    @OnClick(R.id.btn_shippub_stoppub)
    public void ontv_6Clicked(View view) {
        confirmStopPublish();
    }

    /**
     * Returns to read mode and reloads the listing from the server, so unsaved edits on screen are
     * overwritten.
     */
    @OnClick(3106)
    public void ontv_7Clicked(View view) {
        initData2();
    }

    /**
     * 立即提交刷新
     */
    public void confirmResubmit() {
        // Only the positive button submits; cancelling just closes the dialog and keeps the edits
        // on screen.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您发布的信息已被修改，需要重新提交审核才能发布，" +
                "点击“确认”将重新提交审核，否则请取消。");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确认并提交",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        pub();
                    }
                });

        builder.create().show();
    }

    /**
     * Validates in a fixed order (title, vehicle type, tonnage, then age or build date by trade
     * type, then validity) and stops at the first gap with a toast. Optional fields are sent only
     * when not blank, and attachment paths are joined with commas. A state of "1" in the response
     * ends the screen with RESULT_OK.
     */
    public void pub() {
        String title = EditTextHelper.getTrimmedText(et_shippub_title);
        String weia = EditTextHelper.getTrimmedText(et_shippub_weia); // 吨位
        String weib = EditTextHelper.getTrimmedText(et_shippub_weib);
        String price = EditTextHelper.getTrimmedText(et_shippub_price); // 报价
        String builedate = EditTextHelper.getTrimmedText(et_shippub_builedate); // 建造日期
        String date = EditTextHelper.getTrimmedText(et_shippub_date); // 有效期
        String chuanling = EditTextHelper.getTrimmedText(et_shippub_chuanling); // 车龄要求
        String l = EditTextHelper.getTrimmedText(et_shippub_l); // 长
        String w = EditTextHelper.getTrimmedText(et_shippub_w);
        String h = EditTextHelper.getTrimmedText(et_shippub_h);
        String no = EditTextHelper.getTrimmedText(et_shippub_no); // 发动机型号
        String p = EditTextHelper.getTrimmedText(et_shippub_p);
        String not = EditTextHelper.getTrimmedText(et_shippub_not); // 备注

        HashMap<String, Object> params = new HashMap<>();

        if (TextUtils.isEmpty(title)) {
            // The toast names the field by the label's current text, so it follows the trade type.
            showToast("填写" + tv_shippub_title.getText().toString().trim());
            return;
        }
        if (TextUtils.isEmpty(carType)) {
            showToast("填写车辆类型");
            return;
        }
        if (TextUtils.isEmpty(weia)) {
            showToast("填写吨位");
            return;
        }

        // Trade types 0 and 1 require the age field; every other value, including 2 and 3,
        // requires a build date.
        if (TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType) || TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
            if (TextUtils.isEmpty(chuanling)) {
                showToast("请填写车龄");
                return;
            }
        } else {
            if (TextUtils.isEmpty(builedate)) {
                showToast("请选择建造日期");
                return;
            }
        }

        if (TextUtils.isEmpty(date)) {
            showToast("请填写有效期");
            return;
        }

        if (!TextUtils.isEmpty(price)) {
            params.put("quotedPrice", price);
        }
        if (!TextUtils.isEmpty(weib)) {
            params.put("dwcB", weib);
        }
        if (!TextUtils.isEmpty(l)) {
            params.put("carLength", l);
        }
        if (!TextUtils.isEmpty(w)) {
            params.put("carWidth", w);
        }
        if (!TextUtils.isEmpty(h)) {
            params.put("carDepth", h);
        }
        if (!TextUtils.isEmpty(no)) {
            params.put("engineModel", no);
        }
        if (!TextUtils.isEmpty(p)) {
            params.put("power", p);
        }
        if (!TextUtils.isEmpty(not)) {
            params.put("remark", not);
        }

        if (TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType) || TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
            params.put("carAgeRequire", chuanling);
        } else {
            // The year-only value becomes a full date, e.g. "2015" is sent as "2015-01-01".
            params.put("buildedDate", builedate + "-01-01");
        }

        //拼接附件
        String attachFilePathList = "";
        // imageAdapter exists only after edit mode or an upload has installed it. Joining paths
        // "a" then "b": the first pass finds an empty string and gives "a", the second gives
        // "a,b".
        List<HashMap<String, Object>> attachmentItems = imageAdapter.getImageList();
        if (attachmentItems != null && attachmentItems.size() > 0) {
            for (HashMap<String, Object> item : attachmentItems) {
                if (attachFilePathList.length() > 0) {
                    attachFilePathList += "," + item.get("storagePaths");
                } else {
                    attachFilePathList += item.get("storagePaths");
                }
            }
        }

        // With no images the storagePaths key is left out entirely.
        if (attachFilePathList.length() > 0) {
            params.put("storagePaths", attachFilePathList);
        }

        params.put("description", title);
        params.put("carType", carType);
        params.put("dwcA", weia);
        params.put("termOfValidity", date);
        params.put("tradeType", tradeType);
        params.put("isPlush", "1");
        // These values are always sent; id is the listing id from the intent.
        params.put("id", shipTradeId);

        PostFormRequests.buildPostForm(params,
                OkHttpUtils.post().url(ApiUrls.CAR_TRADE_UPDATE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(ShipTradeUpdateAct.this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        // When isSecretOk() reports true no message is shown and the screen stays
                        // open.
                        if (response.isSecretOk()) {
                            // 发布失败
                        } else {
                            Commonbase result = response.getData();
                            // Any state other than "1" shows the server's info text and keeps the
                            // form for correction.
                            if ("1".equals(result.getState())) {
                                showToast(result.getInfo());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(result.getInfo());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parsing errors are shown as the exception's text.
                        showToast(e.toString());
                    }
                });
    }

    /**
     * 立即下架
     */
    public void confirmStopPublish() {
        // Confirming runs stopPublish; cancelling only closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("停止发布后，该条信息将不再展示在列表中，" +
                "点击“确认”将停止发布，否则请取消。");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        stopPublish();
                    }
                });

        builder.create().show();

    }

    /**
     * Sends only the listing id; success and failure are handled like pub.
     */
    public void stopPublish() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", shipTradeId);
        PostFormRequests.buildPostForm(params,
                OkHttpUtils.post().url(ApiUrls.CAR_TRADE_STOP), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(ShipTradeUpdateAct.this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (response.isSecretOk()) {
                        } else {
                            Commonbase result = response.getData();
                            if ("1".equals(result.getState())) {
                                showToast(result.getInfo());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(result.getInfo());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }
                });
    }

    // 显示车型选择器
    private void showTypeDialog() {
        // Preselects the radio whose tag equals the current carType; when none matches, nothing is
        // checked. Every radio in the layout needs a tag, since each getTag().toString() call
        // dereferences it.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shippub_type, null);
        RadioGroup rg_shippub_shiptype = view.findViewById(R.id.rg_shippub_shiptype);
        RadioButton rb_shippub_shiptype1 = view.findViewById(R.id.rb_shippub_shiptype1);
        RadioButton rb_shippub_shiptype2 = view.findViewById(R.id.rb_shippub_shiptype2);
        RadioButton rb_shippub_shiptype3 = view.findViewById(R.id.rb_shippub_shiptype3);
        RadioButton rb_shippub_shiptype4 = view.findViewById(R.id.rb_shippub_shiptype4);
        RadioButton rb_shippub_shiptype5 = view.findViewById(R.id.rb_shippub_shiptype5);
        RadioButton rb_shippub_shiptype6 = view.findViewById(R.id.rb_shippub_shiptype6);
        RadioButton rb_shippub_shiptype8 = view.findViewById(R.id.rb_shippub_shiptype8);
        RadioButton rb_shippub_shiptype9 = view.findViewById(R.id.rb_shippub_shiptype9);
        RadioButton rb_shippub_shiptype10 = view.findViewById(R.id.rb_shippub_shiptype10);

        if (TextUtils.equals(carType, rb_shippub_shiptype1.getTag().toString())) {
            rb_shippub_shiptype1.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype2.getTag().toString())) {
            rb_shippub_shiptype2.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype3.getTag().toString())) {
            rb_shippub_shiptype3.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype4.getTag().toString())) {
            rb_shippub_shiptype4.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype5.getTag().toString())) {
            rb_shippub_shiptype5.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype6.getTag().toString())) {
            rb_shippub_shiptype6.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype8.getTag().toString())) {
            rb_shippub_shiptype8.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype9.getTag().toString())) {
            rb_shippub_shiptype9.setChecked(true);
        } else if (TextUtils.equals(carType, rb_shippub_shiptype10.getTag().toString())) {
            rb_shippub_shiptype10.setChecked(true);
        }

        // carType and carTypeName change as soon as a radio is checked, so closing with cancel
        // keeps the new choice; only the visible field text waits for confirm.
        rg_shippub_shiptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_shippub_shiptype1 == checkedId) {
                    carType = rb_shippub_shiptype1.getTag().toString();
                    carTypeName = rb_shippub_shiptype1.getText().toString();
                } else if (R.id.rb_shippub_shiptype2 == checkedId) {
                    carType = rb_shippub_shiptype2.getTag().toString();
                    carTypeName = rb_shippub_shiptype2.getText().toString();
                } else if (R.id.rb_shippub_shiptype3 == checkedId) {
                    carType = rb_shippub_shiptype3.getTag().toString();
                    carTypeName = rb_shippub_shiptype3.getText().toString();
                } else if (R.id.rb_shippub_shiptype4 == checkedId) {
                    carType = rb_shippub_shiptype4.getTag().toString();
                    carTypeName = rb_shippub_shiptype4.getText().toString();
                } else if (R.id.rb_shippub_shiptype5 == checkedId) {
                    carType = rb_shippub_shiptype5.getTag().toString();
                    carTypeName = rb_shippub_shiptype5.getText().toString();
                } else if (R.id.rb_shippub_shiptype6 == checkedId) {
                    carType = rb_shippub_shiptype6.getTag().toString();
                    carTypeName = rb_shippub_shiptype6.getText().toString();
                } else if (R.id.rb_shippub_shiptype8 == checkedId) {
                    carType = rb_shippub_shiptype8.getTag().toString();
                    carTypeName = rb_shippub_shiptype8.getText().toString();
                } else if (R.id.rb_shippub_shiptype9 == checkedId) {
                    carType = rb_shippub_shiptype9.getTag().toString();
                    carTypeName = rb_shippub_shiptype9.getText().toString();
                } else if (R.id.rb_shippub_shiptype10 == checkedId) {
                    carType = rb_shippub_shiptype10.getTag().toString();
                    carTypeName = rb_shippub_shiptype10.getText().toString();
                }

            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After fillViews, carTypeName already holds the server value, so confirming
                // without a new pick just rewrites the same text.
                if (TextUtils.isEmpty(carTypeName)) {
                    showToast("请选择车型");
                } else {
                    et_shippub_type.setText(carTypeName);

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

        // The dialog fills the width at the bottom, with no decor padding and a transparent
        // background so the layout's own shape shows.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.YkOptionsMenu); // 添加动画
        dialog.show();
    }

    // 展示要显示的内容
    private void fillViews() {
        // Copies the detail into local variables; the local tradeType, carType and carTypeName
        // hide the fields until the this-qualified assignments below.
        String title = shipDetailData.getDescription();
        String contactNum = shipDetailData.getContacts();
        String description = shipDetailData.getDescription();
        String tradeType = shipDetailData.getTradeType();
        String carType = shipDetailData.getCarType();
        String carTypeName = shipDetailData.getCarTypeVal();
        String weia = shipDetailData.getDwcA();
        String builedate = shipDetailData.getBuildedDate();
        String price = shipDetailData.getQuotedPrice();
        String date = shipDetailData.getTermOfValidity();
        String l = shipDetailData.getCarLength();
        String w = shipDetailData.getCarWidth();
        String h = shipDetailData.getCarDepth();
        String no = shipDetailData.getEngineModel();
        String p = shipDetailData.getPower();
        String not = shipDetailData.getRemark();
        String chuanling = shipDetailData.getCarAgeRequire();

        String state = shipDetailData.getStateVal();
        String stateCode = shipDetailData.getStateAlias();
        // The server list replaces attachments and is iterated directly below, so a null list from
        // the response would throw here.
        attachments = shipDetailData.getPubAttachmentsVOs();

        this.carType = carType;
        this.carTypeName = carTypeName;

        this.tradeType = tradeType;
        detailTitle = title;
        detailNote = contactNum;

        // Clearing first keeps a reload from duplicating images. The display URL is stripped, and
        // the raw storage path is what pub later joins into storagePaths.
        imageItems.clear();
        for (PubAttachmentsVO vo : attachments) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("local_uri", ImageUrls.stripOssProcess(vo.getStoragePathUrl()));
            item.put("storagePaths", vo.getStoragePath());
            imageItems.add(item);
        }

        // State alias "20" shows the stop button with the publish row hidden; any other state
        // hides the whole bottom container.
        if (TextUtils.equals("20", stateCode)) {

            ll_shippub_btnpub.setVisibility(View.VISIBLE);
            btn_shippub_stoppub.setVisibility(View.VISIBLE);
            ll_shippub_pub.setVisibility(View.GONE);

        } else {

            ll_shippub_btnpub.setVisibility(View.GONE);

        }

        // Checking a radio triggers the trade-type listener when it is installed, which updates
        // the label and the visible rows; an unknown trade type leaves the radios unchanged.
        if (TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType)) {
            rb_shippub_type1.setChecked(true);
        } else if (TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
            rb_shippub_type2.setChecked(true);
        } else if (TextUtils.equals("pub_tradeing_car.trade_type.2", tradeType)) {
            rb_shippub_type3.setChecked(true);
        } else if (TextUtils.equals("pub_tradeing_car.trade_type.3", tradeType)) {
            rb_shippub_type4.setChecked(true);
        }

        // A null state text would display as "(null)".
        tv_shippub_state.setText("(" + state + ")");
        et_shippub_title.setText(description);
        et_shippub_type.setText(carTypeName);
        et_shippub_weia.setText(weia);
        et_shippub_builedate.setText(builedate);
        et_shippub_chuanling.setText(chuanling);
        et_shippub_price.setText(price);
        et_shippub_date.setText(date);
        et_shippub_no.setText(no);
        et_shippub_not.setText(not);

        if (price != null && !TextUtils.isEmpty(price)) {
            et_shippub_price.setText(price);
        }
        // These four fields are set only for non-empty values, so any text already in them is kept
        // when the server sends null or empty.
        if (l != null && !TextUtils.isEmpty(l)) {
            et_shippub_l.setText(l);
        }
        if (w != null && !TextUtils.isEmpty(w)) {
            et_shippub_w.setText(w);
        }
        if (h != null && !TextUtils.isEmpty(h)) {
            et_shippub_h.setText(h);
        }
        if (p != null && !TextUtils.isEmpty(p)) {
            et_shippub_p.setText(p);
        }

        // A new preview adapter is installed even if edit mode is active, which replaces an
        // editable grid with the read-only one.
        attachmentAdapter = new AttachmentAdapter(ShipTradeUpdateAct.this, attachments);
        gv_images.setAdapter(attachmentAdapter);
    }

    /**
     * Order matters: the preview adapter and disabled inputs are set before the reload, so
     * fillViews fills a read-only form.
     */
    private void initData2() {
        initImageGrid();

        disableEditing();
        fetchShipDetail();
    }

    private void fetchShipDetail() {
        // Posts the listing id to the detail endpoint; a non-null result is stored and displayed,
        // while errors and empty data leave the screen as it was.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("id", shipTradeId);

        PostFormRequests.buildPostForm(params,
                OkHttpUtils.post()
                        .url(ApiUrls.CAR_TRADE_DETAIL), params)
                .execute(new JsonCallback<CommonResponse<ShipDetailData>>(ShipTradeUpdateAct.this) {
                    @Override
                    public void onResponse(CommonResponse<ShipDetailData> response, int id) {
                        if (response.isSecretOk()) {
                            // 获取失败
                        } else {
                            shipDetailData = response.getData();
                            if (shipDetailData != null) {
                                fillViews();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 选择拍照或相册的弹窗
     */
    private void showImagePicker() {
        // Bottom popup offering camera, album or cancel; while it is open the activity window is
        // dimmed to alpha 0.5 and the dismiss listener restores 1.0.
        View contentView = LayoutInflater.from(ShipTradeUpdateAct.this).inflate(R.layout.layout_popupwindow, null);
        TextView btnCamera = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) contentView.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        final PopupWindow window = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        //show the window
        View rootview = LayoutInflater.from(ShipTradeUpdateAct.this).inflate(R.layout.fragment_my, null);
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The same attributes object is changed on show and on dismiss, so closing the popup
        // restores the brightness.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        // The popup closes only after every requested permission is granted and the camera is
        // opened; a partial grant returns silently and a denial shows a tip with the popup still
        // open.
        btnCamera.setOnClickListener(v -> {
            PermissionUtils.requestCameraPermission(context, new PermissionListener() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(context));
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (!all) {
                        return;
                    }
                    PermissionUtils.openCamera((Activity) context, ShipTradeUpdateAct.CAMERA_REQUEST_CODE);
                    window.dismiss();
                }
            });
        });

        // Same flow for the album with the storage permission; the result comes back under
        // GALLERY_REQUEST_CODE.
        btnPhoto.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(context, new PermissionListener() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    showToast(PermissionUtils.getStorageDeniedTip(context));
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (!all) {
                        return;
                    }
                    PermissionUtils.openAlbum((Activity) context, ShipTradeUpdateAct.GALLERY_REQUEST_CODE);
                    window.dismiss();
                }
            });
        });
        // Dismissing also runs the dismiss listener, which restores the window alpha.
        btnCancel.setOnClickListener(v -> {
            window.dismiss();
        });

    }
}
