/*
 * Carries the server's reply to a crash-log upload: a success flag, a result code and a
 * description, on top of the fields inherited from Commonbase.
 */
package com.tordaro.mer.module.startup.bean;

import com.tordaro.mer.common.data.network.Commonbase;

public class CrashBean extends Commonbase {
    /**
     * The upload callback in StartActivity decides on the inherited getState value, not on this
     * flag.
     */
    private boolean success;
    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
