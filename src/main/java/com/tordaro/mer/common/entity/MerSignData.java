/*
 * Extends Commonbase, so one response holds the inherited state and info next to its own status;
 * url and singUrl are separate link fields, and every getter returns its stored value unchanged.
 */
package com.tordaro.mer.common.entity;

import com.tordaro.mer.common.data.network.Commonbase;

/**
 * 电子签章协议签署结果：status "2" 需打开 singUrl 签署，"3" 已签署
 */
public class MerSignData extends Commonbase {
    public String status;
    public String url;
    public String singUrl;
    public String flowId;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getSingUrl() {
        return singUrl;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getMessage() {
        return message;
    }
}
