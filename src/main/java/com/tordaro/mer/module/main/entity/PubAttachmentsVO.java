/*
 * Carries one attachment record as six string fields with plain getters and setters and no other
 * logic. It extends Commonbase and is Serializable, which lets ShipDetailData hold a list of these
 * records inside its own serialized form.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class PubAttachmentsVO extends Commonbase implements Serializable{

    private String createTime;
    private String creator;
    private String displayName;
    private String id;
    private String storagePath;
    /**
     * storagePath and storagePathUrl are set separately; nothing here derives one from the other.
     */
    private String storagePathUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getStoragePathUrl() {
        return storagePathUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setStoragePathUrl(String storagePathUrl) {
        this.storagePathUrl = storagePathUrl;
    }
}
