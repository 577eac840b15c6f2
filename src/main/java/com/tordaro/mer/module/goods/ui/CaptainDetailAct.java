/*
 * Shows a driver's profile. initData reads driverId, captainName and roleNum from the intent
 * extras and relabels the titles for role "3" or "4". loadDriverInfo posts driverId and, on an
 * accepted response, fills the avatar, name, order count and phone, then requests the rating,
 * which sets the star view from the returned grade. Taps on the name are handled only after a
 * driver is bound: they request call permission, PermissionCallback opens showCallDialog with the
 * stored phone, and its confirm button starts ACTION_CALL.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.DriverInfo;
import com.tordaro.mer.module.goods.entity.DriverInfoBean;
import com.tordaro.mer.widget.GradeStarView;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import api.ApiUrls;
import de.hdodenhof.circleimageview.CircleImageView;

import app.network.JsonCallback;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.HashMap;

import kotlin.Unit;

import okhttp3.Call;

public class CaptainDetailAct extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_captain_name)
    TextView tvCaptainName;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.cv1)
    CardView cv1;
    @BindView(R.id.mGsStar)
    GradeStarView GradeStarView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    /**
     * Set only from the intent extras. When the extra is absent it stays null and is still sent as
     * the request parameter.
     */
    public String driverId;
    public String captainId;
    public String captainName = "";
    public String roleNum;
    /**
     * Filled by bindDriverInfo. PermissionCallback reads it and skips the call dialog while it is
     * empty.
     */
    public String driverPhone;

    @Override
    public int getLayoutId() {
        return R.layout.act_captain_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "司机信息";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Starts the info request, which carries whatever driverId holds at this moment.
        loadDriverInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which are null until this runs, so any code touching them
        // must run afterwards.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("driverId")) {
            driverId = bundle.getString("driverId");
        }
        if (bundle != null && bundle.containsKey("captainName")) {
            captainName = bundle.getString("captainName");
        }
        if (bundle != null && bundle.containsKey("roleNum")) {
            roleNum = bundle.getString("roleNum");
        }
        // Shows the empty default when no captainName extra was supplied.
        tvCaptainName.setText(captainName);
        // Roles other than "3" and "4" keep the title text from the layout.
        if ("3".equals(roleNum)) {
            tv_title_name.setText("司机服务方姓名");
            tv_title.setText("司机服务方");

        }
        if ("4".equals(roleNum)) {
            tv_title_name.setText("车队长");
            tv_title.setText("车队名");
        }
    }

    private void setupCallClick() {
        // Each click emission asks for call permission. This subscription is created only after
        // driver data is bound, so taps before then are not handled here.
        RxView.clicks(findViewById(R.id.tv_name))
                .subscribe((unit) -> requestCallPermission(unit));
    }

    private void requestCallPermission(Unit unit) {
        PermissionUtils.requestCallPermission(context, new PermissionCallback(this));
    }

    public void showCallDialog(final String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(phone);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call directly and needs the call permission requested
                // before this dialog is shown.
                Intent intent2 = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent2.setData(data);
                startActivity(intent2);
            }
        });
        builder.create().show();
    }

    public void loadDriverRating(String driverCode) {
        // A mutable single-entry map keyed "userCode". The same map is passed twice to
        // buildPostCall.
        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("userCode", driverCode));
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.DRIVER_RATING_URL), params)
                .execute(new JsonCallback<DriverInfoBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(DriverInfoBean response, int id) {
                // Only code "200000" updates the stars, and the grade must be an integer string:
                // "4" gives a rating of 4, while a non-numeric grade makes parseInt throw. Other
                // codes show the server message, and network errors leave the stars unchanged.
                if (response.getCode().equals("200000")) {
                    GradeStarView.setRating(Integer.parseInt(response.getData().getGrade()));
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }


    public void bindDriverInfo(DriverInfo driverInfo) {
        // A null driver leaves every view untouched and skips the rating request.
        if (driverInfo != null) {
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo).error(R.mipmap.my_photo);
            Glide.with(CaptainDetailAct.this).load(driverInfo.getHeadUrl()).apply(options).into(ivHead);
            tvName.setText(driverInfo.getName());
            driverPhone = driverInfo.getMobile();
            // A total of 12 displays as 已完成12单.
            tvReceipt.setText("已完成" + driverInfo.getTotalOrder() + "单");
            tvDriverName.setText(driverInfo.getName());
            // The rating lookup uses the driverCode from this response, so it can only follow a
            // successful info load.
            loadDriverRating(driverInfo.getDriverCode());

        }
    }

    public void loadDriverInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", driverId);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.DRIVER_INFO_URL), params)
                .execute(new JsonCallback<CommonResponse<DriverInfo>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(CommonResponse<DriverInfo> driverInfoCommonResponse, int id) {
                // Continues only when isSecretOk() returns false and data is non-null. State "1"
                // then binds the driver and enables the call tap, any other state shows
                // data.getInfo(), and null data does nothing.
                if (!driverInfoCommonResponse.isSecretOk()) {
                    DriverInfo data = driverInfoCommonResponse.getData();
                    if (data != null) {
                        if ("1".equals(data.getState())) {
                            bindDriverInfo(data);
                            setupCallClick();
                        } else {
                            showToast(data.getInfo());
                        }
                    }
                }

            }
        });
    }
}
