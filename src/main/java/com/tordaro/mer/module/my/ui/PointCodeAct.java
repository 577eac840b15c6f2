/*
 * Runs the SMS check that gates submitting a set of orders. Opening the screen sends a code to the
 * stored user name's phone. Filling in the code verifies it with the server, and only an accepted
 * code leads on to the order submission. Order ids and the select-all flag arrive through the
 * intent extras read in initData. All three requests share one progress dialog, which is shown
 * before each call and cancelled in both callbacks.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.VerifyCodeView;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import app.prefs.AppPreferences;

import app.network.JsonCallback;

import crypto.CodeEncoder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 输入短信验证码，验证通过后提交所选订单
 */

public class PointCodeAct extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Seconds left before the resend view is enabled again; startCountdown decrements it and
     * resets it to 60 once it reaches 1.
     */
    public int countdownSeconds = 60;
    public UserProgressDialog progressDialog;
    /**
     * Timeout for the submit request, scaled from the order count in initData; submitOrders never
     * uses less than 60 seconds.
     */
    public int timeoutMillis = 0;
    /**
     * Order ids that submitOrders joins into the orderIds form field; stays empty when no
     * "sourceList" extra is given.
     */
    public ArrayList<String> sourceList = new ArrayList<>();
    /**
     * Sent as isAll "1" or "0" alongside the order ids.
     */
    public boolean selectAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_point_code;
    }

    @Override
    public CharSequence getPageTitle() {
        return "输入验证码";
    }

    @Override
    public void initData() {
        // Created here because every request method shows and cancels this same dialog.
        progressDialog = new UserProgressDialog(this);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("sourceList")) {
                sourceList = args.getStringArrayList("sourceList");
                // Allows 15 seconds per order, e.g. 3 orders give 45000 ms and 6 orders give 90000
                // ms.
                timeoutMillis = sourceList.size() * 15 * 1000;

            }
            if (args.containsKey("isAll")) {
                selectAll = args.getBoolean("isAll", false);

            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The number shown here is also what sendVerifyCode reads back and posts as "mobile".
        tvPhone.setText(AppPreferences.getInstance(context).getUserName());
        // A code is requested as soon as the screen is set up, without a tap.
        sendVerifyCode();
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onComplete() {
                // Verification starts automatically once the input view reports it is complete, so
                // there is no separate confirm step.
                verifyCode();
            }

            @Override
            public void onIncomplete() {
            }
        });
    }

    /**
     * Only clickable after a countdown ends, because a successful send disables this view until
     * startCountdown re-enables it.
     */
    @OnClick(R.id.tv_time)
    public void againGetCode() {
        sendVerifyCode();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * Posts the entered code through CodeEncoder. When the server answers with state "1", it moves
     * straight on to submitOrders; any other state only shows the server's info text.
     */
    public void verifyCode() {
        String code = verifyCodeView.getEditContent();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // The raw digits are not posted; only the CodeEncoder output goes in the "code" field.
        params.put("code", CodeEncoder.encode(code));
        ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.CHECK_POINT_CODE))
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(PointCodeAct.this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the dialog is closed; editing the code until the
                        // input is complete again triggers another attempt.
                        progressDialog.cancel();
                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        progressDialog.cancel();
                        Commonbase ent = response.getData();
                        if (!response.isSecretOk()) {
                            // State "1" means the code was accepted; other states and null data do
                            // not submit anything.
                            if (ent != null && "1".equals(ent.state)) {
                                submitOrders();
                            } else if (ent != null) {
                                showToast(ent.getInfo());
                            }
                        }
                    }
                });
    }

    /**
     * Requests a new code for the displayed number. On state "1" it disables the resend view and
     * starts the one-second countdown; otherwise it just shows the info text.
     */
    public void sendVerifyCode() {
        String phone = tvPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        Map<String, String> BaseMap = new HashMap<String, String>();
        progressDialog.show();
        BaseMap.put("mobile", phone);
        RequestCall call = PostFormRequests.buildPostForm(BaseMap, OkHttpUtils.post().url(ApiUrls.SEND_POINT_CODE), BaseMap);
        call.execute(new JsonCallback<CommonResponse<Commonbase>>(PointCodeAct.this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
                String result = response.toString();
                if (!response.isSecretOk()) {
                    Commonbase ent = response.getData();
                    if (ent != null && "1".equals(ent.getState())) {
                        showToast(ent.getInfo());
                        // Disabling the view before the countdown starts prevents a second request
                        // while the countdown runs.
                        tvTime.setEnabled(false);
                        tvTime.setClickable(false);
                        startCountdown();
                    } else if (ent != null) {
                        showToast(ent.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Each call shows the remaining seconds and schedules itself one second later on the
     * activity's handler, until the counter reaches 1. Starting from 60, the label reads 59 down
     * to 1. The next call then resets the counter to 60 and restores the "重新发送" label and the
     * click.
     */
    public void startCountdown() {
        if (countdownSeconds == 1) {
            countdownSeconds = 60;
            tvTime.setEnabled(true);
            tvTime.setClickable(true);
            tvTime.setText("重新发送");
        } else {
            countdownSeconds = countdownSeconds - 1;
            String waitMsg = countdownSeconds + "秒后重新发送";
            tvTime.setText(waitMsg);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }
    }

    /**
     * Sends the selected order ids and the select-all flag, with timeouts stretched for large
     * batches. On state "1" it posts a ReloadDataEvent so subscribers refresh, then closes this
     * screen.
     */
    private void submitOrders() {
        Map<String, String> BaseMap = new HashMap<String, String>();
        String ids = "";
        // Builds a comma list, e.g. ["a","b"] gives "a,b," before the trailing comma is removed
        // below.
        for (int i = 0; i < sourceList.size(); i++) {
            ids = ids + sourceList.get(i) + ",";
        }
        // An empty list leaves ids as "", so the substring is skipped; an end index of -1 would
        // throw.
        if (!TextUtils.isEmpty(ids)) {
            // 去掉末尾的逗号
            ids = ids.substring(0, ids.length() - 1);
        }
        progressDialog.show();
        BaseMap.put("orderIds", ids);
        BaseMap.put("isAll", selectAll ? "1" : "0");
        RequestCall call = PostFormRequests.buildPostForm(BaseMap, OkHttpUtils.post().url(ApiUrls.SUBMIT_POINT_ORDERS), BaseMap);
        // Both the connect and read timeouts use the larger of timeoutMillis and 60000 ms. So 2
        // orders (30000 ms) still get 60000 ms, while 6 orders get 90000 ms.
        call.connTimeOut(timeoutMillis < 60 * 1000 ? 60 * 1000 : timeoutMillis).readTimeOut(timeoutMillis < 60 * 1000 ? 60 * 1000 : timeoutMillis).execute(new JsonCallback<CommonResponse<Commonbase>>(PointCodeAct.this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
                String result = response.toString();
                if (!response.isSecretOk()) {
                    Commonbase ent = response.getData();
                    if (ent != null && "1".equals(ent.getState())) {
                        showToast(ent.getInfo());
                        EventBus.getDefault().post(new ReloadDataEvent());
                        finish();
                    } else if (ent != null) {
                        showToast(ent.getInfo());
                    }
                }
            }
        });
    }
}
