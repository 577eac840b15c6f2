/*
 * Confirms a loading or unloading sign-in for one waybill. initData reads the OrderDetail from the
 * "order" extra and the label from "signName". initToolbarViews fills in the summary and wires the
 * button, and sign posts the order id with type "1" or "2" to SIGN_URL. A reply whose state is "1"
 * shows its info, posts a RefreshEvent on EventBus and closes the screen. Any other reply shows
 * the server's message and the screen stays open.
 */
package com.tordaro.mer.module.order.ui;

import android.view.View;
import android.widget.TextView;

import api.ApiUrls;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 运单装货/卸货签到（运单详情“更多”菜单进入）
 */
public class SignDetailAct extends BaseActivity {

    public static final String SIGN_URL = ApiUrls.BASE + "/order/sign";

    public OrderDetail orderDetail;
    /**
     * The label is both the page title and the switch between load and unload. Any value other
     * than "装货签到", the empty default included, is treated as unload.
     */
    public String signName = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return signName;
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("order");
            signName = getIntent().getExtras().getString("signName", "");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // load picks the location label and address shown below. orderDetail is used without a
        // null check, so the "order" extra must be present. The sign time shown is the device's
        // current time when the screen is set up.
        boolean load = isLoadSign();
        ((TextView) findView(R.id.tv_track_number)).setText(orderDetail.getCode());
        ((TextView) findView(R.id.tv_start)).setText(orderDetail.getStartCity());
        ((TextView) findView(R.id.tv_end)).setText(orderDetail.getEndCity());
        ((TextView) findView(R.id.tv_goods)).setText(orderDetail.getSourceType() + "/" + orderDetail.getAmount() + orderDetail.getUnitText());
        ((TextView) findView(R.id.tv_driver)).setText(orderDetail.getDriverName());
        ((TextView) findView(R.id.tv_car_number)).setText(orderDetail.getCarNo());
        ((TextView) findView(R.id.tv_sign_name)).setText(load ? "装货地" : "卸货地");
        ((TextView) findView(R.id.tv_address)).setText(load ? orderDetail.getStartLoc() : orderDetail.getEndLoc());
        ((TextView) findView(R.id.tv_sign_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        TextView btnSign = findView(R.id.btn_sign);
        btnSign.setText("确认" + signName);
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    /**
     * 装货签到为 true，卸货签到为 false
     */
    public boolean isLoadSign() {
        return "装货签到".equals(signName);
    }

    public void sign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderDetail.getOrderId());
        // Load sign-in sends type "1" and unload sends type "2".
        params.put("type", isLoadSign() ? "1" : "2");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(SIGN_URL), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            // State "1" counts as success. Only then is the event posted and the
                            // screen finished.
                            if (data != null && "1".equals(data.getState())) {
                                showToast(data.getInfo());
                                EventBus.getDefault().post(new RefreshEvent());
                                finish();
                            } else {
                                // When data is null, the response's error message is shown
                                // instead.
                                showToast(data != null ? data.getInfo() : response.getErrorMessage());
                            }
                        }
                    }

                    // Network failures show nothing, and the screen stays open with the button
                    // still wired.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
