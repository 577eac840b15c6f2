/*
 * Holds one account's balances, bank code, bank name, sub-account and an int default flag, the
 * same fields as BankInfoBean.DataBean but as a separate serializable type. Only getters and
 * setters are shown; amounts stay as strings.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class MoneyDetailsEvent extends Commonbase implements Serializable {

    private String accountBalance;
    private String availableBalance;
    private String bankCode;
    private String bankName;
    /**
     * An int, unlike BankBean's boolean defaultBank; nothing here maps between the two.
     */
    private int defaultAccount;
    private String frozendBalance;
    private String subAccount;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public String getFrozendBalance() {
        return frozendBalance;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setFrozendBalance(String frozendBalance) {
        this.frozendBalance = frozendBalance;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }
}
