/*
 * Collects a merchant's enterprise certification (head image, company name and address, agent
 * name, ID number and phone, plus the results of three sub-screens for ID card, business license
 * and invoice/permit) and posts it as one form. initData loads the saved IdentityInfo and the
 * register flag. initToolbarViews merges any per-user draft cache when the stored auth state is
 * "0", then fills the fields and status labels. Sub-screens return through onActivityResult with
 * request codes 100, 200 and 300, and code 233 returns a picked photo, which is compressed and
 * uploaded. After an accepted submit, requestIdentityInfo refreshes the stored state and navigates
 * by auth state and role.
 */
package com.tordaro.mer.module.user.ui;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.my.ui.SuccessActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.nanchen.compresshelper.CompressHelper;

import app.prefs.AppPreferences;
import api.ApiUrls;
import app.network.JsonCallback;
import photopicker.ImagePicker;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the TextWatcher for four fields, attached only in auth state "0", so edits flow into
 * identityInfo and the per-user draft cache.
 */
public class AuthSfzActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.view_sf_line)
    View viewSfLine;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.et_yyzz)
    TextView etYyzz;
    @BindView(R.id.ll_yyzz)
    LinearLayout llYyzz;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.ll_sfz)
    LinearLayout ll_sfz;
    @BindView(R.id.tv_sfz)
    TextView tv_sfz;
    @BindView(R.id.ll_kaipiao)
    LinearLayout ll_kaipiao;
    @BindView(R.id.tv_kaipiao)
    TextView tv_kaipiao;
    @BindView(R.id.et_dbrname)
    TextView et_dbrname;
    @BindView(R.id.et_dbrIDcard)
    TextView et_dbrIDcard;
    @BindView(R.id.et_dbrphone)
    TextView et_dbrphone;
    /**
     * Loaded from preferences in initData. In state "0" it also takes cached draft values and live
     * edits from afterTextChanged, and it is the object setAuthCache persists.
     */
    public IdentityInfo identityInfo = null;
    /**
     * True only when the launching intent carries registFlag set to true. When true,
     * initToolbarViews hides the remark line whatever the auth state.
     */
    public boolean fromRegister = false;
    public String commissionAgentName = "";
    public String commissionAgentCard = "";
    public String commissionAgentMobile = "";

    public String headImgName = "";
    public String headImgUrl = "";
    /**
     * Read from preferences in initToolbarViews; the value "0" enables draft caching both there
     * and in uploadHeadImage.
     */
    public String authStatus = "";

    /**
     * Relative path returned by the image upload. onViewClicked requires it before submitting,
     * while the displayed image uses the full URL instead.
     */
    public String imgRelativeUrl = "";//头像
    //身份证信息
    public String idCardNo = "";//身份证号码
    /**
     * The ID card values come either from identityInfo or from the request-100 result. The status
     * label needs all four values to show submitted, but onViewClicked only checks idCardNo.
     */
    public String idCardFontUrl = "";//身份证正面照地址
    public String idCardBackUrl = "";//身份证反面照地址
    public String idCardHandUrl = "";//身份证手持照地址

    //营业执照信息
    public String bussinessLicense = "";//营业执照号码
    /**
     * Together with bussinessLicense, filled from identityInfo or from the request-200 result;
     * both must be non-empty for the license row to show submitted.
     */
    public String bussinessLicenseUrl = "";//营业执照图片地址

    //公司信息
    public String regionCode = "";
    public String merchantName = "";//企业名称
    public String merchantAddress = "";//企业地址

    //开票信息
    public String invoiceUrl = "";
    /**
     * invoiceUrl and permitPic drive only the invoice row label; onViewClicked does not add them
     * to the submit params.
     */
    public String permitPic = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_sfz;
    }

    @Override
    public CharSequence getPageTitle() {
        return "企业信息认证";
    }

    @Override
    public void initData() {
        // A missing extras bundle or a missing registFlag key leaves fromRegister at its default
        // of false.
        identityInfo = AppPreferences.getInstance(context).getIdentityInfo();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("registFlag")) {
            fromRegister = getIntent().getExtras().getBoolean("registFlag", false);
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        authStatus = AppPreferences.getInstance(context).getAuthState();
        // Watchers and the draft merge apply only in state "0"; in any other state, edits are
        // shown but never written to identityInfo or the cache.
        if (authStatus.equals("0")) {
            et_dbrphone.addTextChangedListener(this);
            et_dbrIDcard.addTextChangedListener(this);
            etCompany.addTextChangedListener(this);
            et_dbrname.addTextChangedListener(this);

            AppPreferences.getInstance(context).getUserName();
            IdentityInfo cache = AppPreferences.getInstance(context).getAuthCache(AppPreferences.getInstance(context).getUserName());
            // A cached draft replaces a null identityInfo outright. Otherwise only the head image,
            // company name and agent fields are copied over, so server values such as license and
            // ID card data stay in place.
            if (cache != null) {
                if (identityInfo == null) {
                    identityInfo = cache;
                }
                identityInfo.setImgRelativeUrl(cache.getImgRelativeUrl());
                identityInfo.setImgUrl(cache.getImgUrl());
                identityInfo.setMerchantName(cache.getMerchantName());
                identityInfo.setCommissionAgentMobile(cache.commissionAgentMobile);
                identityInfo.setCommissionAgentCard(cache.commissionAgentCard);
                identityInfo.setCommissionAgentName(cache.commissionAgentName);
            }
        }

        if (identityInfo != null) {
            if (!fromRegister) {
                // Remark text from the server takes priority. Without it, state "2" shows a fixed
                // rejection message and state "0" hides the line. Any other state leaves the
                // remark view as laid out.
                if ("2".equals(identityInfo.getAuthState()) || "0".equals(identityInfo.getAuthState())) {
                    if (!TextUtils.isEmpty(identityInfo.getRemark())) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(identityInfo.getRemark());
                    } else if ("2".equals(identityInfo.getAuthState())) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("企业认证已驳回！");
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }
                }
            } else {
                tvRemark.setVisibility(View.GONE);
            }

            //身份证数据回显
            regionCode = identityInfo.getName();
            idCardNo = identityInfo.getIdCardNo();
            idCardFontUrl = identityInfo.getIdCardFontRelativeUrl();
            idCardBackUrl = identityInfo.getIdCardBackRelativeUrl();
            idCardHandUrl = identityInfo.getIdCardHandRelativeUrl();

            //营业执照数据回显
            bussinessLicense = identityInfo.getBussinessLicense();
            bussinessLicenseUrl = identityInfo.getBussinessLicenseRelativeUrl();

            //公司基本数据回显
            merchantName = identityInfo.getMerchantName();
            // In state "0" the watchers are already attached, so this call and the agent setText
            // calls below run afterTextChanged. It writes the same values back into identityInfo
            // and re-saves the cache when they are non-empty.
            etCompany.setText(identityInfo.getMerchantName());
            merchantAddress = identityInfo.getAddress();
            etAddress.setText(merchantAddress);

            //企业头像数据回显
            imgRelativeUrl = identityInfo.getImgRelativeUrl();

            //发票数据回显
            invoiceUrl = identityInfo.getInvoiceUrl();
            permitPic = identityInfo.getPermitPic();

            headImgName = identityInfo.getRealNameState();
            headImgUrl = identityInfo.getSignAgreementState();

            commissionAgentName = identityInfo.getCommissionAgentName();
            commissionAgentCard = identityInfo.getCommissionAgentCard();
            commissionAgentMobile = identityInfo.getCommissionAgentMobile();

            et_dbrname.setText(commissionAgentName);
            et_dbrIDcard.setText(commissionAgentCard);
            et_dbrphone.setText(commissionAgentMobile);

            // A stored full image URL swaps the camera placeholder for the loaded head image.
            if (!TextUtils.isEmpty(identityInfo.getImgUrl())) {
                ivCamera.setVisibility(View.GONE);
                ivHead.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(identityInfo.getImgUrl())
                        .into(ivHead);
            }

            // All four ID values must be non-empty; for example, idCardNo set with an empty
            // idCardHandUrl still shows not certified.
            if (!TextUtils.isEmpty(idCardNo) && !TextUtils.isEmpty(idCardFontUrl) && !TextUtils.isEmpty(idCardBackUrl) &&
                    !TextUtils.isEmpty(idCardHandUrl)) {
                tv_sfz.setText("已提交");
            } else {
                tv_sfz.setText("未认证");
            }

            if (!TextUtils.isEmpty(bussinessLicense) && !TextUtils.isEmpty(bussinessLicenseUrl)) {
                etYyzz.setText("已提交");
            } else {
                etYyzz.setText("未认证");
            }

            // Either the invoice URL or the permit picture alone is enough to show submitted,
            // unlike the other two rows, which need all their values.
            if (TextUtils.isEmpty(invoiceUrl) && TextUtils.isEmpty(permitPic)) {
                tv_kaipiao.setText("未认证");
            } else {
                tv_kaipiao.setText("已提交");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_head)
    public void ontv_1Clicked(View view) {
        onHeadClicked(view);
    }

    public void ontv_2Clicked(View view) {
        onHeadClicked(view);
    }

    @OnClick(R.id.ll_yyzz)
    public void ontv_3Clicked(View view) {
        // Request code 200 must match the branch in onActivityResult that reads bussinessLicense
        // and bussinessLicenseUrl.
        ActivityNavigator.startActivityForResult(this, AuthYyzzActivity.class, 200);
    }

    @OnClick(R.id.ll_sfz)
    public void ontv_4Clicked(View view) {
        // Request code 100 pairs with the onActivityResult branch that reads the ID number and the
        // three ID image URLs.
        ActivityNavigator.startActivityForResult(this, AuthIDcardActivity.class, 100);
    }

    @OnClick(R.id.ll_kaipiao)
    public void ontv_5Clicked(View view) {
        // Request code 300 pairs with the onActivityResult branch that reads invoiceUrl and
        // permitPic.
        ActivityNavigator.startActivityForResult(this, AuthCommitActivity.class, 300);
    }

    /**
     * Validates in a fixed order and stops with a toast at the first gap: head image, company
     * name, ID card number, license number. Address and agent fields are optional. Each param is
     * put only when non-empty, so blank values are left out of the form rather than sent as empty
     * strings.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        //企业头像
        if (TextUtils.isEmpty(imgRelativeUrl)) {
            showToast("请上传头像");
            return;
        }
        //公司名称
        merchantName = EditTextHelper.getTrimmedText(etCompany);
        if (TextUtils.isEmpty(merchantName)) {
            showToast("请输入公司名称");
            return;
        }
        // Address is trimmed and stored but not validated; an empty address just omits the param.
        merchantAddress = EditTextHelper.getTrimmedText(etAddress);
        //身份证
        if (TextUtils.isEmpty(idCardNo)) {
            showToast("请先认证法人身份证");
            return;
        }
        //营业执照
        if (TextUtils.isEmpty(bussinessLicense)) {
            showToast("请先认证营业执照");
            return;
        }

        // Agent values are read from the views at submit time, overriding whatever
        // initToolbarViews loaded into these fields.
        commissionAgentName = et_dbrname.getText().toString().trim();
        commissionAgentCard = et_dbrIDcard.getText().toString().trim();
        commissionAgentMobile = et_dbrphone.getText().toString().trim();

        PostFormBuilder submitRequest = OkHttpUtils.post();

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(merchantName)) {
            params.put("merchantName", merchantName);
        }
        if (!TextUtils.isEmpty(merchantAddress)) {
            params.put("address", merchantAddress);
        }
        if (!TextUtils.isEmpty(bussinessLicense)) {
            params.put("bussinessLicense", bussinessLicense);
        }
        if (!TextUtils.isEmpty(bussinessLicenseUrl)) {
            params.put("bussinessLicenseUrl", bussinessLicenseUrl);
        }
        if (!TextUtils.isEmpty(imgRelativeUrl)) {
            params.put("imgRelativeUrl", imgRelativeUrl);
        }
        if (!TextUtils.isEmpty(idCardNo)) {
            params.put("idCardNo", idCardNo);
        }
        if (!TextUtils.isEmpty(idCardFontUrl)) {
            params.put("idCardFontUrl", idCardFontUrl);
        }
        if (!TextUtils.isEmpty(idCardBackUrl)) {
            params.put("idCardBackUrl", idCardBackUrl);
        }
        if (!TextUtils.isEmpty(idCardHandUrl)) {
            params.put("idCardHandUrl", idCardHandUrl);
        }
        if (!TextUtils.isEmpty(commissionAgentName)) {
            params.put("commissionAgentName", commissionAgentName);
        }
        if (!TextUtils.isEmpty(commissionAgentMobile)) {
            params.put("commissionAgentMobile", commissionAgentMobile);
        }
        if (!TextUtils.isEmpty(commissionAgentCard)) {
            params.put("commissionAgentCard", commissionAgentCard);
        }

        submitRequest
                .url(ApiUrls.SUBMIT_AUTH_URL)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        // The body is read only when isSecretOk() returns false. State "1" means
                        // the submission was accepted and triggers a fresh identity fetch; any
                        // other state shows the server's info text.
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if ("1".equals(data.state)) {
                                requestIdentityInfo();
                            } else {
                                showToast(data.info);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * All four watched fields share this callback, so the Editable is matched by identity against
     * each view's buffer to pick the identityInfo setter. The whole object is cached under the
     * user name only when the new text is non-empty, so clearing a field leaves the earlier cached
     * value in place.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == et_dbrIDcard.getEditableText())
            identityInfo.setCommissionAgentCard(s.toString());
        if (s == et_dbrname.getEditableText())
            identityInfo.setCommissionAgentName(s.toString());
        if (s == et_dbrphone.getEditableText())
            identityInfo.setCommissionAgentMobile(s.toString());
        if (s == etCompany.getEditableText())
            identityInfo.setMerchantName(s.toString());
        if (!s.toString().isEmpty()){
            AppPreferences.getInstance(context).setAuthCache(AppPreferences.getInstance(context).getUserName(),identityInfo);
        }
    }

    /**
     * Fetches the current identity record after a submit. A null body or a state other than "1"
     * (compared ignoring case) stops here, with a toast of the server info when a body exists.
     */
    public void requestIdentityInfo() {
        OkHttpUtils.post()
                .url(ApiUrls.GET_IDENTITY_INFO_URL)
                .build()
                .execute(new JsonCallback<CommonResponse<IdentityInfo>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                        if (!response.isSecretOk()) {
                            IdentityInfo info = response.getData();
                            if (info == null || !"1".equalsIgnoreCase(info.getState())) {
                                if (info != null) {
                                    showToast(info.getInfo());
                                }
                                return;
                            }

                            // Auth state and the full record are saved first, so later screens
                            // read the refreshed values from preferences.
                            AppPreferences.getInstance(context).setAuthState(info.getAuthState());
                            AppPreferences.getInstance(context).saveIdentityInfo(info);
                            // Auth state "1" routes by role: "2" opens MainActivity, "4" opens
                            // ReceiveMainActivity, and any other role only shows a toast. Any
                            // other auth state opens SuccessActivity with type "1" and closes this
                            // screen.
                            if ("1".equals(info.getAuthState())) {
                                String role = AppPreferences.getInstance(context).getRole();
                                if ("2".equals(role)) {
                                    ActivityNavigator.startActivity(context, MainActivity.class);
                                } else if ("4".equals(role)) {
                                    ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
                                } else {
                                    showToast("非法用户！");
                                }
                            } else {
                                Bundle bundle = null;
                                bundle = BundleFactory.createStringBundle("type", "1");
                                ActivityNavigator.startActivityWithBundle(context, SuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取认证信息失败，请重试");
                    }
                });
    }

    /**
     * Each sub-screen result overwrites its fields and marks its row as submitted. The branches
     * are independent ifs, and super is called last for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            idCardNo = data.getStringExtra("idCardNo");
            idCardFontUrl = data.getStringExtra("idCardFontUrl");
            idCardBackUrl = data.getStringExtra("idCardBackUrl");
            idCardHandUrl = data.getStringExtra("idCardHandUrl");
            tv_sfz.setText("已提交");
        }
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            bussinessLicense = data.getStringExtra("bussinessLicense");
            bussinessLicenseUrl = data.getStringExtra("bussinessLicenseUrl");
            etYyzz.setText("已提交");
        }
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            invoiceUrl = data.getStringExtra("invoiceUrl");
            permitPic = data.getStringExtra("permitPic");
            tv_kaipiao.setText("已提交");
        }
        // Photo picker result from onHeadClicked. Because the picker is limited to one photo, only
        // the first path is uploaded, and an empty list shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            ArrayList<String> imgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (imgs != null && imgs.size() != 0) {
                uploadHeadImage(imgs.get(0));
            } else {
                showToast("请选择图片");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A path that no longer exists returns silently with no message. Otherwise the file is
     * recompressed at quality 85, capped at 3200 px per side, and posted under the form field
     * "image".
     */
    public void uploadHeadImage(String path) {
        File head = new File(path);
        if (!head.exists()) {
            return;
        }

        CompressHelper.Builder builder = new CompressHelper.Builder(this);
        builder.setQuality(85);
        builder.setMaxWidth(3200);
        builder.setMaxHeight(3200);
        File compressedImageFile = builder.build().compressToFile(head);

        OkHttpUtils.post()
                .addFile("image", compressedImageFile.getName(), compressedImageFile)
                .url(ApiUrls.UPLOAD_IMAGE_URL)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isSecretOk()) {
                            Upload upload = response.getData();
                            if (upload != null) {
                                ivCamera.setVisibility(View.GONE);
                                // The relative path is what onViewClicked checks and submits; the
                                // full URL is used only for display and, in state "0", for the
                                // draft.
                                imgRelativeUrl = upload.getImgFileUrl();

                                ivHead.setVisibility(View.VISIBLE);
                                Glide.with(context).load(upload.getImgUrl()).into(ivHead);
                                // Saving both URLs into the draft lets a reopened screen restore
                                // the head image, because the cache merge in initToolbarViews
                                // copies imgUrl and imgRelativeUrl.
                                if (authStatus.equals("0")) {
                                    identityInfo.imgUrl = upload.getImgUrl();
                                    identityInfo.setImgRelativeUrl(upload.getImgFileUrl());

                                    AppPreferences.getInstance(context).setAuthCache(AppPreferences.getInstance(context).getUserName(), identityInfo);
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
     * Opens the picker for a single photo with the camera allowed, no GIFs and no crop. The result
     * comes back to onActivityResult under request code 233.
     */
    public void onHeadClicked(View v) {
        ImagePicker.PhotoPickerBuilder build = new ImagePicker.PhotoPickerBuilder();
        build.setPhotoCount(1);
        build.setShowCamera(true);
        build.setShowGif(false);
        build.setCrop(false);
        build.start(this, 233);
    }
}
