/*
 * Collects an ID card number and three ID photos (front, back and hand-held), uploads each photo
 * as soon as it is picked, and submits the number with the three returned paths. initToolbarViews
 * fills the form from the identityInfo that initData loads from AppPreferences. A photo tap
 * records its slot in currentType and opens the picker. onActivityResult passes the chosen file to
 * uploadImage, whose callback writes the returned paths into the slot named by currentType.
 * submitAuth validates the form, saves it locally and posts it, and on state "1" returns the
 * values to the caller and finishes.
 */
package com.tordaro.mer.module.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import api.ApiUrls;
import photopicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class AuthIDcardActivity extends BaseActivity {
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

    //当前上传的照片类型：zm 正面，fm 反面，sc 手持
    public String currentType = "";
    /**
     * Relative paths that are sent to the server, taken from getImgFileUrl or from the saved
     * *RelativeUrl values; an empty string means that photo is not uploaded yet and blocks
     * submitAuth.
     */
    public String frontUrl = "";
    public String backUrl = "";
    public String handUrl = "";
    /**
     * Full display URLs that are loaded into the image views and saved locally, but never sent in
     * the submit request.
     */
    public String frontShowUrl = "";
    public String backShowUrl = "";
    public String handShowUrl = "";
    /**
     * Stays null when nothing was saved before; initToolbarViews skips pre-filling in that case
     * and submitAuth creates a new instance.
     */
    public IdentityInfo identityInfo = null;
    //验证信息
    public String idCardNo = "";


    //选择照片的request code
    private final static int REQUEST_PHOTOS_CODE = 0x00E9;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_idcard;
    }

    @Override
    public CharSequence getPageTitle() {
        return "身份信息认证";
    }

    @Override
    public void initData() {
        // May return null when no identity info has been stored yet.
        identityInfo = AppPreferences.getInstance(context).getIdentityInfo();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if (identityInfo != null) {
            idCardNo = identityInfo.getIdCardNo();
            // etName holds the ID card number, not a name; submitAuth reads the number back from
            // this same view.
            etName.setText(idCardNo);
            frontUrl = identityInfo.getIdCardFontRelativeUrl();
            frontShowUrl = identityInfo.getIdCardFontUrl();
            backUrl = identityInfo.getIdCardBackRelativeUrl();
            backShowUrl = identityInfo.getIdCardBackUrl();
            handUrl = identityInfo.getIdCardHandRelativeUrl();
            handShowUrl = identityInfo.getIdCardHandUrl();
            // A saved display URL hides the placeholder layout and shows the photo. When it is
            // empty the placeholder stays visible, although the relative path above has still been
            // copied.
            if (!TextUtils.isEmpty(identityInfo.getIdCardFontUrl())) {
                llZm.setVisibility(View.GONE);
                Glide.with(context).load(identityInfo.getIdCardFontUrl()).into(ivZm);
            }
            if (!TextUtils.isEmpty(identityInfo.getIdCardBackUrl())) {
                llFm.setVisibility(View.GONE);
                Glide.with(context).load(identityInfo.getIdCardBackUrl()).into(ivFm);
            }
            if (!TextUtils.isEmpty(identityInfo.getIdCardHandUrl())) {
                llSc.setVisibility(View.GONE);
                Glide.with(context).load(identityInfo.getIdCardHandUrl()).into(ivSc);
            }
        }
    }

    /**
     * Records which slot the next upload result belongs to, then opens a single-photo picker with
     * camera, no preview and no crop; the pick comes back through onActivityResult under
     * REQUEST_PHOTOS_CODE.
     */
    public void onzmClicked(View view) {
        currentType = "zm";
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setPreviewEnabled(false);
        builder.setCrop(false);
        builder.start(this, REQUEST_PHOTOS_CODE);
    }

    /**
     * Same picker setup as onzmClicked, but for the back slot.
     */
    public void onfmClicked(View view) {
        currentType = "fm";
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setPreviewEnabled(false);
        builder.setCrop(false);
        builder.start(this, REQUEST_PHOTOS_CODE);
    }

    /**
     * Same picker setup as onzmClicked, but for the hand-held slot.
     */
    public void onscClicked(View view) {
        currentType = "sc";
        ImagePicker.PhotoPickerBuilder builder = new ImagePicker.PhotoPickerBuilder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setPreviewEnabled(false);
        builder.setCrop(false);
        builder.start(this, REQUEST_PHOTOS_CODE);
    }

    /**
     * Both the image and its placeholder layout open the picker, so tapping an already uploaded
     * photo picks and uploads a replacement.
     */
    @OnClick(R.id.iv_zm)
    public void ontv_1Clicked(View view) {
        onzmClicked(view);
    }

    @OnClick(R.id.ll_zm)
    public void ontv_2Clicked(View view) {
        onzmClicked(view);
    }

    @OnClick(R.id.iv_fm)
    public void ontv_3Clicked(View view) {
        onfmClicked(view);
    }

    @OnClick(R.id.ll_fm)
    public void ontv_4Clicked(View view) {
        onfmClicked(view);
    }

    @OnClick(R.id.iv_sc)
    public void ontv_5Clicked(View view) {
        onscClicked(view);
    }

    @OnClick(R.id.ll_sc)
    public void ontv_6Clicked(View view) {
        onscClicked(view);
    }

    /**
     * The submit button runs the whole validation and request path.
     */
    @OnClick(R.id.btn_next)
    public void ontv_7Clicked(View view) {
        submitAuth();
    }


    /**
     * Checks run in order and stop at the first failure with a toast: empty number, a number that
     * RegularExpression.isIDCard rejects, then a missing front, back or hand-held path. For
     * example, a valid number with only front and back uploaded stops at the hand-held check.
     */
    public void submitAuth(){
        idCardNo = EditTextHelper.getTrimmedText(etName);
        if(TextUtils.isEmpty(idCardNo)){
            showToast("请输入身份证号码");
            return;
        }
        if(!RegularExpression.isIDCard(idCardNo)){
            showToast("身份证号码不正确");
            return;
        }
        if(TextUtils.isEmpty(frontUrl)){
            showToast("请上传身份证正面照片");
            return;
        }
        if(TextUtils.isEmpty(backUrl)){
            showToast("请上传身份证反面照片");
            return;
        }
        if(TextUtils.isEmpty(handUrl)){
            showToast("请上传手持身份证照片");
            return;
        }
        // The entered values are saved locally before the request is sent, so they persist even if
        // the request fails or is rejected.
        if (identityInfo == null){
            identityInfo = new IdentityInfo();
        }
        identityInfo.setIdCardNo(idCardNo);
        identityInfo.setIdCardFontRelativeUrl(frontUrl);
        identityInfo.setIdCardFontUrl(frontShowUrl);
        identityInfo.setIdCardBackRelativeUrl(backUrl);
        identityInfo.setIdCardBackUrl(backShowUrl);
        identityInfo.setIdCardHandRelativeUrl(handUrl);
        identityInfo.setIdCardHandUrl(handShowUrl);
        AppPreferences.getInstance(context).saveIdentityInfo(identityInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put("idCardNo", idCardNo);
        params.put("idCardFontUrl", frontUrl);
        params.put("idCardBackUrl", backUrl);
        params.put("idCardHandUrl", handUrl);
        // Posts the number and the three relative paths as form fields to AUTH_ID_CARD; display
        // URLs are not included.
        OkHttpUtils.post().url(ApiUrls.AUTH_ID_CARD).params(params).build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this){
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("提交失败，请重试");
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The page closes only when isSecretOk returns false and the data's state is "1";
                // any other state leaves the page open without a message.
                if(!response.isSecretOk()){
                    Commonbase commonbase = response.getData();
                    if("1".equals(commonbase.state)){
                        showToast(commonbase.getInfo());
                        if (identityInfo == null){
                            identityInfo = new IdentityInfo();
                        }
                        identityInfo.setIdCardNo(idCardNo);
                        identityInfo.setIdCardFontRelativeUrl(frontUrl);
                        identityInfo.setIdCardFontUrl(frontShowUrl);
                        identityInfo.setIdCardBackRelativeUrl(backUrl);
                        identityInfo.setIdCardBackUrl(backShowUrl);
                        identityInfo.setIdCardHandRelativeUrl(handUrl);
                        identityInfo.setIdCardHandUrl(handShowUrl);
                        AppPreferences.getInstance(context).saveIdentityInfo(identityInfo);
                        // The result intent carries the number and the three relative paths, so
                        // the caller receives exactly what was submitted.
                        Intent i = new Intent();
                        i.putExtra("idCardNo",idCardNo);
                        i.putExtra("idCardFontUrl",frontUrl);
                        i.putExtra("idCardBackUrl",backUrl);
                        i.putExtra("idCardHandUrl",handUrl);
                        setResult(RESULT_OK,i);
                        AuthIDcardActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * A path whose file does not exist returns without a message. Otherwise the file is compressed
     * and uploaded as the "image" part.
     */
    public void uploadImage(String filePath){
        File file = new File(filePath);
        if(!file.exists()){
            return;
        }
        // Limits the output to 3200 pixels on each side at quality 85 before uploading.
        File file2 = new CompressHelper.Builder(this)
                .setMaxWidth(3200)
                .setMaxHeight(3200)
                .setQuality(85)
                .build()
                .compressToFile(file);
        OkHttpUtils.post()
                .addFile("image",file2.getName(),file2)
                .url(ApiUrls.UPLOAD_IMAGE)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("图片上传失败，请重试");

                    }

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        // The slot is chosen by currentType as it stands when the response
                        // arrives. Each slot stores the relative path for submission and the
                        // display URL for Glide and local saving. A null Upload leaves every slot
                        // unchanged.
                        if(!response.isSecretOk()){
                            Upload upload = response.getData();
                            if (upload != null){
                                if("zm".equals(currentType)){
                                    llZm.setVisibility(View.GONE);
                                    frontUrl = upload.getImgFileUrl();
                                    frontShowUrl = upload.getImgUrl();
                                    Glide.with(context).load(upload.getImgUrl()).into(ivZm);
                                }
                                if("fm".equals(currentType)){
                                    llFm.setVisibility(View.GONE);
                                    backUrl = upload.getImgFileUrl();
                                    backShowUrl = upload.getImgUrl();
                                    Glide.with(context).load(upload.getImgUrl()).into(ivFm);
                                }
                                if("sc".equals(currentType)){
                                    llSc.setVisibility(View.GONE);
                                    handUrl = upload.getImgFileUrl();
                                    handShowUrl = upload.getImgUrl();
                                    Glide.with(context).load(upload.getImgUrl()).into(ivSc);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks do nothing here after the base class has seen
        // them.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTOS_CODE) {
            if (data == null) {
                return;
            }
            // The picker returns paths under "SELECTED_PHOTOS". Only the first path is used, which
            // matches setPhotoCount(1).
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null || photos.size() == 0) {
                showToast("请选择图片");
                return;
            }
            String baseStr = photos.get(0);
            uploadImage(baseStr);
        }
    }
}
