/*
 * Wraps a list of Record entries with a separate int total, the same list-plus-count shape as
 * LogsData and LocationData. records stays null until set, and total defaults to 0.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class RecordData extends Commonbase implements Serializable {
    public List<Record> records;
    public int total;

    public List<Record> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
