/*
 * Receives messages from the update dialog and acts on two codes: one records today's date under
 * the key CheckAppUpdate reads, the other starts the download once storage access is available.
 * Below API 30 it requests runtime storage permission through StoragePermissionCallback; from API
 * 30 it downloads at once if the app is external storage manager, otherwise shows a confirm dialog
 * leading to the all-files-access settings screen.
 */
package com.tordaro.mer.module.user.entity;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.mirovio.library.utils.view.DialogUtil;
import com.tencent.mmkv.MMKV;

import java.util.Date;

public class UpdateDialogHandler extends Handler {
    public final CheckAppUpdate checkAppUpdate;
    public final String version;
    public final CheckAppUpdate.UpdateCallback callback;

    public UpdateDialogHandler(CheckAppUpdate checkAppUpdate, String version, CheckAppUpdate.UpdateCallback callback) {
        this.checkAppUpdate = checkAppUpdate;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8192:  // 记录本次提示的日期
                MMKV.defaultMMKV().encode("UpdateDialogShowLastDate", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                break;
            case 12288: // 开始下载
                // msg.obj must carry the download URL; toString is called without a null check, so
                // a message without it throws.
                String url = msg.obj.toString();
                int sdkInt = Build.VERSION.SDK_INT;
                // 确认是否已获得文件访问权限
                if (sdkInt < 30) {
                    PermissionUtils.requestStoragePermission(checkAppUpdate.context,
                            new StoragePermissionCallback(this, url));
                } else {
                    boolean granted = Environment.isExternalStorageManager();
                    // When access is missing, the confirm dialog is shown and
                    // OPEN_FILE_PERSSION_SETTING is written right away, before the user answers,
                    // which lets later checks in CheckAppUpdate record the shown date.
                    if (granted) {
                        checkAppUpdate.startDownload(version, url);
                    } else {
                        // 跳转到系统设置
                        DialogUtil.handleRxJavaConfirmDialog(checkAppUpdate.context, "",
                                        "APP需要您同意允许访问文件权限", "确定")
                                .subscribe(integer -> this.openFileAccessSettings(integer));
                        // 记录已引导用户打开文件权限设置
                        MMKV.defaultMMKV().encode("OPEN_FILE_PERSSION_SETTING", true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The emitted integer is not used; any confirmation opens the all-files-access settings screen
     * through the checker's context.
     */
    public final void openFileAccessSettings(Integer integer) throws Throwable {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        checkAppUpdate.context.startActivity(intent);
    }
}
