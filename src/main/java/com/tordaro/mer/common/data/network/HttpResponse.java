/*
 * Minimal result pairing a success flag with a message; an unset success stays false.
 */
package com.tordaro.mer.common.data.network;

/**
 * 简单结果：是否成功与提示信息
 */
public class HttpResponse {
    public boolean success;
    public String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
