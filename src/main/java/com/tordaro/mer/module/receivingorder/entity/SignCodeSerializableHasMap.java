/*
 * Wraps one HashMap of string keys and values in a Serializable Commonbase subclass. The getter
 * and setter pass the map reference itself, so a change made through either side is seen by both.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.HashMap;

public class SignCodeSerializableHasMap extends Commonbase implements Serializable {
    public HashMap<String, String> params;

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
