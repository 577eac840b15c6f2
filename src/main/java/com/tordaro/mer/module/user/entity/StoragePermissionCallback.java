/*
 * Answers the storage-permission request raised by UpdateDialogHandler below API 30. A denial
 * calls the update callback's onCancel when one was given; a full grant starts the download
 * through the handler's CheckAppUpdate, using the handler's version and the URL stored here.
 */
package com.tordaro.mer.module.user.entity;

import androidx.annotation.NonNull;

import java.util.List;

import permission.PermissionListener;

public class StoragePermissionCallback implements PermissionListener {

    public final UpdateDialogHandler handler;
    public final String url;

    public StoragePermissionCallback(final UpdateDialogHandler handler, final String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        if (handler.callback != null) {
            handler.callback.onCancel();
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // A partial grant (all false) does nothing: no download starts and onCancel is not called.
        if (all) {
            handler.checkAppUpdate.startDownload(handler.version, url);
        }
    }
}
