/*
 * Shows a driver's profile, vehicle and availability, and lets the user phone the driver. initData
 * reads driverId and opentype from the launching Intent, and initToolbarViews then starts
 * loadCarInfo, so the id has to be read before the request is built. A car-info response that
 * carries data fills the views through showCarInfo, stores phone and carNo, and chains
 * loadDriverGrade for the star rating. The same response then attaches a click handler to the name
 * view. Tapping the name requests call permission through CallPermissionListener, which reads
 * phone back from this activity and calls showCallDialog.
 */
package com.tordaro.mer.module.goods.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.CarInfo;
import com.tordaro.mer.module.goods.entity.DriverInfoBean;
import com.tordaro.mer.widget.GradeStarView;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import api.ApiUrls;
import app.network.JsonCallback;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

public class ConfirmDriverInfoAct extends BaseActivity {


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
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_lenght)
    TextView tvCarLenght;
    @BindView(R.id.tv_zzdw)
    TextView tvZzdw;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_empty_date)
    TextView tvEmptyDate;
    @BindView(R.id.tv_empty_port)
    TextView tvEmptyPort;
    @BindView(R.id.tv_empty_port_address)
    TextView tvEmptyPortAddress;
    @BindView(R.id.tv_gloab_port)
    TextView tvGloabPort;
    @BindView(R.id.tv_gloab_port_address)
    TextView tvGloabPortAddress;
    @BindView(R.id.tv_zdzhyq)
    TextView tvZdzhyq;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.cv1)
    CardView cv1;

    @BindView(R.id.mGsStar)
    GradeStarView GradeStarView;

    @BindView(R.id.mll_info)
    LinearLayout mll_info;

    public String driverId;
    /**
     * Defaults to an empty string so the equals check in initToolbarViews has a value when the
     * extra is absent. A value of "1" hides the info section.
     */
    public String openType = "";

    public String carNo;
    /**
     * Set from the car-info response and read by CallPermissionListener. It stays null until that
     * response arrives, and the listener treats an empty value as nothing to call.
     */
    public String phone;


    @Override
    public int getLayoutId() {
        return R.layout.act_driver_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "司机信息";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Each extra is read only when its key is present. A missing driverId leaves the field
        // null when loadCarInfo builds its parameters.
        if (null != bundle && bundle.containsKey("driverId")) {
            driverId = bundle.getString("driverId");
        }

        if (null != bundle && bundle.containsKey("opentype")) {
            openType = bundle.getString("opentype");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // Needs driverId from initData to be set already, because the request parameters copy it
        // at this point.
        loadCarInfo();

        // With opentype "1" the layout's info block is hidden. Any other value, including the
        // empty default, leaves it visible.
        if (openType.equals("1")) {
            mll_info.setVisibility(View.GONE);
        }

    }


    /**
     * Does nothing for a null CarInfo. Otherwise it fills the detail views and then requests the
     * grade using the driver code from the same object, so the rating loads only after car info
     * succeeds.
     */
    public final void showCarInfo(CarInfo carInfo) {
        if (null != carInfo) {
            // The same placeholder image is shown while the head photo loads and when loading
            // fails.
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);

            // 加载图片
            Glide.with(this)
                    .load(carInfo.getHeadUrl())
                    .apply(options)
                    .into(ivHead);

            tvName.setText(carInfo.getName());
            tvCarNo.setText(carInfo.getCarNo());
            // The order count is wrapped in text, so a total of 12 renders as 已完成12单.
            tvReceipt.setText("已完成" + carInfo.getTotalOrder() + "单");
            tvCarType.setText(carInfo.getCarType());
            tvCarLenght.setText(carInfo.getCarLength());

            // 电话
            phone = carInfo.getMobile();
            // tvA and tvZzdw both receive the same maximum-carry value with the ton suffix.
            tvA.setText(carInfo.getMaxCarry() + "吨");
            // 最大载货吨位
            tvZzdw.setText(carInfo.getMaxCarry() + "吨");

            carNo = carInfo.getCarNo();

            // 空车时间
            tvEmptyDate.setText(carInfo.getFreeTime());
            tvEmptyPort.setText(carInfo.getFreePort());
            tvEmptyPortAddress.setText(carInfo.getFreePortDetail());
            tvGloabPort.setText(carInfo.getDestinationPort());
            tvGloabPortAddress.setText(carInfo.getDestinationPortDetail());
            tvZdzhyq.setText(carInfo.getMinWeight());
            tvRemark.setText(carInfo.getFreeRemark());

            loadDriverGrade(carInfo.getDriverCode());

        }

    }

    /**
     * Posts the driver code. A response code of "200000" turns the grade string into a star count,
     * any other code shows the server message, and network errors are ignored.
     */
    public void loadDriverGrade(String userCode) {
        String url = ApiUrls.DRIVER_INFO;

        final Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(url), params)
                .execute(new JsonCallback<DriverInfoBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(DriverInfoBean response, int id) {
                if (response.getCode().equals("200000")) {
                    // A grade of "4" sets four stars. The grade has to be an integer string for
                    // parseInt to succeed.
                    GradeStarView.setRating(Integer.parseInt(response.getData().getGrade()));// 设置评分，展示星星数量
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Requests car info for driverId. A response with data fills the page and enables calling.
     * Missing data shows the server's error message and leaves the name view without a click
     * handler.
     */
    public void loadCarInfo() {
        String url = ApiUrls.DRIVER_CAR_INFO;

        final Map<String, String> params = new HashMap<>();
        params.put("driverId", driverId);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(url), params)
                .execute(new JsonCallback<CommonResponse<CarInfo>>(this) {


            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommonResponse<CarInfo> response, int id) {

                String str = response.toString();
                CarInfo carInfo = response.getData();

                if (null != carInfo) {
                    showCarInfo(carInfo);
                    // 点击拨打打电话
                    setupCallClick();
                } else {
                    showToast(response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Each click on the name view starts a new permission request. One subscription is created for
     * each car-info response that carries data.
     */
    private void setupCallClick() {
        RxView.clicks(findViewById(R.id.tv_name))
                .subscribe(v -> requestCallPermission(v));
    }

    /**
     * The click's Unit value is taken only to match the subscriber signature. The identity check
     * and the dialog happen later, in CallPermissionListener.onGranted.
     */
    private void requestCallPermission(Unit unit) throws Throwable {
        PermissionUtils.requestCallPermission(context, new CallPermissionListener(this));
    }

    /**
     * Builds a two-button dialog showing the number. The positive button dismisses it and starts
     * ACTION_CALL with "tel:" plus the number, so 12345 becomes tel:12345. The dialog is reached
     * only from a permission listener's onGranted, which is why the missing-permission lint check
     * is suppressed.
     */
    public void showCallDialog(final String number) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(number);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
