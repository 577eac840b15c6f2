/*
 * Wraps a list of MarqueeInfo. Unlike the other list getters in this package, getInfos returns
 * null when no list was set.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class MarqueeInfodata extends Commonbase implements Serializable {

    private List<MarqueeInfo> infos;


    public List<MarqueeInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<MarqueeInfo> infos) {
        this.infos = infos;
    }
}
