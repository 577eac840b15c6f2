/*
 * Holds one cargo listing as strings: cities, loading and unloading contacts and phones, vehicle
 * type, length and deadweight range, pricing, tolerance settings and state values. Most accessors
 * pass fields through unchanged, so nulls reach callers. Two methods build display text:
 * getLoadDateLabel combines loadingDate with toleranceDays into a month/day label, and
 * getCarSummary joins carType, the deadweight range and carLength. getCarSummary can overwrite
 * carLength through setCarLength, so reading the summary can change the object. Several fields are
 * public, and some start with defaults instead of null.
 */
package com.tordaro.mer.module.main.entity;

import android.text.TextUtils;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodSource extends Commonbase implements Serializable {
    private String amount;
    private String carType;
    private String closeState;
    private String concatPhone;
    private String createTime;
    private String creator;
    private String dangerous;
    /**
     * The start and end of the deadweight range are free text. getCarSummary prints both as stored
     * and adds 吨 only after the end value.
     */
    private String deadWeightEnd;
    private String deadWeightStart;
    private String endCity;
    private String freight;
    private String freightType;
    private String isClose;
    private String isComplete;
    private String isMonthly;
    private String isPreparePay;
    private String loadContact;
    private String loadPhone;
    /**
     * getLoadDateLabel parses this from its start as yyyy-MM-dd. Text it cannot parse gives no
     * date part in the label.
     */
    private String loadingDate;
    private String loadDraft;
    private String unloadDraft;

    private String merchant;
    private String merchantUrl;
    private String price;
    private String publicState;
    private String remark;
    private String size;
    private String sourceCode;
    private String sourceId;
    private String sourceModel;
    private String sourceName;
    private String startCity;
    private String stateInfo;
    /**
     * Public, like the other fields below that have no initializer, so code can assign them
     * directly without the setters.
     */
    public String surplusAmout;
    /**
     * A day count kept as text. getLoadDateLabel adds +N天 only when it parses as an int above
     * zero.
     */
    private String toleranceDays;
    private String unit;
    public String unloadAddress;
    private String unloadContact;
    private String unloadPhone;

    public String loadAddress;
    /**
     * getCarSummary reads this both directly and through getCarLength, and it replaces 不限 with
     * 车长不限 by calling setCarLength.
     */
    public String carLength;
    public String carLoadSize;
    public String isTon;
    /**
     * Starts as "0", so getRound returns "0" rather than null until a value is set.
     */
    public String round = "0";
    public String tolerate = "";//允许容差值
    public String toleratePercentage = "";//允许容差比例%
    public String toleratePrice = "";//容差单价
    /**
     * Like the three tolerance fields above, starts as an empty string, so its getter returns ""
     * unless null is assigned explicitly.
     */
    public String carTimesTotal = "";
    public String phoneContact;

    public String getLoadDraft() {
        return loadDraft;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public String getLoadPhone() {
        return loadPhone;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    /**
     * Builds text shaped as M月D日 followed by +N天, and each part fails on its own. A bad
     * loadingDate leaves only the suffix, a bad toleranceDays leaves only the date, and if both
     * fail the result is an empty string.
     */
    public String getLoadDateLabel() {
        String str = "";

        try {
            // A new formatter is made on each call. parse reads the yyyy-MM-dd prefix and ignores
            // trailing text such as a time part. The formatter is lenient by default, so an
            // out-of-range month or day rolls over instead of failing.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // A null or malformed loadingDate makes parse throw. The catch absorbs it, leaving str
            // empty, and the tolerance suffix can still be added.
            Date date = sf.parse(getLoadingDate());

            // getMonth is zero-based, hence the +1, so month index 0 becomes 1月. Both values are
            // read in the same default time zone that parse used, so the day does not shift.
            str = String.format("%1$s月%2$s日", date.getMonth() + 1, date.getDate());
        } catch (Exception er) {

        }

        // TextUtils.isEmpty is true for both null and "", so only non-empty text reaches the
        // parse.
        if (!TextUtils.isEmpty(getToleranceDays())) {
            try {
                // Integer.valueOf accepts only whole numbers. "2" adds +2天, while "0" and
                // negatives add nothing. Text such as "1.5" or " 2" throws, the exception is
                // swallowed, and nothing is added.
                if (Integer.valueOf(getToleranceDays()) > 0) {
                    // Appends the original text, not the parsed int, so "02" shows as +02天.
                    str += "+" + getToleranceDays() + "天";
                }
            } catch (Exception er) {

            }
        }
        // Never null; at worst it is the empty string it started as.
        return str;
    }

    public void setLoadContact(String loadContact) {
        this.loadContact = loadContact;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadDraft(String loadDraft) {
        this.loadDraft = loadDraft;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setLoadPhone(String loadPhone) {
        this.loadPhone = loadPhone;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getPhoneContact() {
        return phoneContact;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getPrice() {
        return price;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public String getPublicState() {
        return publicState;
    }

    public void setPhoneContact(String phoneContact) {
        this.phoneContact = phoneContact;
    }

    public String getRemark() {
        return remark;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRound() {
        return round;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 拼接车型、载重范围和车长，用于列表展示
     */
    public String getCarSummary() {
        // A null carType starts the summary as "" instead of the text null.
        String summary = getCarType() == null ? "" : getCarType();
        // Set once a start weight is written, so the ~ separator appears only when both ends are
        // present.
        boolean isHT = false;
        if (!TextUtils.isEmpty(getDeadWeightStart())) {

            // Two spaces separate the type from the start weight. With a start but no end, no 吨
            // follows: X and 10 give X  10.
            summary += "  " + getDeadWeightStart();
            isHT = true;
        }
        if (!TextUtils.isEmpty(getDeadWeightEnd())) {
            if (isHT) {
                summary += " ~ ";
            }
            // With no start weight, the end is appended right after carType with no space: X and
            // 20 give X20吨.
            summary += getDeadWeightEnd() + "吨";
        }
        // An empty length, 0 and 0米 skip this branch, and any other length is printed.
        if (!TextUtils.isEmpty(getCarLength()) && !"0".equals(getCarLength())
                && !"0米".equals(getCarLength())) {
            if ("不限".equals(carLength)) {
                // This changes the stored field, so later calls and getCarLength see 车长不限 instead
                // of 不限.
                setCarLength("车长不限");
            }
            summary += " " + getCarLength();
            // Adds 米 only when it is missing: 9.6 becomes 9.6米, while 9.6米 and 车长不限 stay as they
            // are.
            if (!(carLength.contains("米") || "车长不限".equals(carLength) || "不限".equals(carLength))) {
                summary += "米";
            }
        } else if (!TextUtils.isEmpty(getCarLength())) {
            // Reached only for 0 or 0米, which print as 车长不限. A null or empty length adds nothing.
            summary += " " + "车长不限";
        }
        // Full trace: carType X, start 10, end 20 and carLength 9.6 give X  10 ~ 20吨 9.6米.
        return summary;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public String getSurplusAmout() {
        return surplusAmout;
    }

    public void setSurplusAmout(String surplusAmout) {
        this.surplusAmout = surplusAmout;
    }

    public String getToleranceDays() {
        return toleranceDays;
    }

    public void setToleranceDays(String toleranceDays) {
        this.toleranceDays = toleranceDays;
    }

    public String getTolerate() {
        return tolerate;
    }

    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public String getToleratePercentage() {
        return toleratePercentage;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public String getToleratePrice() {
        return toleratePrice;
    }

    public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getUnloadContact() {
        return unloadContact;
    }

    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    public void setUnloadDraft(String unloadDraft) {
        this.unloadDraft = unloadDraft;
    }

    public String getUnloadDraft() {
        return unloadDraft;
    }

    public void setUnloadPhone(String unloadPhone) {
        this.unloadPhone = unloadPhone;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnloadPhone() {
        return unloadPhone;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarLoadSize() {
        return carLoadSize;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarTimesTotal() {
        return carTimesTotal;
    }

    public void setCarLoadSize(String carLoadSize) {
        this.carLoadSize = carLoadSize;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarTimesTotal(String carTimesTotal) {
        this.carTimesTotal = carTimesTotal;
    }

    public String getCloseState() {
        return closeState;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getConcatPhone() {
        return concatPhone;
    }

    public void setCloseState(String closeState) {
        this.closeState = closeState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setConcatPhone(String concatPhone) {
        this.concatPhone = concatPhone;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDangerous() {
        return dangerous;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDeadWeightEnd() {
        return deadWeightEnd;
    }

    public void setDangerous(String dangerous) {
        this.dangerous = dangerous;
    }

    public String getDeadWeightStart() {
        return deadWeightStart;
    }

    public void setDeadWeightEnd(String deadWeightEnd) {
        this.deadWeightEnd = deadWeightEnd;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setDeadWeightStart(String deadWeightStart) {
        this.deadWeightStart = deadWeightStart;
    }

    public String getFreight() {
        return freight;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getFreightType() {
        return freightType;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getIsPreparePay() {
        // The only getter in this class that maps null to "". Every other getter can return null,
        // though round and the initialized public fields start non-null.
        return isPreparePay == null ? "" : isPreparePay;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsTon() {
        return isTon;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getLoadAddress() {
        return loadAddress;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getLoadContact() {
        return loadContact;
    }

    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }
}
