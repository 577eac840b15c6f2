/*
 * Serializable aggregate of a driver User, that user's BankCard and an auth status with its
 * reason. Each part is null until set, and the getters return the held objects themselves, so
 * changes made through them are visible in this Profile.
 */
package com.tordaro.mer.module.user.entity;

import java.io.Serializable;

public class Profile implements Serializable {
    public BankCard banckCard;
    public User driver;
    public String authReason;
    public String authStatus;

    public String getAuthReason() {
        return authReason;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public BankCard getBanckCard() {
        return banckCard;
    }

    public User getDriver() {
        return driver;
    }

    public void setAuthReason(String authReason) {
        this.authReason = authReason;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setBanckCard(BankCard banckCard) {
        this.banckCard = banckCard;
    }

    public void setDriver(User driver) {
        this.driver = driver;
    }
}
