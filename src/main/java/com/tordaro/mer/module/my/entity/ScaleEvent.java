/*
 * Pairs a display label with a value found for it in RuleTextFormatter.labelToValue when the
 * object is built.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.utils.RuleTextFormatter;

import java.io.Serializable;

public class ScaleEvent implements Serializable {
    public String val;
    public String txt;

    public ScaleEvent(String txt) {
        this.txt = txt;
        // The lookup runs only here; setTxt later changes txt without recomputing val.
        val = RuleTextFormatter.labelToValue.get(txt);
    }

    public String getTxt() {
        return txt;
    }

    public String getVal() {
        return val;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
