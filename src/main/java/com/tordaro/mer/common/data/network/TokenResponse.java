/*
 * Exposes just the raw status string as a public field, with no helpers or defaults.
 */
package com.tordaro.mer.common.data.network;

/**
 * 重新登录时先读取的响应状态
 */
public class TokenResponse {
    public String status;
}
