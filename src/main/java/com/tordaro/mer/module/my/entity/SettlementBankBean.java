/*
 * Holds a user's code and name, totals for balance, available balance and frozen amount, a
 * message, an allSuccess flag and a list of per-bank BankBean records. It can go through Java
 * serialization. The totals are stored strings, not sums worked out from userBalances.
 */
package com.tordaro.mer.module.my.entity;

import java.io.Serializable;
import java.util.List;

public class SettlementBankBean implements Serializable {

    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null value throws
     * NullPointerException.
     */
    private Boolean allSuccess;
    private String msg;
    private String totalAvailableBalance;
    private String totalBalance;
    private String totalFrozend;
    private String userCode;
    private String userName;
    /**
     * Each BankBean in this list can be given to MoneyDetailsAdapter or WithdrawMoneyAdapter
     * through their setBankList methods.
     */
    private List<BankBean> userBalances;

    public Boolean getAllSuccess() {
        return allSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalAvailableBalance() {
        return totalAvailableBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalFrozend() {
        return totalFrozend;
    }

    public List<BankBean> getUserBalances() {
        return userBalances;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAllSuccess(Boolean allSuccess) {
        this.allSuccess = allSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalAvailableBalance(String totalAvailableBalance) {
        this.totalAvailableBalance = totalAvailableBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalFrozend(String totalFrozend) {
        this.totalFrozend = totalFrozend;
    }

    public void setUserBalances(List<BankBean> userBalances) {
        this.userBalances = userBalances;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
