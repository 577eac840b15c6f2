/*
 * Wraps a single GoodsTrdePageData as pageDate; getPageDate returns null until setPageDate is
 * called, so callers must check it.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class GoodsTrdeData extends Commonbase implements Serializable {
    private GoodsTrdePageData pageDate;

    public GoodsTrdePageData getPageDate() {
        return this.pageDate;
    }

    public void setPageDate(GoodsTrdePageData pageDate) {
        this.pageDate = pageDate;
    }
}
