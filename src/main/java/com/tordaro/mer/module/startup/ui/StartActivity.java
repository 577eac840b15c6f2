/*
 * Runs the full-screen splash step of app start. On the first run it shows a policy dialog and
 * waits for a PolicyEvent; on later runs it goes straight on. Once the policy is agreed, it opens
 * the next screen after 3 seconds and uploads any stored crash report. Without cached credentials
 * the next screen is the login page or the guide, chosen by a saved guide version. With
 * credentials it starts an encrypted auto-login and picks the home screen by the cached role.
 * AppPreferences holds all the state shared between these steps: credentials, role, crash record
 * and guide version.
 */
package com.tordaro.mer.module.startup.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import api.ApiUrls;

import app.network.JsonCallback;

import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.module.goods.others.PolicyDialog;
import com.tordaro.mer.module.goods.others.PolicyEvent;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.startup.bean.CrashBean;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.User;
import com.tordaro.mer.module.user.ui.AuthSfzActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.system.AppUtil;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import crypto.CryptoUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

public class StartActivity extends BaseActivity {

    //当前类的名称
    public final String tag = "StartActivity";

    /**
     * 将带有异常数据的奔溃报告发送到服务器
     */
    public static void sendCrashReport(final Context context) {
        String info = AppPreferences.getInstance(context).getErrorInfo();

        // An empty stored error means no report is pending, so nothing is sent.
        if (info.equals("")) {//无错误信息 直接返回
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, no fields are added, but the request below is still built
        // and sent with the empty map.
        if (packageInfo != null) {
            String brand = Build.BRAND;//手机厂商
            String model = Build.MODEL;//手机型号
            String release = Build.VERSION.RELEASE;//操作系统的版本
            map.put("client", "android");
            // Brand and model are joined with two spaces; brand "b" and model "m" give "b  m".
            map.put("equipmentModel", brand + "  " + model);
            map.put("exceptionInfo", info);
            map.put("project", "汽运货主版");
            map.put("strCrashTime", AppPreferences.getInstance(context).getErrorTime());
            map.put("systemVersion", release);
            // Time and version come from the stored error record rather than from packageInfo, so
            // they are the values saved with the error.
            map.put("version", AppPreferences.getInstance(context).getErrorVersion());
            map.put("account", AppPreferences.getInstance(context).getUserName());
        }

        RequestCall call = RequestCallBuilder.buildPostCall(map, OkHttpUtils.post().url(ApiUrls.UPLOAD_CRASH_LOG), map);
        call.execute(new JsonCallback<CommonResponse<CrashBean>>(0) {


            // A failed upload leaves the stored record in place, so it is sent again the next time
            // onPolicyAgreed runs.
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = e.toString();
            }

            @Override
            public void onResponse(CommonResponse<CrashBean> response, int id) {
                CrashBean crashBean = response.getData();
                if (crashBean == null)
                    return;

                // Only state "1" clears the three stored fields together. Null data or any other
                // state keeps them for a later retry.
                if ("1".equals(crashBean.getState())) {
                    AppPreferences.getInstance(context).setErrorInfo("");
                    AppPreferences.getInstance(context).setErrorVersion("");
                    AppPreferences.getInstance(context).setErrorTime("");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // A stored value of "1" skips the dialog. Otherwise nothing moves on until policyEventBus
        // receives a PolicyEvent.
        if (TextUtils.equals(AppPreferences.getInstance(context).getFirstInApp(), "1")) {
            onPolicyAgreed();
        } else {
            new PolicyDialog(0).show(getSupportFragmentManager(), "policyDialog");
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        String username = AppPreferences.getInstance(context).getUserName();//获取缓存的用户名
        String password = AppPreferences.getInstance(context).getPassword();//获取缓存的密码

        HashMap<String, String> map = new HashMap<>();

        String auth = "a=%1$s&b=%2$s&c=%3$s";//认证信息的原始值
        // Kept final because the same nonce must decrypt the login reply in onResponse.
        final String nonce = CryptoUtils.generateNonce();//随机数
        try {
            // With username "u", password "p" and nonce "n", this yields "a=u_30103011&b=p&c=n"
            // before RSA encryption.
            auth = String.format(auth, username + "_30103011", password, nonce);
            RSAManager rsa = new RSAManager(StartActivity.this);
            auth = rsa.encrypt(auth.getBytes());//对认证信息进行加密
        } catch (Exception e) {
            // No request is sent when formatting or encryption throws. The home-screen timer that
            // navigateToHome posts after this call still runs.
            e.printStackTrace();
            return;
        }
        map.put("auth", auth);
        map.put("validateCode", "2121");//验证码

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.LOGIN);
        RequestCall call = PostFormRequests.buildPostForm(map, builder, map);
        call.execute(new JsonCallback<CommonResponse<String>>(0) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Clears every pending callback on the activity's handler, including the 3-second
                // home navigation. This makes login replace it.
                handler.removeCallbacksAndMessages(null);
                ActivityNavigator.startActivity(StartActivity.this, LoginActivity.class);
                StartActivity.this.finish();
            }

            @Override
            public void onResponse(CommonResponse<String> response, int id) {
                if (response.isSuccess()) {
                    // The reply payload is decrypted with this request's nonce and then parsed as
                    // a User.
                    String loginResult = CryptoUtils.decrypt(response.getData(), nonce);//解密
                    Gson gson = new Gson();
                    User user = gson.fromJson(loginResult, User.class);//登录信息

                    if (user != null) {
                        AppPreferences.getInstance(MvpApp.getAppContext()).setJsessionId(user.getJsessionId());//缓存jsessionId
                        AppPreferences.getInstance(MvpApp.appContext).setSecretKey(user.getSecretKey());//缓存密钥

                        AppPreferences.getInstance(context).setRoleNum(user.getRoleNum());//缓存角色的个数
                        AppPreferences.getInstance(context).setRole(user.getRole());//缓存用户登录的身份
                        AppPreferences.getInstance(context).setAuthState(user.getAuthState());//缓存用户的状态

                        // The login status is set before LoginEvent is posted, so subscribers read
                        // the updated state.
                        AppPreferences.getInstance(context).setLoginStatus(true);//登录成功后修改登录状态
                        EventBus.getDefault().post(new LoginEvent());
                    } else {
                        ((MvpApp) MvpApp.getAppContext()).relogin();
                    }
                } else {
                    // Status "error" triggers an app-wide relogin. Other failures only show the
                    // message, and the pending home navigation is not cancelled.
                    if ("error".equals(response.status)) {
                        ((MvpApp) MvpApp.getAppContext()).relogin();
                    } else {
                        showToast(response.errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 检查用户的身份
     */
    public void checkIdentity() {

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.IDENTITY_INFO);
        // Sends only the common parameters; the identity endpoint takes no request-specific fields
        // here.
        RequestCall call = builder.params(CommonParams.newCommonParams()).build();
        call.execute(new JsonCallback<CommonResponse<IdentityInfo>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                String responseStr = response.toString();
                // The identity data is handled only when isSecretOk returns false; otherwise the
                // response is ignored.
                if (!response.isSecretOk()) {
                    IdentityInfo identityInfo = response.getData();
                    if (identityInfo == null) {
                        return;
                    }
                    //缓存审核信息
                    AppPreferences.getInstance(context).saveIdentityInfo(identityInfo);
                    //身份认证状态 "1"通过
                    AppPreferences.getInstance(StartActivity.this.context).setAuthState(identityInfo.getAuthState());

                    // Approved users ("1") are routed by cached role: "2" opens MainActivity, "4"
                    // opens ReceiveMainActivity, and any other role only gets a toast. Users who
                    // are not approved go to identity authentication.
                    if ("1".equals(identityInfo.getAuthState())) {
                        //根据用户身份启动不同Activity
                        String role = AppPreferences.getInstance(context).getRole();
                        if ("2".equals(role)) {//货主
                            ActivityNavigator.startActivity(StartActivity.this.context, MainActivity.class);
                        } else if ("4".equals(role)) {//收货方
                            ActivityNavigator.startActivity(StartActivity.this.context, ReceiveMainActivity.class);
                        } else {
                            showToast("非法用户！");
                        }
                    } else {
                        ActivityNavigator.startActivity(StartActivity.this.context, AuthSfzActivity.class);
                    }
                    // Shown in every branch that reaches here, after any navigation has started.
                    showToast(identityInfo.getInfo());

                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 全屏显示

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Window features must be requested before content is added, so both calls come before
        // super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * 获取不同维度的屏幕参数
     */
    public String getScreenInfo() {
        StringBuilder screenInfo = new StringBuilder();

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        int densityDpi = dm.densityDpi;
        float density = dm.density;
        float scaledDensity = dm.scaledDensity;
        // Dp values are pixels divided by density; 1080 px wide at density 3.0 gives 360 dp.
        float heightDp = heightPixels / density;
        float widthDp = widthPixels / density;
        // The smaller of the two dp sizes; with 360 dp by 780 dp this is 360.
        float smallestWidthDp = widthDp < heightDp ? widthDp : heightDp;
        screenInfo.append("heightPixels: " + heightPixels + "px");
        screenInfo.append("\n");
        screenInfo.append("widthPixels: " + widthPixels + "px");
        screenInfo.append("\n");
        screenInfo.append("xdpi: " + xdpi + "dpi");
        screenInfo.append("\n");
        screenInfo.append("ydpi: " + ydpi + "dpi");
        screenInfo.append("\n");
        screenInfo.append("densityDpi: " + densityDpi + "dpi");
        screenInfo.append("\n");
        screenInfo.append("density: " + density);
        screenInfo.append("\n");
        screenInfo.append("scaledDensity: " + scaledDensity);
        screenInfo.append("\n");
        screenInfo.append("heightDP: " + heightDp + "dp");
        screenInfo.append("\n");
        screenInfo.append("widthDP: " + widthDp + "dp");
        screenInfo.append("\n");
        screenInfo.append("smallestWidthDP: " + smallestWidthDp + "dp");

        String info = screenInfo.toString();

        return info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void policyEventBus(PolicyEvent policyEvent) {
        // Type 1 continues start-up and type 0 closes the screen. Any other type is ignored.
        if (policyEvent.getType() == 1) {
            onPolicyAgreed();
        } else if (policyEvent.getType() == 0) {
            this.finish();
        }
    }

    /**
     * 用户同意隐私政策后返回
     */
    public final void onPolicyAgreed() {
        // Navigation is scheduled first. The crash upload runs on its own, and its result does not
        // affect navigation.
        startNavigation();
        sendCrashReport(context);
    }

    /**
     * 开始导航
     */
    public void startNavigation() {
        navigateToHome();
    }

    /**
     * 3s后进入登录页或首页
     */
    public final void navigateToHome() {
        ((MvpApp) MvpApp.getAppContext()).init();
        final String userName = AppPreferences.getInstance(context).getUserName();
        final String password = AppPreferences.getInstance(context).getPassword();
        // A missing username or password skips auto-login and sends the user to the login page or
        // the guide.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The guide version holds a version code as a string, written by
                    // StartGuideActivity. Stored "12" with version code 12 opens login; a missing
                    // value or "11" opens the guide.
                    ActivityNavigator.startActivity(StartActivity.this, String.valueOf(AppUtil.getVersionCode(context)).equals(AppPreferences.getInstance(context).getString("guide_version")) ? LoginActivity.class : StartGuideActivity.class);
                    StartActivity.this.finish();
                }
            }, 3000);
        } else {
            // The timers below are posted whatever the login result turns out to be. Only
            // autoLogin's error path removes them.
            autoLogin();
            // Reads the role already cached, as stored by an earlier login. "4" goes to the
            // receiving screen and everything else goes to MainActivity.
            if ("4".equals(AppPreferences.getInstance(context).getRole())) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
                        StartActivity.this.finish();
                    }
                }, 3000);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.startActivity(context, MainActivity.class);
                        StartActivity.this.finish();
                    }
                }, 3000);
            }
        }
    }
}
