/*
 * Serializable holder for one reply to a flow-number request: two account numbers, a code, the
 * flow number, a message and a success flag. Each of the six fields has a plain getter and setter
 * with no checks, so null strings pass through unchanged.
 */
package com.tordaro.mer.module.user.entity;

import java.io.Serializable;

/**
 * 确认支付(流水号)服务请求 返回值
 */

public class AffirmFlowResult implements Serializable {
    private String accountId;// 托管交易下的账号编号
    /**
     * agentAccountId has no meaning attached anywhere in this class; it is only stored and
     * returned.
     */
    private String agentAccountId;
    private String code;//成功或错误 Code
    private String flowId;//流水号
    private String msg;
    private boolean success;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAgentAccountId() {
        return agentAccountId;
    }

    public void setAgentAccountId(String agentAccountId) {
        this.agentAccountId = agentAccountId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The flag is a primitive boolean, so a result whose success was never set reads as false,
     * never null.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
