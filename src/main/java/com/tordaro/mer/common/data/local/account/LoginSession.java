/*
 * Reports login state and the merchant profile by asking AppPreferences.getDefault() on every
 * call, so this shared instance caches nothing and each call returns whatever the preferences hold
 * at that moment.
 */
package com.tordaro.mer.common.data.local.account;

import com.tordaro.mer.module.user.entity.MerchantInfo;

import app.prefs.AppPreferences;

/**
 * 当前登录状态与货主资料（读自 AppPreferences）
 */
public class LoginSession {
    private static final LoginSession INSTANCE = new LoginSession();

    protected LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return AppPreferences.getDefault().isLoginStatus();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isLoginSession() {
        return isLogin();
    }

    public MerchantInfo getMerchantInfo() {
        return AppPreferences.getDefault().getUser();
    }
}
