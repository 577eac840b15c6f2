/*
 * Serializable vehicle record holding driver identity, load limits, size and type, crew,
 * hazardous-transport certificates and images, ports, idle time and movement readings, all kept as
 * Strings. Unlike the Commonbase entities beside it, it does not extend Commonbase. Besides plain
 * getters and setters, getFormattedFreeTime is the only method with logic. It reads freeTime and
 * freeDays through their getters to build a display string, so both must be set to get the full
 * result.
 */
package com.tordaro.mer.module.goods.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Car implements Serializable {
    /**
     * Like every numeric-looking field in this class it is a String, so comparisons on it are
     * textual.
     */
    private String id;
    private String worker;//驾龄
    /**
     * Held as text; nothing in this class parses it or checks it against minCarry.
     */
    private String maxCarry;//最大载重
    private String minCarry;//最小载重
    private String carLength;//车长
    private String carNo;//车牌号
    private String carType;//车型
    private String createTime;//创建时间
    private String crewOne;//船员1
    private String crewThree;//船员3
    private String crewTwo;//船员2
    private String dangerTransportCard;//危险品运输证
    private String dangerTransportCopyUrl;//危险证副本图
    private String dangerTransportOriginalUrl;//危险证正本图
    private String destinationPort;//目的港口
    private String destinationPortDetail;//目的港口具体地址
    /**
     * getFormattedFreeTime reads it as a yyyy-MM-dd prefix and shows no date when that prefix does
     * not parse.
     */
    private String freeTime;//空闲时间
    private String driverId;//司机id
    private String driverName;//司机姓名
    private String driverRoleNum;//司机solecode
    private String mobile;
    private String freePort;//偏好装货
    private String otherFreePort; //其它地点偏好装货
    private String freePortDetail;//偏好装货具体地址
    /**
     * Only getFormattedFreeTime parses it, as an int, and shows it when it is positive.
     */
    private String freeDays;//附加天数
    private String freeRemark;//备注
    private String imgUrl;//图片
    private String hdg;
    private String sog;//航速
    private String cog;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String isSelected;//是否已被选择
    /**
     * A count held as text; nothing here converts it to a number.
     */
    private String completeTotalCount;//已完成的订单
    private String vehicleLicenseOriginalUrl;//行驶正本
    private String vehicleLicenseCopyUrl;//行驶副本
    private String updateTime;//修改时间
    private String minWeight;//最低载重
    private String captainName;//船长
    private String minSafe;//最低安全系数

    public String getImgUrl() {
        return imgUrl;
    }

    public void setVehicleLicenseCopyUrl(String vehicleLicenseCopyUrl) {
        this.vehicleLicenseCopyUrl = vehicleLicenseCopyUrl;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setVehicleLicenseOriginalUrl(String vehicleLicenseOriginalUrl) {
        this.vehicleLicenseOriginalUrl = vehicleLicenseOriginalUrl;
    }

    public String getMaxCarry() {
        return maxCarry;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getMinCarry() {
        return minCarry;
    }

    public String getMinSafe() {
        return minSafe;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtherFreePort() {
        return otherFreePort;
    }

    public String getSog() {
        return sog;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVehicleLicenseCopyUrl() {
        return vehicleLicenseCopyUrl;
    }

    public String getVehicleLicenseOriginalUrl() {
        return vehicleLicenseOriginalUrl;
    }

    public String getWorker() {
        return worker;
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

    public void setCog(String cog) {
        this.cog = cog;
    }

    public void setCompleteTotalCount(String completeTotalCount) {
        this.completeTotalCount = completeTotalCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrewOne(String crewOne) {
        this.crewOne = crewOne;
    }

    public void setCrewThree(String crewThree) {
        this.crewThree = crewThree;
    }

    public void setCrewTwo(String crewTwo) {
        this.crewTwo = crewTwo;
    }

    public void setDangerTransportCard(String dangerTransportCard) {
        this.dangerTransportCard = dangerTransportCard;
    }

    public void setDangerTransportCopyUrl(String dangerTransportCopyUrl) {
        this.dangerTransportCopyUrl = dangerTransportCopyUrl;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setDangerTransportOriginalUrl(String dangerTransportOriginalUrl) {
        this.dangerTransportOriginalUrl = dangerTransportOriginalUrl;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setDestinationPortDetail(String destinationPortDetail) {
        this.destinationPortDetail = destinationPortDetail;
    }

    public String getCog() {
        return cog;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCompleteTotalCount() {
        return completeTotalCount;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDriverRoleNum(String driverRoleNum) {
        this.driverRoleNum = driverRoleNum;
    }

    public String getCrewOne() {
        return crewOne;
    }

    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    public String getCrewThree() {
        return crewThree;
    }

    public void setFreePort(String freePort) {
        this.freePort = freePort;
    }

    public String getCrewTwo() {
        return crewTwo;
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

    public String getDangerTransportCopyUrl() {
        return dangerTransportCopyUrl;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getDangerTransportOriginalUrl() {
        return dangerTransportOriginalUrl;
    }

    public void setHdg(String hdg) {
        this.hdg = hdg;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDestinationPortDetail() {
        return destinationPortDetail;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setMaxCarry(String maxCarry) {
        this.maxCarry = maxCarry;
    }

    public String getDriverRoleNum() {
        return driverRoleNum;
    }

    public void setMinCarry(String minCarry) {
        this.minCarry = minCarry;
    }

    public String getFreeDays() {
        return freeDays;
    }

    public String getFreePort() {
        return freePort;
    }

    public void setMinSafe(String minSafe) {
        this.minSafe = minSafe;
    }

    public String getFreePortDetail() {
        return freePortDetail;
    }

    public String getFreeRemark() {
        return freeRemark;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Builds text in the form Y年M月D日+N天 from freeTime and freeDays. It returns an empty string
     * when neither part can be produced, and it never throws, because both parsing steps swallow
     * every exception.
     */
    public String getFormattedFreeTime() {
        String freeTimeStr = "";
        try{
            // A new SimpleDateFormat is created on each call rather than shared. It uses the
            // default time zone and lenient parsing, so an out-of-range month or day rolls over
            // into a later date instead of failing.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // DateFormat.parse(String) needs only the start of the text to match, so a value with
            // a trailing time part still parses. A null or non-matching freeTime throws, and the
            // catch leaves the date part empty.
            Date dDate = df.parse(getFreeTime());
            // getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. The numbers
            // are not zero-padded, so a month written 05 appears as 5.
            freeTimeStr = String.format("%1$s年%2$s月%3$s日", (dDate.getYear()+1900), (dDate.getMonth()+1), dDate.getDate());
        }catch (Exception e) {
            ;
        }
        // The suffix is considered even when the date failed, so the result can be just +N天.
        if(!TextUtils.isEmpty(getFreeDays())){
            try{
                // Integer.valueOf rejects surrounding spaces and decimals such as 1.5; those throw
                // and add no suffix.
                int fd = Integer.valueOf(getFreeDays());
                if(fd > 0) {
                    // The original text is appended rather than fd, so freeDays 03 yields +03天,
                    // while 0 or -2 add nothing.
                    freeTimeStr = freeTimeStr+"+"+getFreeDays()+"天";
                }
            }catch (Exception e) {
                ;
            }
        }
        return freeTimeStr;
    }

    public void setOtherFreePort(String otherFreePort) {
        this.otherFreePort = otherFreePort;
    }

    public String getHdg() {
        return hdg;
    }

    public void setSog(String sog) {
        this.sog = sog;
    }

    public String getId() {
        return id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
