/*
 * Serializable event pairing a car type code with its display name; both fields are public and
 * also reachable through getters and setters.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class CarTypeEvent implements Serializable {
    public String carType;
    public String carTypeName;

    /**
     * Leaves both fields null until they are set.
     */
    public CarTypeEvent() {

    }

    public CarTypeEvent(String carType, String carTypeName) {
        this.carType = carType;
        this.carTypeName = carTypeName;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }
}
