/*
 * Runs the same sign-off flow as SignCodeAct, with a payment-password path and deduction fields
 * added. initData also reads singFillBuckleWay and singFillBuckleMoney. initToolbarViews creates
 * the progress dialog and hooks the custom Keyboard to the PayEditText. A password ends on the 完成
 * key or through the field's input-finished callback, and either way it goes to verifyPayPassword,
 * which calls submitSign at once on success. The SMS-code path through clickCode and clickLogin is
 * also kept, and it reaches submitSign after 200 ms.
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
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.network.JsonCallback;
import app.prefs.AppPreferences;

import crypto.CodeEncoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SignMonthCodeAct extends BaseActivity {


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
     * Key order on the pad, which onKeyClick relies on: indices 0–8 are digits 1–9, 9 is the
     * delete key "<<", 10 is "0" and 11 is "完成".
     */
    public static final String[] keyboardKeys = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"
    };
    @BindView(R.id.sign_keyboardView_pay)
    Keyboard sign_keyboardView_pay;
    @BindView(R.id.sign_payEditText_pay)
    PayEditText sign_payEditText_pay;

    public int countdown = 60;//倒计时60s
    public OrderDetail order; // 订单详情
    public String longitude = ""; // 当前经纬度
    public String latitude = "";
    public String receiptUrl = ""; // 签单照片
    public String remark = ""; // 运单描述
    public String tag = ""; // 回单是否异常：0正常，1异常
    public String signFillBuckleWay;
    /**
     * Deduction way and amount taken from the intent; submitSign sends each one only when it is
     * non-empty.
     */
    public String singFillBuckleWay = ""; // 签单扣款方式
    public String singFillBuckleMoney = ""; // 签单扣款金额

    /**
     * Created in initToolbarViews. verifyPayPassword and submitSign both show and cancel it, so
     * that setup must have run first.
     */
    public UserProgressDialog progressDialog;


    /**
     * Must run before any key is pressed, because onKeyClick maps each index to its position in
     * keyboardKeys.
     */
    private void setupKeyboard() {
        sign_keyboardView_pay.setKeyboardKeys(keyboardKeys);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_month_code;
    }

    @Override
    public CharSequence getPageTitle() {
        return "运单签收";
    }

    /**
     * Missing keys keep their defaults: empty strings, and null for order, which submitSign reads
     * without a check.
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
            if (bundle.containsKey("tag")) {
                tag = bundle.getString("tag");
            }

            if (bundle.containsKey("singFillBuckleWay")) {
                singFillBuckleWay = bundle.getString("singFillBuckleWay");
            }
            if (bundle.containsKey("singFillBuckleMoney")) {
                singFillBuckleMoney = bundle.getString("singFillBuckleMoney");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Created here, before the keyboard listeners that lead to verifyPayPassword are attached.
        progressDialog = new UserProgressDialog(this);
        etUsername.setText(AppPreferences.getInstance(context).getUserName());
        setupKeyboard();
        // 设置点击监听事件
        sign_keyboardView_pay.setOnClickKeyboardListener(new Keyboard.OnKeyClickListener() {
            // Indices below 11 other than 9 append the key's own label; for example, index 0
            // appends "1" and index 10 appends "0". Index 9 deletes one character. Index 11 passes
            // the current field text to verifyPayPassword, which rejects an empty value with a
            // toast.
            @Override
            public void onKeyClick(int index, String txt) {
                // 因为两个特殊键,所以
                if (index < 11 && index != 9) {
                    // 每次点击把值添加到输入框
                    sign_payEditText_pay.add(txt);
                } else if (index == 9) {
                    // 回删
                    sign_payEditText_pay.remove();
                } else if (index == 11) {
                    // 点击了完成
                    String password = sign_payEditText_pay.getText();
                    // 验证支付密码
                    verifyPayPassword(password);
                }
            }
        });
        // 输入完成之后进行验证
        sign_payEditText_pay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            // The field's own finished callback also verifies, so a full password is checked
            // without the 完成 key being pressed.
            @Override
            public void onInputFinished(String password) {
                // 验证支付密码
                verifyPayPassword(password);
            }
        });

    }

    @OnClick(R.id.btn_code)
    public void clickCode() {
        // Works as in SignCodeAct: an empty phone field only shows a toast, and state "1" locks
        // btn_code and starts the 60-second countdown.
        String username = etUsername.getText().toString();
        if (!TextUtils.isEmpty(username)) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", username);
            PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.WALLET_SIGN_CODE), params)
                    .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    if (response.isSecretOk()) {
                        return;
                    }
                    Commonbase commonbase = response.getData();
                    if (commonbase == null) {
                        return;
                    }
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

    /**
     * This is the SMS-code path. The encoded code is checked, and only state "1" with isSecretOk()
     * false schedules submitSign 200 ms later. A null data body is ignored.
     */
    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        String encodeCode = CodeEncoder.encode(code);
        params.put("code", encodeCode);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.WALLET_CHECK_SIGN_CODE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                Commonbase commonbase = response.getData();
                if (!response.isSecretOk()) {
                    if (commonbase != null) {
                        if ("1".equals(commonbase.state)) {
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
                        } else {
                            showToast(commonbase.getInfo());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows 59 down to 1 seconds, one step per second through the handler. It then resets
     * countdown to 60 and re-enables btn_code, about 59 seconds after the first call.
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
     * Empty input stops with a toast before the dialog is shown. The password is sent encoded to
     * the pay-code check endpoint, and the dialog is cancelled on both error and response.
     */
    public void verifyPayPassword(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast("请输入支付密码");
            return;
        }
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        String encodeCode = CodeEncoder.encode(code);
        params.put("code", encodeCode);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.USER_CHECK_PAY_CODE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
                // Replies with isSecretOk() true are dropped once the dialog closes, and the
                // entered digits stay in the field.
                if (response.isSecretOk()) {
                    return;
                }
                Commonbase commonbase = response.getData();
                if (commonbase == null) {
                    return;
                }
                // State "1" submits right away, with no delay, unlike clickLogin. Any other state
                // clears the digits so the user can type them again, and then shows the server's
                // message.
                if ("1".equals(commonbase.state)) {
                    submitSign();
                } else {
                    sign_payEditText_pay.clear();
                    showToast(commonbase.getInfo());
                }
            }
        });
    }

    /**
     * order must have come in the intent, because its id is read without a null check. Unlike
     * SignCodeAct, this method posts through PostFormRequests.buildPostForm and adds no device
     * parameters or longer timeouts here. It also sends the two deduction fields when they are
     * set.
     */
    public void submitSign() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // 回单照片
        params.put("receiptUrl", receiptUrl);
        // 描述信息
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!TextUtils.isEmpty(singFillBuckleWay)) {
            params.put("singFillBuckleWay", singFillBuckleWay);
        }
        if (!TextUtils.isEmpty(singFillBuckleMoney)) {
            params.put("singFillBuckleMoney", singFillBuckleMoney);
        }
        // TODO: 没有加回单是否异常
        // 订单编号
        params.put("orderId", order.getOrderId());
        progressDialog.show();
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ORDER_RECEIVE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
                // A failed request shows the exception's own text as the toast.
                showToast(e.toString());
            }

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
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
                        // tag comes from the reply text, not from the intent: info containing "异常"
                        // gives "1", and anything else gives "0".
                        if (cb.getInfo().contains("异常")) {
                            tag = "1";
                        } else {
                            tag = "0";
                        }
                        bundle.putString("tag", tag);
                        bundle.putString("info", cb.getInfo());
                        ActivityNavigator.startActivityWithBundle(context, NoteSignSuccessAct.class, bundle);
                        // finish() closes this screen after NoteSignSuccessAct has been started,
                        // so going back skips it.
                        finish();
                    } else {
                        showToast(cb.getInfo());
                    }
                }
            }
        });
    }
}
