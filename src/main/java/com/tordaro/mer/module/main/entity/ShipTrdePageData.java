/*
 * Holds one page of ShipTrdeItem results with its paging figures, which are kept as strings and
 * not parsed, so nothing here relates total or maxPage to the size of items.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipTrdePageData extends Commonbase implements Serializable {
    private List<ShipTrdeItem> items;

    private String maxPage;

    private String page;

    private String pageSize;

    private String times;

    private String total;

    public List<ShipTrdeItem> getItems() {
        // When items is null this returns a new empty list that is not stored, so anything added
        // to the returned list is lost; call setItems to keep entries.
        return items != null ? items : new ArrayList<ShipTrdeItem>();
    }

    public String getMaxPage() {
        return maxPage;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTimes() {
        return times;
    }

    public String getTotal() {
        return total;
    }

    public void setItems(List<ShipTrdeItem> items) {
        this.items = items;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
