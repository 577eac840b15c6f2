/*
 * Serializable holder for the address list of one response page; the field has no initializer or
 * setter here, so getList returns null unless something else fills it.
 */
package com.tordaro.mer.module.address.entity;

import java.io.Serializable;
import java.util.List;

/**
 * ADDRESS_LIST 返回的一页地址
 */
public class AddressData implements Serializable {
    private List<Address> list;

    public List<Address> getList() {
        return list;
    }
}
