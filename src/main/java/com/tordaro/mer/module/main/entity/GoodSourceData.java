/*
 * Pairs a GoodSource list with an int total. getSourceList returns the stored list, or null when
 * unset, unlike BannerListData.getList, which substitutes an empty list.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class GoodSourceData extends Commonbase implements Serializable {

    private List<GoodSource> sourceList;
    private int total;

    public List<GoodSource> getSourceList() {
        return sourceList;
    }

    public int getTotal() {
        return total;
    }

    public void setSourceList(List<GoodSource> sourceList) {
        this.sourceList = sourceList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
