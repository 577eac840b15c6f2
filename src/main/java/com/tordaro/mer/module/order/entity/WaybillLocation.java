/*
 * Stores one track point of a waybill, with longitude and latitude kept as Strings and an optional
 * type tag. It is the element type of LocationData's list.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 运单轨迹实体类
 */
public class WaybillLocation extends Commonbase implements Serializable {
    public String longitude;//经度
    public String latitude;//纬度
    /**
     * type is never set by either constructor, so it stays null unless setType or direct
     * assignment fills it.
     */
    public String type;

    public WaybillLocation() {}

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Longitude comes first, then latitude. Swapping them still compiles because both are Strings,
     * and type is left null.
     */
    public WaybillLocation(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
