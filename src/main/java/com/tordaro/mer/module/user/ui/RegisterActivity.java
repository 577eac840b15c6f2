/*
 * Runs the phone-number sign-up screen. The code button checks the number, sends an RSA-encrypted
 * request for a verification code and starts a one-second countdown that keeps the button
 * disabled. The register button checks every field and posts the registration form. On success,
 * loginAfterRegister reuses the phoneNumber and password fields that register stored to log
 * straight in. It decrypts the returned user with a fresh key, saves the session in AppPreferences
 * and opens a main screen chosen by role. countdownSeconds is shared between the countdown loop
 * and the registration callback, which can end the loop early.
 */
package com.tordaro.mer.module.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.AppPreferences;

import api.ApiUrls;
import config.SessionHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MaxLengthInputFilter;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.RegisterCode;
import com.tordaro.mer.module.user.entity.User;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import app.network.JsonCallback;

import crypto.CodeEncoder;
import crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    public final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_regist)
    CheckBox cbRegist;
    @BindView(R.id.iv_pwd_show)
    CheckBox mIvPwdShow;
    @BindView(R.id.iv_pwd_show_two)
    CheckBox getmIvPwdShowTwo;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    //60秒
    public int countdownSeconds = 60;
    /**
     * Filled by register() and read later by loginAfterRegister() once the server accepts the
     * sign-up, so they hold the last registration attempt. clickCode also overwrites phoneNumber
     * with the untrimmed field text.
     */
    public String phoneNumber;
    public String password;
    public String unloginExtra;
    /**
     * Copied from the launching intent's roleNum extra and sent unchanged with the registration
     * form. It stays null when the intent has no such extra.
     */
    public String roleNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public CharSequence getPageTitle() {
        return "注册";
    }

    @Override
    public void initData() {
        // getExtras() returns null when the intent carries no extras, hence the null check before
        // each lookup.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("unlogin")) {
            unloginExtra = b.getString("unlogin", "");
        }
        if (b != null && b.containsKey("roleNum")) {
            roleNum = b.getString("roleNum", "");
        }
        // A new random session UUID replaces any previous one each time this screen initialises
        // its data.
        SessionHolder.sessionUuid = UUID.randomUUID().toString();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Caps the first password field at 20 characters; the confirmation field gets no filter
        // here.
        etPwd.setFilters(new InputFilter[]{new MaxLengthInputFilter(20)});
    }

    @OnClick(R.id.btn_code)
    public void clickCode() {
        // Unlike register(), the number is taken untrimmed, so surrounding spaces reach the
        // telephone check.
        phoneNumber = etUsername.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(phoneNumber)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 参数
            Map<String, String> map = new HashMap<>();
            // Positional placeholders: %1$s takes the phone number and %2$s the fixed second
            // value, giving a query-like string that is then RSA-encrypted as a whole.
            String auth = "a=%1$s&b=%2$s";
            CryptoUtils.generateKey();
            try {
                auth = String.format(auth, phoneNumber, "30103011"); // phoneNumber手机号
                RSAManager rsaManager = new RSAManager(this);
                auth = rsaManager.encrypt(auth.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The server receives only the encrypted string, under the single form field auth.
            map.put("auth", auth);
            PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.sendCodeUrl),
                    map).execute(new JsonCallback<CommonResponse<RegisterCode>>(this, context) {
                @Override
                public void onResponse(CommonResponse<RegisterCode> response, int id) {
                    // The body is read only when isSecretOk() returns false; otherwise the
                    // response is ignored.
                    if (!response.isSecretOk()) {
                        RegisterCode commonbase = response.getData();
                        // State "1" means the code was sent. The countdown restarts from 60 and
                        // the button stays disabled until countdown() re-enables it. The server's
                        // info text is shown whenever data is present, whatever the state.
                        if (commonbase != null && "1".equals(commonbase.getState())) {
                            countdownSeconds = 60;
                            btnCode.setEnabled(false);
                            btnCode.setClickable(false);
                            countdown();
                        }
                        if (commonbase != null) {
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

    // 自动登陆
    public void loginAfterRegister() {
        final Map<String, String> map = new HashMap<>();
        String auth = "a=%1$s&b=%2$s&c=%3$s";
        // The generated key travels inside the encrypted auth string and is captured by the
        // callback below to decrypt the response data, so one key serves both directions.
        String key = CryptoUtils.generateKey();
        try {
            // The login name is the phone number with an underscore suffix. The password goes
            // through CodeEncoder, the same encoding later stored in preferences.
            auth = String.format(auth, phoneNumber + "_30103011", CodeEncoder.encode(password), key);
            RSAManager rsaManager = new RSAManager(this);
            auth = rsaManager.encrypt(auth.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            // If building or encrypting the auth string fails, no request is sent and the user is
            // asked to log in again.
            showToast("登录失败，请重新登录");
            return;
        }
        map.put("auth", auth);
        map.put("validateCode", "2121"); //验证码
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.loginUrl),
                map).execute(new JsonCallback<CommonResponse<String>>(this, context) {
            @Override
            public void onResponse(CommonResponse<String> response, int id) {
                if (response.isSuccess()) {
                    // Response data is ciphertext; decrypting it with the key sent in auth yields
                    // JSON that Gson maps onto User. A null User leaves the user on this screen.
                    String base64Result = CryptoUtils.decrypt(response.getData(), key);
                    Gson gson = new Gson();
                    User loginModel = gson.fromJson(base64Result, User.class);
                    if (loginModel != null) {
                        // Session fields, the login flag and the credentials are all written
                        // before LoginEvent is posted, so code reacting to that event can read the
                        // new login state from AppPreferences.
                        AppPreferences.getInstance(context).setRoleNum(loginModel.getRoleNum());
                        AppPreferences.getInstance(context).setLoginStatus(true);
                        AppPreferences.getInstance(context).setJsessionId(loginModel.getJsessionId());
                        AppPreferences.getInstance(context).setSecretKey(loginModel.getSecretKey());
                        AppPreferences.getInstance(context).setRole(loginModel.getRole());
                        AppPreferences.getInstance(context).setAuthState(loginModel.getAuthState());
                        //记录登录名
                        AppPreferences.getInstance(context).setUserName(phoneNumber);
                        AppPreferences.getInstance(context).setPassword(CodeEncoder.encode(password));
                        String role = loginModel.getRole();
                        EventBus.getDefault().post(new LoginEvent());
                        // Role "4" opens ReceiveMainActivity; every other role, including null,
                        // opens MainActivity.
                        if ("4".equals(role)) {
                            ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
                        } else {
                            ActivityNavigator.startActivity(context, MainActivity.class);
                        }
                    }
                } else {
                    showToast(response.errorMessage);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    // 发送验证码倒计时
    public void countdown() {
        // Each call either resets or ticks once and schedules itself one second later. Trace from
        // 60: the first call shows 59s, and so on until the call with 2 shows 1s. The next call
        // sees 1, restores 60, re-enables the button and restores its label, about 59 seconds
        // after the start. Setting countdownSeconds to 1 elsewhere therefore ends the loop at the
        // next tick.
        if (countdownSeconds == 1) {
            countdownSeconds = 60;
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
        } else {
            countdownSeconds = countdownSeconds - 1;
            String t = "已发送(" + countdownSeconds + "s)";
            btnCode.setText(t);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown();
                }
            }, 1000);
        }
    }


    /**
     * Each agreement link opens its page through ActivityNavigator.openWebPage, passing the
     * bracketed agreement title and an empty last argument.
     */
    @OnClick(R.id.tv_xieyi)
    public void onClickXieYi() {
        ActivityNavigator.openWebPage(context, "http://test.app.example/static/userprotocol.html", "《速通用户服务协议》", "");
    }

    //用户违规行为处理规则
    @OnClick(R.id.tv_xieyi2)
    public void onClickXieYi2() {
        ActivityNavigator.openWebPage(context, "https://app.example/index.html#/deregulation",
                "《用户违规行为处理规则》", "");
    }

    //电子钱包服务协议
    @OnClick(R.id.tv_xieyi3)
    public void onClickXieYi3() {
        ActivityNavigator.openWebPage(context, "https://app.example/index.html#/walletprotocol",
                "《电子钱包服务协议》", "");
    }

    @OnClick(R.id.tv_xieyi4)
    public void onClickXieYi4() {
        ActivityNavigator.openWebPage(getContext(), "http://test.app.example/static/ownerPrivacyPolicy.html",
                "《个人信息保护协议》", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this bind call, which looks them up in the
        // activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 注册
    @OnClick(R.id.btn_login)
    public void register() {
        // The number is trimmed here before the same emptiness and telephone checks that clickCode
        // uses.
        phoneNumber = EditTextHelper.getTrimmedText(etUsername);
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(phoneNumber)) {
            showToast("手机号码格式不正确");
            return;
        }
        // Checks run in this order: empty password, space check, format check, empty confirmation,
        // mismatch, empty code, unchecked agreement box. The first failing rule shows its toast
        // and stops.
        password = etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Rejects when isIncludeSpace returns false, with a message saying spaces are not allowed.
        if (!RegularExpression.isIncludeSpace(password)) {
            showToast("输入的密码不能包含空格");
            return;
        }
        if (!RegularExpression.isPassword(password)) {
            showToast("密码必须是8-20个小写字母、大写字母、数字或符号，且小写字母、大写字母、数字和符号至少包含三种");
            return;
        }
        if (TextUtils.isEmpty(etPwdAgain.getText().toString())) {
            showToast("请再次输入相同的密码");
            return;
        }
        if (!password.equals((etPwdAgain.getText().toString()))) {
            showToast("请检查两次输入的密码是否一致");
            return;
        }

        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (!cbRegist.isChecked()) {
            showToast("请勾选速通用户协议");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("caller", phoneNumber);
        map.put("password", password);
        map.put("validateCode", code);
        // The sign is CodeEncoder applied to the first two characters of the phone number followed
        // by the first two of the password. For example, 13800000000 and Ab12345! give
        // encode("13Ab"). substring(0, 2) throws on any string shorter than two characters.
        map.put("sign", CodeEncoder.encode(phoneNumber.substring(0, 2) + password.substring(0, 2)));
        map.put("roleNum", roleNum);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.registerUrl), map)
                .execute(
                        new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                            @Override
                            public void onResponse(CommonResponse<Commonbase> response, int id) {
                                // Same isSecretOk() gate as in clickCode.
                                if (!response.isSecretOk()) {
                                    Commonbase commonbase = response.getData();
                                    // Success chains straight into loginAfterRegister with the
                                    // stored phone number and password.
                                    if ("1".equals(commonbase.state)) {
                                        loginAfterRegister();
                                    } else {
                                        //非验证码错误时结束倒计时并清空验证码
                                        if (!commonbase.info.equals("您输入验证码有误,请确认后重新提交")) {
                                            countdownSeconds = 1;
                                            etCode.setText("");
                                        }
                                        showToast(commonbase.info);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showToast("网络异常，请稍后重试");
                            }
                        });
    }

    //输入密码是否可见
    @OnCheckedChanged(R.id.iv_pwd_show)
    public void showHidenPwd(CompoundButton compoundButton, boolean b) {
        if (b) {
            // HideReturnsTransformationMethod shows the text plainly; PasswordTransformationMethod
            // masks it again.
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    //再次输入密码是否可见
    @OnCheckedChanged(R.id.iv_pwd_show_two)
    public void showHidenPwds(CompoundButton compoundButton, boolean b) {
        // Same toggle for the confirmation field, driven by the second checkbox.
        if (b) {
            etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
