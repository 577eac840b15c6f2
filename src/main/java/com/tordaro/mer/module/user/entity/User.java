/*
 * Serializable user and session data: id, name, head image, role, role number, auth state, session
 * id and secret key. LoginResult extends it without adding anything, so a login reply carries
 * exactly these fields. Fields mix public and private, but each has a getter.
 */
package com.tordaro.mer.module.user.entity;

import java.io.Serializable;

public class User implements Serializable {
    public String authState;
    private String headUrl;
    public String jsessionId;
    private String name;
    public String role;
    private String roleNum;
    public String secretKey;
    /**
     * userId has a getter but no setter; it is written only through the public field.
     */
    public String userId;

    public String getAuthState() {
        return authState;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    /**
     * A null role number is returned as "", so callers can use string methods without a null
     * check; a stored "" reads the same as one never set.
     */
    public String getRoleNum() {
        return roleNum == null ? "" : roleNum;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getUserId() {
        return userId;
    }
}
