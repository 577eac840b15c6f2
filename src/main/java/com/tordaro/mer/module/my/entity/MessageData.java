/*
 * Wraps a list of Info messages, which is also reachable directly through its public field.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class MessageData extends Commonbase implements Serializable {
    public List<Info> infoList;

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }
}
