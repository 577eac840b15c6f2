/*
 * Holds one goods record as plain string fields plus a list of PubAttachmentsVO entries, and
 * extends Commonbase as a Serializable class. Every getter and setter reads or writes its field
 * directly, with no checks or conversion, so price, validity and state values stay exactly as
 * given. Only the attachment list getter adds logic: it never returns null.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailData extends Commonbase implements Serializable {
    private String creator;
    private String creatorId;
    private String creatorImgUrl;
    private String description;
    private String id;
    private String locale;
    private String materialName;
    /**
     * Kept as a String, not a number, so any arithmetic or formatting must parse it at the call
     * site. A null or non-numeric value passes through unchanged.
     */
    private String price;
    /**
     * Null until setPubAttachmentsVOs is called; read it through the getter to avoid null
     * handling.
     */
    private List<PubAttachmentsVO> pubAttachmentsVOs;
    private String remark;
    private String stateAlias;
    private String stateVal;
    private String telephone;
    private String termOfValidity;
    private String tradeType;
    private String tradeTypeVal;
    private String unitVal;

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPubAttachmentsVOs(List<PubAttachmentsVO> pubAttachmentsVOs) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // this object. Passing null brings back the getter's empty fallback.
        this.pubAttachmentsVOs = pubAttachmentsVOs;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStateAlias(String stateAlias) {
        this.stateAlias = stateAlias;
    }

    public void setStateVal(String stateVal) {
        this.stateVal = stateVal;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeVal(String tradeTypeVal) {
        this.tradeTypeVal = tradeTypeVal;
    }

    public void setUnitVal(String unitVal) {
        this.unitVal = unitVal;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public String getCreatorImgUrl() {
        return this.creatorImgUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public String getPrice() {
        return this.price;
    }

    public List<PubAttachmentsVO> getPubAttachmentsVOs() {
        // Reads the field once into a local and substitutes a new empty ArrayList when it is null.
        // The fallback is created on each such call and is not stored. For example, with the field
        // null, getPubAttachmentsVOs().add(x) followed by another call still yields size 0.
        List<PubAttachmentsVO> pubAttachmentsVOs = this.pubAttachmentsVOs;
        return pubAttachmentsVOs == null ? new ArrayList() : pubAttachmentsVOs;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStateAlias() {
        return this.stateAlias;
    }

    public String getStateVal() {
        return this.stateVal;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getTermOfValidity() {
        return this.termOfValidity;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public String getTradeTypeVal() {
        return this.tradeTypeVal;
    }

    public String getUnitVal() {
        return this.unitVal;
    }

    public void setCreator(String str) {
        this.creator = str;
    }

    public void setCreatorId(String str) {
        this.creatorId = str;
    }

    public void setCreatorImgUrl(String str) {
        this.creatorImgUrl = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setId(String str) {
        this.id = str;
    }
}
