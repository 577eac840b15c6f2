/*
 * Holds one decoded API envelope whose status string decides the outcome: isSecretOk and its
 * aliases isError, isFailed and isFailure test for the two failure statuses, while isSuccess and
 * isStatusOk test for the two success statuses. A status outside both pairs, or a null status,
 * makes both checks false. getMsg picks between the two message fields with that same failure
 * check.
 */
package com.tordaro.mer.common.data.network;

/**
 * 接口的统一响应：{status, errorCode, errorMessage, secret, successMessage, data, versionInfo}。
 * status 为 success/logined 表示成功，error/exception 表示失败（此时 isSecretOk() 为 true）。
 */
public class CommonResponse<T> {
    public String status;
    public String errorCode;
    public String errorMessage;
    public String secret;
    public String successMessage;
    public T data;
    public VersionInfoResponse versionInfo;

    public T getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        // A null errorCode becomes an empty string, so callers can compare codes without a null
        // check; getCode returns the same value.
        return errorCode == null ? "" : errorCode;
    }

    public String getCode() {
        return getErrorCode();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMsg() {
        // When status is null or unknown, isError is false, so successMessage is returned rather
        // than errorMessage.
        return isError() ? errorMessage : successMessage;
    }

    public VersionInfoResponse getVersionInfo() {
        return versionInfo;
    }

    /** 失败（status 为 error 或 exception） */
    public boolean isSecretOk() {
        // Constant-first equals makes a null status give false instead of throwing.
        return "error".equals(status) || "exception".equals(status);
    }

    public boolean isError() {
        return isSecretOk();
    }

    public boolean isFailed() {
        return isSecretOk();
    }

    public boolean isFailure() {
        return isSecretOk();
    }

    /** 成功（status 为 success 或 logined） */
    public boolean isSuccess() {
        return "success".equals(status) || "logined".equals(status);
    }

    public boolean isStatusOk() {
        return isSuccess();
    }

    @Override
    public String toString() {
        return "CommonResponse{status='" + status + "', errorCode='" + errorCode + "', errorMessage='" + errorMessage
                + "', secret='" + secret + "', successMessage='" + successMessage + "', data=" + data + '}';
    }
}
