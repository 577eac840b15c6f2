/*
 * Serializable record of one bank card: bank, branch, cardholder and card number as plain strings
 * with get/set accessors, on top of whatever Commonbase adds. No field is checked or derived, so
 * nulls are passed through unchanged.
 */
package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard extends Commonbase implements Serializable {
    private String bank;//银行
    private String branch;//支行名称
    private String cardholder;//持卡人
    /**
     * The card number is kept as a String, so leading zeros and lengths past a long's range
     * survive unchanged.
     */
    private String cardnum;//卡号

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }
}
