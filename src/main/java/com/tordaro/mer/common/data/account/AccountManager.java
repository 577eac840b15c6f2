/*
 * Gives access to the login session through a shared instance; getAccount returns the static
 * getInstance inherited by the nested LoginSession, whose private constructor blocks new
 * instances.
 */
package com.tordaro.mer.common.data.account;

/**
 * 当前账号：AccountManager.instance.getAccount() 与 AccountManager.LoginSession.getInstance() 都是登录会话
 */
public class AccountManager {
    public static final AccountManager instance = new AccountManager();

    public com.tordaro.mer.common.data.local.account.LoginSession getAccount() {
        return LoginSession.getInstance();
    }

    public static class LoginSession extends com.tordaro.mer.common.data.local.account.LoginSession {
        private LoginSession() {
        }
    }
}
