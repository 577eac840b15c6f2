/*
 * Collects a numeric pay password on a custom keypad, then either checks an existing password or
 * sets a new one on the server. Input arrives through two listeners, the keypad's done key and the
 * field's input-finished callback. Both drive the same flow over shared fields: checkIdentity
 * first routes an entry to verifyOldPwd, then firstInput and firstPwd run an enter-then-confirm
 * cycle that ends in setPayPwd. Intent extras read in initData choose the mode before any input
 * arrives. A successful set marks the cached merchant record as having a pay password.
 */
package com.tordaro.mer.module.my.ui;

import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.widget.board.Keyboard;
import com.tordaro.mer.widget.board.PayEditText;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.prefs.AppPreferences;
import app.network.JsonCallback;
import crypto.CodeEncoder;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 设置支付密码1
 * 输入
 */
public class SettingPayPwdInputAct extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.payEditText_pay)
    PayEditText PayEditText_pay;
    @BindView(R.id.keyboardView_pay)
    Keyboard keyboardView_pay;
    @BindView(R.id.tv_input_title)
    TextView tv_input_title;
    /**
     * Keypad labels by position: indices 0–8 hold 1–9, index 9 deletes, index 10 is 0 and index 11
     * finishes. The click handler branches on these indices, so reordering the array changes
     * behaviour.
     */
    public static final String[] KEYBOARD_KEYS = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"};

    /**
     * True while the next completed entry is the first of the enter/confirm pair. It is reset to
     * true when the confirmation does not match.
     */
    public Boolean firstInput = true;
    /**
     * When true, the next completed entry goes to verifyOldPwd instead of the enter/confirm cycle.
     * It is cleared only after the server accepts the old password while checkMode is false.
     */
    public boolean checkIdentity = false;
    /**
     * When true, a successful old-password check returns RESULT_OK to the caller and closes the
     * screen instead of moving on to set a new password.
     */
    public boolean checkMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_pwd_step_one;
    }

    @Override
    public CharSequence getPageTitle() {
        return "设置支付密码";
    }

    @Override
    public void initData() {
        // Both flags keep their default of false when the intent, its extras or the key is
        // missing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isCheck")) {
            checkMode = getIntent().getExtras().getBoolean("isCheck", false);
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isYanzhengShenfen")) {
            checkIdentity = getIntent().getExtras().getBoolean("isYanzhengShenfen", false);
        }
        if (checkIdentity) {
            tv_input_title.setText("请输入原支付密码，以验证身份");
        }
        initKeyboard();
    }

    public final void initKeyboard() {
        keyboardView_pay.setKeyboardKeys(KEYBOARD_KEYS);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        keyboardView_pay.setOnClickKeyboardListener(new Keyboard.OnKeyClickListener() {
            @Override
            public void onKeyClick(int positio, String value) {
                // Positions 0–8 and 10 are digits, so position 10 appends "0". Position 9 is
                // excluded here because it is the delete key.
                if (positio < 11 && positio != 9) {//数字插入
                    PayEditText_pay.add(value);
                } else if (positio == 9) {//删除
                    PayEditText_pay.remove();
                } else if (positio == 11) {
                    String pwd = PayEditText_pay.getText();
                    // The identity check takes precedence over the set flow and returns before
                    // firstInput is touched.
                    if (checkIdentity) {
                        verifyOldPwd(pwd);
                        return;
                    }
                    if (firstInput) {
                        firstInput = false;
                        firstPwd = pwd;
                        // The prompt change and clear run 400 ms later on the handler. firstPwd is
                        // stored before that, so the cleared field starts the confirmation entry.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_input_title.setText("请再次确认密码");
                                PayEditText_pay.clear();
                            }
                        }, 400);
                    } else {
                        // A mismatch discards the first entry and returns to the initial prompt,
                        // so both entries must be made again.
                        if (!pwd.equals(firstPwd)) {
                            showToast("确认密码输入错误，请重新输入！");
                            firstInput = true;
                            firstPwd = "";
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_input_title.setText("请输入支付密码");
                                    PayEditText_pay.clear();
                                }
                            }, 400);
                        } else {
                            setPayPwd(firstPwd);
                        }
                    }
                }
            }
        });
        // Uses the same branching as the done key but is fired by the field itself when input
        // completes. Both paths share firstInput, firstPwd and checkIdentity.
        PayEditText_pay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwd) {
                if (checkIdentity) {
                    verifyOldPwd(pwd);
                    return;
                }
                if (firstInput) {
                    firstInput = false;
                    firstPwd = pwd;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_input_title.setText("请再次确认密码");
                            PayEditText_pay.clear();
                        }
                    }, 400);
                } else {
                    if (!pwd.equals(firstPwd)) {
                        showToast("确认密码输入错误，请重新输入！");
                        firstInput = true;
                        firstPwd = "";
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_input_title.setText("请输入支付密码");
                                PayEditText_pay.clear();
                            }
                        }, 400);
                    } else {
                        setPayPwd(firstPwd);
                    }
                }
            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        showLoading();
        finish();
    }

    /**
     * Holds the first entry of the pair, which is compared against the confirmation. It is emptied
     * on a mismatch.
     */
    public String firstPwd = "";

    /**
     * Posts the entered password, encoded with CodeEncoder, to the check endpoint. A "1" state
     * either finishes with RESULT_OK in checkMode or switches the page into the set flow with a
     * cleared field. Any other state shows the server's info message and keeps the current mode,
     * so another attempt can be made.
     */
    public void verifyOldPwd(final String pwd) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("code", CodeEncoder.encode(pwd));
        OkHttpUtils.post()
                .url(ApiUrls.CHECK_PAY_PWD)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int type) {
                        // The response is handled only when isSecretOk() returns false; otherwise
                        // nothing happens here.
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if ("1".equals(data.state)) {
                                if (checkMode) {
                                    showToast(data.getInfo());
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    checkIdentity = false;
                                    tv_input_title.setText("请输入支付密码");
                                    PayEditText_pay.clear();
                                }
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("网络请求失败，请重试");
                    }
                });
    }

    /**
     * Sends the confirmed password, encoded the same way, to the set endpoint. A "1" state updates
     * the stored merchant so payCodeState becomes "1", shows the message and closes the screen. A
     * network error only shows a toast and leaves the entered values in place.
     */
    public void setPayPwd(String pwd) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("code", CodeEncoder.encode(pwd));
        OkHttpUtils.post()
                .url(ApiUrls.SET_PAY_PWD)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int type) {
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if ("1".equals(data.state)) {
                                // The merchant is read, changed and saved back, so later reads
                                // through AppPreferences see the new pay-password state.
                                MerchantInfo info = AppPreferences.getInstance(SettingPayPwdInputAct.this.context).getUser();
                                info.setPayCodeState("1");//设置支付密码
                                AppPreferences.getInstance(SettingPayPwdInputAct.this.context).saveUser(info);
                                showToast(data.getInfo());
                                finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("网络请求失败，请重试");
                    }
                });
    }

}
