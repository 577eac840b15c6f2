/*
 * First step of setting a payment password. The stored user name fills the phone field, clickCode
 * posts it to request a verification code, and clickLogin posts the encoded code to have it
 * checked. A send-code response with state "1" disables the button and starts startCountdown,
 * which relabels the button once a second and enables it again when the count runs out. A check
 * response with state "1" opens SettingPayPwdInputAct and finishes this screen. Both responses are
 * acted on only when isSecretOk() returns false, and network errors are ignored.
 */
package com.tordaro.mer.module.my.ui;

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
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import app.prefs.AppPreferences;

import app.network.JsonCallback;

import crypto.CodeEncoder;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 设置支付密码步骤1 - 验证手机获取验证码
 */
public class SettingPayPwdAct extends BaseActivity {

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
     * Seconds left before a new code can be requested. startCountdown counts it down and resets it
     * to 60 when the countdown ends.
     */
    public int countdown = 60; //计时器总长

    public String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_pay_pwd;
    }

    // 这里的CharSequence是一种字符串接口
    @Override
    public CharSequence getPageTitle() {
        return "设置支付密码";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        etUsername.setText(AppPreferences.getInstance(context).getUserName());
    }

    /**
     * Only a non-empty phone field is sent. An empty field shows a prompt toast and sends no
     * request.
     */
    @OnClick(R.id.btn_code)
    public void clickCode() {
        String mobile = etUsername.getText().toString();
        if (!TextUtils.isEmpty(mobile)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.SEND_CODE), params).execute(new JsonCallback<CommonResponse<Commonbase>>(this, this.context) {
                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    if (!response.isSecretOk()) {
                        Commonbase commonbase = response.getData();
                        // State "1" means the code was sent. Any other state only shows the
                        // server's info text and leaves the button enabled, so the user can try
                        // again at once.
                        if ("1".equals(commonbase.getState())) {
                            showToast(commonbase.getInfo());
                            btnCode.setEnabled(false);
                            btnCode.setClickable(false);
                            startCountdown(); //启动计时器
                        } else {
                            showToast(commonbase.getInfo());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        } else {
            showToast("请输入手机号码");
        }
    }

    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The typed code goes through CodeEncoder.encode before it is put into the form, so
            // the server gets the encoded value rather than the raw input.
            code = CodeEncoder.encode(code);
            params.put("code", code);
            ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.CHECK_CODE)).params(params).build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    Commonbase commonbase = response.getData();
                    if (!response.isSecretOk()) {
                        if ("1".equals(commonbase.state)) {
                            showToast(commonbase.getInfo());
                            //跳转到下一页
                            ActivityNavigator.startActivity(SettingPayPwdAct.this.context, SettingPayPwdInputAct.class);
                            finish();
                        } else {
                            showToast(commonbase.getInfo());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        }
    }

    /**
     * 验证码点击读秒
     */
    public void startCountdown() {
        // Each call either ends the countdown or decrements it and schedules itself on handler to
        // run again 1000 ms later. Starting from 60, the first call shows 59s. After 59 decrements
        // the count is 1, so the 60th call, about 59 s after the tap, restores the label, enables
        // the button and resets the count to 60.
        if (countdown == 1) {
            countdown = 60;
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
            return;
        }
        countdown--;
        String cntTime = "已发送(" + countdown + "s)";
        btnCode.setText(cntTime);
        handler.postDelayed(new Runnable() {
            public void run() {
                //循环调用自身
                startCountdown();

            }
        }, 1000);
    }

}
