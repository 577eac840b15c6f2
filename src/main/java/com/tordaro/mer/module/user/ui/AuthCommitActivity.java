/*
 * Collects two optional document images and a tax-authority text, then submits them to the server.
 * Each image slot follows the same path: a click sets uploadType and opens a one-photo picker with
 * request code 233, then onActivityResult passes the chosen path to uploadImage. uploadImage
 * compresses and posts the file, then stores the returned key and display URL for that slot.
 * submit sends the stored keys plus the text, and on success it saves the URLs to AppPreferences
 * and returns them to the caller before finishing. loadIdentityInfo fetches the saved profile to
 * prefill the text field.
 */
package com.tordaro.mer.module.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.prefs.AppPreferences;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.nanchen.compresshelper.CompressHelper;

import app.network.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import photopicker.ImagePicker;

import okhttp3.Call;

/**
 * 类的功能描述：其他资料上传界面
 **/
public class AuthCommitActivity extends BaseActivity {
    @BindView(R.id.iv_kp)
    ImageView iv_kp;
    @BindView(R.id.ll_kp)
    LinearLayout ll_kp;
    @BindView(R.id.iv_xk)
    ImageView iv_xk;
    @BindView(R.id.ll_xk)
    LinearLayout ll_xk;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_company)
    EditText et_company;
    /**
     * Filled from AppPreferences in initData, and replaced or created in submit's success path so
     * the saved URLs persist.
     */
    public IdentityInfo identityInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_commit;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Previously saved images replace their empty-slot placeholders, and setting the URL
        // fields here lets submit's guard pass without new uploads. A blank URL leaves its
        // placeholder visible.
        if (identityInfo != null) {
            invoiceUrl = identityInfo.getInvoiceUrl();
            permitUrl = identityInfo.getPermitPic();
            if (!TextUtils.isEmpty(invoiceUrl)) {
                ll_kp.setVisibility(View.GONE);
                Glide.with(context).load(invoiceUrl).into(iv_kp);
            }
            if (!TextUtils.isEmpty(permitUrl)) {
                ll_xk.setVisibility(View.GONE);
                Glide.with(context).load(permitUrl).into(iv_xk);
            }
        }
    }

    @Override
    public void initData() {
        // The cached profile is read first, then the server copy is requested. That reply updates
        // AppPreferences and the text field but not identityInfo itself.
        identityInfo = AppPreferences.getInstance(context).getIdentityInfo();
        loadIdentityInfo();
    }

    public void submit() {

        // Passes if any one of the four values is non-empty, so one earlier saved image is enough
        // to submit even with no new upload.
        if (TextUtils.isEmpty(invoiceKey) && TextUtils.isEmpty(permitKey) && TextUtils.isEmpty(invoiceUrl) && TextUtils.isEmpty(permitUrl)) {
            showToast("请先上传资料");
            return;
        }
        String taxAuthority = et_company.getText().toString();

        HashMap<String, String> params = new HashMap<>();
        // Only freshly uploaded keys are sent, so an image already on file that was not replaced
        // is left out. taxAuthority is always sent, even when empty.
        if (!TextUtils.isEmpty(invoiceKey)) {
            params.put("invoiceUrl", invoiceKey);
        }
        if (!TextUtils.isEmpty(permitKey)) {
            params.put("permitPic", permitKey);
        }
        params.put("taxAuthority", taxAuthority);
        OkHttpUtils
                .post()
                .url(ApiUrls.AUTH_COMMIT)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        Commonbase commonbase = response.getData();
                        // When isSecretOk() is true, the server's info is shown. Otherwise only
                        // state "1" counts as success, and any other state shows nothing.
                        if (response.isSecretOk()) {
                            showToast(commonbase.info);
                        } else {
                            if ("1".equals(commonbase.state)) {
                                showToast(commonbase.getInfo());
                                if (identityInfo == null) {
                                    identityInfo = new IdentityInfo();
                                }
                                // The display URLs, not the upload keys, are saved and returned in
                                // the result intent under invoiceUrl and permitPic.
                                identityInfo.setInvoiceUrl(invoiceUrl);
                                identityInfo.setPermitPic(permitUrl);
                                AppPreferences.getInstance(context).saveIdentityInfo(identityInfo);
                                Intent intent = new Intent();
                                intent.putExtra("invoiceUrl", invoiceUrl);
                                intent.putExtra("permitPic", permitUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("提交失败，请重试");
                    }
                });
    }

    @Override
    public CharSequence getPageTitle() {
        return "其他资料";
    }

    // 加载个人，企业信息

    public void loadIdentityInfo() {

        OkHttpUtils
                .post()
                .url(ApiUrls.IDENTITY_INFO)
                .build()
                .execute(new JsonCallback<CommonResponse<IdentityInfo>>(this) {
                    @Override
                    public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                        // Only a reply with isSecretOk() false is used. State "1" stores the auth
                        // state and profile, and any other state shows the server's info message.
                        if (!response.isSecretOk()) {
                            IdentityInfo info = response.getData();
                            if (info != null && "1".equalsIgnoreCase(info.getState())) {
                                AppPreferences.getInstance(context).setAuthState(info.getAuthState());
                                AppPreferences.getInstance(context).saveIdentityInfo(info);
                                String taxAuthority = info.getTaxAuthority();
                                // A null or empty tax authority leaves whatever the user has
                                // already typed.
                                if (taxAuthority != null && !"".equals(taxAuthority))
                                    et_company.setText(taxAuthority);
                            } else if (info != null) {
                                showToast(info.getInfo());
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
        // Both pickers use request code 233, so the slot is told apart by uploadType rather than
        // by the code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233 && data != null) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectedPhotos != null && selectedPhotos.size() != 0) {
                    // The picker is limited to one photo, so only the first path is used.
                    String path = selectedPhotos.get(0);
                    uploadImage(path);
                } else {
                    showToast("请选择图片");
                }
            }
        }
    }

    /**
     * uploadType is "zm" for the invoice slot and "xk" for the permit slot. The URL fields hold
     * displayable addresses, while the key fields hold what submit sends.
     */
    public String uploadType = "";
    public String invoiceUrl = "";
    public String permitUrl = "";
    /**
     * 开票资料上传后的文件地址
     */
    public String invoiceKey = "";
    /**
     * 许可证上传后的文件地址
     */
    public String permitKey = "";

    /**
     * Marks the invoice slot as the upload target and opens a one-photo picker with the camera
     * enabled, no GIFs and no cropping.
     */
    public void onKPClicked(View v) {
        uploadType = "zm";
        int requestCode = 233;
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setShowGif(false);
        builder.setCrop(false);
        builder.start(AuthCommitActivity.this, requestCode);
    }

    @OnClick({R.id.iv_kp})
    public void ontv_1Clicked(View v) {
        onKPClicked(v);
    }

    @OnClick({R.id.ll_kp})
    public void ontv_2Clicked(View v) {
        onKPClicked(v);
    }

    @OnClick({R.id.iv_xk})
    public void ontv_3Clicked(View v) {
        onxklicked(v);
    }

    @OnClick({R.id.ll_xk})
    public void ontv_4Clicked(View v) {
        onxklicked(v);
    }

    @OnClick({R.id.btn_next})
    public void ontv_5Clicked(View v) {
        submit();
    }

    /**
     * Opens the same picker as onKPClicked, but marks the permit slot as the target.
     */
    public void onxklicked(View v) {
        uploadType = "xk";
        int requestCode = 233;
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setShowGif(false);
        builder.setCrop(false);
        builder.start(AuthCommitActivity.this, requestCode);
    }

    public void uploadImage(String path) {
        File fileExist = new File(path);
        // A missing file ends the upload silently and leaves the slot unchanged.
        if (!fileExist.exists()) {
            return;
        }
        // Re-encodes the image at quality 85 and caps its width and height at 3200 pixels before
        // upload.
        File fileCompress =
                new CompressHelper.Builder(this)
                        .setQuality(85)
                        .setMaxWidth(3200f)
                        .setMaxHeight(3200f)
                        .build()
                        .compressToFile(fileExist);
        // Captured now so the reply updates the slot chosen for this file, even if the other slot
        // is picked before the reply returns.
        final String type = uploadType;
        OkHttpUtils
                .post()
                .addFile("image", fileCompress.getName(), fileCompress)
                .url(ApiUrls.UPLOAD_IMAGE)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isSecretOk()) {
                            Upload data = response.getData();
                            if (data != null) {
                                // Each slot stores the file key for submit and the image URL for
                                // display, then hides the placeholder and shows the uploaded
                                // image.
                                if ("zm".equals(type)) {
                                    ll_kp.setVisibility(View.GONE);
                                    invoiceKey = data.getImgFileUrl();
                                    invoiceUrl = data.getImgUrl();
                                    Glide.with(context).load(data.getImgUrl()).into(iv_kp);// 展示

                                } else if ("xk".equals(type)) {
                                    ll_xk.setVisibility(View.GONE);
                                    permitKey = data.getImgFileUrl();
                                    permitUrl = data.getImgUrl();
                                    Glide.with(context).load(data.getImgUrl()).into(iv_xk);// 展示
                                }
                            }
                        }
                    }

                    // A failed upload gives no feedback and keeps the slot's previous values.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
