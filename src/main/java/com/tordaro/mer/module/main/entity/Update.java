/*
 * Holds update details as strings, each a public field with a getter and setter, and overrides
 * getInfo and setInfo to read and write the inherited info field directly.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class Update extends Commonbase implements Serializable {
    /**
     * isRequiredUpdate is text, not a boolean, so callers must compare its string value, and
     * nothing here parses or validates it.
     */
    public String isRequiredUpdate;

    public String reqUpdateVersion;

    public String updateContent;

    public String url;

    /**
     * version and reqUpdateVersion are strings with no comparison logic here, so ordering versions
     * is left to the caller.
     */
    public String version;

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsRequiredUpdate() {
        return isRequiredUpdate;
    }

    public String getReqUpdateVersion() {
        return reqUpdateVersion;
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

    public void setIsRequiredUpdate(String isRequiredUpdate) {
        this.isRequiredUpdate = isRequiredUpdate;
    }

    public void setReqUpdateVersion(String reqUpdateVersion) {
        this.reqUpdateVersion = reqUpdateVersion;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
