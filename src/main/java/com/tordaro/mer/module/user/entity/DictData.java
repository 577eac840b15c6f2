/*
 * Serializable label/value pair that implements LabelProvider by returning dictLabel, keeping
 * dictValue apart from the shown text.
 */
package com.tordaro.mer.module.user.entity;

import java.io.Serializable;

import label.LabelProvider;

public class DictData implements Serializable, LabelProvider {
    private String dictLabel;
    private String dictValue;

    /**
     * getLabel and getDictLabel read the same field, so LabelProvider users and direct callers
     * always see identical text.
     */
    @Override
    public String getLabel() {
        return dictLabel;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
