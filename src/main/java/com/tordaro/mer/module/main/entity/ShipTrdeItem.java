/*
 * Carries one trade listing as plain strings plus a list of ShipTrdeItemPhoto attachments, filled
 * through setters and read through getters. No method converts, checks or links values, so every
 * field, including the list, is returned exactly as last stored and is null until set.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class ShipTrdeItem extends Commonbase implements Serializable {
    /**
     * buildedDate, createTime, lastUpdateTime and termOfValidity are kept as raw strings, so any
     * date parsing or ordering has to happen in the caller.
     */
    private String buildedDate;
    private String carTypeVal;
    private String contacts;
    private String createTime;
    private String creator;
    private String creatorType;
    private String description;
    private String dwcA;
    private String dwcB;
    private String engineModel;
    private String id;
    private String lastUpdateTime;
    /**
     * power, dwcA, dwcB and quotedPrice are strings too, so a caller doing arithmetic must parse
     * them and handle null or non-numeric text itself.
     */
    private String power;
    /**
     * Each entry is a ShipTrdeItemPhoto, and setPubAttachmentsVOs keeps the list by reference, so
     * later changes to that list show through getPubAttachmentsVOs.
     */
    private List<ShipTrdeItemPhoto> pubAttachmentsVOs;
    private String quotedPrice;
    private String remark;
    private String stateVal;
    /**
     * telephone and contacts are stored as given, with no format check.
     */
    private String telephone;
    private String termOfValidity;
    /**
     * tradeType and tradeTypeVal are separate fields with separate setters, and nothing here keeps
     * them consistent with each other.
     */
    private String tradeType;
    private String tradeTypeVal;

    public void setCarTypeVal(String carTypeVal) {
        this.carTypeVal = carTypeVal;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDwcA(String dwcA) {
        this.dwcA = dwcA;
    }

    public void setDwcB(String dwcB) {
        this.dwcB = dwcB;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPubAttachmentsVOs(List<ShipTrdeItemPhoto> pubAttachmentsVOs) {
        this.pubAttachmentsVOs = pubAttachmentsVOs;
    }

    public void setQuotedPrice(String quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getBuildedDate() {
        return buildedDate;
    }

    public String getCarTypeVal() {
        return carTypeVal;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public String getDescription() {
        return description;
    }

    public String getDwcA() {
        return dwcA;
    }

    public String getDwcB() {
        return dwcB;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPower() {
        return power;
    }

    /**
     * Unlike ShipTrdePageData.getItems, this getter has no null fallback, so callers iterating the
     * attachments must check for null first.
     */
    public List<ShipTrdeItemPhoto> getPubAttachmentsVOs() {
        return pubAttachmentsVOs;
    }

    public String getQuotedPrice() {
        return quotedPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getStateVal() {
        return stateVal;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeVal() {
        return tradeTypeVal;
    }

    /**
     * Placed after the getters, this is the only writer of buildedDate, and like the other setters
     * it accepts null or empty text without checks.
     */
    public void setBuildedDate(String buildedDate) {
        this.buildedDate = buildedDate;
    }
}
