/*
 * Pairs a list of WaybillLog entries with a separate int total. Total is set on its own and
 * defaults to 0, so it need not match logs.size().
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class LogsData extends Commonbase implements Serializable {
    public List<WaybillLog> logs;
    public int total;

    public List<WaybillLog> getLogs() {
        return logs;
    }

    public int getTotal() {
        return total;
    }

    public void setLogs(List<WaybillLog> logs) {
        this.logs = logs;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
