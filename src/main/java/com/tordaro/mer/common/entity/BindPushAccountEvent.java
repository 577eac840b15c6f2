/*
 * Event carrying an account string, set once by the constructor and read back through getAccount.
 */
package com.tordaro.mer.common.entity;

/**
 * EventBus 事件：把推送别名绑定到该账号
 */
public class BindPushAccountEvent {
    public String account;

    public BindPushAccountEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
