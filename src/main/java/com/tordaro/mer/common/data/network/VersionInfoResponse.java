/*
 * Update details attached to a response; both flags are strings that the boolean getters test
 * against "1", and the text fields are returned unchanged.
 */
package com.tordaro.mer.common.data.network;

/**
 * 响应中附带的版本信息（服务端要求升级时出现）："1" 表示是
 */
public class VersionInfoResponse {
    public String isRequiredUpdate;
    public String isToBeUpdate;
    public String updateContent;
    public String url;
    public String version;

    public boolean isRequiredUpdate() {
        // Only the exact string "1" counts as true, so null, "0" and "true" all give false.
        return "1".equals(isRequiredUpdate);
    }

    public boolean isToBeUpdate() {
        return "1".equals(isToBeUpdate);
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
