/*
 * Holds a response envelope with a code, a message and one nested DataBean. The DataBean carries a
 * user's rating figures (transport, satisfaction, punctuality, star, comment count, grade), keyed
 * by userCode. Every value is stored and returned unchanged: numeric-looking figures stay strings,
 * and userName and userType are untyped Object. Unlike DriverInfo, neither class here implements
 * Serializable.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

public class DriverInfoBean extends Commonbase {

    /**
     * Kept as a String, so any status check against it compares text rather than numbers.
     */
    private String code;
    /**
     * Null until set, so a caller reading the rating figures must check getData() first.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so instances are created without an outer DriverInfoBean; it has its
     * own getters and setters and no logic.
     */
    public static class DataBean extends Commonbase {

        private String userCode;
        /**
         * Typed Object, like userType, so the getter hands back whatever was assigned, and callers
         * must check the type before casting.
         */
        private Object userName;
        private String transport;
        private String satisfaction;
        private String punctuality;
        private String star;
        private String commentCount;
        private String grade;
        private Object userType;

        public String getCommentCount() {
            return commentCount;
        }

        public String getGrade() {
            return grade;
        }

        public String getPunctuality() {
            return punctuality;
        }

        public String getSatisfaction() {
            return satisfaction;
        }

        public String getStar() {
            return star;
        }

        public String getTransport() {
            return transport;
        }

        public String getUserCode() {
            return userCode;
        }

        public Object getUserName() {
            return userName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setPunctuality(String punctuality) {
            this.punctuality = punctuality;
        }

        public void setSatisfaction(String satisfaction) {
            this.satisfaction = satisfaction;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setTransport(String transport) {
            this.transport = transport;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }
    }
}
