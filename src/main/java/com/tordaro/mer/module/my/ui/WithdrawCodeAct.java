/*
 * Collects a numeric pay password on a custom keypad, posts it encoded to a validation endpoint
 * and, on success, runs one follow-up request chosen by passwordType: "1" cash withdrawal, "2"
 * settling a list of orders, "3" a sign-for receipt built from a map passed in the intent, "4" a
 * prepayment. initData copies intent extras into public fields, and the toolbar setup, keypad
 * handlers and requests read those fields afterwards. One shared progress dialog is shown before
 * requests and cancelled in their callbacks. On success the screen finishes, in some cases after
 * posting a ReloadDataEvent on EventBus.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.GetAndVerifyCodeAct;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.entity.SignCodeSerializableHasMap;
import com.tordaro.mer.module.receivingorder.ui.NoteSignSuccessAct;
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import crypto.CodeEncoder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付密码校验，校验通过后按类型提交提现、积分结算、运单签收或预支付
 */
public class WithdrawCodeAct extends BaseActivity {

    @BindView(R.id.sign_payEditText_pay)
    PayEditText sign_payEditText_pay;//输入支付密码框
    @BindView(R.id.sign_keyboardView_pay)
    Keyboard sign_keyboardView_pay;//支付键盘
    @BindView(R.id.ll_sms_code)
    LinearLayout mLlSmsCode;// 重新获取短信验证码

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Twelve keypad labels: position 9 is the delete key "<<" and position 11 the finish key "完成",
     * matching the key codes handled in the keypad listener.
     */
    public static final String[] keyboardKeys = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"};

    public String money="";// 金额
    public String userNote = "";// 备注
    public String bankCode = "";// 银行编码
    /**
     * Selects the title, the follow-up request and the SMS-code routing; "1" to "4" are
     * recognised, and any other value gets the generic title and no follow-up request.
     */
    public String passwordType="";//验证码类型
    public String orderId = "";//订单id
    /**
     * Order ids that postSourceList joins with commas.
     */
    public ArrayList<String> sourceList = new ArrayList<>();//积分结算
    public boolean isAll = false;
    public UserProgressDialog progressDialog;
    /**
     * Milliseconds: 15000 per entry of sourceList, and 0 when no list was passed.
     */
    public int requestTimeout = 0;

    public SignCodeSerializableHasMap signCodeData;
    /**
     * Form fields for the sign-for request, replaced by signCodeData.params when "data" is passed.
     * The local maps in verifyPayPassword and submitWithdraw shadow this field, so only
     * submitSignWithdraw sends it.
     */
    public HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Forwarded to WithdrawPwdAct and overwritten with "1" or "0" after a sign-for succeeds.
     */
    public String tag = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_withdraw_code;
    }

    @Override
    public CharSequence getPageTitle() {
        // While passwordType is still empty, all four checks fail and the generic title is
        // returned.
        if (passwordType.equals("1")){
            return "提现验证";
        }
        if (passwordType.equals("2")){
            return "积分结算";
        }
        if (passwordType.equals("3")){
            return "运单签收";
        }
        if (passwordType.equals("4")){
            return "预支付";

        }
        return "安全效验";
    }

    @Override
    public void initData() {
        // Each field keeps its default when its key is absent or there are no extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // step 1: 获取页面传递过来的数据
            if (bundle.containsKey("money")) {
                money = bundle.getString("money");
            }
            if (bundle.containsKey("userNote")) {
                userNote = bundle.getString("userNote");
            }
            if (bundle.containsKey("BankCode")) {
                bankCode = bundle.getString("BankCode");
            }
            if (bundle.containsKey("passwordType")){
                passwordType = bundle.getString("passwordType");
            }
            if (bundle.containsKey("orderId")){
                orderId = bundle.getString("orderId");
            }
            if (bundle.containsKey("sourceList")) {
                sourceList = bundle.getStringArrayList("sourceList");
                // For example, 4 orders give 60000 ms; postSourceList raises any value below 60000
                // to 60000.
                requestTimeout = sourceList.size() * 15000;
            }
            if (bundle.containsKey("isAll")) {
                isAll = bundle.getBoolean("isAll", false);
            }
            if (bundle.containsKey("data")) {
                signCodeData = (SignCodeSerializableHasMap) bundle.getSerializable("data");
                // submitSignWithdraw posts these entries as its form.
                params = signCodeData.params;
            }
            if (bundle.containsKey("tag")) {
                tag = bundle.getString("tag");
            }
        }
        tvLeft.setVisibility(View.VISIBLE);

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if (passwordType.equals("1")){
            mTvTitle.setText("短信验证码提现");
        }else if (passwordType.equals("2")){
            mTvTitle.setText("短信验证码结算");
        }else if (passwordType.equals("3")){
            mTvTitle.setText("短信验证码签收");
        }else if (passwordType.equals("4")){
            mTvTitle.setText("短信验证码预支付");
        }
        progressDialog = new UserProgressDialog(this);
        progressDialog.setCancelable(false);
        initKeyboard();

        mLlSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For prepayment, opens the code-entry screen with type "1", money and orderId,
                // then closes this one. For the other types, forwards the received extras to
                // WithdrawPwdAct and stays open; sourceList and data are added only when present.
                Bundle bundle=new Bundle();
                if (passwordType.equals("4")){
                    bundle.putString("type","1");
                    bundle.putString("money",money);
                    bundle.putString("orderId",orderId);
                    ActivityNavigator.startActivityWithBundle(WithdrawCodeAct.this, GetAndVerifyCodeAct.class, bundle);
                    finish();
                }else {
                    bundle.putString("money",money);
                    bundle.putString("userNote",userNote);
                    bundle.putString("BankCode",bankCode);
                    bundle.putString("passwordType",passwordType);
                    bundle.putString("tag", tag);
                    if (sourceList != null) {
                        bundle.putStringArrayList("sourceList", sourceList);
                    }
                    if (signCodeData != null) {
                        bundle.putSerializable("data", signCodeData);
                    }
                    ActivityNavigator.startActivityWithBundle(context, WithdrawPwdAct.class, bundle);
                }
            }
        });

        sign_keyboardView_pay.setOnClickKeyboardListener(new Keyboard.OnKeyClickListener() {
            @Override
            public void onKeyClick(int keyCode, String value) {
                // Codes 0–8 and 10 append the key's value, 9 deletes, and 11 submits whatever has
                // been typed so far, even a partial entry. verifyPayPassword rejects an empty
                // entry with a toast.
                if (keyCode < 11 && keyCode != 9) {
                    sign_payEditText_pay.add(value);
                } else if (keyCode == 9) {
                    sign_payEditText_pay.remove();
                } else if (keyCode == 11) {
                    String pwd = sign_payEditText_pay.getText();
                    verifyPayPassword(pwd);
                }
            }
        });

        // Lets a completed entry be submitted without pressing the finish key.
        sign_payEditText_pay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                verifyPayPassword(password);
            }
        });

    }

    /**
     * Receives String events on the main thread; only the exact text "验证码提现成功" closes this screen,
     * and any other title is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(String title) {
        if (title.equals("验证码提现成功")) {
            finish();
        }
    }

    public void verifyPayPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast("请输入支付密码");
            return;
        }
        progressDialog.show();

        // The password is posted as "code" only after CodeEncoder.encode.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", CodeEncoder.encode(password));
        OkHttpUtils
                .post()
                .url(ApiUrls.PAYPWD_VALIDATE)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        progressDialog.cancel();
                        // The body is handled only when isSecretOk() returns false; otherwise
                        // nothing happens beyond cancelling the dialog.
                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            // On state "1" the follow-up for passwordType starts. Any other state
                            // clears the entry so it can be retyped and shows the server message.
                            if ("1".equals(commonbase.state)) {
                                if (passwordType.equals("1")){
                                    submitWithdraw(); //提交提现数据

                                }else if (passwordType.equals("2")){
                                    postSourceList();
                                }else if (passwordType.equals("3")){
                                    submitSignWithdraw();
                                }else if (passwordType.equals("4")){
                                    postOrderWithdraw();
                                }
                            } else {
                                sign_payEditText_pay.clear();
                                showToast(commonbase.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                    }
                });
    }

    /**
     * 初始化键盘
     */
    private void initKeyboard() {
        sign_keyboardView_pay.setKeyboardKeys(keyboardKeys);
    }

    /**
     * 提交提现数据
     */
    public void submitWithdraw() {
        // Posts money, note and bank code. The validation callback already cancelled the dialog
        // before calling this, so no dialog shows while it runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);// 金额
        params.put("ramark", userNote);// 备注
        params.put("bankCode", bankCode);// 银行编码
        OkHttpUtils.post().url(ApiUrls.USERCASH).params(params).build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if (data != null) {
                                showToast(data.getInfo());
                                // The server message is shown for both outcomes; only state "1"
                                // closes the screen.
                                if ("1".equals(data.getState())) {
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 提交签收数据
     */
    public void submitSignWithdraw() {
        // Builds the form from the params field, which buildPostForm receives twice.
        progressDialog.show();
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.DRIVERSIGNRECEIPT);
        PostFormRequests.buildPostForm(params, builder, params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        progressDialog.cancel();
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if (data != null) {
                                if ("1".equals(data.state)) {
                                    // Subscribers to ReloadDataEvent are notified before the
                                    // result screen opens.
                                    EventBus.getDefault().post(new ReloadDataEvent());
                                    Bundle bundle = new Bundle();
                                    // tag becomes "1" when the server info contains "异常", else
                                    // "0"; NoteSignSuccessAct receives it with the info text.
                                    if (data.getInfo().contains("异常")) {
                                        tag = "1";
                                    } else {
                                        tag = "0";
                                    }
                                    bundle.putString("tag", tag);
                                    bundle.putString("info", data.getInfo());
                                    ActivityNavigator.startActivityWithBundle(context, NoteSignSuccessAct.class, bundle);
                                    finish();
                                } else {
                                    showToast(data.getInfo());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                    }
                });
    }

    private void postSourceList() {
        HashMap<String, String> map = new HashMap<>();
        String items = "";
        // Appends a comma after each id, then strips the last one: ["a","b"] gives "a,b," and then
        // "a,b". An empty list leaves "".
        for (int i = 0; i < sourceList.size(); i++) {
            items += sourceList.get(i)+ ",";
        }
        String orderId = items;
        if (!TextUtils.isEmpty(items)) {
            orderId = items.substring(0, items.length() - 1);
        }

        progressDialog.show();
        map.put("orderIds", orderId);
        // isAll is sent as "1" or "0".
        map.put("isAll", isAll ? "1" : "0");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.DRIVERCONVERTCARLOAN);
        // Both timeouts come out as the larger of requestTimeout and 60000. For example, 3 orders
        // give 45000, so 60000 is used; 6 orders give 90000 for both.
        PostFormRequests.buildPostForm(map, builder, map)
                .connTimeOut(requestTimeout < 60000 ? 60000 : requestTimeout)
                .readTimeOut(requestTimeout >= 60000 ? requestTimeout : 60000).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
                if (!response.isSecretOk()) {
                    Commonbase data = response.getData();
                    // On state "1", shows the message, notifies ReloadDataEvent subscribers and
                    // finishes; otherwise it only shows the message.
                    if ("1".equals(data.getState())) {
                        showToast(data.getInfo());
                        EventBus.getDefault().post(new ReloadDataEvent());
                        finish();
                    } else {
                        showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }
        });
    }

//   预支付
    private void postOrderWithdraw() {
        // Posts the order id and the prepaid amount. The success and failure handling follow
        // postSourceList.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("money", money);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.PREPAYORDERS);
        PostFormRequests.buildPostForm(map, builder, map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        progressDialog.cancel();
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if ("1".equals(data.getState())) {
                                showToast(data.getInfo());
                                EventBus.getDefault().post(new ReloadDataEvent());
                                finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.cancel();
                    }
                });

    }


}
