/*
 * Carries no fields, so an instance conveys information only through its type.
 */
package com.tordaro.mer.module.receivingorder.entity;

import java.io.Serializable;

public class ReloadDataEvent implements Serializable {
    public ReloadDataEvent() {
    }
}
