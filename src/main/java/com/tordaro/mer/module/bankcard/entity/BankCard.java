/*
 * Serializable bank card entity extending Commonbase that holds the card id, bank name, card
 * number and branch number as Strings; BankCardManagerAct reads getBank and getCardNo to fill its
 * card row.
 */
package com.tordaro.mer.module.bankcard.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class BankCard extends Commonbase implements Serializable {
    private String cardId;//卡id
    private String bank;//银行卡名称
    /**
     * Kept as the full number; masking for display happens in BankCardManagerAct.formatCardNumber.
     */
    private String cardNo;//银行卡账户
    private String bankNo;//银行卡联行号

    public String getBank() {
        return bank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
