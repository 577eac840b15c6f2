/*
 * Extends Commonbase, so one object holds the inherited state and info next to its own status,
 * url, flowId and message; status and state are separate fields and are read independently.
 */
package com.tordaro.mer.common.entity;

import com.tordaro.mer.common.data.network.Commonbase;

/**
 * 电子签章实名认证结果：status "1" 已实名，"2" 需打开 url 完成实名
 */
public class MerRealData extends Commonbase {
    public String status;
    public String url;
    public String flowId;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getMessage() {
        return message;
    }
}
