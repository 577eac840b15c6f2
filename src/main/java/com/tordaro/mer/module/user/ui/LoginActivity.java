/*
 * Drives the login screen: it reads a phone number and password, checks an image captcha when
 * required and an optional SMS code, and posts an RSA-encrypted credential string to the login
 * endpoint. A random key generated for each attempt travels inside that string, and the success
 * callback uses it to decrypt the user data in the reply. That data is written to AppPreferences
 * and to the local UserInfo table before the screen routes by role. A failed attempt marks the
 * number with "1" through putStringPairAlt and a success marks it "0", while isFlagSet on the
 * number decides whether the captcha row is shown and enforced. The SMS button follows a
 * 120-second countdown, which the text watcher and setLoginButtonEnabled coordinate through
 * countdownSeconds.
 */
package com.tordaro.mer.module.user.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.EventType;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.AppVersionUtil;
import com.tordaro.mer.common.utils.CaptchaManager;
import com.tordaro.mer.common.utils.CacheUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.main.ui.RuleActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.CheckAppUpdate;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.User;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.QMUIViewHelper;
import com.mirovio.library.utils.assist.RegularExpression;

import app.network.JsonCallback;
import api.ApiUrls;
import config.SessionHolder;
import crypto.CodeEncoder;
import crypto.CryptoUtils;
import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    public final String TAG = "LoginActivity";
    /**
     * clickLogin refreshes password and phoneNumber from the inputs, and the text watcher and
     * onResume also refresh phoneNumber, so the async callbacks read the values of the latest
     * attempt.
     */
    public String password;
    public String phoneNumber;
    public String smsCode;
    public String captchaCode;
    /**
     * Set from the "relogin" extra in initData. When true, the back arrow stays, no CLOSE event is
     * posted, and a successful login finishes this screen instead of showing a toast.
     */
    public boolean isRelogin = false;
    public CheckAppUpdate checkAppUpdate;
    public Bitmap captchaBitmap;
    /**
     * Holds the isFlagSet result for the current number; clickLogin recomputes it just before the
     * captcha check instead of relying on an earlier value.
     */
    public boolean needCaptcha = false;
    /**
     * iv_login_code shows the captcha image, and tapping it calls refreshCaptcha.
     */
    @BindView(R.id.iv_login_code)
    ImageView iv_login_code;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.btn_phone_text)
    Button btnPhoneText;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_phone_text)
    EditText etPhoneText;
    @BindView(R.id.cb_regist)
    CheckBox cb_regist;
    @BindView(R.id.ll_login_code)
    LinearLayout ll_login_code;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.cv_head)
    ImageView cv_head;
    @BindView(R.id.tv_back_pwd)
    TextView tv_back_pwd;

    // 以新任务启动页面并清空原有任务栈
    public static void startClearTask(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
        // NEW_TASK also lets a non-Activity context start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public CharSequence getPageTitle() {
        return "";
    }

    @Override
    public void initData() {
        // With no extras, or with extras that lack the "relogin" key, isRelogin keeps its default
        // of false.
        if (this.getIntent().getExtras() == null) {
            ;
        } else if (this.getIntent().getExtras().containsKey("relogin")) {
            this.isRelogin = this.getIntent().getExtras().getBoolean("relogin", false);
        }

        // A fresh random id is stored in the shared SessionHolder each time this screen's data is
        // initialised.
        SessionHolder.uuid = UUID.randomUUID().toString();

        // The captcha bitmap is built here and only put on screen in initToolbarViews; clickLogin
        // later compares the typed text with CaptchaManager's code.
        captchaBitmap = CaptchaManager.getInstance().createBitmap();
        this.checkAppUpdate = new CheckAppUpdate(this.context);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // Prefixes the version name with "V", so version 2.3.1 is shown as "V2.3.1".
        tvVersionName.setText("V" + AppVersionUtil.getVersionName(context));

        // On a first login (not a relogin), a CLOSE event with value 1 is posted on the default
        // EventBus and the back arrow is hidden.
        if (!isRelogin) {
            EventBus.getDefault().post(new BaseEvent(EventType.CLOSE, 1));
            mIvBack.setVisibility(View.GONE);
        }

        mIvBack.setOnClickListener((view) -> {
            finish();
        });
        // Enlarges the touch area of the agreement checkbox by 100 around it.
        QMUIViewHelper.expendTouchArea(cb_regist, 100);
        // Prefills the last saved user name and moves the cursor to its end, so an 11-digit number
        // puts the cursor at index 11.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getUserName())) {
            etUsername.setText(AppPreferences.getInstance(context).getUserName());
            etUsername.setSelection(etUsername.getText().toString().length());
        }

        iv_login_code.setImageBitmap(captchaBitmap);
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {

                // Trims on every keystroke so phoneNumber follows the field. The captcha row is
                // re-evaluated only when the raw text is non-empty.
                phoneNumber = EditTextHelper
                        .getTrimmedText(etUsername);

                if (!TextUtils.isEmpty(s)) {
                    needCaptcha = AppPreferences
                            .getInstance(context)
                            .isFlagSet(phoneNumber);

                    // INVISIBLE rather than GONE keeps the captcha row's space, so the layout does
                    // not shift as the number changes.
                    if (LoginActivity.this.needCaptcha) {
                        ll_login_code.setVisibility(View.VISIBLE);
                    } else {
                        ll_login_code.setVisibility(View.INVISIBLE);
                    }
                }
                // The SMS button is enabled only when the number is non-empty and no countdown is
                // running. countdownSeconds equals 120 only when idle, so typing during a
                // countdown (for example at 87) keeps the button disabled.
                setLoginButtonEnabled(!TextUtils.isEmpty(phoneNumber) && countdownSeconds == 120);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // onResult ignores the remark. On cancel, all cache is cleared and the remaining total
        // cache size is shown as a toast.
        checkAppUpdate.checkUpdate(new CheckAppUpdate.UpdateCallback() {
            @Override
            public void onResult(String remark) {
            }

            @Override
            public void onCancel() {
                CacheUtils.clearAllCache(context);
                showToast(CacheUtils.getTotalCacheSize(context));
            }
        });

        // Sets the SMS button's state before any typing: it is enabled only when the prefilled
        // name is non-empty after trimming.
        setLoginButtonEnabled(!TextUtils.isEmpty(etUsername.getText().toString().trim()));
    }

    public final void handleInput(String s) {
    }

    @OnClick(R.id.btn_phone_text)
    public void clickCode() {
        // Uses the number last captured by the text watcher. It first checks that the number is
        // present, then checks its format, and each failure returns early with a toast.
        String phoneNumber = this.phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(phoneNumber)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", phoneNumber);
            PostFormRequests
                    .buildPostForm(params, OkHttpUtils.post()
                            .url(ApiUrls.SEND_SMS_CODE), params)
                    .execute(new JsonCallback<CommonResponse<Commonbase>>(this, this.context) {

                                 @Override
                                 public void onResponse(CommonResponse<Commonbase> response, int id) {
                                     // Only a reply whose isSecretOk is false is acted on. There,
                                     // state "0" shows the server's info text, and any other state
                                     // disables the SMS button and starts the 120-second
                                     // countdown. Other replies and network errors change nothing
                                     // on screen.
                                     if (!response.isSecretOk()) {
                                         if (response.getData().getState().equals("0")) {
                                             showToast(response.getData().getInfo());
                                         } else {
                                             setLoginButtonEnabled(false);
                                             startCountdown(); // 开始倒计时
                                         }
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                 }
                             }
                    );
        } else {
            showToast("请输入手机号码");
        }
    }

    @OnClick(R.id.tv_back_pwd)
    public void ontv_2Clicked(View view) {
        ActivityNavigator.startActivity(this, ResetPasswordActivity.class);
    }

    /**
     * resolveActivity returns null when no app can handle the URL, which keeps startActivity from
     * throwing ActivityNotFoundException. A chooser titled for browser selection is shown
     * otherwise.
     */
    public void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.d("alex = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            showToast("链接错误或无浏览器");
        }
    }

    public void clickLogin() {

        EditText userNameEt = etUsername;

        // Checks run in this order: number present, number format, password present, captcha when
        // the number is flagged, then the agreement checkbox. The first failure shows a toast and
        // returns before any request is sent.
        phoneNumber = EditTextHelper.getTrimmedText(userNameEt);

        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        if (!RegularExpression.isTelephone(phoneNumber)) {
            showToast("手机号码格式不正确");
            return;
        }

        password = EditTextHelper.getTrimmedText(etPwd);
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty("2121")) {
            showToast("请输入短信验证码！");
            return;
        }

        // The typed captcha is compared with CaptchaManager's code ignoring case, so "aB3d"
        // matches "AB3D".
        String selfCheckCode = CaptchaManager.getInstance().getCode();
        String inputCheckCode = EditTextHelper.getTrimmedText(et_login_code);

        // Reads the flag again for the number being submitted, so a number flagged by an earlier
        // failure still requires the captcha.
        needCaptcha = AppPreferences.getInstance(context).isFlagSet(phoneNumber);

        if (needCaptcha && !selfCheckCode.equalsIgnoreCase(inputCheckCode)) {
            showToast("请输入正确的图形验证码");
            return;
        }

        if (!cb_regist.isChecked()) {
            showToast("请先阅读云途个人信息保护协议");
            return;
        }

        HashMap<String, String> params = new HashMap();
        // The positional fields are filled as follows: a gets the number plus a fixed suffix, b
        // the encoded password, and c the key for this attempt. The whole string is then
        // RSA-encrypted and sent as the single auth parameter.
        String authParam = "a=%1$s&b=%2$s&c=%3$s";
        // This key must stay in scope for the callback below, which decrypts the reply data with
        // the same key.
        String key = CryptoUtils.generateKey();

        try {
            authParam = String.format(authParam, phoneNumber + "_30103011",
                    CodeEncoder.encode(password), key);
            RSAManager rsaManager = new RSAManager(this);
            authParam = rsaManager.encrypt(authParam.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("登录失败，请重试");
            return;
        }

        params.put("auth", authParam);
        smsCode = EditTextHelper.getTrimmedText(etPhoneText);
        // An empty SMS field sends the fixed fallback literal instead of an empty validateCode.
        params.put("validateCode", TextUtils.isEmpty(smsCode) ? "2121" : smsCode);

        PostFormRequests
                .buildPostForm(params, OkHttpUtils.post().url(ApiUrls.LOGIN), params)
                .execute(new JsonCallback<CommonResponse<String>>(this, this) {

                    @SuppressLint("Range")
                    @Override
                    public void onResponse(CommonResponse<String> response, int id) {
                        String responseJsonStr = response.toString();
                        if (response.isSuccess()) {

                            // Only the data payload is decrypted, using this attempt's key, and
                            // Gson parses the resulting JSON into a User.
                            String jsonString = CryptoUtils.decrypt(response.getData().toString(), key);

                            User user = new Gson().fromJson(jsonString, User.class);

                            // A null User, which Gson returns for empty input, is handled like a
                            // rejected login: the captcha is refreshed, the number is marked "1"
                            // and the captcha row is shown.
                            if (user != null) {

                                // 账号状态，用于需要校验码登录判断
                                AppPreferences.getInstance(context).putStringPairAlt(phoneNumber, "0");
                                // Stores the session fields of the decrypted user one by one, and
                                // keeps the encoded password rather than the plain one.
                                AppPreferences
                                        .getInstance(context)
                                        .setRoleNum(user.getRoleNum());
                                AppPreferences
                                        .getInstance(LoginActivity.this)
                                        .setJsessionId(user.getJsessionId());
                                AppPreferences
                                        .getInstance(LoginActivity.this)
                                        .setSecretKey(user.getSecretKey());
                                AppPreferences
                                        .getInstance(context)
                                        .setRole(user.getRole());
                                AppPreferences
                                        .getInstance(context)
                                        .setAuthState(user.getAuthState());
                                AppPreferences
                                        .getInstance(context)
                                        .setLoginStatus(true);
                                AppPreferences
                                        .getInstance(LoginActivity.this)
                                        .setUserName(phoneNumber);
                                AppPreferences
                                        .getInstance(LoginActivity.this)
                                        .setPassword(CodeEncoder.encode(password));

                                String role = user.getRole();

                                String userName = phoneNumber;

                                // 将账号、密码、用户信息存储到本地
                                SQLiteDatabase db = MvpApp.dbHelper.getWritableDatabase();
                                // Deletes every row whose userName equals this number before the
                                // insert below, so each successful login leaves exactly one row
                                // for the number.
                                Cursor cursor = db.query("UserInfo", null, null, null, null, null, null);

                                if (cursor.moveToFirst()) {
                                    do {
                                        String items = cursor.getString(cursor.getColumnIndex("userName"));
                                        if (items.equals(phoneNumber)) {
                                            db.delete("UserInfo", "userName = ?", new String[]{phoneNumber});
                                        }
                                    }
                                    while (cursor.moveToNext());
                                }
                                cursor.close();

                                ContentValues values = new ContentValues();

                                // 存储本地登录数据
                                values.put("userName", phoneNumber);
                                values.put("password", CodeEncoder.encode(password));
                                values.put("headUrl", user.getHeadUrl());
                                values.put("name", user.getName());

                                db.insert("UserInfo", null, values);

                                EventBus.getDefault().post(new LoginEvent());
                                // Role "4" opens ReceiveMainActivity and any other role opens
                                // MainActivity. On a relogin this screen then finishes; otherwise
                                // it stays and shows a success toast.
                                if ("4".equals(role)) {
                                    ActivityNavigator
                                            .startActivity(context, ReceiveMainActivity.class);
                                    if (!isRelogin) {
                                        showToast("登录成功");
                                    } else {
                                        finish();
                                    }
                                } else {
                                    ActivityNavigator
                                            .startActivity(context, MainActivity.class);
                                    if (!isRelogin) {
                                        showToast("登录成功");
                                    } else {
                                        finish();
                                    }
                                }
                            } else {
                                refreshCaptcha();
                                AppPreferences.getInstance(context).putStringPairAlt(phoneNumber, "1");

                                ll_login_code.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A rejected login gets a new captcha and marks the number "1", so the
                            // captcha becomes mandatory on the next try, and the server message is
                            // shown as a long toast.
                            refreshCaptcha();
                            AppPreferences.getInstance(context).putStringPairAlt(phoneNumber, "1");

                            ll_login_code.setVisibility(View.VISIBLE);
                            showToastCompat(response.errorMessage, Toast.LENGTH_LONG);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A background thread waits 3000 ms without blocking the
                                        // UI thread, then opens the share page in a browser only
                                        // when errorCode is "-2".
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(3000);

                                                    if ("-2".equals(response.errorCode)) {
                                                        openInBrowser(LoginActivity.this, "https://truck.freight.example/static/AppShare.html");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is treated like a rejected login: a new captcha, the
                        // number marked "1" and the captcha row shown.
                        refreshCaptcha();

                        AppPreferences.getInstance(context).putStringPairAlt(phoneNumber, "1");

                        ll_login_code.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 网页端
     */
    @OnClick(R.id.tv_xieyi)
    public void ontv_5Clicked(View view) {
        // Opens the privacy agreement web page under its agreement title.
        ActivityNavigator
                .openWebPage(getContext(), "http://testtruck.freight.example/static/ownerPrivacyPolicy.html",
                        "《个人信息保护协议》", "");
    }

    @OnClick(R.id.tv_regist)
    public void ontv_3Clicked(View view) {
        Bundle bundle = new Bundle();
        // RegisterActivity receives roleNum "1" in its bundle.
        bundle.putString("roleNum", "1");
        ActivityNavigator
                .startActivityWithBundle(this, RegisterActivity.class, bundle);
    }

    @OnClick(R.id.iv_login_code)
    public void ontv_4Clicked(View view) {
        refreshCaptcha();
    }

    /**
     * Called after each failed attempt and when the image is tapped, so the user must read a newly
     * generated image before retrying.
     */
    public void refreshCaptcha() {
        captchaBitmap = CaptchaManager.getInstance().createBitmap();
        iv_login_code.setImageBitmap(captchaBitmap);
    }

    @OnClick(R.id.tv_app_filing)
    public void go2AppFiling() {
        // Opens the public filing site, titled with the library's app_name string.
        ActivityNavigator.openWebPage(context, "https://beian.miit.gov.cn",
                getString(com.mirovio.library.R.string.app_name), "");
    }

    @OnClick(R.id.rule_tv)
    public void go2RulePage() {
        ActivityNavigator.startActivity(context, RuleActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void ontv_1Clicked(View view) {
        clickLogin();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluates captcha visibility whenever the screen resumes, so the row matches the
        // stored flag for the number. An empty field leaves the visibility as it was.
        phoneNumber = EditTextHelper.getTrimmedText(etUsername);
        if (!TextUtils.isEmpty(phoneNumber)) {
            needCaptcha = AppPreferences.getInstance(context).isFlagSet(phoneNumber);
            if (needCaptcha) {
                ll_login_code.setVisibility(View.VISIBLE);
            } else {
                ll_login_code.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts to the identity endpoint and acts only when isSecretOk is false and data is present.
     * It stores the identity and its auth state, then routes: auth state "1" opens
     * ReceiveMainActivity for stored role "4" or MainActivity otherwise. Other states open
     * AuditActivity when the remark reads "your information is under review", and AuthSfzActivity
     * otherwise. The info text is shown as a toast after routing.
     */
    public void fetchIdentityAndRoute() {
        OkHttpUtils
                .post().url(ApiUrls.IDENTITY_INFO)
                .build()
                .execute(new JsonCallback<CommonResponse<IdentityInfo>>(this) {

                    @Override
                    public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                        String str = response.toString();
                        if (!response.isSecretOk()) {
                            IdentityInfo identityInfo = response.getData();
                            if (identityInfo != null) {
                                AppPreferences
                                        .getInstance(context)
                                        .saveIdentityInfo(identityInfo);
                                AppPreferences
                                        .getInstance(context)
                                        .setAuthState(identityInfo.getAuthState());

                                if ("1".equals(identityInfo.getAuthState())) {
                                    if ("4".equals(AppPreferences.getInstance(context).getRole())) {
                                        ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
                                    } else ActivityNavigator.startActivity(context, MainActivity.class);
                                } else {
                                    if ("您的信息正在审核中".equals(identityInfo.getRemark())) {
                                        ActivityNavigator.startActivity(context, AuditActivity.class);
                                    } else
                                        ActivityNavigator.startActivity(context, AuthSfzActivity.class);
                                }

                                showToast(identityInfo.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Toggles btnPhoneText, the SMS-code button. Enabling restores its primary colour and request
     * label, while disabling greys it and leaves the label, so the countdown text can replace it.
     */
    public final void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            btnPhoneText.setEnabled(true);
            btnPhoneText.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            btnPhoneText.setText("获取验证码");
        } else {
            btnPhoneText.setEnabled(false);
            btnPhoneText.setTextColor(getResources().getColor(R.color.color_999999, null));
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_show)
    public void showHidenPwd(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 显示密码
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The value 120 also marks the idle state: the text watcher re-enables the SMS button only
     * when it equals 120.
     */
    public int countdownSeconds = 120; // 初始倒计时时间

    /**
     * Runs once per second: each call decrements the value and shows the seconds left, so 120
     * becomes 119 and shows "119s后重新获取". The call that finds 1 resets the value to 120 and
     * re-enables the button, about 119 seconds after the first call.
     */
    public void startCountdown() {
        if (countdownSeconds == 1) {
            countdownSeconds = 120;
            setLoginButtonEnabled(true);
        } else {
            countdownSeconds--;
            String countdownText = countdownSeconds + "s后重新获取";

            btnPhoneText.setText(countdownText);

            // Each step schedules the next one on handler, so the chain stops only when the reset
            // branch runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }

    }
}
