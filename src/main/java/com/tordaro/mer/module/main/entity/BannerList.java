/*
 * Holds one banner entry as seven strings. Every getter turns a null field into an empty string,
 * so callers need no null checks. The setters and the seven-argument constructor store values
 * unchanged, nulls included, so an empty string and an unset field read the same.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class BannerList extends Commonbase implements Serializable {

    private String title;
    private String url;
    private String id;
    /**
     * Read and written only through getSubTitle and setSubTitle, whose names drop the underscore.
     */
    private String sub_title;
    private String shortCutName;
    private String iconUrl;
    private String targetUrl;

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getShortCutName() {
        return shortCutName == null ? "" : shortCutName;
    }

    public String getSubTitle() {
        return sub_title == null ? "" : sub_title;
    }

    public String getTargetUrl() {
        return targetUrl == null ? "" : targetUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShortCutName(String shortCutName) {
        this.shortCutName = shortCutName;
    }

    public void setSubTitle(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Arguments follow field declaration order, so sub_title comes fourth, between id and
     * shortCutName.
     */
    public BannerList(String title, String url, String id, String sub_title, String shortCutName, String iconUrl, String targetUrl) {

        this.title = title;
        this.url = url;
        this.id = id;
        this.sub_title = sub_title;
        this.shortCutName = shortCutName;
        this.iconUrl = iconUrl;
        this.targetUrl = targetUrl;
    }

    /**
     * Leaves every field null, which the getters report as empty strings until a value is set.
     */
    public BannerList() {
    }
}
