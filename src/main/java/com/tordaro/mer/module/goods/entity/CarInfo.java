/*
 * Serializable profile bean extending Commonbase. It combines a driver's account data (mobile,
 * name, auth state, balances, pay-code flag), the same load, car, port and idle-time fields that
 * Car carries, order and income totals, and a group of point-credit amounts. Every value is a
 * String, and the class only stores and returns them, with no parsing, formatting or checks. Any
 * arithmetic on balances, limits or totals is therefore left to the callers that read them.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class CarInfo extends Commonbase implements Serializable {
    private String mobile;//手机号
    private String name;//姓名
    private String remark;//备注
    private String headUrl;//头像
    private String lat;//纬度
    private String lon;//经度
    /**
     * Held as text, so callers compare the state by its string value rather than by an enum or
     * number.
     */
    private String authState;//认证状态
    private String driverCode;//司机编码
    /**
     * Stored and returned unchanged, with no annotation and no conversion.
     */
    private String roleNum;
    /**
     * Both money amounts are plain text, and null means the value was never set; nothing here
     * keeps balance and frozenMoney consistent.
     */
    private String balance;//账户余额
    private String frozenMoney;//冻结余额
    /**
     * A String flag rather than a boolean, so callers compare its text.
     */
    private String payCodeState;//是否设置密码

    private String maxCarry;//最大载重
    private String minCarry;//最小载重
    /**
     * Unannotated, unlike minCarry beside it; both are plain text with no relation enforced
     * between them.
     */
    private String minWeight;
    private String worker;//驾龄
    private String carLength;//车长
    /**
     * Unannotated, but mirrors carNo in Car and is only stored and returned.
     */
    private String carNo;
    private String carType;//车型
    private String destinationPort;//目的港口
    private String destinationPortDetail;//目的港口具体地址
    /**
     * Shares its name with the field in Car, but this class has no formatter, so callers that want
     * the Car-style date text must build it themselves.
     */
    private String freeTime;//闲置时间
    private String freePort;//运输偏好港口
    private String otherFreePort;//运输偏好港口---其它--
    private String freePortDetail;//运输偏好港口具体地址
    /**
     * Stored as text; unlike in Car, nothing here parses it or appends it to the free time.
     */
    private String freeDays;//附加天数
    private String freeRemark;//备注
    private String totalIncome;//总收入
    private String totalOrder;//总订单量
    /**
     * totalIncome, totalOrder and priceSum are separate text values, and none is derived from
     * another in this class.
     */
    private String priceSum;//总额

    //积分
    private String pointCreditLimit;//额度
    /**
     * The frozen, available, used and pending point amounts are stored independently of
     * pointCreditLimit; no method here sums them or checks them against the limit.
     */
    private String pointFrozendBalance;//冻结额度
    private String pointAvaliableBalance;//可用额度
    private String pointHadUse;//已使用额度
    /**
     * The field and its accessors spell it ponitWaitPay, so any code naming this property must use
     * that spelling, not pointWaitPay.
     */
    private String ponitWaitPay;//待支付额度

    public String getOtherFreePort() {
        return otherFreePort;
    }

    public String getPayCodeState() {
        return payCodeState;
    }

    public String getPointAvaliableBalance() {
        return pointAvaliableBalance;
    }

    public String getPointCreditLimit() {
        return pointCreditLimit;
    }

    public String getPointFrozendBalance() {
        return pointFrozendBalance;
    }

    public String getPointHadUse() {
        return pointHadUse;
    }

    /**
     * Returns the pending point amount as stored, which is null if it was never set.
     */
    public String getPonitWaitPay() {
        return ponitWaitPay;
    }

    public String getPriceSum() {
        return priceSum;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleNum() {
        return roleNum;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public String getWorker() {
        return worker;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public void setDestinationPortDetail(String destinationPortDetail) {
        this.destinationPortDetail = destinationPortDetail;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    public void setFreePort(String freePort) {
        this.freePort = freePort;
    }

    public void setFreePortDetail(String freePortDetail) {
        this.freePortDetail = freePortDetail;
    }

    public void setFreeRemark(String freeRemark) {
        this.freeRemark = freeRemark;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAuthState() {
        return authState;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the balance text unchanged, so a caller that needs a number must parse it and handle
     * null or malformed text itself.
     */
    public String getBalance() {
        return balance;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setMaxCarry(String maxCarry) {
        this.maxCarry = maxCarry;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setMinCarry(String minCarry) {
        this.minCarry = minCarry;
    }

    public String getCarType() {
        return carType;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDestinationPortDetail() {
        return destinationPortDetail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setOtherFreePort(String otherFreePort) {
        this.otherFreePort = otherFreePort;
    }

    public String getFreeDays() {
        return freeDays;
    }

    public void setPayCodeState(String payCodeState) {
        this.payCodeState = payCodeState;
    }

    public String getFreePort() {
        return freePort;
    }

    public void setPointAvaliableBalance(String pointAvaliableBalance) {
        this.pointAvaliableBalance = pointAvaliableBalance;
    }

    public String getFreePortDetail() {
        return freePortDetail;
    }

    public void setPointCreditLimit(String pointCreditLimit) {
        this.pointCreditLimit = pointCreditLimit;
    }

    public String getFreeRemark() {
        return freeRemark;
    }

    public void setPointFrozendBalance(String pointFrozendBalance) {
        this.pointFrozendBalance = pointFrozendBalance;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setPointHadUse(String pointHadUse) {
        this.pointHadUse = pointHadUse;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public void setPonitWaitPay(String ponitWaitPay) {
        this.ponitWaitPay = ponitWaitPay;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Latitude and longitude are Strings, so a map or distance calculation has to convert them and
     * handle null first.
     */
    public String getLat() {
        return lat;
    }

    public void setPriceSum(String priceSum) {
        this.priceSum = priceSum;
    }

    public String getLon() {
        return lon;
    }

    public String getMaxCarry() {
        return maxCarry;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMinCarry() {
        return minCarry;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getMobile() {
        return mobile;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getName() {
        return name;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }
}
