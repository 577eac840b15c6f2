/*
 * Serializable value object carrying a checked flag, a source id and a freight string, all set
 * through the constructor. The checked flag and source id are public fields and also have
 * accessors; freight is reachable only through its getter and setter.
 */
package com.tordaro.mer.module.my.other;

import java.io.Serializable;

public class ConfirmPointClearingEvent implements Serializable {
    public boolean checked;
    public String sourceId;
    private String freight;

    public ConfirmPointClearingEvent(boolean checked, String sourceId, String freight) {
        this.checked = checked;
        this.sourceId = sourceId;
        this.freight = freight;
    }

    public String getFreight() {
        return freight;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
