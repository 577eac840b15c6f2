/*
 * Wraps a single type string, supplied by its only constructor and replaceable through setType.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class GoodsEvent implements Serializable {

    public String type;

    public GoodsEvent(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
