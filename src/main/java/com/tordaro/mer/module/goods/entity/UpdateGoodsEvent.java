/*
 * A Serializable object with no fields, so only its type carries information.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class UpdateGoodsEvent implements Serializable {
    public UpdateGoodsEvent() {
    }
}
