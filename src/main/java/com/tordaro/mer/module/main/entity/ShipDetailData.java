/*
 * Holds one detail record as string fields plus a list of PubAttachmentsVO attachment records,
 * each reachable through plain getters and setters. The only logic is in getPubAttachmentsVOs,
 * which returns an empty list instead of null. The class extends Commonbase and is Serializable.
 * The attachment elements are Serializable too, so the whole object serializes as long as the
 * stored list implementation does.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipDetailData extends Commonbase implements Serializable {

    private String buildedDate;
    private String carAgeRequire;
    /**
     * Each ...Val field, such as carAgeRequireVal, carTypeVal, tradeTypeVal and stateVal, is
     * stored apart from its counterpart. Setting one never updates the other.
     */
    private String carAgeRequireVal;
    private String carDepth;
    private String carLength;
    private String carType;
    private String carTypeVal;
    private String carWidth;
    private String contacts;
    private String creator;
    private String creatorId;
    private String creatorImgUrl;
    private String description;
    private String dwcA;
    private String dwcB;
    private String engineModel;
    private String id;
    private String materialName;
    private String power;
    private String quotedPrice;
    private String remark;
    private String stateAlias;
    private String stateVal;
    private String telephone;
    private String termOfValidity;
    private String tradeType;
    private String tradeTypeVal;
    /**
     * This field stays null until setPubAttachmentsVOs is called; readers go through
     * getPubAttachmentsVOs to get a non-null list.
     */
    private List<PubAttachmentsVO> pubAttachmentsVOs;

    public String getStateAlias() {
        return stateAlias;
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
     * buildedDate and the other date-like fields are kept as raw text, and no method in this class
     * parses them.
     */
    public void setBuildedDate(String buildedDate) {
        this.buildedDate = buildedDate;
    }
    public void setCarAgeRequire(String carAgeRequire) {
        this.carAgeRequire = carAgeRequire;
    }
    public void setCarAgeRequireVal(String carAgeRequireVal) {
        this.carAgeRequireVal = carAgeRequireVal;
    }
    public void setCarDepth(String carDepth) {
        this.carDepth = carDepth;
    }
    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public void setCarTypeVal(String carTypeVal) {
        this.carTypeVal = carTypeVal;
    }
    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
    }
    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
    public void setCreatorImgUrl(String creatorImgUrl) {
        this.creatorImgUrl = creatorImgUrl;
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
    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
    public void setPower(String power) {
        this.power = power;
    }
    /**
     * The caller's list reference is stored as it is, with no copy, so later changes to that list
     * show through the getter.
     */
    public void setPubAttachmentsVOs(List<PubAttachmentsVO> pubAttachmentsVOs) {
        this.pubAttachmentsVOs = pubAttachmentsVOs;
    }
    public void setQuotedPrice(String quotedPrice) {
        this.quotedPrice = quotedPrice;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBuildedDate() {
        return buildedDate;
    }

    public void setStateAlias(String stateAlias) {
        this.stateAlias = stateAlias;
    }

    public String getCarAgeRequire() {
        return carAgeRequire;
    }

    public void setStateVal(String stateVal) {
        this.stateVal = stateVal;
    }

    public String getCarAgeRequireVal() {
        return carAgeRequireVal;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCarDepth() {
        return carDepth;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }


    public String getCarLength() {
        return carLength;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getCarType() {
        return carType;
    }

    public void setTradeTypeVal(String tradeTypeVal) {
        this.tradeTypeVal = tradeTypeVal;
    }

    public String getCarTypeVal() {
        return carTypeVal;
    }

    public String getCarWidth() {
        return carWidth;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorImgUrl() {
        return creatorImgUrl;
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

    public String getMaterialName() {
        return materialName;
    }

    public String getPower() {
        return power;
    }

    public List<PubAttachmentsVO> getPubAttachmentsVOs() {
        // When the field is null, each call returns a fresh empty ArrayList that is not stored, so
        // items added to it are lost. Call setPubAttachmentsVOs to keep a list.
        return pubAttachmentsVOs==null?new ArrayList<PubAttachmentsVO>():pubAttachmentsVOs;
    }

    public String getQuotedPrice() {
        return quotedPrice;
    }

    public String getRemark() {
        return remark;
    }
}
