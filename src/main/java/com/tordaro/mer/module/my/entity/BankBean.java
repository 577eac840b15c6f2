/*
 * Holds one bank account's data as plain fields with getters and setters: balances, spent amount
 * and credit limit, bank code and names, sub-account, id, a pay amount and a default flag. Both
 * list adapters read its name and balances to fill their rows, and SettlementBankBean holds a list
 * of it. It implements Serializable, so an instance can go through Java serialization.
 */
package com.tordaro.mer.module.my.entity;

import java.io.Serializable;

public class BankBean implements Serializable {
    /**
     * Every amount here is kept as a String, so no arithmetic or rounding is done in this class.
     */
    private String accountBalance;
    private String amountSpent;
    private String availableBalance;
    private String bankCode;
    private String bankName;
    private String creditLimit;
    /**
     * A boolean, not the int defaultAccount used in BankInfoBean.DataBean and MoneyDetailsEvent;
     * nothing here converts between the two.
     */
    private boolean defaultBank;
    /**
     * MoneyDetailsAdapter shows this value in its frozen-balance column.
     */
    private String frozendBalance;
    private String shortBankName;
    private String subAccount;
    /**
     * The getter and setter for this field and payMoney come after the others, at the end of the
     * class.
     */
    private String bankId;
    /**
     * Not read by either adapter shown.
     */
    private String payMoney;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAmountSpent() {
        return amountSpent;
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

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getFrozendBalance() {
        return frozendBalance;
    }

    public String getShortBankName() {
        return shortBankName;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public boolean isDefaultBank() {
        return defaultBank;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAmountSpent(String amountSpent) {
        this.amountSpent = amountSpent;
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

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setDefaultBank(boolean defaultBank) {
        this.defaultBank = defaultBank;
    }

    public void setFrozendBalance(String frozendBalance) {
        this.frozendBalance = frozendBalance;
    }

    public void setShortBankName(String shortBankName) {
        this.shortBankName = shortBankName;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public String getBankId() {
        return bankId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
