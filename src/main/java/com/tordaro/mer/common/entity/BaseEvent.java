/*
 * Generic event payload: type is matched against the EventType constants, closeType is an integer
 * that getCode also returns, and data is the string that getContent also returns. The public
 * context field is filled in by whoever posts the event, because no constructor sets it.
 */
package com.tordaro.mer.common.entity;

import android.content.Context;

/**
 * 通用 EventBus 事件：类型（EventType）、关闭方式与附带数据
 */
public class BaseEvent {
    public String type;
    public int closeType;
    public String data;
    public Context context;

    /**
     * With this constructor type and data stay null and closeType stays 0.
     */
    public BaseEvent() {
    }

    public BaseEvent(String type, int closeType) {
        this.type = type;
        this.closeType = closeType;
    }

    public BaseEvent(String type, int closeType, String data) {
        this(type, closeType);
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public int getCloseType() {
        return closeType;
    }

    public int getCode() {
        return closeType;
    }

    public String getContent() {
        return data;
    }

    public String getData() {
        return data;
    }
}
