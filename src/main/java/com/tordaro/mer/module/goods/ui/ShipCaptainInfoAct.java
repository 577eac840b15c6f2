/*
 * Shows one captain's vessel profile fetched from the server and lets the user call the captain or
 * open a web map of the vessel. initData takes carLinkId and driverId from the launching intent,
 * and initToolbarViews sends them through loadShipInfo. A response whose data state is "1" goes to
 * showShipInfo, which fills the bound views and stores phone and shipId, and then the name view is
 * wired to the call-permission request. onMap builds its URL from the shipId set by that response,
 * and showCallDialog asks for confirmation before dialing the number it is given.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import api.ApiUrls;

import com.jakewharton.rxbinding4.view.RxView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.DriverInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

/**
 * 司机信息
 */

public class ShipCaptainInfoAct extends BaseActivity {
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

    @BindView(R.id.tv_ck)
    TextView tvCk;

    @BindView(R.id.tv_cs)
    TextView tvCs;

    @BindView(R.id.tv_a)
    TextView tvA;

    @BindView(R.id.tv_b)
    TextView tvB;

    @BindView(R.id.tv_zzdw)
    TextView tvZzdw;

    @BindView(R.id.tv_mmsi)
    TextView tvMmsi;

    @BindView(R.id.btn_map)
    Button btnMap;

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


    /**
     * Request parameters for loadShipInfo. Both stay null when the launching intent has no
     * carLinkId extra, because driverId is read only when carLinkId is present.
     */
    public String carLinkId;
    public String driverId;
    /**
     * Both are filled by showShipInfo. shipId comes from the response's getMmsi and is what onMap
     * appends to the map URL.
     */
    public String phone;
    public String shipId;

    /**
     * Called from the load callback only after the profile is shown, so tapping the name does
     * nothing until data has arrived. Each successful load adds another click subscription.
     */
    public static void enableCallAction(ShipCaptainInfoAct act) {
        act.bindCallClick();
    }

    /**
     * The Unit click event is ignored. The throws clause lets this method serve as the RxJava
     * Consumer in bindCallClick.
     */
    private void requestCallPermission(Unit it) throws Throwable {
        PermissionUtils.requestCallPermission(context, new ShipCaptainCallPermissionListener(this));
    }

    private void bindCallClick() {
        RxView.clicks(findViewById(R.id.tv_name)).subscribe(it -> requestCallPermission(it));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_captain_ship_info;
    }

    @Override
    public CharSequence getPageTitle() {
        return "车辆信息";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("carLinkId")) {
                carLinkId = bundle.getString("carLinkId");
                driverId = bundle.getString("driverId");
            }

        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The request fires here, using whatever ids initData stored.
        loadShipInfo();
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);

        // Wires the @BindView fields and the btn_map click through ShipCaptainInfoAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_map)
    public void onMap() {
        // Until a response has set shipId, string concatenation appends the text "null" to the
        // URL.
        ActivityNavigator.openWebPage(context, "https://web.shipping.example/index.html#/ship/locate/" + shipId, "车辆当前位置", "");
    }


    public void showCallDialog(String number) {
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
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call straight away instead of opening the dialer, so the
                // CALL_PHONE permission has to be granted before this runs.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    public void showShipInfo(DriverInfo info) {
        // A null info leaves every view unchanged.
        if (info != null) {
            com.bumptech.glide.request.RequestOptions headRequestOptions = com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(this)
                    .load(info.getImgAbsoluteUrl())
                    .apply(headRequestOptions)
                    .into(ivHead);
            tvName.setText(info.getName());
            tvCarNo.setText(info.getCaptainName());
            // Builds the count label, e.g. a completed total of 12 shows "已完成12单".
            tvReceipt.setText("已完成" + info.getCompleteTotalCount() + "单");
            tvCarType.setText(info.getCarTypeString());
            tvCarLenght.setText(info.getCarLength());
            phone = info.getMobile();


            // These append units to the raw values: width and draft in 米, carry limits and
            // deadweight in 吨, so a width of 8.5 reads "8.5米".
            tvCk.setText(info.getShipWidth() + "米");
            tvCs.setText(info.getDraft() + "米");
            tvA.setText(info.getMinCarry() + "吨");
            tvB.setText(info.getMaxCarry() + "吨");
            tvZzdw.setText(info.getDeadWeight() + "吨");
            // tvMmsi is filled from getCarNo, while the map id on the next line comes from
            // getMmsi.
            tvMmsi.setText(info.getCarNo());
            shipId = info.getMmsi();
            tvEmptyDate.setText(info.getFreeTime());
            tvEmptyPort.setText(info.getFreePort());
            tvEmptyPortAddress.setText(info.getFreePortDetail());
            tvGloabPort.setText(info.getDestinationPort());
            tvGloabPortAddress.setText(info.getDestinationPortDetail());
            tvZdzhyq.setText(info.getMinWeight());
            tvRemark.setText(info.getFreeRemark());


        }
    }

    public void loadShipInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("carLinkId", carLinkId);
        params.put("driverId", driverId);
        OkHttpUtils.post()
                .url(ApiUrls.SHIP_CAPTAIN_INFO)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<DriverInfo>>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown; the views keep their layout defaults and the call
                        // action stays unbound.
                        showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(CommonResponse<DriverInfo> response, int id) {

                        if (!response.isSecretOk()) {
                            DriverInfo info = response.getData();
                            if (info != null) {
                                // State "1" is the only case that displays the profile. Any other
                                // state shows the server's info text as a toast, and a null data
                                // object does nothing.
                                if ("1".equals(info.getState())) {
                                    showShipInfo(info);
                                    enableCallAction(ShipCaptainInfoAct.this);
                                } else {
                                    showToast(info.getInfo());
                                }
                            }
                        }

                    }

                });

    }
}
