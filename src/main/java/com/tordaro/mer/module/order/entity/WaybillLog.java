/*
 * Describes one log entry of a waybill, covering who took part, the load and unload sides, when it
 * was created, an image link and a coordinate pair. Only id is an int and everything else is a
 * String, so times and coordinates need parsing by the caller. It is the element type of
 * LogsData's list. Every field is public with a getter and setter, so both routes share the same
 * state.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class WaybillLog extends Commonbase implements Serializable {
    /**
     * id is a primitive int, so an entry whose id was never set reads as 0 rather than null.
     */
    public int id;
    public String type;
    public String des;
    public String driverName;
    public String imgUrl;
    public String merchantName;
    public String unloadAddress;
    public String createTime;
    public String loadAddress;
    /**
     * Coordinates are text, as in WaybillLocation, so comparing or plotting them needs an explicit
     * parse that fails on null or malformed values.
     */
    public String longitude;//经度
    public String latitude;//纬度
    public String mobile;

    public void setType(String type) {
        this.type = type;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoadAddress() {
        return loadAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
