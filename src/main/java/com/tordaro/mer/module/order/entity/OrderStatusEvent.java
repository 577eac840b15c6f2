/*
 * Carries a status code string and its display label as one serializable value. OrderStatusDialog
 * builds these, pairing the codes "0" to "5" with labels, and posts them on the EventBus.
 */
package com.tordaro.mer.module.order.entity;

import java.io.Serializable;

public class OrderStatusEvent implements Serializable {
    public String val;
    public String unit;

    public String getUnit() {
        return unit;
    }

    public String getVal() {
        return val;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public OrderStatusEvent(String val, String unit) {
        this.val = val;
        this.unit = unit;
    }
}
