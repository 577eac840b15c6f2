/*
 * Holds another flat set of listing values: 61 private strings, each with a plain getter and
 * setter, and no defaults, derived values or checks. Unlike GoodSource, nothing here formats text
 * or changes one field while reading another. Every getter returns exactly what was last set, or
 * null if nothing was set. Several values overlap GoodSource under other names, such as loadDate
 * for loadingDate, isDanger for dangerous and merchantId for merchant. No code in these classes
 * converts one type into the other.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class GoodSourceCopy extends Commonbase implements Serializable {
    /**
     * Flags like this are strings, not booleans, so callers compare text. No value is checked or
     * normalized when it is set.
     */
    private String isAutoChoiceDriver;
    private String isAutoUpdateGood;
    private String isClose;
    private String isDanger;
    private String isDelete;
    private String isMonthly;
    private String isPreparePay;
    private String isPublic;
    private String isPush;
    private String isTon;
    private String loadContact;
    /**
     * Counterpart of GoodSource.loadingDate, but this class has no label method, so the text comes
     * back exactly as stored.
     */
    private String loadDate;
    /**
     * Loading and unloading detail and id pairs stand where GoodSource has loadAddress and
     * unloadAddress, and nothing here maps one form to the other.
     */
    private String loadDetail;
    private String loadId;
    private String loadPhone;
    private String loadRatio;
    private String loadType;
    /**
     * GoodSource stores merchant and merchantUrl instead of this id.
     */
    private String merchantId;
    private String oilMoney;
    private String phoneContact;
    private String price;
    private String remark;
    /**
     * Has no initializer, unlike GoodSource where round starts as "0", so getRound returns null
     * until a value is set.
     */
    private String round;
    private String serverFrozen;
    private String size;
    private String sourceCode;
    private String sourceType;
    /**
     * toleranceDays and the three tolerance values below start null here, whereas GoodSource
     * starts tolerate, toleratePercentage and toleratePrice as empty strings.
     */
    private String toleranceDays;
    private String tolerate;
    private String toleratePercentage;
    private String toleratePrice;
    private String unit;
    private String unloadContact;
    private String unloadDetail;
    private String unloadId;
    private String unloadPhone;
    /**
     * Kept verbatim; nothing here adds 米 or rewrites 不限 as GoodSource.getCarSummary does.
     */
    private String carLength;
    private String carLoadSize;
    private String carTimesTotal;
    /**
     * carType, carTypeC and carTypeString are independent, so setting one leaves the others
     * unchanged.
     */
    private String carType;
    private String carTypeC;
    private String carTypeString;
    private String containerAscription;
    private String containerCard;
    private String containerSum;
    private String containerType;
    /**
     * Timestamps are kept as raw strings, and no parsing or format is applied to them here.
     */
    private String createTime;
    private String creator;
    /**
     * Start and end are set separately, with no check on their order.
     */
    private String deadWeightEnd;
    private String deadWeightStart;
    /**
     * Spelled dispatch, unlike the dispath field of DispathData. The two classes share no code.
     */
    private String dispatch;
    private String etc;
    private String freight;
    private String freightType;
    private String hasRule;
    private String hasServer;
    /**
     * A plain string id; GoodSource exposes sourceId and sourceCode but has no field named id.
     */
    private String id;
    private String infoFrozen;
    private String sealCard;
    private String updateTime;
    private String updator;

    public String getIsAutoChoiceDriver() {
        return isAutoChoiceDriver;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getIsAutoUpdateGood() {
        return isAutoUpdateGood;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getIsDanger() {
        return isDanger;
    }

    public void setDeadWeightEnd(String deadWeightEnd) {
        this.deadWeightEnd = deadWeightEnd;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setDeadWeightStart(String deadWeightStart) {
        this.deadWeightStart = deadWeightStart;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    /**
     * Returns null when unset, unlike GoodSource.getIsPreparePay, which returns "" in that case.
     */
    public String getIsPreparePay() {
        return isPreparePay;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getIsTon() {
        return isTon;
    }

    public void setHasRule(String hasRule) {
        this.hasRule = hasRule;
    }

    public String getLoadContact() {
        return loadContact;
    }

    public void setHasServer(String hasServer) {
        this.hasServer = hasServer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public void setInfoFrozen(String infoFrozen) {
        this.infoFrozen = infoFrozen;
    }

    public String getLoadDetail() {
        return loadDetail;
    }

    /**
     * Setters accept any text, empty or null, and store it without validation.
     */
    public void setIsAutoChoiceDriver(String isAutoChoiceDriver) {
        this.isAutoChoiceDriver = isAutoChoiceDriver;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setIsAutoUpdateGood(String isAutoUpdateGood) {
        this.isAutoUpdateGood = isAutoUpdateGood;
    }

    public String getLoadPhone() {
        return loadPhone;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getLoadRatio() {
        return loadRatio;
    }

    public void setIsDanger(String isDanger) {
        this.isDanger = isDanger;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getOilMoney() {
        return oilMoney;
    }

    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }

    public String getPhoneContact() {
        return phoneContact;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getPrice() {
        return price;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public String getRound() {
        return round;
    }

    public void setLoadContact(String loadContact) {
        this.loadContact = loadContact;
    }

    public String getSealCard() {
        return sealCard;
    }

    public void setLoadDate(String loadDate) {
        this.loadDate = loadDate;
    }

    public String getServerFrozen() {
        return serverFrozen;
    }

    public void setLoadDetail(String loadDetail) {
        this.loadDetail = loadDetail;
    }

    public String getSize() {
        return size;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setLoadPhone(String loadPhone) {
        this.loadPhone = loadPhone;
    }

    public void setLoadRatio(String loadRatio) {
        this.loadRatio = loadRatio;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    /**
     * Reading this never changes state, unlike calling getCarSummary on a GoodSource.
     */
    public String getCarLength() {
        return carLength;
    }

    public String getToleranceDays() {
        return toleranceDays;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCarLoadSize() {
        return carLoadSize;
    }

    public String getTolerate() {
        return tolerate;
    }

    public void setOilMoney(String oilMoney) {
        this.oilMoney = oilMoney;
    }

    public String getCarTimesTotal() {
        return carTimesTotal;
    }

    public String getToleratePercentage() {
        return toleratePercentage;
    }

    public void setPhoneContact(String phoneContact) {
        this.phoneContact = phoneContact;
    }

    public String getCarType() {
        return carType;
    }

    public String getToleratePrice() {
        return toleratePrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCarTypeC() {
        return carTypeC;
    }

    public String getUnit() {
        return unit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarTypeString() {
        return carTypeString;
    }

    public String getUnloadContact() {
        return unloadContact;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getContainerAscription() {
        return containerAscription;
    }

    public String getUnloadDetail() {
        return unloadDetail;
    }

    public void setSealCard(String sealCard) {
        this.sealCard = sealCard;
    }

    public String getContainerCard() {
        return containerCard;
    }

    public String getUnloadId() {
        return unloadId;
    }

    public void setServerFrozen(String serverFrozen) {
        this.serverFrozen = serverFrozen;
    }

    public String getContainerSum() {
        return containerSum;
    }

    public String getUnloadPhone() {
        return unloadPhone;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdator() {
        return updator;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * Only stores the value; no method in this class calls setCarLength internally.
     */
    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setToleranceDays(String toleranceDays) {
        this.toleranceDays = toleranceDays;
    }

    public String getDeadWeightEnd() {
        return deadWeightEnd;
    }

    public void setCarLoadSize(String carLoadSize) {
        this.carLoadSize = carLoadSize;
    }

    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public String getDeadWeightStart() {
        return deadWeightStart;
    }

    public void setCarTimesTotal(String carTimesTotal) {
        this.carTimesTotal = carTimesTotal;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public String getDispatch() {
        return dispatch;
    }

    public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }

    public String getEtc() {
        return etc;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFreight() {
        return freight;
    }

    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setCarTypeC(String carTypeC) {
        this.carTypeC = carTypeC;
    }

    public void setUnloadDetail(String unloadDetail) {
        this.unloadDetail = unloadDetail;
    }

    public String getHasRule() {
        return hasRule;
    }

    public void setCarTypeString(String carTypeString) {
        this.carTypeString = carTypeString;
    }

    public void setUnloadId(String unloadId) {
        this.unloadId = unloadId;
    }

    public String getHasServer() {
        return hasServer;
    }

    public void setContainerAscription(String containerAscription) {
        this.containerAscription = containerAscription;
    }

    public void setUnloadPhone(String unloadPhone) {
        this.unloadPhone = unloadPhone;
    }

    /**
     * Can return null, since no constructor or initializer sets id.
     */
    public String getId() {
        return id;
    }

    public void setContainerCard(String containerCard) {
        this.containerCard = containerCard;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getInfoFrozen() {
        return infoFrozen;
    }

    public void setContainerSum(String containerSum) {
        this.containerSum = containerSum;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }
}
