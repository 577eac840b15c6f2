/*
 * Holds one listed item as string fields and a list of GoodsTrdeItemPhoto entries, and extends
 * Commonbase as a Serializable class. Getters and setters copy the fields straight through without
 * validation. Only the photo list getter differs, returning an empty list instead of null.
 * GoodsTrdePageData keeps a list of these as its items.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsTrdeItem extends Commonbase implements Serializable {

    private String description;
    private String id;
    private String locale;
    private String materialName;
    private String price;
    /**
     * Has the same name as the field in GoodsDetailData but a different element type,
     * GoodsTrdeItemPhoto, so lists cannot be moved between the two classes without conversion.
     */
    private List<GoodsTrdeItemPhoto> pubAttachmentsVOs;
    private String remark;
    private String stateVal;
    private String termOfValidity;
    private String tradeType;
    private String tradeTypeVal;
    /**
     * Held alongside unitVal. Both are plain strings that are set and read separately, and nothing
     * here keeps them consistent.
     */
    private String unit;
    private String unitVal;


    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeVal(String tradeTypeVal) {
        this.tradeTypeVal = tradeTypeVal;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitVal(String unitVal) {
        this.unitVal = unitVal;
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

    public List<GoodsTrdeItemPhoto> getPubAttachmentsVOs() {
        // Returns a fresh empty ArrayList when the field is null, so loops over the result need no
        // null check. That fallback is not stored, so items added to it are lost.
        List<GoodsTrdeItemPhoto> pubAttachmentsVOs = this.pubAttachmentsVOs;
        return pubAttachmentsVOs == null ? new ArrayList() : pubAttachmentsVOs;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStateVal() {
        return this.stateVal;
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

    public String getUnit() {
        return this.unit;
    }

    public String getUnitVal() {
        return this.unitVal;
    }


    public void setDescription(String str) {
        this.description = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLocale(String str) {
        this.locale = str;
    }

    public void setMaterialName(String str) {
        this.materialName = str;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public void setPubAttachmentsVOs(List<GoodsTrdeItemPhoto> list) {
        // Keeps the given list reference without copying, so a caller that mutates its list
        // afterwards also changes this item's photos.
        this.pubAttachmentsVOs = list;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public void setStateVal(String str) {
        this.stateVal = str;
    }

    public void setTermOfValidity(String str) {
        this.termOfValidity = str;
    }

}
