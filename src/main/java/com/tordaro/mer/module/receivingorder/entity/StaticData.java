/*
 * Holds four sign-related counts, for load, pay, receive and unload, as strings, with plain
 * getters and setters and no other logic.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 签收统计
 */
public class StaticData extends Commonbase implements Serializable {
    /**
     * The counts are strings, so a missing count reads as null rather than 0, and callers must
     * parse them before adding them up.
     */
    private String loadCount;
    private String payCount;  //付款统计
    private String receiveCount;
    private String unloadCount;

    public String getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(String loadCount) {
        this.loadCount = loadCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getUnloadCount() {
        return unloadCount;
    }

    public void setUnloadCount(String unloadCount) {
        this.unloadCount = unloadCount;
    }
}
