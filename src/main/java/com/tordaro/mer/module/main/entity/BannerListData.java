/*
 * Pairs a BannerList list with an int total that is set separately, so total need not match the
 * list size.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerListData extends Commonbase implements Serializable {

    private List<BannerList> list;
    private int total;

    public List<BannerList> getList() {
        // A null list yields a new empty ArrayList on each call, and adding to it does not store
        // it.
        return  list == null ? new ArrayList<>() : list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<BannerList> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
