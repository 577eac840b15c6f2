/*
 * Serves as the base callback for network calls. It ties a request's lifecycle to an optional
 * BaseView loading indicator, turns response bodies into the subclass's type argument T with Gson,
 * and checks server version info to show update dialogs. T is read from getClass()'s direct
 * generic superclass, so the concrete class that extends JsonCallback must name a concrete T.
 * parseNetworkResponse always consumes the body and falls back to a synthetic error CommonResponse
 * mapped onto T. For updates, onVersionInfoResponse shows an UpdateAppDialog whose VersionHandler
 * reacts to two message codes by recording a date or by checking storage access and then starting
 * UpdateService.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.RootResponse;
import com.tordaro.mer.common.data.network.VersionInfoResponse;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.EventType;
import com.tordaro.mer.common.entity.UpdateAppEvent;
import com.tordaro.mer.common.ui.BaseView;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.service.UpdateService;
import com.mirovio.library.net.okhttp.callback.Callback;
import com.mirovio.library.utils.gson.GSONUtil;
import com.mirovio.library.utils.view.DialogUtil;
import com.mirovio.library.widget.UpdateAppDialog;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;
import naming.ApkNameUtil;
import permission.PermissionListener;
import strings.SeparatorAppender;

import okhttp3.Request;
import okhttp3.Response;

public abstract class JsonCallback<T> extends Callback<T> {

    /**
     * Needed by startUpdateService and the dialogs. When it is null, onVersionInfoResponse skips
     * all update handling.
     */
    public Context context;

    public JsonCallback(BaseView loadingView) {
        this.loadingView = loadingView;
    }

    public JsonCallback() {
    }

    public JsonCallback(BaseView loadingView, Context context) {
        this.loadingView = loadingView;
        this.context = context;
    }

    /**
     * The id is not stored, so this acts like the no-argument constructor and leaves loadingView
     * and context null.
     */
    public JsonCallback(int id) {
    }

    @Override
    public void Toast(String msg) {
        ToastUtils.showAppToast(msg);
        super.Toast(msg);
    }

    /**
     * Optional. When it is null, no loading UI is shown or hidden around the request.
     */
    public BaseView loadingView;

    /**
     * 启动更新服务下载新版本安装包
     */
    public final void startUpdateService(String updateVersion, String apkUrl) {
        // context must be non-null here, because it both builds the Intent and starts the service.
        // The file name is built from the fixed prefix and the version string.
        String name = ApkNameUtil.buildName("hddmer_", updateVersion);
        final Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("notificationId", 1);
        intent.putExtra("apkurl", apkUrl);
        intent.putExtra("name", name);
        context.startService(intent);
        ToastUtils.showAppToast("开始下载新版本安装包...");
    }

    @Override
    public void onAfter(int id) {
        // The base step runs before the indicator hides. This mirrors onBefore, which shows
        // loading and progress before the base step.
        super.onAfter(id);
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        if (loadingView != null) {
            loadingView.showLoading();
            loadingView.showProgress();
        }
        super.onBefore(request, id);

    }

    // 升级服务时的错误处理
    @Override
    public void onServiceUpgradeError(Response response) throws IOException {
        // Reading the body consumes it. An empty body posts no event, and otherwise the event data
        // is the body followed by the ZZZXXX marker and the request's encoded path.
        String dataString = response.body().string();
        if (!TextUtils.isEmpty(dataString)) {
            BaseEvent event = new BaseEvent();
            event.type = EventType.UPGRAPE_SERVICE;
            final String url = response.request().url().encodedPath();
            event.data = SeparatorAppender.start(dataString, "ZZZXXX").append(url).toString();
            event.context = context;
            EventBus.getDefault().post(event);
        }
    }

    // 返回true时，则往下走；返回false时，表示已弹出强制更新对话框
    @Override
    public boolean onVersionInfoResponse(T data) {
        // Returning true lets normal handling continue. The update path runs only with a context
        // and a CommonResponse that carries version info.
        if (context == null || !(data instanceof CommonResponse)) {
            return true;// 非后台版本升级；
        }

        // 后台按版本升级方式时
        CommonResponse commitResponse = (CommonResponse) data;
        VersionInfoResponse versionInfo = commitResponse.getVersionInfo();
        if (versionInfo == null) {
            return true;
        }

        boolean openDialog;

        // For a required update, false is returned so the caller knows a forced dialog is up.
        if (versionInfo.isRequiredUpdate()) {// 强制更新
            // updateDialogShown is static and is set only after a required dialog has been shown,
            // so later responses skip it until VersionHandler clears the flag.
            if (MvpApp.updateDialogShown) return true; // 弹框一次就好了
            doUpdateAppDialog(versionInfo);
            openDialog = false;
        } else if (versionInfo.isToBeUpdate()) {// 后台已授权更新提示
            // The date under UpdateDialogShowLastDate uses the yyyy-MM-dd format that is also
            // passed below and by VersionHandler. A positive comparison against today with offset
            // 1 skips the optional prompt.
            String lastShowDate = MMKV.defaultMMKV().decodeString("UpdateDialogShowLastDate");
            if (lastShowDate != null && DateUtils.compareDateWithOffset(lastShowDate, new Date(), 1) > 0) {
                return true;// 弹框一次就好了
            }
            doUpdateAppDialog(versionInfo);
            openDialog = true;
        } else {
            return true;
        }

        // The date is passed under the key only when storage access is already possible (below
        // Android 11, or with all-files access) or when the OPEN_FILE_PERSSION_SETTING flag that
        // VersionHandler sets is read as true.
        if (openDialog) {
            int buildVersion = Build.VERSION.SDK_INT;
            boolean openPermissionSetting = MMKV.defaultMMKV().decodeBool("OPEN_FILE_PERSSION_SETTING", false);
            // Android 11及以上需要所有文件访问权限
            if (buildVersion < Build.VERSION_CODES.R ||
                    buildVersion >= Build.VERSION_CODES.R && Environment.isExternalStorageManager() || openPermissionSetting) {
                // 解决上面对话框再次显示问题
                MMKV.defaultMMKV().encode("UpdateDialogShowLastDate", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            }
        }
        // Reached only for a required update. The UpdateAppEvent is posted before false is
        // returned.
        if (!openDialog) {
            // 返回强制更新
            EventBus.getDefault().post(new UpdateAppEvent());
        }
        return openDialog;
    }

    /**
     * Loading is hidden before the dialog appears. The dialog gets the update text, the required
     * flag, the URL and a handler that receives its messages.
     */
    private void doUpdateAppDialog(VersionInfoResponse versionInfo) {
        if (loadingView != null) loadingView.hideLoading();
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        Handler handler = new VersionHandler(this, versionInfo);
        Dialog dialog = new UpdateAppDialog(context, versionInfo.getUpdateContent(), versionInfo.isRequiredUpdate(), versionInfo.getUrl(), handler);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (versionInfo.isRequiredUpdate()) {
            // The flag is set after show and only for required updates, and it is the guard that
            // onVersionInfoResponse reads.
            MvpApp.updateDialogShown = true;
        }
    }

    /**
     * A non-static inner class, so context here is the outer callback's field. callback also
     * refers to that same outer instance when the handler is created by doUpdateAppDialog.
     */
    private class VersionHandler extends Handler {
        JsonCallback callback;
        private final VersionInfoResponse versionInfo;

        public VersionHandler(JsonCallback jsonCallback, VersionInfoResponse versionInfo) {
            this.callback = jsonCallback;
            this.versionInfo = versionInfo;
        }

        @Override
        public void handleMessage(Message msg) {
            //1.update版本提示下次再次更新
            switch (msg.what) {
                // Only these two what codes are handled, and any other message is ignored. The
                // first passes today's date under the same key that onVersionInfoResponse checks.
                case 8192:
                    MMKV.defaultMMKV().encode("UpdateDialogShowLastDate", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                    break;
                case 12288:
                    // msg.obj must be non-null, and its string form is used as the download URL.
                    String url = msg.obj.toString();
                    int buildVersion = Build.VERSION.SDK_INT;
                    // Android 11及以上需要所有文件访问权限
                    if (buildVersion < Build.VERSION_CODES.R) {
                        // Below Android 11 a runtime storage permission request decides the
                        // outcome, and PermissionResultListener starts the download only on a full
                        // grant.
                        PermissionUtils.requestStoragePermission(context, new PermissionResultListener(this, url));
                    } else {
                        if (! Environment.isExternalStorageManager()) {
                            showStoragePermissionDialog();
                            // 重置以便重新下载；
                            MvpApp.updateDialogShown = false;
                            // Clearing updateDialogShown lets the required dialog appear again.
                            // The OPEN_FILE_PERSSION_SETTING key is the one onVersionInfoResponse
                            // reads before it records the date. The download is not started on
                            // this path.
                            MMKV.defaultMMKV().encode("OPEN_FILE_PERSSION_SETTING", true);
                        } else {
                            callback.startUpdateService(versionInfo.getVersion(), url);
                        }
                    }
                    break;
            }
        }

        private void showStoragePermissionDialog() {
            // The confirm button opens the system all-files access settings screen through the
            // outer context.
            DialogUtil.handleRxJavaConfirmDialog(context, "", "APP需要您同意允许访问文件权限", "确定").subscribe(integer -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                callback.context.startActivity(intent);
            });
        }

        /**
         * An inner class of VersionHandler, so versionInfo here resolves to the enclosing
         * handler's field.
         */
        private class PermissionResultListener implements PermissionListener {
            private final VersionHandler handler;
            private final String url;

            public PermissionResultListener(VersionHandler handler, String url) {
                this.handler = handler;
                this.url = url;
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // When all is false, not every requested permission was granted, and nothing
                // happens.
                if (!all) {
                    return;
                }
                handler.callback.startUpdateService(versionInfo.getVersion(), url);
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // The never flag is ignored, and every denial only shows the toast.
                ToastUtils.showAppToast("请打开手机\"设置\"授权读写手机存储");
            }
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        //异常情况处理
        String dataString = response.body().string();
        // The body is read once, and every branch below parses this same string.
        if (!TextUtils.isEmpty(dataString)) {
            Gson gson = new Gson();
            // This first parse into RootResponse is used only to read status and code and pick the
            // target type.
            RootResponse parseData = null;
            try {
                parseData = gson.fromJson(dataString, RootResponse.class);
            } catch (Exception e) {
            }
            if (parseData != null) {
                // After logout this branch returns nothing itself, so control reaches the
                // synthetic error response below.
                if ("unlogin".equals(parseData.getStatus()))// 未登录时退出账户
                {
                    final MvpApp mvpApp = (MvpApp) MvpApp.getApp();
                    mvpApp.logout();

                } else if ("exception".equals(parseData.getStatus()) || "error".equals(parseData.getStatus())) {
                    // exception and error are parsed as CommonResponse<Object> when T can hold a
                    // plain CommonResponse, and as T otherwise. A parse failure is swallowed and
                    // falls through to the fallback.
                    Type actualType = new TypeToken<CommonResponse<Object>>() {
                    }.getType();
                    Type targetType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    try {
                        if (!TypeToken.get(targetType).getRawType().isAssignableFrom(CommonResponse.class)) {
                            return gson.fromJson(dataString, targetType);
                        }
                        return gson.fromJson(dataString, actualType);
                    } catch (Exception e) {
                    }
                } else if ("success".equals(parseData.getStatus()) || "logined".equals(parseData.getStatus()) || "logout".equals(parseData.getStatus())) {
                    // The type argument comes from the direct generic superclass. A failed parse
                    // is swallowed and ends in the fallback.
                    Type actualType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    try {
                        return gson.fromJson(dataString, actualType);
                    } catch (Exception e) {
                    }
                } else if ("200".equals(parseData.getCode())) {
                    // This parse and the final branch are the same as the success branch, so every
                    // status other than unlogin, exception and error is parsed as T.
                    Type actualType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    try {
                        return gson.fromJson(dataString, actualType);
                    } catch (Exception e) {
                    }
                } else {
                    Type actualType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    try {
                        return gson.fromJson(dataString, actualType);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Reached for an empty body, a null RootResponse, an unlogin status or any swallowed parse
        // failure. The result is a CommonResponse with status error and a default message.
        CommonResponse commonResponse = new CommonResponse();
        commonResponse.status = "error";
        commonResponse.errorCode = "";
        commonResponse.errorMessage = "服务器异常!请稍后再试";
        commonResponse.secret = "0";
        commonResponse.successMessage = "0";
        Commonbase commonbase = new Commonbase();
        commonbase.state = "0";
        final String searchKey = "info";
        if (dataString.contains(searchKey)) {
            // Example: for a body of {"info":"Bad token"}, the key starts at 2, and the search
            // from 7 skips the key's closing quote and finds the opening quote at 8. The next
            // quote is at 18, so substring(9, 18) yields Bad token.
            final int offset = dataString.indexOf("\"", dataString.indexOf(searchKey) + searchKey.length() + 1);
            final int endIndx = offset < 0 ? -1 : dataString.indexOf("\"", offset + 1);
            final String info = endIndx < 0 ? "" : dataString.substring(offset + 1, endIndx);
            if (!TextUtils.isEmpty(info)) {
                // A non-empty value replaces the default text in both the data's info and
                // errorMessage.
                commonbase.info = dataString.substring(offset + 1, endIndx);
                commonResponse.errorMessage = dataString.substring(offset + 1, endIndx);
            } else {
                commonbase.info = "服务器异常!请稍后再试";
            }
        } else {
            commonbase.info = "服务器异常!请稍后再试";
        }
        commonResponse.data = commonbase;
        Type actualType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // The response is converted to JSON and back so that Gson can map it onto T. If that
            // mapping throws, null is returned.
            return new Gson().fromJson(GSONUtil.toJson(commonResponse), actualType);
        } catch (Exception e) {
            return null;
        }
    }
}
