/*
 * Pairs a list of UserDetail entries with a separate int total, the same shape as the other list
 * wrappers here. userList starts null and total starts 0 until set.
 */
package com.tordaro.mer.module.order.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class UserData extends Commonbase implements Serializable {

    public int total;
    public List<UserDetail> userList;

    public int getTotal() {
        return total;
    }

    public List<UserDetail> getUserList() {
        return userList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserList(List<UserDetail> userList) {
        this.userList = userList;
    }

}
