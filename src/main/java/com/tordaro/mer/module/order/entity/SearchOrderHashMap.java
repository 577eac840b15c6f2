/*
 * Wraps a HashMap of String keys to String values so a set of search parameters travels as one
 * serializable object. params is null until set.
 */
package com.tordaro.mer.module.order.entity;

import java.io.Serializable;
import java.util.HashMap;

public class SearchOrderHashMap implements Serializable {
    public HashMap<String, String> params;

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

}
