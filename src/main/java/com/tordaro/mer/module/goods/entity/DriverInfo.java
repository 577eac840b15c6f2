/*
 * Holds one driver's or vessel's profile as plain strings: vehicle data (plate, type, length),
 * vessel data (name, dimensions, draft, tonnage and carry limits), contact and location, free-port
 * availability, and account figures such as balance, order count and income. Setters and getters
 * store and return values unchanged, with no parsing or checks, so every field is null until set.
 * Only the two reference-carry display methods derive text, turning an empty value into "未知" and
 * otherwise appending "吨". The class extends Commonbase and is Serializable, and all of its own
 * fields are Strings, so they serialize without further work.
 */
package com.tordaro.mer.module.goods.entity;

import android.text.TextUtils;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one creates instances with every field
 * null, ready to be filled through setters or field assignment.
 */
public class DriverInfo extends Commonbase implements Serializable {
    /**
     * Vehicle fields are plain text, and this class adds no unit to lengths, so any unit text
     * comes from whoever set the value.
     */
    private String carNo;
    private String carType;
    private String carLength;
    /**
     * mmsi is held and returned unchanged, like every other field; no format check is made on it.
     */
    private String mmsi;
    private String mobile;
    /**
     * Vessel dimensions, draft and tonnage figures are strings, so any arithmetic or comparison,
     * such as minCarry against maxCarry, needs the caller to parse them and to handle null or
     * non-numeric text.
     */
    private String shipLength;
    private String shipName;
    private String shipWidth;
    private String typeDepth;
    private String worker;
    private String draft;
    private String deadWeight;
    private String minWeight;
    private String maxCarry;
    private String minCarry;
    private String remark;
    /**
     * The two reference-carry fields are public, unlike the rest. They have setters but no plain
     * getters, so they are read either from the field itself or through the Display methods, which
     * add the unit.
     */
    public String referenceCarryA;
    public String referenceCarryB;
    private String name;
    private String carTypeString;
    private String dangerTransportCard;
    /**
     * completeTotalCount is a count held as text; nothing here parses it.
     */
    private String completeTotalCount;
    private String captainName;
    private String driverCode;
    /**
     * Coordinates are strings as well, and converting them to numbers, including handling null or
     * unparsable text, is left to callers.
     */
    private String lon;
    private String lat;
    private String imgAbsoluteUrl;
    private String headUrl;
    private String payCodeState;
    private String priceSum;
    /**
     * The free-port fields are independent values; nothing here links otherFreePort, freePort and
     * its detail, or the destination port fields.
     */
    private String otherFreePort;
    private String destinationPort;
    private String destinationPortDetail;
    private String freePort;
    private String freePortDetail;
    private String freeRemark;
    private String freeTime;
    private String freeDays;
    /**
     * Like totalOrder and totalIncome below, the balance is text that this class never parses or
     * formats.
     */
    private String balance;//账户余额

    private String totalOrder;//订单数
    private String totalIncome;//总收入


    public String getMaxCarry() {
        return maxCarry;
    }

    public void setPayCodeState(String payCodeState) {
        this.payCodeState = payCodeState;
    }

    public String getMinCarry() {
        return minCarry;
    }

    public void setPriceSum(String priceSum) {
        this.priceSum = priceSum;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setReferenceCarryA(String referenceCarryA) {
        this.referenceCarryA = referenceCarryA;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setReferenceCarryB(String referenceCarryB) {
        this.referenceCarryB = referenceCarryB;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public String getOtherFreePort() {
        return otherFreePort;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /**
     * Returned as set, and null until setPayCodeState runs; no values are interpreted here.
     */
    public String getPayCodeState() {
        return payCodeState;
    }

    public void setShipWidth(String shipWidth) {
        this.shipWidth = shipWidth;
    }

    public String getPriceSum() {
        return priceSum;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and both give "未知". Any other value gets "吨"
     * appended as it is, so "30" becomes "30吨". A value of only spaces is not empty and also gets
     * the suffix.
     */
    public String getReferenceCarryADisplay() {
        if (TextUtils.isEmpty(referenceCarryA)) {
            return "未知";
        }
        return referenceCarryA + "吨";
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    /**
     * Same rule as getReferenceCarryADisplay, applied to referenceCarryB: null or "" shows "未知",
     * while "12.5" shows "12.5吨".
     */
    public String getReferenceCarryBDisplay() {
        if (TextUtils.isEmpty(referenceCarryB)) {
            return "未知";
        }
        return referenceCarryB + "吨";
    }

    public void setTypeDepth(String typeDepth) {
        this.typeDepth = typeDepth;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipLength() {
        return shipLength;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipWidth() {
        return shipWidth;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public String getTypeDepth() {
        return typeDepth;
    }

    public String getWorker() {
        return worker;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarTypeString(String carTypeString) {
        this.carTypeString = carTypeString;
    }

    public void setCompleteTotalCount(String completeTotalCount) {
        this.completeTotalCount = completeTotalCount;
    }

    public void setDangerTransportCard(String dangerTransportCard) {
        this.dangerTransportCard = dangerTransportCard;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    public String getBalance() {
        return balance;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setDestinationPortDetail(String destinationPortDetail) {
        this.destinationPortDetail = destinationPortDetail;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getCarType() {
        return carType;
    }

    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    public String getCarTypeString() {
        return carTypeString;
    }

    public void setFreePort(String freePort) {
        this.freePort = freePort;
    }

    public String getCompleteTotalCount() {
        return completeTotalCount;
    }

    public void setFreePortDetail(String freePortDetail) {
        this.freePortDetail = freePortDetail;
    }

    public String getDangerTransportCard() {
        return dangerTransportCard;
    }

    public void setFreeRemark(String freeRemark) {
        this.freeRemark = freeRemark;
    }

    public String getDeadWeight() {
        return deadWeight;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDestinationPortDetail() {
        return destinationPortDetail;
    }

    public void setImgAbsoluteUrl(String imgAbsoluteUrl) {
        this.imgAbsoluteUrl = imgAbsoluteUrl;
    }

    public String getDraft() {
        return draft;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getFreeDays() {
        return freeDays;
    }

    public void setMaxCarry(String maxCarry) {
        this.maxCarry = maxCarry;
    }

    public String getFreePort() {
        return freePort;
    }

    public String getFreePortDetail() {
        return freePortDetail;
    }

    public void setMinCarry(String minCarry) {
        this.minCarry = minCarry;
    }

    public String getFreeRemark() {
        return freeRemark;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    /**
     * headUrl and imgAbsoluteUrl are separate fields, and neither getter falls back to the other
     * when its own value is null.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getImgAbsoluteUrl() {
        return imgAbsoluteUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the stored latitude text, which may be null or empty. It is read separately from
     * getLon, so a caller needs both values set before using a position.
     */
    public String getLat() {
        return lat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLon() {
        return lon;
    }

    public void setOtherFreePort(String otherFreePort) {
        this.otherFreePort = otherFreePort;
    }
}
