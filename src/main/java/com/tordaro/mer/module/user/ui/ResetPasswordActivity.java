/*
 * Lets a user reset a forgotten password by phone number in two server calls. clickCode validates
 * the number and posts it to the SMS-code endpoint; clickLogin then validates the number, the new
 * password and the entered code and posts them to the reset endpoint. A successful code request
 * locks btnCode and starts tickCountdown, which reschedules itself every second on handler and
 * unlocks the button when the count runs out. Both requests build their form through
 * PostFormRequests and handle the reply in JsonCallback overrides that toast the server's info
 * text. The checkbox handler switches etPwd between masked and plain text.
 */
package com.tordaro.mer.module.user.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.HttpResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.user.entity.RegisterCode;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import app.network.JsonCallback;

import crypto.CodeEncoder;

import java.util.HashMap;

import okhttp3.Call;

/**
 * description:
 * 重置密码界面
 */

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;//用户名
    @BindView(R.id.et_code)
    EditText etCode;//验证码
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;//密码
    @BindView(R.id.btn_update)
    Button btnUpdate;

    @Override
    public CharSequence getPageTitle() {
        return "重置密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }

    /**
     * Holds the validate code from the last successful SMS-code response; in this class only
     * clickCode writes it.
     */
    public String verifyToken;

    @OnClick(R.id.btn_code)
    public void clickCode() {
        String username = etUsername.getText().toString();
        // An empty or malformed number stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(username)) {
            showToast("手机号码格式不正确");
            return;
        }

        if (!TextUtils.isEmpty(username)) {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("mobile", username);
            // The reply is parsed as a CommonResponse wrapping a RegisterCode; a null data payload
            // produces no toast at all.
            PostFormRequests.buildPostForm(stringObjectHashMap, OkHttpUtils.post().url(ApiUrls.SEND_SMS_CODE), stringObjectHashMap).execute(new JsonCallback<CommonResponse<RegisterCode>>(this, context) {
                @Override
                public void onResponse(CommonResponse<RegisterCode> response, int id) {
                    if (!response.isSecretOk()) {
                        RegisterCode registerCode = response.getData();
                        if (registerCode != null) {
                            // State "1", compared ignoring case, means the code was sent: the
                            // token is kept, the button locked and the countdown started; any
                            // other state only shows the server's info text.
                            if ("1".equalsIgnoreCase(registerCode.getState())) {
                                verifyToken = registerCode.getValidateCode();
                                showToast(registerCode.getInfo());
                                // Disabling the button and making it unclickable stops a second
                                // request while the countdown runs; tickCountdown restores both.
                                btnCode.setEnabled(false);
                                btnCode.setClickable(false);
                                tickCountdown();
                            } else {
                                showToast(registerCode.getInfo());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure leaves the button enabled, so the user can retry at once.
                    showToast("网络异常，请稍后重试");
                }


            });
        } else {
            showToast("请输入手机号码");
        }
    }

    @Override
    public void clickLeftTextView(View view) {
        finish();
    }


    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String username = etUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(username)) {
            showToast("手机号码格式不正确");
            return;
        }

        // Checks run in a fixed order (number, then password empty, spaces and pattern, then
        // code), and the first one that fails shows its toast and returns, so later fields are not
        // examined.
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (!RegularExpression.isIncludeSpace(pwd)) {
            showToast("输入的密码不能包含空格");
            return;
        }
        if (!RegularExpression.isPassword(pwd)) {
            showToast("密码必须是8-20个小写字母、大写字母、数字或符号，且小写字母、大写字母、数字和符号至少包含三种");
            return;
        }

        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("mobile", username);
        // Password and code go through CodeEncoder.encode, while the mobile number is sent as
        // typed.
        stringObjectHashMap.put("password", CodeEncoder.encode(pwd));
        stringObjectHashMap.put("code", CodeEncoder.encode(code));
        PostFormRequests.buildPostForm(stringObjectHashMap, OkHttpUtils.post().url(ApiUrls.RESET_PASSWORD), stringObjectHashMap).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase data = response.getData();
                    // A null payload ends the callback silently and leaves the screen open.
                    if (data == null) {
                        return;
                    }
                    // Only state "1" counts as success and closes the screen; otherwise the
                    // server's info text is shown and the fields stay filled for correction.
                    if ("1".equals(data.state)) {
                        showToast("修改密码成功");
                        finish();
                    } else {
                        showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，请稍后重试");
            }


        });
    }


    /**
     * Handles an HttpResponse the way clickCode handles a successful RegisterCode: on success it
     * locks btnCode and starts the countdown, and in both cases it toasts the message.
     */
    public void onSendCodeResponse(HttpResponse response) {
        if (response.isSuccess()) {
            btnCode.setEnabled(false);
            btnCode.setClickable(false);
            showToast(response.getMsg());
            tickCountdown();
        } else {
            showToast(response.getMsg());
        }
    }

    /**
     * Shows the response message whatever isSuccess returns, since both branches make the same
     * call.
     */
    public void showHttpMessage(HttpResponse response) {
        if (response.isSuccess()) {
            showToast(response.getMsg());

        } else {
            showToast(response.getMsg());
        }
    }

    /**
     * Seconds left before btnCode is usable again; tickCountdown resets it to 60 when the
     * countdown ends, so the next run starts from the full count.
     */
    public int countdownSeconds = 60;


    /**
     * Each call either decrements the count and reschedules itself one second later, or, when the
     * count is 1, resets it to 60 and unlocks the button. Traced from 60: the first call shows
     * 59s, the call that finds 2 shows 1s, and the next call a second later restores the label, so
     * the user sees 59 down to 1.
     */
    public void tickCountdown() {
        if (countdownSeconds == 1) {
            countdownSeconds = 60;
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
        } else {
            --countdownSeconds;
            btnCode.setText("已发送(" + countdownSeconds + "s)");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickCountdown();
                }
            }, 1000);
        }
    }

    //设置是否显示新密码
    @OnCheckedChanged(R.id.iv_pwd_show_two)
    public void showHidenPwds(CompoundButton v, boolean checked) {
        // Checked shows the new password as plain text; unchecked masks it again.
        if (checked) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
