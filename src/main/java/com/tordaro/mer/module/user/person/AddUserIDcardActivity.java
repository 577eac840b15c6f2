/*
 * Runs the identity verification screen, where the user enters a nickname, real name and ID card
 * number and uploads three photos: the front of the card, the back, and the user holding it.
 * Tapping a photo slot asks for storage permission, records the slot in photoType and opens a
 * one-photo picker. The chosen image is compressed and uploaded, and the reply fills that slot's
 * stored URLs and preview. Submitting checks every field and posts the form. When the server
 * accepts it, the user's identity info is fetched, saved to AppPreferences, and used to pick the
 * next screen.
 */
package com.tordaro.mer.module.user.person;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.Initializable;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;
import com.nanchen.compresshelper.CompressHelper;

import app.prefs.AppPreferences;
import app.network.JsonCallback;
import permission.PermissionListener;
import photopicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 添加 身份认证
 * <p>
 * 控制类，负责看控制界面相关的逻辑和数据
 */

public class AddUserIDcardActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.ll_zm)
    LinearLayout llZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.ll_fm)
    LinearLayout llFm;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_yyzz)
    LinearLayout llYyzz;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.ll_id)
    LinearLayout llId;

    @BindView(R.id.et_nc)
    EditText etNc;

    /**
     * Each photo slot keeps two strings, both written by uploadPhoto. The ...Url value comes from
     * getImgFileUrl and is the one submitIdCard checks and sends. The ...PreviewUrl value comes
     * from getImgUrl and is only loaded into the slot's ImageView. An empty string means no upload
     * has succeeded for that slot yet.
     */
    public String frontUrl = "";// 身份证正面照片的url
    public String frontPreviewUrl = "";// 身份证正面照片的预览url
    public String backUrl = "";// 身份证反面照片的url
    public String backPreviewUrl = "";// 身份证反面照片的预览url
    public String handUrl = "";// 手持身份证照片的url
    public String handPreviewUrl = "";// 手持身份证照片的预览url
    /**
     * Set just before the picker opens and read only when an upload response arrives, so it
     * decides which slot the uploaded image fills; nothing resets it afterwards.
     */
    public String photoType = ""; // 选择图片类型 zm：身份证正面  fm :身份证反面  sc:手持身份证

    /**
     * These three are overwritten from the text fields on every submit attempt, so they only hold
     * what was last validated or sent.
     */
    public String idCardNo = "";
    public String name = "";
    public String merchantName = "";

    @Override
    public void initData() {

    }

    @Override
    public CharSequence getPageTitle() {
        return "身份认证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_user_idcard;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast per
     * attempt. For example, if the nickname and all photos are empty, only "请输入昵称" appears. The ID
     * number must pass RegularExpression.isIDCard as well as being non-empty. The photos count
     * only as their uploaded file URLs.
     */
    public void submitIdCard() {
        name = EditTextHelper.getTrimmedText(etName);
        idCardNo = EditTextHelper.getTrimmedText(etIdcard);
        merchantName=EditTextHelper.getTrimmedText(etNc);

        if (TextUtils.isEmpty(merchantName)) {
            showToast("请输入昵称");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(idCardNo)) {
            showToast("请输入身份证号码");
            return;
        }

        if (!RegularExpression.isIDCard(idCardNo)) {
            showToast("身份证号码不正确");
            return;
        }

        if (TextUtils.isEmpty(frontUrl)) {
            showToast("请上传身份证正面照片");
            return;
        }

        if (TextUtils.isEmpty(backUrl)) {
            showToast("请上传身份证反面照片");
            return;
        }

        if (TextUtils.isEmpty(handUrl)) {
            showToast("请上传手持身份证照片");
            return;
        }
        // The keys are the form field names the submit endpoint receives, sent exactly as written
        // here.
        Map<String, String> parms = new HashMap<>();
        parms.put("name", name);
        parms.put("idCardNo", idCardNo);
        parms.put("idCardFontUrl", frontUrl);
        parms.put("idCardBackUrl", backUrl);
        parms.put("idCardHandUrl", handUrl);
        parms.put("merchantName", merchantName);

        // A network error only shows a toast; all entered values and uploaded URLs stay in place,
        // so pressing next again resends the same data.
        PostFormRequests.buildPostForm(parms, OkHttpUtils.post().url(ApiUrls.idCardSubmitUrl), parms).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The reply is handled only when isSecretOk() returns false. Then state "1" moves
                // on to the identity lookup, any other state shows the server's info text, and
                // null data does nothing.
                if (!response.isSecretOk()) {
                    Commonbase data = response.getData();
                    if (data != null && "1".equals(data.state)) {
                        checkIdentityAndNavigate();
                    } else if (data != null) {
                        showToast(data.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the current identity info once the submit succeeds. On state "1" it saves the whole
     * record and its auth state to AppPreferences before navigating, so the screen opened next can
     * read them.
     */
    public void checkIdentityAndNavigate() {
        OkHttpUtils.post().url(ApiUrls.identityInfoUrl).build().execute(new JsonCallback<CommonResponse<IdentityInfo>>(this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                if (!response.isSecretOk()) {
                    IdentityInfo data = response.getData();
                    if (data != null && "1".equalsIgnoreCase(data.getState())) {
                        AppPreferences.getInstance(context).saveIdentityInfo(data);
                        AppPreferences.getInstance(context).setAuthState(data.getAuthState());
                        // Auth state "1" routes by the stored role: "2" opens MainActivity, "4"
                        // opens ReceiveMainActivity, and any other role only shows a toast; this
                        // branch does not finish the activity. Any other auth state opens
                        // SuccessActivity with type "1" and finishes this screen.
                        if ("1".equals(data.getAuthState())) {
                            String role = AppPreferences.getInstance(context).getRole();
                            if ("2".equals(role)) {
                                ActivityNavigator.startActivity(context, MainActivity.class);
                            } else if ("4".equals(role)) {
                                ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
                            } else {
                                showToast("非法用户！");
                            }

                        } else {
                            Bundle bundleOrder = BundleFactory.createStringBundle("type", "1");
                            ActivityNavigator.startActivityWithBundle(context, SuccessActivity.class,
                                    bundleOrder);
                            AddUserIDcardActivity.this.finish();
                        }
                    } else if (data != null) {
                        showToast(data.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Acts only on RESULT_OK for request code 233 with non-null data. The picker is limited to one
     * photo, so only the first path in "SELECTED_PHOTOS" is uploaded. An empty or missing list
     * shows a toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 233: 图片选择器的请求码
            if (requestCode == 233 && data != null) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectedPhotos == null || selectedPhotos.size() == 0) {
                    showToast("请选择图片");
                    return;
                }
                uploadPhoto(selectedPhotos.get(0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both the image and its surrounding layout open the picker for the same slot. The
     * Initializable sets photoType only after permission has been granted, so a denied request
     * leaves the previous slot selection unchanged.
     */
    @OnClick(R.id.iv_zm)
    public void oniv_zmClicked() {
        checkPermissionThenPick(new Initializable() {
            @Override
            public void onSetup() {
                photoType = "zm";
            }
        });
    }

    @OnClick(R.id.ll_zm)
    public void onll_zmClicked() {
        checkPermissionThenPick(new Initializable() {
            @Override
            public void onSetup() {
                photoType = "zm";
            }
        });
    }

    @OnClick(R.id.iv_fm)
    public void oniv_fmClicked() {
        checkPermissionThenPick(new Initializable() {
            @Override
            public void onSetup() {
                photoType = "fm";
            }
        });
    }

    @OnClick(R.id.ll_fm)
    public void onll_fmClicked() {
        checkPermissionThenPick(new Initializable() {
            @Override
            public void onSetup() {
                photoType = "fm";
            }
        });
    }

    /**
     * One handler serves both views of the hand-held photo slot; it behaves the same as the paired
     * front and back handlers.
     */
    @OnClick({R.id.iv_sc, R.id.ll_sc})
    public void onscClicked() {
        checkPermissionThenPick(() -> photoType = "sc");
    }

    @OnClick(R.id.btn_next)
    public void onll_headClicked() {
        submitIdCard();
    }

    /**
     * Requests storage permission. Only when every requested permission is granted does it run the
     * caller's onSetup, then start the picker: one photo, camera allowed, no GIFs, no preview,
     * request code 233, which onActivityResult matches. A partial grant returns silently, and a
     * denial shows the tip from PermissionUtils.
     */
    public final void checkPermissionThenPick(final Initializable initializable) {
        PermissionUtils.requestStoragePermission(context, new PermissionListener() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted, boolean isAllGranted) {
                if (!isAllGranted) {
                    return;
                }
                initializable.onSetup();
                ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
                builder.setPhotoCount(1);
                builder.setShowCamera(true);
                builder.setShowGif(false);
                builder.setPreviewEnabled(false);
                builder.start(AddUserIDcardActivity.this, 233);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDenied, boolean isAnyDenied) {
                showToast(PermissionUtils.getDeniedTip(context));
            }
        });
    }

    /**
     * 上传图片
     *
     * @param imageFile 本地图片路径
     */
    public void uploadPhoto(String imageFile) {
        // A path that no longer exists is dropped silently, with no toast.
        final File file = new File(imageFile);
        if (!file.exists()) {
            return;
        }
        // Images are recompressed to quality 85 and a maximum of 3200 by 3200 before upload, and
        // the compressed file, not the original, is sent in the "image" form field.
        CompressHelper.Builder builder = new CompressHelper.Builder(this);
        builder.setQuality(85);
        builder.setMaxWidth(3200.0F);
        builder.setMaxHeight(3200.0F);
        final File file1 = builder.build().compressToFile(file);


        OkHttpUtils.post()
                .addFile("image", file1.getName(), file1)
                .url(ApiUrls.uploadImageUrl)
                .build().execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("图片上传失败，请重试");
            }

            @Override
            public void onResponse(CommonResponse<Upload> response, int id) {
                // The same isSecretOk() rule applies here. For a matching photoType, the slot's
                // placeholder layout is hidden, both URLs are stored and the preview is loaded
                // into its ImageView. For example, with photoType "fm", backUrl gets
                // getImgFileUrl, llFm is hidden and ivFm shows the image. A failed upload leaves
                // the slot's previous URLs untouched.
                if (!response.isSecretOk()) {
                    Upload data = response.getData();
                    if (data != null) {
                        if ("zm".equals(photoType)) {
                            llZm.setVisibility(View.GONE);
                            frontUrl = data.getImgFileUrl();
                            frontPreviewUrl = data.getImgUrl();
                            Glide.with(context).load(data.getImgUrl()).into(ivZm);

                        }

                        if ("fm".equals(photoType)) {
                            llFm.setVisibility(View.GONE);
                            backUrl = data.getImgFileUrl();
                            backPreviewUrl = data.getImgUrl();
                            Glide.with(context).load(data.getImgUrl()).into(ivFm);
                        }

                        if ("sc".equals(photoType)) {
                            llSc.setVisibility(View.GONE);
                            handUrl = data.getImgFileUrl();
                            handPreviewUrl = data.getImgUrl();
                            Glide.with(context).load(data.getImgUrl()).into(ivSc);
                        }
                    }
                }
            }
        });
    }

}
