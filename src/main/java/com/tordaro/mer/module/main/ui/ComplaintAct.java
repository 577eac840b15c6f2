/*
 * Collects a complaint made of a type chosen by radio button, a description capped at 200
 * characters and up to five images, then posts it together with the busType and parentId taken
 * from the launching Intent. Images come back through onActivityResult from the camera, the album
 * or the cropper, and each one is uploaded at once by uploadImage. The server's reply is stored as
 * a map in imageList, which backs the GridView adapter. submitComplaint later joins every map's
 * storagePaths value with commas into one request parameter. A reply state of "1" returns
 * RESULT_OK and finishes; any other state only shows the server's message.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.ApiUrls;
import app.network.JsonCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.others.GoodsImageAdapter;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import permission.PermissionListener;

/**
 * 投诉页面
 */
public class ComplaintAct extends BaseActivity {
    /**
     * These request codes must differ from each other and from 233, because onActivityResult tells
     * the results apart only by this number.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PHOTO = 101;
    public static final int REQUEST_CLIP_IMAGE = 102;

@BindView(R.id.rg_complaint_type)
    RadioGroup rg_complaint_type;
@BindView(R.id.rb_complaint_type1)
    RadioButton rb_complaint_type1;
@BindView(R.id.rb_complaint_type2)
    RadioButton rb_complaint_type2;
@BindView(R.id.rb_complaint_type3)
    RadioButton rb_complaint_type3;
@BindView(R.id.et_complaint_not)
    EditText et_complaint_not;
@BindView(R.id.gv_images)
    GridView gv_images;
@BindView(R.id.btn_complaint_pub)
    Button btn_complaint_pub;


    /**
     * Replaced with a new instance on every successful upload, so submitComplaint always reads the
     * list from the current adapter.
     */
    public GoodsImageAdapter imageAdapter;
    public String title = "投诉";
    /**
     * Stays empty until a radio button is checked, and an empty value is sent as it is.
     */
    public String complainType = "";
    /**
     * initData overwrites busType and parentId whenever the Intent has any extras at all, so a key
     * missing from those extras leaves null here instead of these defaults.
     */
    public String busType = "0";
    public String parentId = "";

    //详情图片数组
    public List<HashMap<String, Object>> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_complaint;
    }

    @Override
    public CharSequence getPageTitle() {
        return title;
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Checking for extras keeps the defaults when the activity is started with no extras.
        if (getIntent().getExtras() != null) {
            busType = intent.getStringExtra("busType");
            parentId = intent.getStringExtra("parentId");
        }
    }
    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The right-hand toolbar text from BaseActivity has no use on this page, so it is hidden.
        rightTextView.setVisibility(View.GONE);
        initComplaintTypeGroup();//初始化单选框
        initImageGrid();//初始化图库适配器
        initDescriptionWatcher();
    }
    @OnClick({R.id.btn_complaint_pub})
    public void clickMapAddress(View v) {
        submitComplaint();
    }

    /**
     * @Description : 重写父类的onActivity方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code leads to an upload of one local file path; codes not listed here fall
        // through to the super call.
        switch (requestCode) {
            case REQUEST_CAMERA://拍照
                if (resultCode == Activity.RESULT_OK) {
                    // For the camera the result Intent is not read; the photo path comes from MMKV
                    // under the key media.file.path, and an empty value skips the upload.
                    final String filepath = MMKV.defaultMMKV().decodeString("media.file.path");
                    if (!TextUtils.isEmpty(filepath)) {
                        File file = new File(filepath);
                        // The path is turned into a file Uri and resolved again through
                        // UriPathUtils before it is uploaded.
                        String realpath = UriUtils.getPath(this, Uri.fromFile(file));
                        uploadImage(realpath);
                    }

                }
                break;
            case REQUEST_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // An album pick delivers a content Uri in data, and UriPathUtils converts it
                    // to a file path for uploadImage.
                    uploadImage(UriUtils.getPath(this, data.getData()));
                }
                break;
            case REQUEST_CLIP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // A crop result with no Uri returns early, which also skips the super call at
                    // the end.
                    if (uri == null) {
                        return;
                    }
                    uploadImage(UriUtils.getPath(this, uri));
                }
                break;
            // Code 233 carries a list of picked photos under SELECTED_PHOTOS; only the first path
            // is compressed and uploaded, and a file that no longer exists returns early.
            case 233://选择多张图片回传
                if (data == null) {
                    break;
                }
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() != 0) {
                    String oldPath = photos.get(0);
                    File oldFile = new File(oldPath);

                    if (!oldFile.exists()) {
                        return;
                    }

                    File file = CompressHelper.getDefault(this).compressToFile(oldFile);
                    oldPath = file.getAbsolutePath();
                    uploadImage(oldPath);
                }
                break;
        }
        // Forwarded so BaseActivity and any fragments still see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //裁剪
    public void startClipImage(Uri uri) {
        // A null Uri does nothing. The Uri goes in as the Intent data, which is where
        // ClipImageActivity reads it, and the crop comes back under REQUEST_CLIP_IMAGE.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", "1");
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CLIP_IMAGE);
    }


    // 描述最多200字
    public final void initDescriptionWatcher() {
        et_complaint_not.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Cuts the text to its first 200 characters; pasting 250 leaves characters 0 to
                // 199. setText fires this callback again with exactly 200, which fails the check,
                // so it does not loop. The cursor is moved to the end because setText puts it back
                // at the start.
                if (content.length() > 200) {
                    et_complaint_not.setText(content.substring(0, 200));
                    et_complaint_not.requestFocus();
                    et_complaint_not.setSelection(et_complaint_not.getText().length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 初始化图片选择器
     */
    public final void initImageGrid() {
        imageAdapter = new GoodsImageAdapter(this, imageList);
        gv_images.setAdapter(imageAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell opens the picker; taps on the other cells are
                // ignored here.
                if (position == parent.getCount() - 1) {
                    // With five images already in the list the picker is refused and a toast shows
                    // the limit.
                    if (imageList.size() < 5) {
                        showPhotoPopup();
                    } else {
                        showToast("限制五张内");
                    }
                }
            }
        });
    }
    /**
     * 初始化投诉类型
     */
    public final void initComplaintTypeGroup() {
        rg_complaint_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The server value is the checked button's tag, so each button needs a tag in the
                // layout, or toString fails on null.
                if (checkedId == R.id.rb_complaint_type1) {
                    complainType = rb_complaint_type1.getTag().toString();
                } else if (checkedId == R.id.rb_complaint_type2) {
                    complainType = rb_complaint_type2.getTag().toString();
                } else if (checkedId == R.id.rb_complaint_type3) {
                    complainType = rb_complaint_type3.getTag().toString();
                }
            }
        });
    }

    //提交投诉信息
    public void submitComplaint() {
        // The description is sent only when it is non-empty after trimming.
        String description = EditTextHelper.getTrimmedText(et_complaint_not);
        HashMap param = new HashMap<>();
        if (!TextUtils.isEmpty(description)) {
            param.put("description", description);
        }
        List<HashMap<String, Object>> list = imageAdapter.getImageList();
        String storagePaths = "";
        if (list != null && list.size() > 0) {
            // Joins the storagePaths of each image with commas: two images with "a" and "b" give
            // "a,b", and one image gives just "a".
            for (HashMap<String, Object> map : list) {
                if (storagePaths.length() > 0) {
                    storagePaths = storagePaths + "," + map.get("storagePaths");
                } else {
                    storagePaths = storagePaths + map.get("storagePaths");
                }
            }
        }
        // With no images, the storagePaths parameter is left out altogether.
        if (storagePaths.length() > 0) {
            param.put("storagePaths", storagePaths);
        }
        param.put("parentId", parentId);
        param.put("busType", busType);
        param.put("complainType", complainType);
        PostFormRequests.buildPostForm(param, OkHttpUtils.post().url(ApiUrls.COMPLAIN_SAVE), param)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(ComplaintAct.this) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 showToast("提交失败，请重试");
                             }

                             @Override
                             public void onResponse(CommonResponse<Commonbase> response, int id) {
                                 // The payload is read only when isSecretOk() returns false; for
                                 // any other reply nothing is shown.
                                 if (!response.isSecretOk()) {
                                     Commonbase data = response.getData();
                                     // A state of "1" shows the server text, reports RESULT_OK to
                                     // the caller and closes; any other state shows the text and
                                     // keeps the form open.
                                     if ("1".equals(data.getState())) {
                                         showToast(data.getInfo());
                                         setResult(Activity.RESULT_OK);
                                         finish();
                                     } else {
                                         showToast(data.getInfo());
                                     }
                                 }
                             }
                         }
                );

    }

    /**
     * 底部相机+相册+取消
     */
    private void showPhotoPopup() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.layout_popupwindow, null);
        TextView take_photo = v.findViewById(R.id.btn_camera);
        TextView btn_pic = v.findViewById(R.id.btn_photo);
        TextView btn_cancel = v.findViewById(R.id.btn_cancel);
        // Full-width popup anchored at the bottom; the transparent background together with
        // outside-touchable lets a tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View parent = LayoutInflater.from(this).inflate(R.layout.fragment_my, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Dims the whole window to half opacity while the popup is open; the dismiss listener sets
        // it back to 1.0 however the popup closes.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                PermissionUtils.requestCameraPermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> denyPermissions, boolean breakPermission) {
                        ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantPermissions, boolean allGranted) {
                        // The camera opens only when every requested permission was granted. The
                        // popup is dismissed only after launching, so after a denial it stays
                        // open.
                        if (!allGranted) {
                            return;
                        }
                        PermissionUtils.openCamera((Activity) context, REQUEST_CAMERA);
                        popupWindow.dismiss();
                    }
                });

            }
        });
        btn_pic.setOnClickListener(new View.OnClickListener() {// 从相册中选取
            @Override
            public void onClick(View paramAnonymousView) {

                PermissionUtils.requestStoragePermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> denyPermissions, boolean breakPermission) {
                        showToast(PermissionUtils.getStorageDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantPermissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        // Same flow as the camera: the album opens only when all permissions are
                        // granted, and its result comes back under REQUEST_PHOTO.
                        PermissionUtils.openAlbum((Activity) context, REQUEST_PHOTO);
                        popupWindow.dismiss();
                    }
                });

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() // 取消
        {
            @Override
            public void onClick(View paramAnonymousView) {
                popupWindow.dismiss();
            }
        });
    }

    //  * 方法描述：根据获取到的图片本地路径进行上传
//     * @param: 1、pathOriginal   图片本地路径
    public void uploadImage(String pathOriginal) {

        // A path to a file that does not exist returns quietly with no upload and no message.
        File oldFile = new File(pathOriginal);

        if (!oldFile.exists()) {
            return;
        }

        // Sends the file as multipart form field "image" under its own file name.
        OkHttpUtils.post()
                .addFile("image", oldFile.getName(), oldFile)
                .url(ApiUrls.IMAGE_SUBMIT)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("图片上传失败，请重试");
                    }

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        // A null payload adds nothing, so a failed upload leaves the grid
                        // unchanged.
                        if (!response.isSecretOk()) {
                            Upload data = response.getData();
                            if (data != null) {
                                HashMap map = new HashMap();
                                map.put("local_uri", data.getImgUrl());
                                map.put("storagePaths", data.getImgFileUrl());
                                // The list grows by one and a new adapter is set on it; the item
                                // click listener stays in place because it belongs to the
                                // GridView, not the adapter.
                                imageList.add(map);
                                imageAdapter = new GoodsImageAdapter(ComplaintAct.this, imageList);
                                gv_images.setAdapter(imageAdapter);

                            }
                        }
                    }
                });

    }




}
