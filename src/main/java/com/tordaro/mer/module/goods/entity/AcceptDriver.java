/*
 * Serializable driver record extending Commonbase. The first six fields are public and also have
 * getters and setters, while the car link and driver-role ids are private. A class-wide static
 * counter feeds copy(), which builds a new instance with a suffixed driverId so that successive
 * copies get different ids.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class AcceptDriver extends Commonbase implements Serializable {
    public String driverId;
    public String shipName;
    public String name;
    public String image_url;
    public String phone;
    public String carNo;
    //车辆联系表ID
    private String carLinkId;
    //调度司机ID
    private String distributeDriverId;
    //承运司机ID
    private String carrierDriverId;

    public String getDriverId() {
        return driverId;
    }

    public String getShipName() {
        return shipName;
    }

    public String getName() {
        return name;
    }

    /**
     * The accessor pair getImageUrl and setImageUrl reads and writes the snake-case field
     * image_url.
     */
    public String getImageUrl() {
        return image_url;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarLinkId() {
        return carLinkId;
    }

    public void setCarLinkId(String carLinkId) {
        this.carLinkId = carLinkId;
    }

    public String getDistributeDriverId() {
        return distributeDriverId;
    }

    public void setDistributeDriverId(String distributeDriverId) {
        this.distributeDriverId = distributeDriverId;
    }

    public String getCarrierDriverId() {
        return carrierDriverId;
    }

    public void setCarrierDriverId(String carrierDriverId) {
        this.carrierDriverId = carrierDriverId;
    }

    /**
     * Shared by every instance and every caller of copy(); only setCounter resets it.
     */
    public static int counter = 0;

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int c) {
        counter = c;
    }

    /**
     * Copies only driverId, carNo, image_url, name and phone, so shipName and the three private
     * ids stay null in the copy. The current counter is appended to the id as text before it
     * increments: driverId D7 with counter 0 gives D70 and leaves the counter at 1. A null
     * driverId becomes null0.
     */
    public AcceptDriver copy() {
        AcceptDriver ad = new AcceptDriver();
        ad.driverId = this.driverId + counter++;
        ad.carNo = this.carNo;
        ad.image_url = this.image_url;
        ad.name = this.name;
        ad.phone = this.phone;
        return ad;
    }
}
