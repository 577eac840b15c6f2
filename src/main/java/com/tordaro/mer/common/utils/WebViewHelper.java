/*
 * Connects a WebView's file inputs to the system content picker and hands the picked Uris back to
 * the page. One shared instance holds at most one waiting callback, in the old single-Uri form or
 * the newer Uri-array form, plus a chooser intent parked while storage permission is requested. A
 * new request first answers any earlier callback with null. The hosting Activity must forward
 * onActivityResult and the permission result to this instance, because those are the only places
 * where a stored callback receives its answer.
 */
package com.tordaro.mer.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 网页里的文件选择：网页要选文件（图片、文档）时打开系统的文件选择，把选中的文件交回网页。
 * 要拍视频（accept 为 video/*）的选择不在这里处理（返回 false），由页面自己打开相机。
 * 没有读取存储的权限时先申请，权限结果回来后（onRequestPermissionsResult）再打开选择或告诉网页没有选中文件。
 */
public class WebViewHelper {
    /**
     * Serves as both the activity request code and the permission request code, so the host can
     * route both results here.
     */
    public static final int REQUEST_FILE_CHOOSER = 10001;
    private static WebViewHelper instance;

    private ValueCallback<Uri> singleCallback;
    private ValueCallback<Uri[]> multiCallback;
    /**
     * Non-null only between a permission request made in startChooser and the matching
     * onRequestPermissionsResult.
     */
    private Intent pendingChooser;

    public static synchronized WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    /** 网页里的文件选择需要的设置 */
    public void init(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Text zoom 100 keeps page text at its designed size whatever zoom the WebView would use
        // by default.
        settings.setTextZoom(100);
    }

    /** 旧版 WebView 的文件选择 */
    public boolean openFileChooser(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        // Returning false with no callback stored tells the caller to handle video capture itself.
        if (isVideo(acceptType)) {
            return false;
        }
        // Any earlier unanswered callback receives null first, so the page is never left waiting
        // on it.
        cancelPending();
        singleCallback = callback;
        startChooser(activity, acceptType, false);
        return true;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        // Only the first accept type is used; an empty list becomes "", which startChooser turns
        // into any type.
        String acceptType = types == null || types.length == 0 ? "" : types[0];
        if (isVideo(acceptType)) {
            return false;
        }
        cancelPending();
        multiCallback = callback;
        startChooser(activity, acceptType,
                params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        return true;
    }

    /** 把文件选择的结果交回网页；不是这里发起的选择时返回 false */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return false;
        }
        // A cancel or empty data leaves this empty, so the array callback gets an empty array and
        // the single callback gets null.
        Uri[] uris = new Uri[0];
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Multi-select results arrive as ClipData and are read before getData, which carries a
            // single pick.
            if (data.getClipData() != null) {
                uris = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        // Both request methods clear the other callback before storing theirs, so at most one is
        // set and only it is answered.
        if (multiCallback != null) {
            multiCallback.onReceiveValue(uris);
        } else if (singleCallback != null) {
            singleCallback.onReceiveValue(uris.length == 0 ? null : uris[0]);
        }
        // Clearing both makes a later result with the same request code reach no callback, though
        // it still returns true.
        multiCallback = null;
        singleCallback = null;
        return true;
    }

    /** 权限申请回来后：有权限就打开等待中的文件选择，没有就告诉网页没有选中文件 */
    public void onRequestPermissionsResult(Activity activity) {
        // Without a parked chooser, any permission result is ignored.
        if (pendingChooser == null) {
            return;
        }
        if (hasStoragePermission(activity)) {
            activity.startActivityForResult(pendingChooser, REQUEST_FILE_CHOOSER);
        } else {
            // On denial the stored callback receives null, which releases the page's file input.
            cancelPending();
        }
        pendingChooser = null;
    }

    private void startChooser(Activity activity, String acceptType, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent chooser = Intent.createChooser(intent, "选择文件");
        if (hasStoragePermission(activity)) {
            activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
        } else {
            pendingChooser = chooser;
            // The requested permission's result must be passed back through
            // onRequestPermissionsResult, which opens or drops the parked chooser.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_FILE_CHOOSER);
        }
    }

    private static boolean hasStoragePermission(Activity activity) {
        // From API 33 READ_EXTERNAL_STORAGE is no longer granted for media access, so the check
        // passes there rather than asking for a permission that would stay denied.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells any waiting page that nothing was chosen, then forgets both callbacks.
     */
    private void cancelPending() {
        if (multiCallback != null) {
            multiCallback.onReceiveValue(null);
        }
        if (singleCallback != null) {
            singleCallback.onReceiveValue(null);
        }
        multiCallback = null;
        singleCallback = null;
    }

    private static boolean isVideo(String acceptType) {
        // Only a type starting with "video/" counts, so null or "" do not.
        return acceptType != null && acceptType.startsWith("video/");
    }
}
