/*
 * Base for response data objects that carry a state flag and an info message; subclasses add their
 * own fields on top, and being Serializable extends to them as well.
 */
package com.tordaro.mer.common.data.network;

import java.io.Serializable;

/**
 * 多数接口 data 的基类：state 为 "1" 表示成功，info 为提示信息
 */
public class Commonbase implements Serializable {
    public String state;
    public String info;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "Commonbase{state='" + state + "', info='" + info + "'}";
    }
}
