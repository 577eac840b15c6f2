/*
 * Describes one photo attachment with a display name, a parent table name, a storage path and a
 * storage path URL. All are plain strings with direct getters and setters and no derivation
 * between them. GoodsTrdeItem holds a list of these.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class GoodsTrdeItemPhoto extends Commonbase implements Serializable {

    private String displayName;
    private String parentTableName;
    /**
     * Stored independently of storagePathUrl; setting one does not update the other.
     */
    private String storagePath;
    private String storagePathUrl;

    public String getDisplayName() {
        return this.displayName;
    }

    public String getParentTableName() {
        return this.parentTableName;
    }

    public String getStoragePath() {
        return this.storagePath;
    }

    public String getStoragePathUrl() {
        return this.storagePathUrl;
    }

    public void setDisplayName(String str) {
        this.displayName = str;
    }

    public void setParentTableName(String str) {
        this.parentTableName = str;
    }

    public void setStoragePath(String str) {
        this.storagePath = str;
    }

    public void setStoragePathUrl(String str) {
        this.storagePathUrl = str;
    }

}
