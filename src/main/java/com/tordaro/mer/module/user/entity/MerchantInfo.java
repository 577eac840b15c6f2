/*
 * Serializable merchant profile: names, bank account details, agent contact, seal image, QR code
 * and several state strings. All seventeen fields are public Strings, each with a plain getter and
 * setter, so code may use either path. The accessors do no checks or conversions, so nulls and
 * empty strings pass through, and no field is derived from another.
 */
package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 商户信息
 */
public class MerchantInfo extends Commonbase implements Serializable {
    /**
     * authState, payCodeState, realNameState and signAgreementState are free strings; the class
     * holds no rule on their values or transitions.
     */
    public String authState;//认证状态
    /**
     * bankName, bizBankName and depositBankName are three separate fields; none is filled from
     * another, so each must be set on its own.
     */
    public String bankName; //银行名称
    public String bizBankName; //开户银行分行
    public String commissionAgentCard;  //委托代表人身份证
    public String commissionAgentMobile; // 委托代理人 手机
    public String commissionAgentName;//委托代表人姓名
    /**
     * companyCode is kept as text, so any letters and leading zeros in the code are preserved.
     */
    public String companyCode;;  //统一社会信用代码
    public String depositBankName;//开户银行
    /**
     * id is a String, so two ids compare by text, not by number.
     */
    public String id; // id
    public String imageUrl; //公司印章
    /**
     * merchant and name are matched to IdentityInfo's fields only by their comments; no code here
     * maps one class to the other.
     */
    public String merchant;;  //法定代表人
    public String name;;     //企业名称
    /**
     * The account number is kept as text, so leading zeros and long digit runs survive unchanged.
     */
    public String openAccount;; //银行账号
    public String payCodeState;;//支付密码设置状态
    /**
     * qrCode is only stored and returned; nothing here builds or checks it.
     */
    public String qrCode; // 二维码
    public String realNameState;//实名状态
    public String signAgreementState;//合同签署状态

    /**
     * Setters and getters are interleaved rather than grouped, but every field has exactly one of
     * each.
     */
    public void setCommissionAgentName(String commissionAgentName) {
        this.commissionAgentName = commissionAgentName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDepositBankName(String depositBankName) {
        this.depositBankName = depositBankName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public void setPayCodeState(String payCodeState) {
        this.payCodeState = payCodeState;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }

    public void setSignAgreementState(String signAgreementState) {
        this.signAgreementState = signAgreementState;
    }

    public String getAuthState() {
        return authState;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBizBankName() {
        return bizBankName;
    }

    public String getCommissionAgentCard() {
        return commissionAgentCard;
    }

    public String getCommissionAgentMobile() {
        return commissionAgentMobile;
    }

    public String getCommissionAgentName() {
        return commissionAgentName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDepositBankName() {
        return depositBankName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getName() {
        return name;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public String getPayCodeState() {
        return payCodeState;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public String getSignAgreementState() {
        return signAgreementState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBizBankName(String bizBankName) {
        this.bizBankName = bizBankName;
    }

    public void setCommissionAgentCard(String commissionAgentCard) {
        this.commissionAgentCard = commissionAgentCard;
    }

    public void setCommissionAgentMobile(String commissionAgentMobile) {
        this.commissionAgentMobile = commissionAgentMobile;
    }
}
