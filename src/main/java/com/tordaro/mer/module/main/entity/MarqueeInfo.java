/*
 * Holds a name, a state code and a last modify date as public strings. It also copies every value
 * passed to setState into uniqueKey, so the two stay in step.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class MarqueeInfo extends Commonbase implements Serializable {
    public String lastModifyDate;
    public String name;
    public String stateCode;

    // Transient, so it is kept out of the serialized form
    public transient String uniqueKey;

    /**
     * Delegates unchanged to Commonbase and does not read uniqueKey.
     */
    @Override
    public String getState() {
        return super.getState();
    }

    @Override
    public void setState(String s) {
        super.setState(s);
        // Runs after the parent setter, so setState("a") leaves uniqueKey as "a". After Java
        // deserialization uniqueKey is null until setState is called again.
        uniqueKey = s;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public String getName() {
        return name;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
