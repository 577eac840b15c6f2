/*
 * Holds one order's signing details as plain strings. These cover the route and its contacts, the
 * driver, vehicle and ship, the container, freight, price and dispatch amounts, the overload
 * allowance, freight insurance and bank cards. Four getters normalize their value for display:
 * getIsPreparePay and getPreparePay turn null into an empty string, while getCarLength and getUnit
 * also treat the text "null" as empty and rewrite some stored values into display labels. Every
 * other accessor reads or writes its field unchanged. Many fields are public, so callers can also
 * write them directly without the setters, and their getters then return whatever was assigned.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * Each field is a String, so numbers, coordinates, dates and flags arrive as text. No accessor
 * parses or validates them, and getters without a default return null until set.
 */
public class OrderSignDetail extends Commonbase implements Serializable {
    private String amount;
    private String captainName;
    /**
     * Stored raw. getCarLength turns null, the text "null" and the no-limit value into display
     * text, so reading it back does not always return what was set.
     */
    private String carLength;
    private String carLinkId;
    private String carNo;
    private String dangerous;
    /**
     * Public, so it can be assigned directly or through setDistributeDriverId with the same
     * effect.
     */
    public String distributeDriverId;
    private String distributeShipName;
    private String driverCancelState;
    private String driverHeadUrl;
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String endCity;
    private String endLoc;
    private String freight;
    private String freightType;
    private String hasRule;
    private String isMonthly;
    /**
     * A null here is read back as an empty string by getIsPreparePay.
     */
    private String isPreparePay;
    private String loadContact;
    private String loadLatitude;
    private String loadLongitude;
    private String loadPhone;
    private String loadType;
    private String loadingDate;
    private String merCancelState;
    private String orderId;
    public String orderNo;
    private String orderState;
    /**
     * Like isPreparePay, a null is read back as an empty string by getPreparePay.
     */
    private String preparePay;
    private String price;
    /**
     * Defaults to "0", so getRound returns "0" on an object whose round was never set.
     */
    public String round = "0";
    private String sealCard;
    public String shipName;
    public String sourceModel;
    private String sourceType;
    private String startCity;
    private String startLoc;
    private String unloadContact;
    private String unloadLatitude;
    private String unloadLongitude;
    private String unloadPhone;
    /**
     * These three overload fields start as empty strings rather than null. Their getters return ""
     * until a setter or direct assignment replaces them, and they can still become null if null is
     * set.
     */
    public String toleratePercentage = "";//超载情况  超载比
    public String tolerate = "";// 是否有允许超载量
    public String toleratePrice = "";//超载费用
    private String code;
    private String containerSum; //箱数
    private String containerType; // 箱型
    private String containerNo; //箱号
    /**
     * Holds a raw unit code. getUnit maps it to a label, so the field and the getter can differ.
     */
    private String unit;
    private String containerSize;
    private String containerCard;

    private String containerSeal; //封号
    private String containerAscription; //所属公司
    private String containerTypeName; //箱型名称
    private String containerCompany;
    private String containerCount;

    public String signDispath; //签发派车价
    public String trueDispath; //签收实际派车价
    public String trueFreight; //签收实际运费

    /**
     * Public, and read back unchanged by getIsTon. Nothing here checks its format.
     */
    public String isTon; // 是否吨量

    public String carType;

    /**
     * The insurance fields are public and pass through their getters unchanged, with no defaults.
     */
    public String insuranceId;//运费险保单id
    public String insurancePercentage;//保险占比
    public String insuranceSize;//保险价
    public String insuranceState;//保险状态

    /**
     * 支付方式公共选择
     */
    public String payBankId; //付款方银行卡 id
    public String payBankName; //付款方银行卡 name
    /**
     * Unlike payBankId and payBankName, these have no comment of their own. They are plain public
     * strings with an ordinary setter and getter.
     */
    public String bizBankId;
    public String bizBankName;

    public String getDriverCancelState() {
        return driverCancelState;
    }

    public String getUnloadPhone() {
        return unloadPhone;
    }

    /**
     * Stores the value as given, null included. Only getPreparePay substitutes the empty string.
     */
    public void setPreparePay(String preparePay) {
        this.preparePay = preparePay;
    }

    public String getDriverHeadUrl() {
        return driverHeadUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setBizBankId(String bizBankId) {
        this.bizBankId = bizBankId;
    }

    /**
     * Replaces the "0" default. Passing null makes getRound return null.
     */
    public void setRound(String round) {
        this.round = round;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setBizBankName(String bizBankName) {
        this.bizBankName = bizBankName;
    }

    public void setSealCard(String sealCard) {
        this.sealCard = sealCard;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getEndCity() {
        return endCity;
    }

    /**
     * Stores the raw text. getCarLength does the display mapping on read.
     */
    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setSignDispath(String signDispath) {
        this.signDispath = signDispath;
    }

    public String getEndLoc() {
        return endLoc;
    }

    public void setCarLinkId(String carLinkId) {
        this.carLinkId = carLinkId;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public String getFreight() {
        return freight;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStartLoc(String startLoc) {
        this.startLoc = startLoc;
    }

    public String getHasRule() {
        return hasRule;
    }

    public void setContainerAscription(String containerAscription) {
        this.containerAscription = containerAscription;
    }

    /**
     * Setting null here removes the empty-string default that getTolerate otherwise returns.
     */
    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setContainerCard(String containerCard) {
        this.containerCard = containerCard;
    }


    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public String getInsurancePercentage() {
        return insurancePercentage;
    }

    public void setContainerCompany(String containerCompany) {
        this.containerCompany = containerCompany;
    }


    public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }

    public String getInsuranceSize() {
        return insuranceSize;
    }

    public void setContainerCount(String containerCount) {
        this.containerCount = containerCount;
    }

    public void setTrueDispath(String trueDispath) {
        this.trueDispath = trueDispath;
    }

    public String getInsuranceState() {
        return insuranceState;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public void setTrueFreight(String trueFreight) {
        this.trueFreight = trueFreight;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public void setContainerSeal(String containerSeal) {
        this.containerSeal = containerSeal;
    }

    /**
     * Expects the raw code. Passing a label such as the one getUnit returned is kept as is, and
     * getUnit then returns that label unchanged through its fallback branch.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Null becomes "", so callers can compare the result with equals without a null check. Any
     * non-null value, including "null" text, is returned as stored.
     */
    public String getIsPreparePay() {
        if (isPreparePay == null) {
            return "";
        } else {
            return isPreparePay;
        }
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    public String getIsTon() {
        return isTon;
    }

    public void setContainerSum(String containerSum) {
        this.containerSum = containerSum;
    }

    public void setUnloadLatitude(String unloadLatitude) {
        this.unloadLatitude = unloadLatitude;
    }

    public String getLoadContact() {
        return loadContact;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public void setUnloadLongitude(String unloadLongitude) {
        this.unloadLongitude = unloadLongitude;
    }

    public String getLoadLatitude() {
        return loadLatitude;
    }

    public void setContainerTypeName(String containerTypeName) {
        this.containerTypeName = containerTypeName;
    }

    public void setUnloadPhone(String unloadPhone) {
        this.unloadPhone = unloadPhone;
    }

    public String getLoadLongitude() {
        return loadLongitude;
    }

    public void setDangerous(String dangerous) {
        this.dangerous = dangerous;
    }

    public String getLoadPhone() {
        return loadPhone;
    }

    public void setDistributeDriverId(String distributeDriverId) {
        this.distributeDriverId = distributeDriverId;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setDistributeShipName(String distributeShipName) {
        this.distributeShipName = distributeShipName;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setDriverCancelState(String driverCancelState) {
        this.driverCancelState = driverCancelState;
    }

    public void setDriverHeadUrl(String driverHeadUrl) {
        this.driverHeadUrl = driverHeadUrl;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndLoc(String endLoc) {
        this.endLoc = endLoc;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setHasRule(String hasRule) {
        this.hasRule = hasRule;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getRound() {
        return round;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    /**
     * Null, or the text "null" in any letter case, gives "". The exact no-limit value "不限" becomes
     * the longer label "车长不限". Anything else, such as "9.6", is returned unchanged.
     */
    public String getCarLength() {
        if (carLength == null || "null".equalsIgnoreCase(carLength)) {
            return "";
        } else {
            if ("不限".equals(carLength)) {
                return "车长不限";
            } else {
                return carLength;
            }
        }

    }

    public String getSealCard() {
        return sealCard;
    }

    public void setInsurancePercentage(String insurancePercentage) {
        this.insurancePercentage = insurancePercentage;
    }

    public String getCarLinkId() {
        return carLinkId;
    }

    public String getShipName() {
        return shipName;
    }

    public void setInsuranceSize(String insuranceSize) {
        this.insuranceSize = insuranceSize;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getSignDispath() {
        return signDispath;
    }

    public void setInsuranceState(String insuranceState) {
        this.insuranceState = insuranceState;
    }

    public String getCarType() {
        return carType;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getCode() {
        return code;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }


    public String getContainerAscription() {
        return containerAscription;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public String getContainerCard() {
        return containerCard;
    }

    public String getStartLoc() {
        return startLoc;
    }


    public void setLoadContact(String loadContact) {
        this.loadContact = loadContact;
    }

    public String getContainerCompany() {
        return containerCompany;
    }


    public void setLoadLatitude(String loadLatitude) {
        this.loadLatitude = loadLatitude;
    }

    public String getContainerCount() {
        return containerCount;
    }


    public String getTolerate() {
        return tolerate;
    }

    public void setLoadLongitude(String loadLongitude) {
        this.loadLongitude = loadLongitude;
    }

    public String getContainerNo() {
        return containerNo;
    }


    public void setLoadPhone(String loadPhone) {
        this.loadPhone = loadPhone;
    }

    public String getContainerSeal() {
        return containerSeal;
    }


    public String getToleratePercentage() {
        return toleratePercentage;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }


    public String getContainerSize() {
        return containerSize;
    }


    public String getToleratePrice() {
        return toleratePrice;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }


    public String getContainerSum() {
        return containerSum;
    }

    public String getTrueDispath() {
        return trueDispath;
    }


    public void setMerCancelState(String merCancelState) {
        this.merCancelState = merCancelState;
    }


    public String getContainerType() {
        return containerType;
    }

    public String getTrueFreight() {
        return trueFreight;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContainerTypeName() {
        return containerTypeName;
    }


    /**
     * Maps unit codes to labels: "1" gives the ton label "吨", "2" the metre label "米" and "3" the
     * cubic-metre label "方". For example a stored "2" is shown as "米". Null or "null" in any case
     * gives "", and any other value such as "件" is returned as stored.
     */
    public String getUnit() {
        if (unit == null || "null".equalsIgnoreCase(unit)) {
            return "";
        } else {
            if ("1".equalsIgnoreCase(unit)) {
                return "吨";
            } else if ("2".equalsIgnoreCase(unit)) {
                return "米";
            } else if ("3".equalsIgnoreCase(unit)) {
                return "方";
            } else {
                return unit;
            }
        }
    }


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDangerous() {
        return dangerous;
    }

    public String getUnloadContact() {
        return unloadContact;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getDistributeDriverId() {
        return distributeDriverId;
    }


    public String getUnloadLatitude() {
        return unloadLatitude;
    }

    public void setPayBankId(String payBankId) {
        this.payBankId = payBankId;
    }

    public String getDistributeShipName() {
        return distributeShipName;
    }

    public String getUnloadLongitude() {
        return unloadLongitude;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public String getBizBankId() {
        return bizBankId;
    }

    /**
     * Same null-to-empty rule as getIsPreparePay, written as a conditional expression.
     */
    public String getPreparePay() {
        return preparePay == null ? "" : preparePay;
    }

    public String getBizBankName() {
        return bizBankName;
    }

    public String getPrice() {
        return price;
    }

    public String getMerCancelState() {
        return merCancelState;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * orderNo is public, so this returns whatever was last assigned either way.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Returns null if no payer card was chosen. Unlike the prepay getters, there is no
     * empty-string fallback.
     */
    public String getPayBankId() {
        return payBankId;
    }

}
