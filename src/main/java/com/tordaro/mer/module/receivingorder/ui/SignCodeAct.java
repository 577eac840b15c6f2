/*
 * Verifies a code sent by SMS, then submits the order sign-off. initData copies the order,
 * coordinates, receipt photo URL, remark and tag out of the launching intent. clickCode asks the
 * server to send a code to the number in the username field and starts a 60-second countdown on
 * the button. clickLogin checks the entered code and, on success, schedules submitSign 200 ms
 * later. submitSign posts everything to the order-receive endpoint; on success it posts a reload
 * event, opens NoteSignSuccessAct and closes this screen.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import app.network.JsonCallback;
import app.prefs.AppPreferences;

import crypto.CodeEncoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SignCodeAct extends BaseActivity {


    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    /**
     * Seconds left before the code button works again; startCountdown decrements it and puts it
     * back to 60 when it reaches 1.
     */
    public int countdown = 60;//倒计时60s
    public OrderDetail order; // 订单详情
    public String longitude = ""; // 当前经纬度
    public String latitude = "";
    public String receiptUrl = ""; // 签单照片
    public String remark = ""; // 运单描述
    /**
     * submitSign overwrites the value read from the intent with "1" or "0", based on the server's
     * reply text, before passing it to the success page.
     */
    public String tag = ""; // 回单是否异常：0正常，1异常
    public String signFillBuckleWay;

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_code;
    }

    @Override
    public CharSequence getPageTitle() {
        return "运单签收";
    }

    /**
     * Each key is read only if present, so missing extras keep the defaults: empty strings for the
     * text fields, and null for order, which submitSign needs.
     */
    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("order")) {
                order = (OrderDetail) bundle.getSerializable("order");
            }
            if (bundle.containsKey("longitude")) {
                longitude = bundle.getString("longitude");
            }

            if (bundle.containsKey("latitude")) {
                latitude = bundle.getString("latitude");
            }

            if (bundle.containsKey("receiptUrl")) {
                receiptUrl = bundle.getString("receiptUrl");
            }

            if (bundle.containsKey("remark")) {
                remark = bundle.getString("remark");
            }
            if(bundle.containsKey("tag")){
                tag = bundle.getString("tag");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Prefills the phone field with the stored user name; clickCode sends this field as the
        // mobile number.
        etUsername.setText(AppPreferences.getInstance(context).getUserName());
    }
    @OnClick(R.id.btn_code)
    public void clickCode() {
        String username = etUsername.getText().toString();
        // An empty phone field stops here with a toast, and no request is sent.
        if (!TextUtils.isEmpty(username)) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", username);
            PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.WALLET_SIGN_CODE), params)
                    .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    // When isSecretOk() is true the reply is dropped with no toast, and the button
                    // stays enabled.
                    if (response.isSecretOk()) {
                        return;
                    }
                    Commonbase commonbase = response.getData();
                    if (commonbase == null) {
                        return;
                    }
                    // State "1" means the code was sent, so the button is locked and the countdown
                    // begins; any other state only shows the server's message.
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        btnCode.setEnabled(false);
                        btnCode.setClickable(false);
                        startCountdown();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            });
        } else {
            showToast("请输入手机号码");
        }
    }

    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String code = etCode.getText().toString();
        // An empty code shows a toast and sends nothing.
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        // The code goes to the server only in its CodeEncoder.encode form, never as typed.
        String encodeCode = CodeEncoder.encode(code);
        params.put("code", encodeCode);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.WALLET_CHECK_SIGN_CODE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                Commonbase commonbase = response.getData();
                // The test is written the other way round from clickCode, but the rule is the
                // same: only replies where isSecretOk() is false are handled, and a null data body
                // is ignored without a message.
                if (!response.isSecretOk()) {
                    if(commonbase!=null){
                        if ("1".equals(commonbase.state)){
                            // On success, submitSign is not called directly; it is posted to the
                            // activity's handler from the UI thread to run 200 ms later.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitSign();
                                        }
                                    }, 200);
                                }
                            });
                        }else{
                            showToast(commonbase.getInfo());
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call re-posts itself one second later. Trace: from 60, the first call shows "已发送(59s)"
     * and later calls count down to "已发送(1s)". The next call sees 1, restores 60 and re-enables
     * the button, about 59 seconds after the first call. Each decrementing call posts one
     * follow-up, and clickCode starts the chain only after disabling the button.
     */
    public void startCountdown() {
        if (countdown == 1) {
            countdown = 60;
            //重新开启验证码按钮
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
        } else {
            countdown--;
            String text = "已发送(" + countdown + "s)";
            btnCode.setText(text);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }
    }

    /**
     * order must have come in the intent, because its id is read without a null check. remark is
     * sent only when it is non-empty, while longitude, latitude and receiptUrl are always sent,
     * even when empty.
     */
    public void submitSign() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // 回单照片
        params.put("receiptUrl", receiptUrl);
        // 描述信息
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // TODO: 没有加回单是否异常
        // 订单编号
        params.put("orderId", order.getOrderId());

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.ORDER_RECEIVE);
        // Device parameters are added to the same map before it is handed to the builder, so they
        // are sent with the form.
        CommonParams.addDeviceParams(params);
        // Both the read timeout and the connect timeout are raised to 60 seconds for this one
        // call.
        builder.params(params).build().readTimeOut(60 * 1000).connTimeOut(60 * 1000).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (response.isSecretOk()) {
                    return;
                }
                Commonbase cb = response.getData();
                if (cb != null) {
                    // On state "1", a ReloadDataEvent is posted through org.greenrobot.eventbus.EventBus.getDefault().post(...) before
                    // the success page is opened.
                    if ("1".equals(cb.state)) {
                        // 调用重新加载数据的方法
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReloadDataEvent());
                        // 去成功页
                        Bundle bundle = new Bundle();
                        // tag comes from the reply text: info containing "异常" gives "1", anything
                        // else gives "0". Both tag and info are passed to NoteSignSuccessAct.
                        if(cb.getInfo().contains("异常")){
                            tag = "1";
                        }else{
                            tag = "0";
                        }
                        bundle.putString("tag", tag);
                        bundle.putString("info", cb.getInfo());
                        ActivityNavigator.startActivityWithBundle(context, NoteSignSuccessAct.class, bundle);
                        // finish() removes this screen, so going back from the success page does
                        // not return here.
                        finish();
                    } else {
                        showToast(cb.getInfo());
                    }
                }
            }
        });
    }
}
