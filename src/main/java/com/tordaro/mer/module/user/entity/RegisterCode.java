package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 注册
 */
public class RegisterCode extends Commonbase implements Serializable {
    /**
     * Starts null; the class applies no check on the code's format or length.
     */
    private String validateCode;//验证码

    /**
     * Returns the code exactly as set, with no trimming or null replacement.
     */
    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
