/*
 * Holds one message record as strings: title, content, type, creation time, a count, a looked-at
 * marker, and the ids of the message, user and driver. MessageData holds a list of these. It
 * extends Commonbase and implements Serializable.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class Info extends Commonbase implements Serializable {
    private String content;
    /**
     * Text, not a number; parse it before doing any arithmetic.
     */
    private String count;
    /**
     * Kept as the raw string; no date parsing is done here.
     */
    private String createTime;
    private String driverId;
    private String infoId;
    /**
     * A String rather than a boolean, so callers compare it against the text values it holds.
     */
    private String isLooked;
    private String title;
    private String type;
    private String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getIsLooked() {
        return isLooked;
    }

    public void setIsLooked(String isLooked) {
        this.isLooked = isLooked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
