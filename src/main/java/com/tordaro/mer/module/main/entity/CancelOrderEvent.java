/*
 * No fields, so an instance carries nothing beyond its type.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;

/**
 * 取消订单事件
 */
public class CancelOrderEvent implements Serializable {

    public CancelOrderEvent() {
    }

}
