/*
 * Describes one attachment of a ShipTrdeItem by display name, parent table name, storage path and
 * storage path URL, all plain strings set and read without processing.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class ShipTrdeItemPhoto extends Commonbase implements Serializable {
    private String displayName;
    private String parentTableName;
    /**
     * storagePath and storagePathUrl are independent fields, and setting one does not derive or
     * update the other.
     */
    private String storagePath;
    private String storagePathUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getParentTableName() {
        return parentTableName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getStoragePathUrl() {
        return storagePathUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setParentTableName(String parentTableName) {
        this.parentTableName = parentTableName;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setStoragePathUrl(String storagePathUrl) {
        this.storagePathUrl = storagePathUrl;
    }
}
