/*
 * Collects a credit code and one license photo, uploads the photo, then submits both to the
 * server. initData loads any saved IdentityInfo from AppPreferences, and initToolbarViews uses it
 * to prefill the text field, the URLs and the preview; if identityInfo is still null there,
 * nothing is prefilled. Tapping the placeholder or the image opens the photo picker with request
 * code 233, and onActivityResult hands the first chosen path to uploadLicenseImage, which
 * compresses and uploads it and keeps the returned URLs. The next button runs submitLicense, which
 * validates, posts, saves the updated IdentityInfo and finishes with RESULT_OK.
 */
package com.tordaro.mer.module.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;
import com.nanchen.compresshelper.CompressHelper;

import app.prefs.AppPreferences;
import app.network.JsonCallback;
import photopicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class AuthYyzzActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.ll_zm)
    LinearLayout llZm;
    @BindView(R.id.btn_next)
    Button btnNext;

    public IdentityInfo identityInfo = null;
    /**
     * Set to "zm" by onViewClicked; an upload result is applied only when this still matches "zm".
     */
    public String photoType = "";
    /**
     * Relative URL taken from the upload response or from the saved info; submitLicense will not
     * post while it is empty.
     */
    public String licenseUrl = "";
    /**
     * Full image URL used for the preview; it is saved locally on success but not sent in the
     * request.
     */
    public String licenseImageUrl = "";
    public String licenseNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_yyzz;
    }

    @Override
    public CharSequence getPageTitle() {
        return "营业执照";
    }

    @Override
    public void initData() {
        identityInfo = AppPreferences.getInstance(context).getIdentityInfo();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if (identityInfo != null) {
            licenseNumber = identityInfo.getBussinessLicense();
            etName.setText(licenseNumber);
            licenseUrl = identityInfo.getBussinessLicenseRelativeUrl();
            licenseImageUrl = identityInfo.getBussinessLicenseUrl();
            // The placeholder is hidden only when a saved image URL exists, so the preview
            // replaces it.
            if (!TextUtils.isEmpty(identityInfo.getBussinessLicenseUrl())) {
                llZm.setVisibility(View.GONE);
                Glide.with(context).load(identityInfo.getBussinessLicenseUrl()).into(ivZm);
            }

        }
    }

    public void submitLicense() {
        // Trimmed first, so input of only spaces fails the empty check below.
        licenseNumber = EditTextHelper.getTrimmedText(etName);
        if (TextUtils.isEmpty(licenseNumber)) {
            showToast("请输入社会信用代码");
            return;
        }
        boolean isCode = RegularExpression.isYingyezhizhao(licenseNumber);
        if (!isCode) {
            showToast("社会信用代码格式不正确");
            return;
        }
        // The photo must have uploaded successfully first, because only an upload or the saved
        // info sets licenseUrl.
        if (TextUtils.isEmpty(licenseUrl)) {
            showToast("请上传营业执照照片");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bussinessLicense", licenseNumber);
        params.put("bussinessLicenseUrl", licenseUrl);
        params.put("bussinessLicenseRelativeUrl", licenseUrl);
        OkHttpUtils.post().url(ApiUrls.SUBMIT_BUSINESS_LICENSE).params(params).build().execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    // Local state is saved and the screen closed only when the server's state is
                    // "1".
                    if ("1".equals(commonbase.state)) {
                        showToast(commonbase.getInfo());
                        // A first-time submit with no saved info still gets an object to persist.
                        if (identityInfo == null) {
                            identityInfo = new IdentityInfo();
                        }
                        identityInfo.setBussinessLicense(licenseNumber);
                        identityInfo.setBussinessLicenseRelativeUrl(licenseUrl);
                        identityInfo.setBussinessLicenseUrl(licenseImageUrl);
                        AppPreferences.getInstance(context).saveIdentityInfo(identityInfo);

                        // The caller receives the number and the relative URL, the same values
                        // that were posted.
                        Intent intent = new Intent();
                        intent.putExtra("bussinessLicense", licenseNumber);
                        intent.putExtra("bussinessLicenseUrl", licenseUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    public void uploadLicenseImage(String url) {
        File file = new File(url);
        // A path that does not point to an existing file is ignored without feedback.
        if (!file.exists()) {
            return;
        }
        // Scaled to fit within 3200 by 3200 at quality 85, so a 6400 by 4800 photo would come out
        // at most 3200 by 2400.
        File compressedImage = new CompressHelper.Builder(this).setMaxWidth(3200).setMaxHeight(3200).setQuality(85)
                .build().compressToFile(file);
        OkHttpUtils.post().addFile(
                "image", compressedImage.getName(),
                compressedImage).url(ApiUrls.UPLOAD_IMAGE).build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isSecretOk()) {
                            Upload upload = response.getData();
                            if (upload != null) {
                                if ("zm".equals(photoType)) {
                                    llZm.setVisibility(View.GONE);
                                    // The relative file URL is what submitLicense posts; the full
                                    // imgUrl only feeds the preview and the saved info.
                                    licenseUrl = upload.getImgFileUrl();
                                    licenseImageUrl = upload.getImgUrl();
                                    Glide.with(context).load(upload.getImgUrl()).into(ivZm);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 233 is the request code passed to the picker in onViewClicked.
            if (requestCode == 233 && data != null) {
                ArrayList<String> selectPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectPaths == null || selectPaths.size() == 0) {
                    showToast("请选择图片");
                    return;
                }
                // Only the first path is used; the picker is limited to one photo anyway.
                uploadLicenseImage(selectPaths.get(0));
            }
        }
    }

    /**
     * Marks the pending upload as "zm" before opening the picker, so the upload callback knows
     * where to put the result.
     */
    public void onViewClicked(View view) {
        photoType = "zm";
        // Pick a single photo for the license
        ImagePicker.PhotoPickerBuilder imagePickerBuilder = new ImagePicker.PhotoPickerBuilder();
        imagePickerBuilder.setPhotoCount(1);
        imagePickerBuilder.setShowCamera(true);
        imagePickerBuilder.setShowGif(false);
        imagePickerBuilder.setPreviewEnabled(false);
        imagePickerBuilder.start(this, 233);
    }

    /**
     * Both the placeholder layout and the preview image open the picker, so a chosen photo can be
     * replaced later.
     */
    @OnClick(R.id.ll_zm)
    public void ontv_1Clicked(View view) {
        onViewClicked(view);
    }

    @OnClick(R.id.iv_zm)
    public void ontv_2Clicked(View view) {
        onViewClicked(view);
    }

    @OnClick(R.id.btn_next)
    public void ontv_3Clicked(View view) {
        submitLicense();
    }
}
