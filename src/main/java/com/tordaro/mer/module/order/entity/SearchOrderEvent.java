/*
 * Bundles the load and unload sides of an order search into one serializable value, each side as
 * an id string plus an Address object. Nothing links an id to its Address. A caller may set either
 * one alone, and the other stays null.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.module.address.entity.Address;

import java.io.Serializable;

public class SearchOrderEvent implements Serializable {
    public String loadId;
    public String unloadId;
    public Address loadaddress;
    public Address unLoadaddress;

    public String getLoadId() {
        return loadId;
    }

    public Address getLoadaddress() {
        return loadaddress;
    }

    public Address getUnLoadaddress() {
        return unLoadaddress;
    }

    public String getUnloadId() {
        return unloadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setLoadaddress(Address loadaddress) {
        this.loadaddress = loadaddress;
    }

    public void setUnLoadaddress(Address unLoadaddress) {
        this.unLoadaddress = unLoadaddress;
    }

    public void setUnloadId(String unloadId) {
        this.unloadId = unloadId;
    }
}
