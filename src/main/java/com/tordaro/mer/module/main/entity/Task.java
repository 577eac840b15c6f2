/*
 * Models one transport task as mostly string fields plus the assigned driver as a User, filled
 * through setters or, for three public fields, by direct assignment. Most getters return fields
 * unchanged, but getLoadAddress and getDeliverAddress pass the stored text through
 * CityNameCleaner.clean, and getReward turns null into an empty string. Three format methods build
 * display strings from the raw fields by string concatenation.
 */
package com.tordaro.mer.module.main.entity;

import android.text.TextUtils;

import com.tordaro.mer.common.utils.CityNameCleaner;
import com.tordaro.mer.module.user.entity.User;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives the serial version from the class shape, so
 * adding or removing a field makes Task instances serialized before the change fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public class Task implements Serializable {
    /**
     * accepttime, acceptuser and issuetime are public and also have getters and setters, so code
     * can change them without going through a setter.
     */
    public String accepttime;
    public String acceptuser;
     
    public String issuetime;


    private String fetchAddress; //启运地

    private String jz;

    private String deliverAddress; // 目的地

    private String jznr;

    /**
     * appoStringTime and appointTime are separate fields, and only appointTime feeds
     * formatLoadDateTime, so setting appoStringTime does not change the formatted load time.
     */
    private String appoStringTime;

    private String appointTime;
     
    private String arrivetime;

    /**
     * billStatus, auditStatus, orderAuditStatus, confirmStatus, dostatus and status are
     * independent strings, and no method here moves a task between states or checks them against
     * each other.
     */
    private String billStatus;

    private String auditRemark;

    private String auditStatus;

    private String auditTime;

    private String auditor;

    private String booked;

    private String boxNo;

    /**
     * boxType is read only by getBoxType and formatRouteSummary, where it follows the slash.
     */
    private String boxType;

    private String closeNo;

    private String completetime;

    private String confirmStatus;

    private String createBy;

    private String createTime;

    private String customerId;

    private String cycledata;

    private String demand;

    private String dostatus;

    /**
     * The driver User is held by reference as passed to setDriver, is the only non-string field,
     * and stays null until set.
     */
    private User driver;

    private String factory;

    private String fee;

    private String feeadjust;

     
    private String id;

    private String kxgb;

    private String leavetime;

    private String linkMobile;

    private String linkman;

    /**
     * setLoadAddress stores the text raw and only getLoadAddress applies CityNameCleaner.clean, so
     * reading the field directly inside this class gives the uncleaned text.
     */
    private String loadAddress; // 装货地

    private String loadTime;

    private String orderAuditRemark;

    private String orderAuditStatus;

    private String orderAuditTime;

    private String orderAuditor;

    private String remark;

    private String reward;

    private String status;

    private String stuftime;

    private String updateTime;

    private String taskNo;

    /**
     * weight is a string and appears verbatim in formatContactSummary, with no unit or number
     * format applied.
     */
    private String weight;

     
    private String zxgb;

    /**
     * feeadjust and fee are separate strings with no arithmetic between them here, so any adjusted
     * total has to be computed by the caller.
     */
    public String getFeeadjust() {
        return feeadjust;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    /**
     * Returns fetchAddress unchanged, unlike getLoadAddress and getDeliverAddress, which clean
     * their values before returning them.
     */
    public String getFetchAddress() {
        return fetchAddress;
    }

    public void setDostatus(String dostatus) {
        this.dostatus = dostatus;
    }

    public String getId() {
        return id;
    }

    public void setDriver(User driver) {
        this.driver = driver;
    }

    public String getIssuetime() {
        return issuetime;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getJz() {
        return jz;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getJznr() {
        return jznr;
    }

    public void setFeeadjust(String feeadjust) {
        this.feeadjust = feeadjust;
    }

    public String getKxgb() {
        return kxgb;
    }

    public void setFetchAddress(String fetchAddress) {
        this.fetchAddress = fetchAddress;
    }

    public String getLeavetime() {
        return leavetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setJz(String jz) {
        this.jz = jz;
    }

    public String getLoadAddress() {
        // The result depends on CityNameCleaner.clean, so a value read back here can differ from
        // the one given to setLoadAddress.
        String addr = CityNameCleaner.clean(this.loadAddress);
        return addr;
    }

    public void setJznr(String jznr) {
        this.jznr = jznr;
    }

    public void setKxgb(String kxgb) {
        this.kxgb = kxgb;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLeavetime(String leavetime) {
        this.leavetime = leavetime;
    }

    public String getOrderAuditRemark() {
        return orderAuditRemark;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getOrderAuditStatus() {
        return orderAuditStatus;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getOrderAuditTime() {
        return orderAuditTime;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public String getOrderAuditor() {
        return orderAuditor;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrderAuditRemark(String orderAuditRemark) {
        this.orderAuditRemark = orderAuditRemark;
    }

    public String getReward() {
        // Null becomes an empty string so callers can display or concatenate the reward without a
        // null check, and an empty string set by setReward also comes back empty.
        return reward == null ? "" : reward;
    }

    public void setOrderAuditStatus(String orderAuditStatus) {
        this.orderAuditStatus = orderAuditStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderAuditTime(String orderAuditTime) {
        this.orderAuditTime = orderAuditTime;
    }

    public String getStuftime() {
        return stuftime;
    }

    public void setOrderAuditor(String orderAuditor) {
        this.orderAuditor = orderAuditor;
    }

    public String formatContactSummary() {
        // Joins linkMobile, booked and weight with slashes; for 555, 2 and 10 the result is
        // 555/2/10, and a null field shows up as the text null.
        String contactSummary = linkMobile + "/" + booked + "/" + weight;
        return contactSummary;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

     
    public String formatRouteSummary() {
        // Uses the raw fetchAddress and deliverAddress fields rather than getDeliverAddress, so
        // the route is not passed through CityNameCleaner; with A, B and X the result is A--B/X.
        String routeSummary = fetchAddress + "--" + deliverAddress + "/" + boxType;
        return routeSummary;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins loadTime and appointTime with a space, giving L 08:30 for loadTime L and appointTime
     * 08:30, but loadTime itself is not checked, so a null one yields text starting with null.
     */
    public String formatLoadDateTime() {
        // A missing appointment time is shown as midnight
        if (appointTime == null || TextUtils.isEmpty(appointTime)) {
            // The fixed 00:00 keeps the output in the same loadTime-then-time shape as the branch
            // below.
            return loadTime + " 00:00";
        }

        return loadTime + " " + appointTime;
    }

    public void setStuftime(String stuftime) {
        this.stuftime = stuftime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public String getWeight() {
        return weight;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAcceptuser() {
        return acceptuser;
    }

    public String getZxgb() {
        return zxgb;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAppoStringTime() {
        return appoStringTime;
    }

    public void setZxgb(String zxgb) {
        this.zxgb = zxgb;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public void setAcceptuser(String acceptuser) {
        this.acceptuser = acceptuser;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAppoStringTime(String appoStringTime) {
        this.appoStringTime = appoStringTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBooked() {
        return booked;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getCloseNo() {
        return closeNo;
    }

    public void setBooked(String booked) {
        this.booked = booked;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCloseNo(String closeNo) {
        this.closeNo = closeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCycledata() {
        return cycledata;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getDeliverAddress() {
        // Like getLoadAddress, this returns the cleaned text rather than the stored field, so
        // getDeliverAddress and formatRouteSummary can show different destination text.
        String addr = CityNameCleaner.clean(this.deliverAddress);
        return addr;
    }

    public String getDemand() {
        return demand;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getDostatus() {
        return dostatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public User getDriver() {
        return driver;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFactory() {
        return factory;
    }

    public void setCycledata(String cycledata) {
        this.cycledata = cycledata;
    }

    public String getFee() {
        return fee;
    }

    /**
     * Stores the destination raw, and cleaning happens only on read in getDeliverAddress.
     */
    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

}
