/*
 * Verification-code screen with two modes chosen by the "passwordType" extra: "4" means account
 * cancellation, and any other value means withdrawal verification. The mode picks the title,
 * button text, send-code URL and verify path. clickCode requests a code and, on state "1", locks
 * the button and starts a countdown that reposts itself through handler. clickLogin posts the
 * encoded code and, in withdrawal mode, opens WithdrawMoneyAct on success. In mode "4", verifyCode
 * runs instead, and its success calls logout, which clears the stored login status and password
 * and opens LoginActivity.
 */
package com.tordaro.mer.module.my.ui;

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
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import app.network.JsonCallback;

import app.prefs.AppPreferences;

import crypto.CodeEncoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WithdrawMoneyPwdAct extends BaseActivity {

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
     * Counts from 60 down to 1, then is reset to 60 when the button is unlocked.
     */
    public int countdownSeconds = 60;
    public MerchantInfo merchantInfo;
    public String username;
    /**
     * Defaults to empty, so without the extra every check below takes the withdrawal branch.
     */
    public String passwordType = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_pay_pwd;
    }

    @Override
    public void initData() {
        merchantInfo = AppPreferences.getInstance(context).getUser();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the key, passwordType keeps its empty default.
            if (bundle.containsKey("passwordType")) {
                passwordType = bundle.getString("passwordType");
            }
        }
    }

    @Override
    public CharSequence getPageTitle() {
        if (passwordType.equals("4")) {
            return "注销";
        } else {
            return "提现验证";
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The user name field is prefilled from stored preferences.
        etUsername.setText(AppPreferences.getInstance(context).getUserName());
        if (passwordType.equals("4")) {
            btnUpdate.setText("确定注销");
        }
    }

    private void initPresenter() {

    }

    @OnClick(R.id.btn_code)
    public void clickCode() {
        String url = ApiUrls.sendCode;
        // Mode "4" requests its code from the cancellation endpoint instead.
        if (passwordType.equals("4")) {
            url = ApiUrls.sendLogoutCode;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The response data is used only when isSecretOk() returns false.
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        // 发送验证码倒数计时
                        btnCode.setEnabled(false);
                        // Both enabled and clickable are switched off, so no new code can be
                        // requested until startCountdown unlocks the button.
                        btnCode.setClickable(false);
                        startCountdown();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("验证码发送失败，请检查网络后重试");
            }
        });
    }

    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String code = etCode.getText().toString();

        // An empty code is rejected locally, with no request sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        // Mode "4" sends the code to a different endpoint, and success leads to logout instead of
        // the withdrawal screen.
        if (passwordType.equals("4")) {
            verifyCode(code);
        } else {
            Map<String, String> params = new HashMap<>();
            // The raw input is passed through CodeEncoder.encode before it is sent.
            params.put("code", CodeEncoder.encode(code));

            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(ApiUrls.verifyWithdrawCode);
            postFormBuilder.params(params).build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {

                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    Commonbase commonbase = response.getData();
                    if (!response.isSecretOk()) {
                        // State "1" is treated as success; any other state only shows the server's
                        // message.
                        if ("1".equals(commonbase.state)) {
                            showToast(commonbase.getInfo());
                            // Opens a fresh WithdrawMoneyAct and closes this screen so Back does
                            // not return to it.
                            ActivityNavigator.startActivity(context, WithdrawMoneyAct.class);
                            finish();
                        } else {
                            showToast(commonbase.getInfo());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("验证失败，请检查网络后重试");
                }
            });
        }

    }

    public final void verifyCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", CodeEncoder.encode(code));

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiUrls.verifyLogoutCode);
        postFormBuilder.params(params).build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {

            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                Commonbase commonbase = response.getData();
                if (!response.isSecretOk()) {
                    if ("1".equals(commonbase.state)) {
                        logout();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            }

            // Failures are ignored, with no toast, in cancellation mode.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Each call lowers the count and schedules itself 1000 ms later. Starting at 60, the text runs
     * "已发送(59s)" down to "已发送(1s)", and the call after that sees 1, unlocks the button and
     * restores its label.
     */
    public void startCountdown() {

        if (countdownSeconds == 1) {
            countdownSeconds = 60;
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
        } else {
            countdownSeconds -= 1;
            String str = "已发送(" + countdownSeconds + "s)";
            btnCode.setText(str);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }

    }

    public final void logout() {// 注销登录

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiUrls.logout);
        postFormBuilder.build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                Commonbase commonbase = response.getData();
                if (!response.isSecretOk()) {
                    if ("1".equals(commonbase.state)) {
                        // Runs before the stored login status and password are cleared.
                        beforeLogout();
                        AppPreferences.getInstance(context).setLoginStatus(false);
                        AppPreferences.getInstance(context).setPassword("");
                        // The login screen is started before this activity finishes; the toast is
                        // shown afterwards.
                        ActivityNavigator.startActivity(context, LoginActivity.class);
                        finish();
                        showToast("注销成功");
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            }

            // Network errors are ignored, and the user stays logged in.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void beforeLogout() {
    }
}
