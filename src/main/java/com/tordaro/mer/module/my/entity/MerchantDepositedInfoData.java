/*
 * Holds the text details for a deposit: a deposit account with its name and bank, a paying account
 * with its name and bank, a remark format, and a bank name and id. Every field is a String that is
 * stored and returned as is. It implements Serializable, so it can go through Java serialization.
 */
package com.tordaro.mer.module.my.entity;

import java.io.Serializable;

public class MerchantDepositedInfoData implements Serializable {

    private String bankName;
    private String depositAcc;
    private String depositAccName;
    private String depositBankName;
    private String payBankAcc;
    private String payBankAccName;
    private String payBankName;
    /**
     * Stored only; nothing in this class fills in or applies the format.
     */
    private String remarkFormat;
    /**
     * Its getter and setter come last in the class, after the other accessors.
     */
    private String bankId;

    public String getBankName() {
        return bankName;
    }

    public String getDepositAcc() {
        return depositAcc;
    }

    public String getDepositAccName() {
        return depositAccName;
    }

    public String getDepositBankName() {
        return depositBankName;
    }

    public String getPayBankAcc() {
        return payBankAcc;
    }

    public String getPayBankAccName() {
        return payBankAccName;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public String getRemarkFormat() {
        return remarkFormat;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDepositAcc(String depositAcc) {
        this.depositAcc = depositAcc;
    }

    public void setDepositAccName(String depositAccName) {
        this.depositAccName = depositAccName;
    }

    public void setDepositBankName(String depositBankName) {
        this.depositBankName = depositBankName;
    }

    public void setPayBankAcc(String payBankAcc) {
        this.payBankAcc = payBankAcc;
    }

    public void setPayBankAccName(String payBankAccName) {
        this.payBankAccName = payBankAccName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public void setRemarkFormat(String remarkFormat) {
        this.remarkFormat = remarkFormat;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
