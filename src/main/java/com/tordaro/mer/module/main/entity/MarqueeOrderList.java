/*
 * Wraps a list of MarqueeOrderEntity with a state code, and copies each setState value into
 * uniqueKey the same way MarqueeInfo does.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarqueeOrderList extends Commonbase implements Serializable {
    // Transient, so it is kept out of the serialized form
    public transient String uniqueKey;

    private List<MarqueeOrderEntity> datas;

    public String stateCode;

    @Override
    public String getState() {
        return super.getState();
    }

    @Override
    public void setState(String s) {
        super.setState(s);
        // Set after the parent call. Because it is transient, it is null again after Java
        // deserialization.
        uniqueKey = s;
    }

    public List<MarqueeOrderEntity> getDatas() {
        // A null datas field yields a new empty list on each call, and that list is not stored, so
        // callers can iterate without a null check.
        return datas == null ? new ArrayList<MarqueeOrderEntity>() : datas;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setDatas(List<MarqueeOrderEntity> datas) {
        this.datas = datas;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
