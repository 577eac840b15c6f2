/*
 * Holds one transaction record with every attribute kept as a String, including money, time and
 * type, so any parsing into numbers or dates falls to the caller. It extends Commonbase and is
 * Serializable, which lets it sit in RecordData's list. The getters return fields as stored,
 * except getOpType, which substitutes an empty string for null.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class Record extends Commonbase implements Serializable {

    /**
     * All fifteen fields start null and stay so until a setter runs; only opType is shielded from
     * null on read.
     */
    private String bizBankId;
    private String bizBankName;
    private String drawTime;
    /**
     * isMonthly is a String rather than a boolean, so callers compare its text instead of testing
     * a flag.
     */
    private String isMonthly;
    /**
     * money is text, paired with unit below. Arithmetic on it needs an explicit parse such as
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String money;
    private String opType;
    private String pcType;
    private String recordId;
    private String time;
    private String tradingFlow;
    private String tradingFlowPN;
    private String transNo;
    private String transStateString;
    private String type;
    private String unit;

    public String getBizBankId() {
        return bizBankId;
    }

    public String getBizBankName() {
        return bizBankName;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public String getMoney() {
        return money;
    }


    public String getOpType() {

        // Returning "" for null lets callers use equals or length on the result without a null
        // check. setOpType(null) still stores null, so the field itself may be null.
        return opType == null ? "" : opType;
    }

    public String getPcType() {
        return pcType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTime() {
        return time;
    }

    public String getTradingFlow() {
        return tradingFlow;
    }

    public String getTradingFlowPN() {
        return tradingFlowPN;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getTransStateString() {
        return transStateString;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setBizBankId(String bizBankId) {
        this.bizBankId = bizBankId;
    }

    public void setBizBankName(String bizBankName) {
        this.bizBankName = bizBankName;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setPcType(String pcType) {
        this.pcType = pcType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTradingFlow(String tradingFlow) {
        this.tradingFlow = tradingFlow;
    }

    public void setTradingFlowPN(String tradingFlowPN) {
        this.tradingFlowPN = tradingFlowPN;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setTransStateString(String transStateString) {
        this.transStateString = transStateString;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


}
