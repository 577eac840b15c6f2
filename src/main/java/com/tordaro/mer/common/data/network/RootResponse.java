/*
 * Carries only the top-level status, code and message of a response; each getter returns the
 * stored value unchanged, with no defaults applied.
 */
package com.tordaro.mer.common.data.network;

/**
 * 只读取响应的外层字段（状态、代码、消息），用来决定如何解析其余部分
 */
public class RootResponse {
    public String status;
    public String code;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
