/*
 * Settings screen that routes taps on its rows to password change, account management, version
 * check, logout, account cancellation and two web pages. Logout takes two steps: a confirm dialog
 * calls the static logout, which calls requestLogout to post to the logout endpoint. Only a
 * response whose isStatusOk() is true clears the stored login flag and password and opens the
 * login screen. Both the system back and the toolbar's left text read the static
 * AccountManagementActivity.loginSucceeded flag to decide whether to relaunch a home screen before
 * finishing.
 */
package com.tordaro.mer.module.my.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.AppVersionUtil;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.CheckAppUpdate;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.tordaro.mer.module.user.ui.UpdatePwdActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;

import app.prefs.AppPreferences;

import app.network.JsonCallback;

import okhttp3.Call;
import okhttp3.Request;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_pwd)
    RelativeLayout llPwd;
    @BindView(R.id.ll_loginout)
    RelativeLayout llLoginout;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_version)
    RelativeLayout llVersion;

    /**
     * Created in initData. onll_versionClicked dereferences it, so a tap on the version row before
     * initData has run would throw a NullPointerException.
     */
    public CheckAppUpdate appUpdate;
    @BindView(R.id.ll_account_management)
    RelativeLayout mLlAccountManagement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public CharSequence getPageTitle() {
        return "设置";
    }

    @Override
    public void initData() {
        appUpdate = new CheckAppUpdate(context, true);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Prefixes the version name with "V", so a version name of 2.1.0 is shown as V2.1.0.
        tvVersionName.setText("V".concat(AppVersionUtil.getVersionName(context)));
    }

    /**
     * When loginSucceeded is set, the user goes to a home screen chosen by the stored role. Role
     * "4" opens ReceiveMainActivity, and any other role opens MainActivity; a null role also opens
     * MainActivity, because the comparison is written as "4".equals. The activity finishes in both
     * branches; without the flag it simply finishes and returns to the previous screen.
     */
    @Override
    public void onBackPressedSupport() {
        //表示登录成功啦，需要返回到首页，否则就是退回到上一页面即可
        if (AccountManagementActivity.loginSucceeded) {
            if ("4".equals(AppPreferences.getInstance(context).getRole())) {
                ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
            } else {
                ActivityNavigator.startActivity(context, MainActivity.class);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Repeats the routing of onBackPressedSupport for the toolbar's left text, after the base
     * handling has run. If the routing changes, both methods need the same change.
     */
    @Override
    public void clickLeftTextView(View view) {
        super.clickLeftTextView(view);
        //表示登录成功啦，需要返回到首页，否则就是退回到上一页面即可
        if (AccountManagementActivity.loginSucceeded) {
            if ("4".equals(AppPreferences.getInstance(context).getRole())) {
                ActivityNavigator.startActivity(context, ReceiveMainActivity.class);
            } else {
                ActivityNavigator.startActivity(context, MainActivity.class);
            }
            finish();
        } else {
            finish();
        }
    }


    @OnClick(R.id.ll_pwd)
    public void onll_pwdClicked(View view) {
        //修改登录密码
        ActivityNavigator.startActivity(context, UpdatePwdActivity.class);
    }

    /**
     * Shows a confirm dialog. Closing it only dismisses it, while confirming dismisses it and then
     * starts the network logout through logout(this).
     */
    @OnClick(R.id.ll_loginout)
    public void onll_loginoutClicked(View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确定退出登录");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout(SettingActivity.this);
            }

        });

        builder.create().show();
    }

    /**
     * Delegates to appUpdate. onResult shows the returned message, and onCancel opens the app's
     * system settings page and shows the storage-denial tip from PermissionUtils.
     */
    @OnClick(R.id.ll_version)
    public void onll_versionClicked(View view) {
        //版本更新
        appUpdate.checkUpdate(new CheckAppUpdate.UpdateCallback() {
            @Override
            public void onResult(String msg) {
                showToast(msg);
            }

            @Override
            public void onCancel() {
                PermissionUtils.openAppSettings(context);
                showToast(PermissionUtils.getStorageDeniedTip(context));
            }
        });
    }

    @OnClick(R.id.ll_account_management)
    public void onll_account_managementClicked(View view) {
        ActivityNavigator.startActivity(this, AccountManagementActivity.class);
    }

    /**
     * Confirming here makes no server call. It opens WithdrawMoneyPwdAct with the extra
     * passwordType set to "4", and that screen carries on from there.
     */
    @OnClick(R.id.ll_cancel)
    public void onll_cancelClicked(View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("注销后此账号将不能再进行登录使用，是否确认注销？");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.dismiss();
                Intent intent = new Intent(SettingActivity.this, WithdrawMoneyPwdAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("passwordType", "4");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });

        builder.create().show();
    }

    /**
     * Opens the user service agreement in the in-app web page with its title; ontv_zcClicked below
     * does the same for the privacy policy.
     */
    @OnClick(R.id.tv_xy)
    public void ontv_xyClicked(View view) {
        ActivityNavigator.openWebPage(getContext(), "http://test.app.example/static/userprotocol.html", "《示例物流用户服务协议》", "");
    }

    @OnClick(R.id.tv_zc)
    public void ontv_zcClicked(View view) {
        ActivityNavigator.openWebPage(getContext(), "http://test.app.example/static/ownerPrivacyPolicy.html", "《隐私政策》", "");
    }

    /**
     * Posts the common parameters to ApiUrls.LOGOUT. onBefore shows loadingView, when there is
     * one, before the base behaviour runs, and onError shows a network-failure toast. A response
     * does nothing unless isStatusOk() is true. In that case the stored login status becomes
     * false, the saved password is set to empty, the login screen opens and this activity
     * finishes.
     */
    public final void requestLogout() {
        ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.LOGOUT))
                .params(CommonParams.newCommonParams())
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (response.isStatusOk()) {
                            onLogoutSuccess(SettingActivity.this);
                            AppPreferences.getInstance(SettingActivity.this.context).setLoginStatus(false);
                            AppPreferences.getInstance(SettingActivity.this.context).setPassword("");
                            ActivityNavigator.startActivity(SettingActivity.this.context, LoginActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("退出登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        if (loadingView != null) {
                            loadingView.showLoading();
                        }
                        super.onBefore(request, id);
                    }
                });
    }

    /**
     * Static entry used by the logout dialog; it forwards to the instance's requestLogout.
     */
    public static void logout(SettingActivity mContext) {
        mContext.requestLogout();
    }

    /**
     * Called from requestLogout before the stored login state is cleared. Its body only calls
     * getClass on the activity it is passed, so it changes no state.
     */
    public static void onLogoutSuccess(SettingActivity mContext) {
        mContext.getClass();
    }

    private void initEvents() {

    }
}
