/*
 * Holds one page of GoodsTrdeItem results together with paging counters, and is wrapped by
 * GoodsTrdeData. All counters are strings, so comparing page with maxPage needs parsing first.
 * Each getter and setter passes its value straight through.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsTrdePageData extends Commonbase implements Serializable {
    private List<GoodsTrdeItem> items;
    private String maxPage;
    private String page;
    private String pageSize;
    private String times;
    private String total;

    public List<GoodsTrdeItem> getItems() {
        List<GoodsTrdeItem> list = this.items;
        // Never returns null. A null items field yields a new empty ArrayList that is not kept, so
        // adding to it does not fill this page.
        return list == null ? new ArrayList() : list;
    }

    public String getMaxPage() {
        return this.maxPage;
    }

    public String getPage() {
        return this.page;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getTimes() {
        return this.times;
    }

    public String getTotal() {
        return this.total;
    }

    public void setItems(List<GoodsTrdeItem> list) {
        this.items = list;
    }

    public void setMaxPage(String str) {
        this.maxPage = str;
    }

    public void setPage(String str) {
        this.page = str;
    }

    public void setPageSize(String str) {
        this.pageSize = str;
    }

    public void setTimes(String str) {
        this.times = str;
    }

    public void setTotal(String str) {
        this.total = str;
    }

}
