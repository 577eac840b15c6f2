/*
 * Asks the server for the newest app version and, when it is above the installed version code,
 * shows an update dialog unless a stored last-shown date says it was already shown and forceShow
 * is off. checkUpdate posts the installed version and hands the reply's data to
 * showUpdateIfNeeded. The dialog gets an UpdateDialogHandler that records the shown date or calls
 * back into startDownload, which starts UpdateService with the package URL. The last-shown date
 * lives in MMKV under "UpdateDialogShowLastDate", a key shared with UpdateDialogHandler.
 */
package com.tordaro.mer.module.user.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import api.ApiUrls;

import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.utils.AppVersionUtil;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.entity.Update;
import com.tordaro.mer.service.UpdateService;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.UpdateAppDialog;
import com.tencent.mmkv.MMKV;

import app.network.JsonCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 更新检查
 */
public class CheckAppUpdate {


    /**
     * Used for the version lookup, the dialog, the service start and permission requests; the
     * no-arg constructor leaves it null, so it must be assigned before any method here runs.
     */
    public Context context;//上下文

    public boolean forceShow;  // 是否强制显示更新提示

    /**
     * Leaves context null; callers using this constructor have to set the public context field
     * themselves.
     */
    public CheckAppUpdate() {
        this.forceShow = false;
    }

    // 为true时忽略当天已提示过的记录,直接弹窗显示更新提示
    public CheckAppUpdate(Context context, boolean forceShow) {
        this.context = context;
        this.forceShow = forceShow;
    }

    public CheckAppUpdate(Context context) {
        this.forceShow = false;
        this.context = context;
    }

    /**
     * 检查更新
     */
    public void checkUpdate(@Nullable UpdateCallback callback) {
        // The request body carries only the installed version code as a decimal string, e.g.
        // version code 57 is sent as "57".
        Map<String, String> map = new HashMap<>();
        int versionCode = AppVersionUtil.getVersionCode(context);
        map.put("version", String.valueOf(versionCode));
        RequestCallBuilder.buildPostCall(map, OkHttpUtils.post().url(ApiUrls.CHECK_UPDATE), map)
                .execute(new JsonCallback<CommonResponse<Update>>(0) {
            @Override
            public void onResponse(CommonResponse<Update> response, int id) {
                // The reply's data is handed on only when isSecretOk() returns false; any other
                // reply is dropped with no callback.
                if (!response.isSecretOk()) {
                    Update update = response.getData();
                    showUpdateIfNeeded(update, callback);
                }
            }

            // Network failures are ignored, so the callback receives neither onResult nor
            // onCancel.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * onResult gets the server's info text when the reply has no version; onCancel is fired by
     * StoragePermissionCallback when storage permission is denied.
     */
    public interface UpdateCallback {
        void onResult(String updateInfo);

        void onCancel();
    }

    public final void showUpdateIfNeeded(Update update, @Nullable UpdateCallback callback) {
        if (null == update) {
            return;
        }
        try {
            // An empty or null version means there is nothing to compare: the info text goes to
            // the callback and no dialog is shown.
            if (TextUtils.isEmpty(update.getVersion())) {
                if (callback != null) {
                    callback.onResult(update.getInfo());
                }
                return;
            }
            // The version is trimmed and parsed as an int; a value such as "2.1" throws
            // NumberFormatException, which the catch swallows, so nothing is shown.
            int code = Integer.valueOf(update.getVersion().trim());
            int versionCode = AppVersionUtil.getVersionCode(context);

            // Example: installed code 56 with server version "57" takes the dialog path; server
            // "56" or "55" does nothing.
            if (versionCode < code) {
                // 判断版本更新是否已经提示过了
                String updateDialogShowDate = MMKV.defaultMMKV().decodeString("UpdateDialogShowLastDate");
                Date currDate =  new Date();
                // A missing stored date always lets the dialog through; with a date, it is skipped
                // when compareDateWithOffset(stored, now, 1) is positive and forceShow is false.
                if (!forceShow && updateDialogShowDate != null && DateUtils.compareDateWithOffset(updateDialogShowDate, currDate, 1) > 0) {
                    return;
                }

                String version = update.getVersion();
                String url = update.getUrl();
                String content = update.getUpdateContent();
                // Only the exact string "1" marks a required update; null or any other value means
                // optional.
                boolean isForceUpdate = "1".equals(update.getIsRequiredUpdate());
                // The handler is bound to this checker, the server version and the callback, so
                // download and date recording route back here.
                UpdateAppDialog dialog = new UpdateAppDialog(context, content, isForceUpdate, url, new UpdateDialogHandler(this, version, callback));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The shown date is recorded here only for optional updates, so a required update
                // is offered again on each check.
                if (!isForceUpdate) {
                    boolean openFileSetting = MMKV.defaultMMKV().decodeBool("OPEN_FILE_PERSSION_SETTING", false);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The date is recorded only when storage access is already possible or the
                    // user was sent to the file-access settings before: always below API 30, and
                    // on 30 and up when isExternalStorageManager() is true or
                    // OPEN_FILE_PERSSION_SETTING is set; otherwise the dialog can come back on the
                    // next check.
                    if (sdkInt < 30 ||
                            ( sdkInt >= 30 && Environment.isExternalStorageManager()) ||
                            openFileSetting) {
                        // 记录本次版本更新提示的日期
                        MMKV.defaultMMKV().encode("UpdateDialogShowLastDate", DateUtils.formatDate(currDate, "yyyy-MM-dd"));
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    public final void startDownload(String version, String url) {
        // The file name is "hddmer_" plus the raw server version, e.g. version "57" gives
        // "hddmer_57".
        String apkFileName = "hddmer_" + version;
        Intent intent = new Intent(context, UpdateService.class);
        //Start service
        intent.putExtra("notificationId", 1);
        // UpdateService receives the extras under the keys notificationId, apkurl and name.
        intent.putExtra("apkurl", url);
        intent.putExtra("name", apkFileName);
        context.startService(intent);
        ToastUtils.showAppToast("开始下载新版本安装包...");
    }
}
