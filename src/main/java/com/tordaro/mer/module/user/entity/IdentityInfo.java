/*
 * Serializable bundle of identity-verification data: person and agent details, ID card number,
 * merchant name, address, three state strings, a failure remark, and relative/absolute URL pairs
 * for each uploaded image. Every field is a String and all but taxAuthority are public, so callers
 * may read and write either directly or through the accessors, which only get or set the same
 * fields. Nothing here checks, derives or links one field to another, so nulls and empties pass
 * through and the class itself imposes no rule on any value.
 */
package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 身份认证基本信息
 */

public class IdentityInfo extends Commonbase implements Serializable {
    public String address;//地址
    /**
     * authState, realNameState and signAgreementState are free strings; the class defines no
     * allowed values and never moves one state to another.
     */
    public String authState;//认证状态
    public String bussinessLicense; //营业执照号
    /**
     * Each image is stored as a relative-path/absolute-path pair; nothing keeps the two in step,
     * so setting one leaves the other as it was.
     */
    public String bussinessLicenseRelativeUrl; //营业执照相对路径
    public String bussinessLicenseUrl; //营业执照绝对路径
    public String commissionAgentCard;  //委托代表人身份证
    public String commissionAgentMobile; // 委托代理人 手机
    public String commissionAgentName;//委托代表人姓名
    /**
     * The ID card back, front and hand-held images follow the same two-field pattern, each pair
     * set independently by its own setters.
     */
    public String idCardBackRelativeUrl; //身份证反面相对路径
    public String idCardBackUrl;//身份证反面绝对路径
    public String idCardFontRelativeUrl;//身份证正面相对路径
    public String idCardFontUrl; //身份证正面绝对路径
    public String idCardHandRelativeUrl;//手持身份证相对路径
    public String idCardHandUrl;//手持身份证绝对路径
    public String idCardNo;//身份证号
    /**
     * Three seal fields exist: imgFileUrl and imgRelativeUrl mirror the other path pairs, while
     * imgUrl is set and read on its own with no link to them.
     */
    public String imgFileUrl; // 公司印章绝对路径
    public String imgRelativeUrl; // 公司印章相对路径
    public String imgUrl; // 公司印章
    /**
     * invoiceRelUrl pairs with invoiceUrl in the same way, though its name shortens "Relative" to
     * "Rel".
     */
    public String invoiceRelUrl; // 税务登记相对路径
    public String invoiceUrl; // 税务登记证绝对路径
    public String merchantName;//企业名称
    public String name;; // 法定代表人
    /**
     * permitPic is a single field with no relative/absolute split, unlike the other images.
     */
    public String permitPic;; // 道路运输经营许可证
    public String realNameState;//实名认证状态
    /**
     * remark is only stored; changing a state through its setter does not clear or update it.
     */
    public String remark;// 审核失败原因
    public String signAgreementState;//电子协议签署状态
    /**
     * taxAuthority is the only private field, so it is reachable solely through getTaxAuthority
     * and setTaxAuthority.
     */
    private String taxAuthority;; // 税务登记

    /**
     * Accessors below are not grouped by field; each is a plain get or set of the same-named field
     * with no checks.
     */
    public String getPermitPic() {
        return permitPic;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignAgreementState() {
        return signAgreementState;
    }

    public String getTaxAuthority() {
        return taxAuthority;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setBussinessLicense(String bussinessLicense) {
        this.bussinessLicense = bussinessLicense;
    }

    public void setBussinessLicenseRelativeUrl(String bussinessLicenseRelativeUrl) {
        this.bussinessLicenseRelativeUrl = bussinessLicenseRelativeUrl;
    }

    public void setBussinessLicenseUrl(String bussinessLicenseUrl) {
        this.bussinessLicenseUrl = bussinessLicenseUrl;
    }

    public void setCommissionAgentCard(String commissionAgentCard) {
        this.commissionAgentCard = commissionAgentCard;
    }

    public void setCommissionAgentMobile(String commissionAgentMobile) {
        this.commissionAgentMobile = commissionAgentMobile;
    }

    public void setCommissionAgentName(String commissionAgentName) {
        this.commissionAgentName = commissionAgentName;
    }

    public void setIdCardBackRelativeUrl(String idCardBackRelativeUrl) {
        this.idCardBackRelativeUrl = idCardBackRelativeUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public void setIdCardFontRelativeUrl(String idCardFontRelativeUrl) {
        this.idCardFontRelativeUrl = idCardFontRelativeUrl;
    }

    public void setIdCardFontUrl(String idCardFontUrl) {
        this.idCardFontUrl = idCardFontUrl;
    }

    public void setIdCardHandRelativeUrl(String idCardHandRelativeUrl) {
        this.idCardHandRelativeUrl = idCardHandRelativeUrl;
    }

    public void setIdCardHandUrl(String idCardHandUrl) {
        this.idCardHandUrl = idCardHandUrl;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setImgFileUrl(String imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
    }

    public void setImgRelativeUrl(String imgRelativeUrl) {
        this.imgRelativeUrl = imgRelativeUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInvoiceRelUrl(String invoiceRelUrl) {
        this.invoiceRelUrl = invoiceRelUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermitPic(String permitPic) {
        this.permitPic = permitPic;
    }

    public String getAddress() {
        return address;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }

    public String getAuthState() {
        return authState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBussinessLicense() {
        return bussinessLicense;
    }

    public void setSignAgreementState(String signAgreementState) {
        this.signAgreementState = signAgreementState;
    }

    public String getBussinessLicenseRelativeUrl() {
        return bussinessLicenseRelativeUrl;
    }

    public void setTaxAuthority(String taxAuthority) {
        this.taxAuthority = taxAuthority;
    }

    public String getBussinessLicenseUrl() {
        return bussinessLicenseUrl;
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

    public String getIdCardBackRelativeUrl() {
        return idCardBackRelativeUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public String getIdCardFontRelativeUrl() {
        return idCardFontRelativeUrl;
    }

    public String getIdCardFontUrl() {
        return idCardFontUrl;
    }

    public String getIdCardHandRelativeUrl() {
        return idCardHandRelativeUrl;
    }

    public String getIdCardHandUrl() {
        return idCardHandUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public String getImgRelativeUrl() {
        return imgRelativeUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInvoiceRelUrl() {
        return invoiceRelUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getName() {
        return name;
    }
}
