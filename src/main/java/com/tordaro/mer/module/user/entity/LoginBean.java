/*
 * Holds one set of login details (user name, password, head image URL and display name), all given
 * at construction and changeable later through the public fields or setters. With no no-arg
 * constructor, every instance starts with all four values supplied by the caller.
 */
package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

public class LoginBean extends Commonbase {

    public String headUrl;
    public String name;
    public String password;
    public String userName;

    /**
     * Argument order is userName, password, headUrl, name, not the field order; swapping two
     * string arguments still compiles, so call sites must match this order.
     */
    public LoginBean(String userName, String password, String headUrl, String name) {
        this.userName = userName;
        this.password = password;
        this.headUrl = headUrl;
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
