/*
 * Wraps one ShipTrdePageData under the pageDate field, and the getter returns it as stored, so it
 * may be null until set.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class ShipTrdeData extends Commonbase implements Serializable {
    private ShipTrdePageData pageDate;

    public ShipTrdePageData getPageDate() {
        return pageDate;
    }

    public void setPageDate(ShipTrdePageData pageDate) {
        this.pageDate = pageDate;
    }
}
