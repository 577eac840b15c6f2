/*
 * Holds a mutable serializable pair of a value string and its unit string, set by the constructor
 * and changed through the setters, with no null checks.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class GSEvent implements Serializable {
    public String val;
    public String unit;

    public GSEvent(String val, String unit) {
        this.val = val;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getVal() {
        return val;

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
