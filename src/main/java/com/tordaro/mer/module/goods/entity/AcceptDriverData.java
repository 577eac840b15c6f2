/*
 * Serializable list result extending Commonbase that holds the accepted drivers, a received count
 * and the total number of entries.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class AcceptDriverData extends Commonbase implements Serializable {
    /**
     * Stays null until it is set, so callers must check it before iterating.
     */
    private List<AcceptDriver> drivers;
    /**
     * Public, so it can also be written directly without the setter.
     */
    public int receiveCount;
    private int total;//总条目数

    public List<AcceptDriver> getDrivers() {
        return drivers;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getTotal() {
        return total;
    }

    public void setDrivers(List<AcceptDriver> drivers) {
        this.drivers = drivers;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
