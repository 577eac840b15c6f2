/*
 * Carries a list of Order records with an int total and the text figures totalPay, freight,
 * dispath and money, on top of Commonbase.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class OrderData extends Commonbase implements Serializable {

    /**
     * total starts at 0 and changes only through setTotal. It is not taken from orderList's size,
     * so the two can differ.
     */
    private int total;
    private String totalPay;
    private String freight;
    private String dispath;
    private String money;

    public String getDispath() {
        return dispath;
    }

    public String getFreight() {
        return freight;
    }

    public String getMoney() {
        return money;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setDispath(String dispath) {
        this.dispath = dispath;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Stores the given list reference without copying, and getOrderList returns that same list.
     * Changes made by either side are seen by both, and the field is null until set.
     */
    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * 参考 Order bean
     */
    private List<Order> orderList;
}
