/*
 * Runs a form screen that publishes a material trade listing, either supply or purchase, with up
 * to five uploaded photos. initToolbarViews fills in the contact details from stored preferences
 * and sets up the image grid, the date picker, the remark length cap and two extra upload
 * triggers. Each picture from the camera, the album, the crop screen or a photo picker comes back
 * through onActivityResult, goes to uploadImage, and is added to imageList as a map of returned
 * URLs. The tradeType and priceUnit display labels change only when a bottom dialog is confirmed.
 * submitGoods checks the fields in a fixed order, turns those labels into server codes, joins the
 * image paths with commas and posts the form.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.common.utils.PriceTextWatcher;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.others.GoodsImageAdapter;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.mmkv.MMKV;

import app.prefs.AppPreferences;

import app.network.JsonCallback;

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

public class GoodsTradePublishAct extends BaseActivity {

    /**
     * Request codes that onActivityResult switches on: 100 for the camera, 101 for the album and
     * 102 for ClipImageActivity's crop result.
     */
    public static final int REQUEST_CODE_CAMERA = 100;
    public static final int REQUEST_CODE_PHOTO = 101;
    public static final int REQUEST_CODE_CROP = 102;
    @BindView(R.id.ll_goodspub_type)
    LinearLayout ll_goodspub_type;
    @BindView(R.id.tv_goodspub_type)
    TextView tv_goodspub_type;
    @BindView(R.id.et_goodspub_site)
    EditText et_goodspub_site;
    @BindView(R.id.tv_goodspub_site)
    TextView tv_goodspub_site;
    @BindView(R.id.et_goodspub_time)
    EditText et_goodspub_time;
    @BindView(R.id.et_goodspub_name)
    EditText et_goodspub_name;
    @BindView(R.id.et_goodspub_sku)
    EditText et_goodspub_sku;
    @BindView(R.id.et_goodspub_price)
    EditText et_goodspub_price;
    @BindView(R.id.ll_goodspub_upload)
    LinearLayout ll_goodspub_upload;
    @BindView(R.id.gv_images)
    GridView gv_images;
    @BindView(R.id.tv_goodspub_price)
    TextView tv_goodspub_price;

    /**
     * Replaced with a new instance after every successful upload, so keep no reference to it.
     * submitGoods reads the image list back through this field, so it must be set before a submit.
     */
    public GoodsImageAdapter imageAdapter;// 存放图片适配器
    public TimePickerView timePickerView;
    @BindView(R.id.tv_goodspub_con)
    EditText tv_goodspub_con;//联系人
    @BindView(R.id.tv_goodspub_phone)
    TextView tv_goodspub_phone;//电话
    @BindView(R.id.et_goodspub_not)
    EditText et_goodspub_not;//备注

    /**
     * 方法作用是：Activity的布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_goodstradepublish;
    }

    /**
     * Returned by getPageTitle to label the toolbar.
     */
    public String title = "物质交易发布";

    /**
     * Display label for the trade kind, either "供应" (supply) or "采购" (purchase). It picks the site
     * label and the empty-site message, and submitGoods sends it as "0" or "1".
     */
    public String tradeType = "供应";
    /**
     * Each entry holds "local_uri" and "storagePaths" strings from an upload response. The adapter
     * is built over this same list, so adding an entry and rebuilding the adapter shows the new
     * image.
     */
    public List<HashMap<String, Object>> imageList = new ArrayList();//图片数组
    /**
     * Display label for the price unit, one of three values. showPriceDialog preselects the
     * matching radio button, and submitGoods turns it into a material_price_unit code.
     */
    public String priceUnit = "元/吨";

    /**
     * 方法作用是：Activity的标题
     */
    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        // The base toolbar setup runs first because rightTextView is hidden just after it.
        super.initToolbarViews();
        this.rightTextView.setVisibility(View.GONE);
        this.tv_goodspub_type.setText(tradeType);
        this.tv_goodspub_price.setText(priceUnit);
        this.et_goodspub_price.addTextChangedListener(new PriceTextWatcher(this.et_goodspub_price));

        // contactName and contactPhone are declared at the end of the class and first get their
        // stored values here, before any view shows them.
        contactName = AppPreferences.getInstance(this).getUser().getName();
        contactPhone = AppPreferences.getInstance(this).getUserName();

        this.tv_goodspub_con.setText(contactName);
        // The contact field can be edited only when the profile has no name, so a user without one
        // can still pass the empty-contact check in submitGoods.
        if (TextUtils.isEmpty(contactName)) {
            tv_goodspub_con.setEnabled(true);
        } else {
            tv_goodspub_con.setEnabled(false);
        }
        this.tv_goodspub_phone.setText(contactPhone);

        // initImageGrid has to run here because submitGoods reads imageAdapter. The picker must
        // exist before the date field is tapped.
        initImageGrid();
        initTimePicker();
        initRemarkWatcher();

        // RxView click streams emit Unit, which is why the two handlers take a Unit argument. Both
        // layouts open the same image-source popup as the grid's last cell.
        RxView.clicks(this.findViewById(R.id.rel_goodspub_up)).subscribe(this::onUpLayoutClicked);
        RxView.clicks(this.findViewById(R.id.rel_goodspub_add)).subscribe(this::onAddLayoutClicked);
    }

    @OnClick(R.id.et_goodspub_time)
    public void clickMapAddress() {
        // Passing the date field to show() makes it the view that onTimeSelect receives as v, and
        // the chosen date is written into it.
        timePickerView.show(et_goodspub_time);
    }

    private void initTimePicker() {
        // Builds a date-only picker (year, month, day labels) in dialog mode, then turns its
        // container into a full-width panel that slides up from the bottom.
        timePickerView = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String str = sdf.format(date);
                        String nowdate = sdf.format(new Date());
                        ((TextView) v).setText(sdf.format(date));
                    }

                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .build();

        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // Full width and zero side margins make the dialog container span the screen. The
            // window gravity set below pins it to the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    // 初始化图片GridView
    private void initImageGrid() {
        imageAdapter = new GoodsImageAdapter(this, imageList);
        gv_images.setAdapter(imageAdapter);
        // GridView点击事件
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last grid position reacts to a tap. Taps on the other cells do nothing
                // here.
                if (position == parent.getCount() - 1) {
                    // With four images the popup still opens, and one more upload brings the list
                    // to five. At five, only the toast is shown.
                    if (getImageList(GoodsTradePublishAct.this).size() < 5) {
                        showImageSourcePopup();
                    } else {
                        showToast("限制五张内");
                    }
                }
            }
        });
    }

    // 备注输入框文字变化监听
    private void initRemarkWatcher() {
        // 备注输入框文字变化监听
        et_goodspub_not.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sequence = s.toString();
                // Anything past 200 characters is cut off. Calling setText fires this listener
                // again with exactly 200 characters, which passes the check, so it does not loop.
                // The cursor is then moved to the end.
                if (sequence.length() > 200) {
                    et_goodspub_not.setText(sequence.substring(0, 200));
                    et_goodspub_not.requestFocus();
                    et_goodspub_not.setSelection(et_goodspub_not.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * 方法作用是：控制图片来源的PopupWindow
     */
    private void showImageSourcePopup() {
        // Shows a bottom popup with camera, album and cancel actions, and dims the activity window
        // while it is open.
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView camera = (TextView) popupView.findViewById(R.id.btn_camera);
        TextView gallery = (TextView) popupView.findViewById(R.id.btn_photo);
        TextView cancle = (TextView) popupView.findViewById(R.id.btn_cancel);
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        View bottomView = getWindow().getDecorView();
        // show the popup at the bottom of the screen
        window.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
        // The same attributes object is reused: alpha 0.5 dims the screen here, and the dismiss
        // listener puts it back to 1 however the popup closes, including outside touches.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相机
                PermissionUtils.requestCameraPermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) return;
                        // The photo comes back to onActivityResult under REQUEST_CODE_CAMERA.
                        PermissionUtils.openCamera((Activity) context, REQUEST_CODE_CAMERA);

                        window.dismiss();
                    }
                });
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                PermissionUtils.requestStoragePermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        showToast(PermissionUtils.getStorageDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) return;
                        PermissionUtils.openAlbum((Activity) context, REQUEST_CODE_PHOTO);
                        window.dismiss();
                    }
                });
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });

    }

    /**
     * Subscribed in initToolbarViews to the clicks of the rel_goodspub_up layout.
     */
    public final void onUpLayoutClicked(Unit unit) throws Throwable {
        showImageSourcePopup();
    }

    /**
     * Subscribed in initToolbarViews to the clicks of the rel_goodspub_add layout.
     */
    public final void onAddLayoutClicked(Unit unit) throws Throwable {
        showImageSourcePopup();
    }

    /**
     * Static accessors for this activity's adapter, image list and popup. The grid click handler
     * uses getImageList for its five-image limit.
     */
    public static GoodsImageAdapter getImageAdapter(GoodsTradePublishAct activity) {
        return activity.imageAdapter;
    }

    public static List getImageList(GoodsTradePublishAct activity) {
        return activity.imageList;
    }

    public static void setImageAdapter(GoodsTradePublishAct activity, GoodsImageAdapter adapter) {
        activity.imageAdapter = adapter;
    }

    public static void showImageSourcePopupFor(GoodsTradePublishAct activity) {
        activity.showImageSourcePopup();
    }

    //价格选择
    public final void showPriceDialog() {
        // The one-element array holds the pending choice so the anonymous listeners can change it.
        // Only the confirm button copies it into priceUnit and the price label, so cancelling
        // leaves the unit as it was.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goodspub_price, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_goodspub_price);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.rb_goodspub_type1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.rb_goodspub_type2);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.rb_goodspub_type3);
        // Preselects the radio button for the current unit. An unmatched value leaves all three
        // unchecked, and confirming then keeps the old unit.
        if (TextUtils.equals(this.priceUnit, "元/吨")) {
            radioButton1.setChecked(true);
        } else if (TextUtils.equals(this.priceUnit, "元/件")) {
            radioButton2.setChecked(true);
        } else if (TextUtils.equals(this.priceUnit, "元/方")) {
            radioButton3.setChecked(true);
        }
        final String[] pendingUnit = {this.priceUnit};
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (R.id.rb_goodspub_type1 == checkId) {
                    pendingUnit[0] = "元/吨";
                } else if (R.id.rb_goodspub_type2 == checkId) {
                    pendingUnit[0] = "元/件";
                } else if (R.id.rb_goodspub_type3 == checkId) {
                    pendingUnit[0] = "元/方";
                }
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceUnit = pendingUnit[0];
                tv_goodspub_price.setText(priceUnit);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        // The window is made transparent, full width and wrap-content in height, with no decor
        // padding, so the dialog layout sits at the bottom edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景色
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.YkOptionsMenu);
        dialog.show();
    }

    public final void showTradeTypeDialog() {
        // Works like showPriceDialog, but on tradeType. Confirming also renames the site label and
        // hint, since a supply listing asks for a supply location and a purchase asks for a
        // delivery location.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goodspub_type, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_goodspub_type);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.rb_goodspub_type1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.rb_goodspub_type2);
        if (TextUtils.equals(this.tradeType, "供应")) {
            radioButton1.setChecked(true);
        } else if (TextUtils.equals(this.tradeType, "采购")) {
            radioButton2.setChecked(true);
        }
        final String[] pendingType = {this.tradeType};
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (R.id.rb_goodspub_type1 == checkId) {
                    pendingType[0] = "供应";
                } else if (R.id.rb_goodspub_type2 == checkId) {
                    pendingType[0] = "采购";
                }
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tradeType = pendingType[0];
                // A label that matches neither value keeps the previous site label and hint.
                if (TextUtils.equals(tradeType, "供应")) {
                    tv_goodspub_site.setText("供应地点");
                    et_goodspub_site.setHint("填写供应地点");
                } else if (TextUtils.equals(tradeType, "采购")) {
                    tv_goodspub_site.setText("送货地点");
                    et_goodspub_site.setHint("填写送货地点");
                }
                tv_goodspub_type.setText(tradeType);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景色
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.YkOptionsMenu);
        dialog.show();
    }

    //供应类型点击
    @OnClick(R.id.ll_goodspub_type)
    public void ontv_1Clicked(View view) {
        // Opens the trade-kind dialog when the type row is tapped.
        showTradeTypeDialog();
    }

    //单价点击
    @OnClick(R.id.tv_goodspub_price)
    public void ontv_2Clicked(View view) {
        // Opens the unit dialog when the price unit label is tapped.
        showPriceDialog();
    }

    //提交
    @OnClick(R.id.btn_goodspub_pub)
    public void ontv_3Clicked(View view) {
        // Validates the form and posts it when the publish button is tapped.
        submitGoods();
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch ends in uploadImage. The early returns on a missing file or a null crop Uri
        // skip the super call at the end.
        switch (requestCode) {
            // Code 233 returns a list under SELECTED_PHOTOS. Only the first path is used, and it
            // is compressed before upload. An empty or missing list breaks out without uploading.
            case 233://选择图片返回
                if (null != data) {
                    ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (null == images || images.size() == 0) {
                        break;
                    }
                    String path = images.get(0);
                    File file = new File(path);
                    if (!file.exists()) {
                        return;
                    }
                    String rPath = CompressHelper.getDefault(this).compressToFile(file).getAbsolutePath();
                    uploadImage(rPath);

                }
                break;
            case REQUEST_CODE_CROP:
                //裁剪
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String path = UriUtils.getPath(this, uri);
                    // 上传图片
                    uploadImage(path);
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    //拍照文件路径
                    String cropPath = MMKV.defaultMMKV().decodeString("media.file.path");
                    if (!TextUtils.isEmpty(cropPath)) {
                        String path = UriUtils.getPath(this, Uri.fromFile(new File(cropPath)));
                        uploadImage(path);
                    }

                }
                break;

            case REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The album result's data Uri is turned into a file path and uploaded.
                    uploadImage(UriUtils.getPath(this, data.getData()));
                }
                break;
        }

        // Called for every request code, including ones not handled above, unless a branch
        // returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadImage(String path) {
        // A path with no file behind it is silently ignored, and no request is made.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Sent as multipart with the file under the "image" field. The callback is tied to this
        // activity through JsonCallback's constructor.
        OkHttpUtils.post().addFile("image", file.getName(), file)
                .url(ApiUrls.UPLOAD_IMAGE)
                .build().execute(new JsonCallback<CommonResponse<Upload>>(this) {
            @Override
            public void onResponse(CommonResponse<Upload> response, int id) {
                // The image is kept only when isSecretOk() returns false. A null data payload is
                // also dropped without a message.
                if (!response.isSecretOk()) {
                    Upload upload = response.getData();
                    if (upload == null) {
                        return;
                    }
                    HashMap data = new HashMap();
                    // "storagePaths" is the value submitGoods joins into the posted storagePaths
                    // field.
                    data.put("local_uri", upload.getImgUrl());
                    data.put("storagePaths", upload.getImgFileUrl());

                    getImageList(GoodsTradePublishAct.this).add(data);
                    // The adapter is rebuilt on the same imageList rather than notified, so the
                    // grid redraws with the new entry.
                    GoodsTradePublishAct.this.imageAdapter = new GoodsImageAdapter(GoodsTradePublishAct.this, imageList);
                    gv_images.setAdapter(imageAdapter);

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed upload adds nothing to imageList.
                showToast("图片上传失败");
            }
        });
    }


    //交易类别	tradeType	String	0供应，1采购		必填
    //地点	locale	String			必填
    //有效期	termOfValidity	String	yyyy-MM-dd		必填
    //物质名称	materialName	String			必填
    //描述规格	description	String			必填
    //单价	price	String			必填
    //联系人	creator	String			必填
    //备注	remark	String			可选
    //单位	unit	String	material_price_unit	1元/吨2元/件3元/方	必填


    public void submitGoods() {
        String site = EditTextHelper.getTrimmedText(this.et_goodspub_site);
        String time = EditTextHelper.getTrimmedText(this.et_goodspub_time);
        String name = EditTextHelper.getTrimmedText(this.et_goodspub_name);
        String sku = EditTextHelper.getTrimmedText(this.et_goodspub_sku);
        String price = EditTextHelper.getTrimmedText(this.et_goodspub_price);
        String remark = EditTextHelper.getTrimmedText(this.et_goodspub_not);

        HashMap args = new HashMap();
        // The empty-site message follows tradeType, matching the hint set by showTradeTypeDialog.
        if (TextUtils.isEmpty(site)) {
            if (TextUtils.equals("供应", tradeType)) {
                showToast("填写供应地点");
            } else if (TextUtils.equals("采购", tradeType)) {
                showToast("填写送货地点");
            }
            return;
        } else if (TextUtils.isEmpty(time)) {
            showToast("填写有限期");
            return;
        } else if (TextUtils.isEmpty(name)) {
            showToast("填写物质名称");
            return;
        } else if (TextUtils.isEmpty(sku)) {
            showToast("填写规格");
            return;
        } else if (TextUtils.isEmpty(price)) {
            showToast("输入金额");
            return;
        } else {
            // Unlike the other fields, the contact is read without trimming, so a name made only
            // of spaces passes this check.
            String creatotr = tv_goodspub_con.getText().toString();
            if (TextUtils.isEmpty(creatotr)) {
                showToast("联系人不能为空");
                return;
            } else {
                args.put("creator", creatotr);
            }
            if (!TextUtils.isEmpty(remark)) {//备注
                args.put("remark", remark);
            }
            // The labels become the API codes: supply is "0" and purchase is "1". A label matching
            // neither leaves tradeType out of the form.
            if (TextUtils.equals("供应", tradeType)) {
                args.put("tradeType", "0");
            } else if (TextUtils.equals("采购", tradeType)) {
                args.put("tradeType", "1");
            }

            // Units are sent as material_price_unit.1 to .3, in the same order as the radio
            // buttons in showPriceDialog.
            if (TextUtils.equals("元/吨", priceUnit)) {
                args.put("unit", "material_price_unit.1");
            } else if (TextUtils.equals("元/件", priceUnit)) {
                args.put("unit", "material_price_unit.2");
            } else if (TextUtils.equals("元/方", priceUnit)) {
                args.put("unit", "material_price_unit.3");
            }

            // Joins every storagePaths value with commas, with no leading comma. Two images with
            // paths a and b give "a,b".
            List<HashMap<String, Object>> imgList = this.imageAdapter.getImageList();
            String imgPaths = "";
            if (null != imgList && imgList.size() > 0) {
                for (HashMap<String, Object> img : imgList) {
                    if (imgPaths.length() > 0) {
                        imgPaths = imgPaths + "," + img.get("storagePaths");
                    } else {
                        imgPaths = imgPaths + img.get("storagePaths");
                    }
                }
            }

            // The storagePaths key is sent only when at least one image is attached.
            if (imgPaths.length() > 0) {//附件照片
                args.put("storagePaths", imgPaths);
            }

            args.put("locale", site);
            args.put("termOfValidity", time);
            args.put("materialName", name);
            args.put("description", sku);
            args.put("price", price);

            // Sent as the constant "1" on every submission.
            args.put("isPlush", "1");


            // The same args map is passed as both arguments to buildPostForm.
            PostFormRequests.buildPostForm(args, OkHttpUtils.post().url(ApiUrls.PUBLISH_MATERIAL_TRADE), args)
                    .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                        @Override
                        public void onResponse(CommonResponse<Commonbase> response, int id) {
                            // As in uploadImage, the reply is handled only when isSecretOk()
                            // returns false. A state of "1" shows the server's message, returns
                            // RESULT_OK to the caller and closes the screen. Any other state shows
                            // the message and keeps the form open.
                            if (!response.isSecretOk()) {
                                Commonbase resp = response.getData();
                                if ("1".equals(resp.getState())) {
                                    showToast(resp.getInfo());
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(resp.getInfo());
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network or parse error keeps the form and its data, so the user
                            // can submit again.
                            showToast("发布失败");
                        }
                    });
        }
    }


    /**
     * Opens ClipImageActivity with type "1" on the given image. A null Uri does nothing. The
     * cropped result returns under REQUEST_CODE_CROP.
     */
    public void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", "1");
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Filled from preferences in initToolbarViews. The name is shown in the contact field and the
     * phone in its label.
     */
    public String contactName = "";
    public String contactPhone = "";
}
