/*
 * Holds a list of Task rows with a separate int total, which defaults to 0 and is never derived
 * from rows; rows stays null until set.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class TaskData implements Serializable {
    private List<Task> rows;
    private int total;

    public List<Task> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Task> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
