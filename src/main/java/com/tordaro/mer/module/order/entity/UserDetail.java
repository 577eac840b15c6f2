/*
 * Holds one user as an id and a name, both Strings. The no-argument constructor leaves both null
 * for setters or field assignment to fill, while the two-argument one sets them together.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class UserDetail extends Commonbase implements Serializable {
    public String userId;
    public String name;

    public UserDetail() {}

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserDetail(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }
}
