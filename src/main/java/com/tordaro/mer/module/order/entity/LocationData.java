/*
 * Holds a list of WaybillLocation track points beside a separate int total. Nothing here ties
 * total to the list's size. The fields are public, so the accessors and direct field access share
 * the same state.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class LocationData extends Commonbase implements Serializable {

    public List<WaybillLocation> locations;
    public int total;

    public List<WaybillLocation> getLocations() {
        return locations;
    }

    public int getTotal() {
        return total;
    }

    public void setLocations(List<WaybillLocation> locations) {
        this.locations = locations;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
