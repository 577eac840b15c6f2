/*
 * Holds one goods source as strings: quantity counts, freight and price, loading and unloading
 * places with coordinates, contacts and drafts, container details, vehicle requirements, fees and
 * tolerance settings. Most accessors store and return fields unchanged, but a few build display
 * text. getUnitText maps unit codes, the two draft methods append "米" or fall back to "暂无信息",
 * getLoadingDateText formats the loading date plus tolerance days, and getCarDescription joins car
 * type, dead-weight range and car length. Five getters return "" for null. getCarDescription can
 * also rewrite carLength, so reads after it see the new value.
 */
package com.tordaro.mer.module.goods.entity;

import android.text.TextUtils;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null except four:
 * round starts as "0", and tolerate, toleratePercentage and toleratePrice start as "".
 */
public class GoodSourceDetail extends Commonbase implements Serializable {
    private String finishCount;
    private String totalCount;
    private String needCount;
    private String pendingCount;
    private String freight;//运费
    private String transitCount;
    private String freightType;
    /**
     * Public like round, sourceCode, toleratePercentage, surplusSize, the two draft fields,
     * tolerate, isTon and toleratePrice. Direct writes and the setters reach the same field, since
     * the setters hold no logic.
     */
    public String phoneContact;
    private String endCity;//目的地
    private String startCity;
    private String receiveCount;
    /**
     * Defaults to "0" rather than null, so readers see "0" until it is set; setRound(null)
     * replaces the default with null.
     */
    public String round = "0";
    private String receiveState;
    private String remark;
    private String endLoc;//目的地
    /**
     * getLoadingDateText parses this as yyyy-MM-dd, while the plain getter returns it unchanged.
     */
    private String loadingDate;//装货日期
    private String carLoadSize;
    private String containerSum;
    private String containerSize;
    /**
     * sourceCode and sourceId are separate identifiers, each returned as set; nothing here derives
     * one from the other.
     */
    public String sourceCode;
    private String containerCount;//箱量
    private String merchantUrl;
    private String containerType;
    private String merchant;
    /**
     * Both fee fields and their frozen counterparts are read back through getters that turn null
     * into "".
     */
    private String serverMoney;//货源服务费
    private String infoMoney;//信息费
    private String creatorName;
    private String creatorMobile;
    private String infoFrozen;
    private String serverFrozen;
    private String carTimesTotal;
    private String sealCard;//封签号
    private String isAutoChoiceDriver;
    /**
     * deadWeightStart and deadWeightEnd are the two bounds that getCarDescription prints; either
     * may be set without the other.
     */
    private String deadWeightEnd;
    /**
     * No getter returns the raw code; getUnitText is the only reader here.
     */
    private String unit;
    private String isPublic;
    public String toleratePercentage = "";
    private String loadLongitude;//装货位置经度
    private String containerNo;
    private String sourceState;//货源状态
    private String carLength;//车长要求
    /**
     * carType opens the getCarDescription text, followed by the weight range and the car length.
     */
    private String carType;
    private String size;
    private String containerTypeName;
    private String unloadLongitude;
    private String autoUpdate;
    private String dangerous;
    private String sourceModel;
    private String price;//货源价格
    private String containerCard;
    private String containerAscription;
    private String containerCompany;
    public String surplusSize;

    /**
     * The two draft fields have no plain getters; they are read through getLoadDraftText,
     * getUnloadDraftText or the public field.
     */
    public String unloadDraft;//卸货位置吃水深度
    /**
     * Parsed as an integer only in getLoadingDateText, which adds it as a "+N天" suffix when it is
     * positive.
     */
    private String toleranceDays;
    private String sourceName;//货源名称
    private String sourceId;//货源id
    private String startLoc;
    private String loadLatitude;//装货位置纬度
    private String hasRule;
    private String deadWeightStart;
    private String loadContact;//装货联系人姓名
    private String loadPhone;//装货位置联系人电话
    public String tolerate = "";
    private String unloadLatitude;//卸货位置纬度
    private String containerSeal;//封签号
    public String loadDraft;//装货位置吃水深度
    private String unloadPhone;//卸货位置联系人电话
    private String dispatch;
    private String loadFreight;
    private String unloadContact;//卸货位置联系人姓名
    private String hasServer;
    public String isTon;
    private String loadType;
    /**
     * isPreparePay is read through a getter that returns "" for null, while the getter for
     * isMonthly can return null.
     */
    private String isPreparePay;

    private String isMonthly;
    private String waybillCount;
    private String unloadFreight;
    public String toleratePrice = "";

    public String getEndLoc() {
        return endLoc;
    }


    /**
     * Returns the field as it stands: "" by default, but null once setToleratePrice(null) runs.
     */
    public String getToleratePrice() {
        return toleratePrice;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getFreight() {
        return freight;
    }

    public String getTransitCount() {
        return transitCount;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getFreightType() {
        return freightType;
    }

    // 装货量单位：1-吨 2-米 3-方，其他值原样返回
    public String getUnitText() {
        // The literal text "null" is handled like a real null, so a value that arrived as that
        // word shows as empty.
        if (unit == null || "null".equalsIgnoreCase(unit)) {
            return "";
        }
        if ("1".equalsIgnoreCase(unit)) {
            return "吨";
        }
        if ("2".equalsIgnoreCase(unit)) {
            return "米";
        }
        if ("3".equalsIgnoreCase(unit)) {
            return "方";
        }
        // Everything else passes through unchanged, so "" returns "" and an unknown code such as
        // "4" returns "4".
        return unit;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public String getHasRule() {
        return hasRule;
    }

    public String getUnloadContact() {
        return unloadContact;
    }



    public void setNeedCount(String needCount) {
        this.needCount = needCount;
    }

    public String getHasServer() {
        return hasServer;
    }


    public String getUnloadDraftText() {
        // Both null and "" fall back to "暂无信息". Any other text gets "米" appended, so "3.5" becomes
        // "3.5米", and a value of only spaces counts as present.
        if (unloadDraft != null && !TextUtils.isEmpty(unloadDraft)) {
            return unloadDraft + "米";
        }

        return "暂无信息";
    }

    public void setPendingCount(String pendingCount) {
        this.pendingCount = pendingCount;
    }

    public String getInfoFrozen() {
        // Returns "" rather than null, like getInfoMoney, getServerFrozen, getServerMoney and
        // getIsPreparePay, so callers can concatenate or compare without a null check. As a
        // result, a stored "" and a stored null look the same.
        return infoFrozen == null ? "" : infoFrozen;
    }

    public String getUnloadFreight() {
        return unloadFreight;
    }


    public void setPhoneContact(String phoneContact) {
        this.phoneContact = phoneContact;
    }

    public String getInfoMoney() {
        return infoMoney == null ? "" : infoMoney;
    }

    public String getUnloadLatitude() {
        return unloadLatitude;
    }


    public void setPrice(String price) {
        this.price = price;
    }


    public String getIsAutoChoiceDriver() {
        return isAutoChoiceDriver;
    }

    public String getUnloadLongitude() {
        return unloadLongitude;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getIsMonthly() {
        return isMonthly;
    }


    public String getUnloadPhone() {
        return unloadPhone;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public String getIsPreparePay() {
        return isPreparePay == null ? "" : isPreparePay;
    }

    public String getWaybillCount() {
        return waybillCount;
    }



    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setAutoUpdate(String autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }


    public void setSealCard(String sealCard) {
        this.sealCard = sealCard;
    }


    public String getIsTon() {
        return isTon;
    }

    public void setCarLoadSize(String carLoadSize) {
        this.carLoadSize = carLoadSize;
    }

    public void setServerFrozen(String serverFrozen) {
        this.serverFrozen = serverFrozen;
    }


    public String getLoadContact() {
        return loadContact;
    }

    public void setCarTimesTotal(String carTimesTotal) {
        this.carTimesTotal = carTimesTotal;
    }


    public void setServerMoney(String serverMoney) {
        this.serverMoney = serverMoney;
    }

    /**
     * Same rule as getUnloadDraftText, applied to loadDraft: "2" gives "2米", while null or ""
     * gives "暂无信息".
     */
    public String getLoadDraftText() {
        if (loadDraft != null && !TextUtils.isEmpty(loadDraft)) {
            return loadDraft + "米";
        }

        return "暂无信息";
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLoadFreight() {
        return loadFreight;
    }

    public void setContainerAscription(String containerAscription) {
        this.containerAscription = containerAscription;
    }


    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }


    public String getLoadLatitude() {
        return loadLatitude;
    }

    public void setContainerCard(String containerCard) {
        this.containerCard = containerCard;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getLoadLongitude() {
        return loadLongitude;
    }

    public void setContainerCompany(String containerCompany) {
        this.containerCompany = containerCompany;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public String getLoadPhone() {
        return loadPhone;
    }

    public void setContainerCount(String containerCount) {
        this.containerCount = containerCount;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    // 装货日期显示为"M月d日"，有正的时间容差时追加"+N天"
    public String getLoadingDateText() {
        // Created per call, so calls from different threads share no formatter state. The pattern
        // fixes the expected input as year-month-day separated by dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Stays "" when parsing fails, so the result can be just the tolerance suffix, such as
        // "+2天", or empty.
        String text = "";
        try {
            // A null loadingDate makes parse throw, as does text that does not start in the
            // expected form; both land in the empty catch and leave text as "".
            Date date = format.parse(getLoadingDate());
            // Date.getMonth is zero-based, hence the +1: month index 4 with day 9 gives "5月9日".
            // Both values come from the default time zone, the same one the formatter parsed in.
            text = String.format("%1$s月%2$s日", date.getMonth() + 1, date.getDate());
        } catch (Exception e) {
        }
        // The suffix needs a positive integer: "2" appends "+2天", "0" or "-1" append nothing, and
        // "abc" or "1.5" throw NumberFormatException, which is swallowed. The raw string is
        // appended, not the parsed number, so "02" yields "+02天".
        if (!TextUtils.isEmpty(getToleranceDays())) {
            try {
                if (Integer.valueOf(getToleranceDays()) > 0) {
                    text = text + "+" + getToleranceDays() + "天";
                }
            } catch (Exception e) {
            }
        }
        return text;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public void setSourceState(String sourceState) {
        this.sourceState = sourceState;
    }


    public String getLoadType() {
        return loadType;
    }

    public void setContainerSeal(String containerSeal) {
        this.containerSeal = containerSeal;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    public void setStartLoc(String startLoc) {
        this.startLoc = startLoc;
    }


    public String getMerchant() {
        return merchant;
    }

    public void setContainerSum(String containerSum) {
        this.containerSum = containerSum;
    }

    public void setSurplusSize(String surplusSize) {
        this.surplusSize = surplusSize;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public void setToleranceDays(String toleranceDays) {
        this.toleranceDays = toleranceDays;
    }


    public String getNeedCount() {
        return needCount;
    }

    public void setContainerTypeName(String containerTypeName) {
        this.containerTypeName = containerTypeName;
    }

    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public String getPendingCount() {
        return pendingCount;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public String getPhoneContact() {
        return phoneContact;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

        public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }


    public void setDangerous(String dangerous) {
        this.dangerous = dangerous;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPrice() {
        return price;
    }


    public void setDeadWeightEnd(String deadWeightEnd) {
        this.deadWeightEnd = deadWeightEnd;
    }

    public void setTransitCount(String transitCount) {
        this.transitCount = transitCount;
    }

    public String getAutoUpdate() {
        return autoUpdate;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setDeadWeightStart(String deadWeightStart) {
        this.deadWeightStart = deadWeightStart;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Can return "车长不限" even when "不限" was set, once getCarDescription has run.
     */
    public String getCarLength() {
        return carLength;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }


    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    public String getCarLoadSize() {
        return carLoadSize;
    }

    public String getRemark() {
        return remark;
    }


    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setUnloadDraft(String unloadDraft) {
        this.unloadDraft = unloadDraft;
    }

    public String getCarTimesTotal() {
        return carTimesTotal;
    }

    public String getRound() {
        return round;
    }


    public void setEndLoc(String endLoc) {
        this.endLoc = endLoc;
    }


    public void setUnloadFreight(String unloadFreight) {
        this.unloadFreight = unloadFreight;
    }

    public String getCarType() {
        return carType;
    }


    /**
     * sealCard and containerSeal are distinct fields with their own setters, and neither getter
     * reads the other.
     */
    public String getSealCard() {
        return sealCard;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public void setUnloadLatitude(String unloadLatitude) {
        this.unloadLatitude = unloadLatitude;
    }

    public String getContainerAscription() {
        return containerAscription;
    }

    public String getServerFrozen() {
        return serverFrozen == null ? "" : serverFrozen;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setUnloadLongitude(String unloadLongitude) {
        this.unloadLongitude = unloadLongitude;
    }

    public String getContainerCard() {
        return containerCard;
    }

    public String getServerMoney() {
        return serverMoney == null ? "" : serverMoney;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setUnloadPhone(String unloadPhone) {
        this.unloadPhone = unloadPhone;
    }

    public String getContainerCompany() {
        return containerCompany;
    }

    //    显示汽车描述
    public String getCarDescription() {
        // Starts from carType, or "" when it is null, so the result may begin with the spaces
        // added below.
        String strCarDescription = getCarType() == null ? "" : getCarType();


        // Records whether a start weight was written, so " ~ " appears only between two bounds.
        boolean isDead = false;
        if (!TextUtils.isEmpty(getDeadWeightStart())) {
            isDead = true;
            // The start weight gets two leading spaces and no unit; only the end weight carries
            // "吨", so a start of "10" alone yields "  10".
            strCarDescription = strCarDescription + "  " + getDeadWeightStart();
        }
        if (!TextUtils.isEmpty(getDeadWeightEnd())) {
            if (isDead) {
                strCarDescription = strCarDescription + " ~ ";
            }

            // Trace with carType null, start "10" and end "20": "  10", then "  10 ~ ", then "  10
            // ~ 20吨". With only end "20" and carType "X", the text is "X20吨", with no space before
            // the weight.
            strCarDescription = strCarDescription + getDeadWeightEnd() + "吨";
        }

        // "0" and "0米" count as no length requirement and go to the else branch, while null or ""
        // skip both branches and add nothing.
        if (!TextUtils.isEmpty(getCarLength()) && !"0".equals(getCarLength()) && !"0米".equals(getCarLength())) {
            if ("不限".equals(carLength)) {
                // Writes back to the stored carLength, so this getter changes state: afterwards
                // getCarLength returns "车长不限", and later calls follow the same path with that
                // text.
                setCarLength("车长不限");
            }
            // getCarLength already returns the rewritten value here, so "不限" is shown as " 车长不限".
            strCarDescription = strCarDescription + " " + getCarLength();

            // "米" is added only when the length carries no unit and is not an unlimited marker:
            // "9.6" gives " 9.6米", "13米" stays " 13米", and "车长不限" gets nothing more.
            if (!carLength.contains("米")
                    && !"车长不限".equals(carLength)
                    && !"不限".equals(carLength)) {
                strCarDescription = strCarDescription + "米";
            }

        } else if (!TextUtils.isEmpty(getCarLength())) {
            // Reached only for "0" or "0米", which are shown as " 车长不限" instead of a zero length;
            // the stored value is left as it is.
            strCarDescription = strCarDescription + " " + "车长不限";
        }

        return strCarDescription;
    }

    public void setHasRule(String hasRule) {
        this.hasRule = hasRule;
    }

    public void setWaybillCount(String waybillCount) {
        this.waybillCount = waybillCount;
    }


    public String getContainerCount() {
        return containerCount;
    }

    public String getSize() {
        return size;
    }

    public void setHasServer(String hasServer) {
        this.hasServer = hasServer;
    }


    public String getContainerNo() {
        return containerNo;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setInfoFrozen(String infoFrozen) {
        this.infoFrozen = infoFrozen;
    }

    public String getContainerSeal() {
        return containerSeal;
    }


    public String getSourceId() {
        return sourceId;
    }

    public void setInfoMoney(String infoMoney) {
        this.infoMoney = infoMoney;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public void setIsAutoChoiceDriver(String isAutoChoiceDriver) {
        this.isAutoChoiceDriver = isAutoChoiceDriver;
    }

    public String getContainerSum() {
        return containerSum;
    }


    public String getSourceName() {
        return sourceName;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getSourceState() {
        return sourceState;
    }


    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }

    public String getContainerTypeName() {
        return containerTypeName;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setLoadContact(String loadContact) {
        this.loadContact = loadContact;
    }

    public String getDangerous() {
        return dangerous;
    }


    public String getStartLoc() {
        return startLoc;
    }

    public void setLoadDraft(String loadDraft) {
        this.loadDraft = loadDraft;
    }

    public String getDeadWeightEnd() {
        return deadWeightEnd;
    }

    public String getSurplusSize() {
        return surplusSize;
    }

    public void setLoadFreight(String loadFreight) {
        this.loadFreight = loadFreight;
    }

    public String getDeadWeightStart() {
        return deadWeightStart;
    }

    /**
     * Returns the raw text; getLoadingDateText is the only method here that parses it.
     */
    public String getToleranceDays() {
        return toleranceDays;
    }

    public void setLoadLatitude(String loadLatitude) {
        this.loadLatitude = loadLatitude;
    }

    public String getDispatch() {
        return dispatch;
    }

    /**
     * Returns "" by default, but unlike the five getters that guard against null, it returns null
     * if null was set.
     */
    public String getTolerate() {
        return tolerate;
    }


    public void setLoadLongitude(String loadLongitude) {
        this.loadLongitude = loadLongitude;
    }

    public String getEndCity() {
        return endCity;
    }

    /**
     * Starts as "", like tolerate and toleratePrice, and returns null if null was set.
     */
    public String getToleratePercentage() {
        return toleratePercentage;
    }


    public void setLoadPhone(String loadPhone) {
        this.loadPhone = loadPhone;
    }


}
