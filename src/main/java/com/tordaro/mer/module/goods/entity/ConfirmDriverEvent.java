/*
 * Serializable event carrying a checked flag with a driver id and, optionally, a car link id; all
 * three fields are public and also exposed through accessors.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class ConfirmDriverEvent implements Serializable {
    /**
     * Public, so receivers may read it directly or through isChecked.
     */
    public boolean checked;
    public String driverId;
    public String carLinkId;

    public ConfirmDriverEvent(boolean checked, String driverId, String carLinkId) {
        this.checked = checked;
        this.driverId = driverId;
        this.carLinkId = carLinkId;
    }

    /**
     * This form leaves carLinkId null, so receivers that use it must handle null.
     */
    public ConfirmDriverEvent(boolean checked, String driverId) {
        this.checked = checked;
        this.driverId = driverId;
    }

    public String getCarLinkId() {
        return carLinkId;
    }

    public String getDriverId() {
        return driverId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCarLinkId(String carLinkId) {
        this.carLinkId = carLinkId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
