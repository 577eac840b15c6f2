/*
 * Form screen for adding or editing an address. initData fills the form from an optional "address"
 * extra and marks the screen as an edit. Tapping the address field checks the location service and
 * asks for permission, and LocationPermissionCallback then opens the map picker with request code
 * 100, whose result onActivityResult copies into the region and coordinate fields. Tapping the
 * toolbar's right text validates the form, posts it to the save endpoint, and finishes with
 * RESULT_OK when the response reports state "1".
 */
package com.tordaro.mer.module.address.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import api.ApiUrls;

import butterknife.BindView;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.address.entity.Address;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;


public class AddAddressAct extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_linkman)
    EditText etLinkman;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Default add-mode title; initData replaces it with the edit title when an address is passed
     * in.
     */
    public String title = "新增地址";
    /**
     * Non-null only in edit mode; its addressId is then sent with the save so the record is
     * identified.
     */
    public Address address;
    public String contactName;
    public String linkman;
    public String mobile;
    /**
     * detailAddress and the region and coordinate fields below come either from the passed-in
     * address or from the map picker result; saving requires detailAddress.
     */
    public String detailAddress;
    public String province;
    public String city;
    public String county;
    public String longitude;
    public String latitude;


    @Override
    public int getLayoutId() {
        return R.layout.act_add_addreess;
    }

    @Override
    public void initData() {
        // Only an intent whose extras hold a non-null "address" prefills the form; otherwise every
        // field stays null and the screen stays in add mode.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("address")) {
                address = (Address) getIntent().getExtras().getSerializable("address");
                if (address != null) {
                    detailAddress = address.getDetailAddress();
                    etAddress.setText(detailAddress);
                    province = address.getProvince();
                    city = address.getCity();
                    county = address.getCounty();
                    longitude = address.getLongitude();
                    latitude = address.getLatitude();
                    contactName = address.getAddressName();
                    etName.setText(contactName);
                    linkman = address.getContact();
                    etLinkman.setText(linkman);
                    mobile = address.getTel();
                    etMobile.setText(mobile);
                    title = "修改地址";
                }
            }
        }
    }


    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("保存");

        bindAddressClick();
    }

    private void bindAddressClick() {
        // Each click emits Unit; the lambda passes this activity as the one the permission
        // callback later navigates from.
        RxView.clicks(findViewById(R.id.et_address)).subscribe(u -> ensureLocationPermission(AddAddressAct.this, u));
    }

    @Override
    public void clickRightTextView(View v) {
        // The trimmed texts are stored in fields before validation, so the fields hold the latest
        // input even when a check fails.
        contactName = EditTextHelper.getTrimmedText(etName);
        linkman = EditTextHelper.getTrimmedText(etLinkman);
        mobile = EditTextHelper.getTrimmedText(etMobile);
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(contactName)) {
            showToast("请输入地址名称");
            return;
        }
        if (TextUtils.isEmpty(linkman)) {
            showToast("请输入联系人名称");
            return;
        }
        // Rejects short input before the pattern check, e.g. "12345" (5 characters) fails here.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) {
            showToast("请输入正确的联系人号码");
            return;
        }
        // Accepted if either the telephone pattern or the phone-number pattern matches.
        if (!(RegularExpression.isTelephone(mobile) || RegularExpression.isPhoneNumber(mobile))) {
            showToast("联系人号码格式不正确");
            return;
        }
        params.put("address", contactName);
        if (TextUtils.isEmpty(detailAddress)) {
            showToast("请选择详细地址");
            return;
        }
        // Sent only when editing; a new address goes out with no addressId.
        if (address != null) {
            params.put("addressId", address.getAddressId());
        }
        params.put("detailAddress", detailAddress);
        params.put("contact", linkman);
        params.put("tel", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.SAVE_ADDRESS), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The saved path runs only when isSecretOk() is false and the data state is "1";
                // the server's info text is shown on both outcomes.
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        // RESULT_OK tells the screen that started this one that the save happened.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the form stays open, so the user can retry the save.
                showToast("网络异常，保存失败");
            }
        });
    }


    /**
     * 是否需要定位授权
     */
    public final void ensureLocationPermission(Activity activity, Unit u) throws Throwable {
        // With the location service on, the runtime permission is requested; with it off, a dialog
        // offers to open the system settings instead.
        if (PermissionUtils.isLocationEnabled(context)) {
            PermissionUtils.requestLocationPermission(context, new LocationPermissionCallback(this, activity));
        } else {
            // 判断是否需要跳转系统开启定位
            String msg = "新增地址需要开启Gps定位服务";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(msg);
            builder.setPositiveButton("开启", this::requestLocationPermission);
            builder.setNegativeButton("取消", new AddAddressConfirmListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            // getButton only returns the buttons after show() has created the dialog's views, so
            // the colors are set after show().
            int colorTheme = 0xFF00A3FF;
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorTheme);
            int color = 0xFFFF004F;
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        }
    }

    /**
     * 取消：对话框自行关闭
     */
    public static void onDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * 开启定位服务
     */
    public final void requestLocationPermission(DialogInterface dialog, int which) {
        PermissionUtils.openLocationSettings(context);
    }

    /**
     * The results of this request arrive with request code 234.
     */
    public final void requestPermissions(final List<String> permissions) {
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 234);
    }

    /**
     * Returns true as soon as any permission has no rationale to show, e.g. for ["A","B"] where A
     * gives false it stops at i = 0; the platform also gives false for a permission that was never
     * asked.
     */
    public final boolean isPermissionPermanentlyDenied(String[] permissions) {
        boolean isPermanentlyDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (!shouldShowRequestPermissionRationale(permissions[i])) {
                isPermanentlyDenied = true;
                break;
            }
        }
        return isPermanentlyDenied;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the map picker launched from LocationPermissionCallback, is
        // handled; other codes and cancelled results leave the fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    detailAddress = data.getStringExtra("detailAddress");
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    county = data.getStringExtra("county");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    etAddress.setText(detailAddress);
                    break;
            }
        }
        // super runs for every request code and result, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
