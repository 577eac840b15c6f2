/*
 * Describes one order as string fields: goods name, quantity and unit, loading and landing places
 * and times, ship name, state description and a car number. It can be built empty and filled
 * through setters, or built in one call with the nine-argument constructor. Most fields are also
 * public, so they may be written directly without the setters.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class MarqueeOrderEntity extends Commonbase implements Serializable {

    /**
     * The only private field, and the only one the nine-argument constructor leaves unset. It
     * stays null unless setCarNo is called.
     */
    private String carNo;
    public String goodsName;
    public String landingPlace;
    public String landingTime;
    public String loadingPlace;
    public String loadingTime;
    public String quantity;
    public String shipName;
    public String stateDesc;
    public String unit;

    public String getCarNo() {
        return carNo;
    }


    public String getGoodsName() {
        return goodsName;
    }

    public String getLandingPlace() {
        return landingPlace;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public String getLoadingPlace() {
        return loadingPlace;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getShipName() {
        return shipName;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }


    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLandingPlace(String landingPlace) {
        this.landingPlace = landingPlace;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public void setLoadingPlace(String loadingPlace) {
        this.loadingPlace = loadingPlace;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Leaves every field null; it serves setter-based filling and any code that creates instances
     * without arguments.
     */
    public MarqueeOrderEntity() {
    }

    /**
     * The parameter order differs from the field declaration order, and all nine parameters are
     * String, so swapped arguments compile without error. For example, passing loadingTime in the
     * loadingPlace slot silently stores a time as a place. Check call sites against this order.
     */
    public MarqueeOrderEntity(String goodsName, String quantity, String loadingPlace, String landingPlace,
                              String shipName, String loadingTime, String landingTime, String unit, String stateDesc) {
        this.goodsName = goodsName;
        this.quantity = quantity;
        this.loadingPlace = loadingPlace;
        this.landingPlace = landingPlace;
        this.shipName = shipName;
        this.loadingTime = loadingTime;
        this.landingTime = landingTime;
        this.unit = unit;
        this.stateDesc = stateDesc;
    }
}
