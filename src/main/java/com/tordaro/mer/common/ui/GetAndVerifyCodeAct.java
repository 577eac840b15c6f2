/*
 * Sends a verification code to the phone number shown on screen, counts down before a resend is
 * allowed, and checks the entered code with the server. initData reads the "type" extra, and only
 * type "1" sets the send and verify URLs plus orderId and money. initToolbarViews shows the stored
 * user name as the phone number and requests a code at once. When VerifyCodeView reports complete
 * input, verifyCode posts the encoded code; on success for type "1", submitPayment posts the order
 * and amount, broadcasts ReloadDataEvent through EventBus and closes the screen. The countdown
 * field, the handler and the progress dialog are shared by these callbacks.
 */
package com.tordaro.mer.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import app.prefs.AppPreferences;

import api.ApiUrls;

import app.network.JsonCallback;

import crypto.CodeEncoder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetAndVerifyCodeAct extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    /**
     * Seconds shown on tv_time; startCountdown decrements it once a second and resets it to 60
     * when it finishes.
     */
    public int countdown = 60;// 验证码申请等待秒数
    /**
     * Shown before submitPayment and cancelled in that request's callbacks.
     */
    public UserProgressDialog progressDialog;
    /**
     * confirmOrders joins these ids with commas into a single parameter.
     */
    public ArrayList<String> orderIds = new ArrayList<>();
    /**
     * This and verifyCodeUrl stay empty unless initData finds type "1".
     */
    public String sendCodeUrl = "";
    public String verifyCodeUrl = "";
    public String orderId = "";
    public String money = "";

    public String type = "";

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
        progressDialog = new UserProgressDialog(this);
        Bundle bundle = getIntent().getExtras();
        // Without a "type" extra, or with a type other than "1", the URLs, order id and money keep
        // their empty defaults.
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getString("type", "");
            if ("1".equals(type)) {
                sendCodeUrl = ApiUrls.SEND_CODE;
                verifyCodeUrl = ApiUrls.VERIFY_CODE;
                orderId = bundle.getString("orderId", "");
                money = bundle.getString("money", "");
            }

        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The stored user name is used as the mobile number, and sendCode reads it back from this
        // view.
        tvPhone.setText(AppPreferences.getInstance(context).getUserName());
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onComplete() {
                // Verification starts automatically once the code view reports complete input;
                // partial input does nothing.
                verifyCode();
            }

            @Override
            public void onIncomplete() {

            }
        });
        // A code is requested as soon as the screen is set up; tapping tv_time requests another
        // only after the countdown re-enables it.
        sendCode();
    }

    @OnClick(R.id.tv_time)
    public void againGetCode() {
        sendCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void verifyCode() {
        String code = verifyCodeView.getEditContent();
        // Empty input is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        // The code is sent after passing through CodeEncoder.encode, not as typed.
        paramsMap.put("code", CodeEncoder.encode(code));
        OkHttpUtils
                .post()
                .url(verifyCodeUrl)
                .params(paramsMap)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        Commonbase commonbase = response.getData();

                        // When isSecretOk() is true the callback stops here and the state is not
                        // checked; the other requests below follow the same rule.
                        if (response.isSecretOk()) {
                            return;
                        }
                        // State "1" means the code was accepted; any other state shows the
                        // server's info message.
                        if (commonbase != null && "1".equals(commonbase.state)) {
                            if ("1".equals(type)) {
                                // The dialog stays up until submitPayment's response or error
                                // cancels it.
                                progressDialog.show();
                                submitPayment();
                            } else if ("2".equals(type)) {
                            }
                        } else if (commonbase != null) {
                            showToast(commonbase.getInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常，请重试");
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        String mobile = tvPhone.getText().toString();
        // When no number is shown, no request is sent and only a toast appears.
        if (!TextUtils.isEmpty(mobile)) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", mobile);
            PostFormBuilder builder = OkHttpUtils.post().url(sendCodeUrl);
            PostFormRequests.buildPostForm(paramsMap, builder, paramsMap).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    if (response.isSecretOk()) {
                        return;
                    }
                    Commonbase commonbase = response.getData();
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        // The resend link is disabled before the countdown starts, so it cannot be
                        // tapped while the countdown runs.
                        tvTime.setEnabled(false);
                        tvTime.setClickable(false);
                        startCountdown();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("网络异常，请重试");
                }
            });
        } else {
            showToast("获取手机号失败");
        }
    }

    public final void confirmOrders() {
        Map<String, String> paramsMap = new HashMap<>();
        String ords = "";
        // Example: ids "a" and "b" build "a,b," and the trailing comma is then cut to give "a,b";
        // an empty list sends an empty string.
        for (int i = 0; i < orderIds.size(); i++) {
            ords = ords + orderIds.get(i) + ",";
        }
        if (!TextUtils.isEmpty(ords)) {
            ords = ords.substring(0, ords.lastIndexOf(","));
        }
        paramsMap.put("orderIds", ords);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.CONFIRM_ORDERS);
        PostFormRequests.buildPostForm(paramsMap, builder, paramsMap).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (response.isSecretOk()) {
                    return;
                }
                Commonbase commonbase = response.getData();
                if ("1".equals(commonbase.getState())) {
                    showToast(commonbase.getInfo());
                    // On success, other screens are told to reload through EventBus before this
                    // one finishes.
                    EventBus.getDefault().post(new ReloadDataEvent());
                    finish();
                } else {
                    showToast(commonbase.getInfo());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 提交支付
     */
    public final void submitPayment() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("money", money);

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.SUBMIT_PAYMENT);
        PostFormRequests.buildPostForm(paramsMap, builder, paramsMap).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The dialog is cancelled before anything else, so it closes on every response,
                // including the early return below.
                progressDialog.cancel();
                if (response.isSecretOk()) {
                    return;
                }
                Commonbase commonbase = response.getData();
                if ("1".equals(commonbase.getState())) {
                    showToast(commonbase.getInfo());
                    // On success, other screens are told to reload through EventBus before this
                    // one finishes.
                    EventBus.getDefault().post(new ReloadDataEvent());
                    finish();
                } else {
                    showToast(commonbase.getInfo());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }
        });
    }

    public void startCountdown() {
        // Each call shows the value after decrementing it: starting from 60 the text runs from 59
        // down to 1, one second apart, and the call that finds 1 resets the value to 60 and
        // re-enables tv_time with the resend text, about 59 seconds after the first call.
        if (countdown == 1) {
            countdown = 60;
            tvTime.setEnabled(true);
            tvTime.setClickable(true);
            tvTime.setText("重新发送");
        } else {
            countdown--;
            String text = countdown + "秒后重新发送";
            tvTime.setText(text);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();  //等待一秒钟后调用
                }
            }, 1000);
        }
    }
}
