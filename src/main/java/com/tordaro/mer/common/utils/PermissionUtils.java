/*
 * Wraps runtime permission requests made through XXPermissions and builds the intents for camera
 * capture, picking from the gallery and opening system settings. Each request passes the caller's
 * PermissionListener straight to XXPermissions, so granting and denial are handled in that
 * listener. Camera capture takes two steps: cameraIntent creates the target file and records its
 * path in MMKV, the camera app writes into it through a FileProvider Uri, and the calling page
 * reads the path back from MMKV in onActivityResult instead of from the result intent.
 */
package com.tordaro.mer.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;
import com.tencent.mmkv.MMKV;
import com.tordaro.mer.R;

import java.io.File;

import permission.PermissionListener;

/**
 * 运行时权限申请，以及拍照、相册、设置页的跳转
 */
public class PermissionUtils {
    /** 拍照输出文件的路径存于MMKV的此键下，由调用页的onActivityResult读取 */
    public static final String KEY_MEDIA_FILE_PATH = "media.file.path";

    public static void requestCameraPermission(Context context, PermissionListener listener) {
        request(context, listener, Manifest.permission.CAMERA);
    }

    public static void requestStoragePermission(Context context, PermissionListener listener) {
        // From API 33 the broad storage permissions no longer cover images, so READ_MEDIA_IMAGES
        // is requested there; older versions ask for read and write together.
        if (Build.VERSION.SDK_INT >= 33) {
            request(context, listener, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            request(context, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static void requestCallPermission(Context context, PermissionListener listener) {
        request(context, listener, Manifest.permission.CALL_PHONE);
    }

    public static void requestLocationPermission(Context context, PermissionListener listener) {
        // Fine and coarse are requested together because recent Android versions let the user
        // grant only approximate location.
        request(context, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(Context context, PermissionListener listener, String... permissions) {
        XXPermissions.with(context).permission(permissions).request(listener);
    }

    /**
     * 拍照：照片写入应用目录下的新文件，路径存入MMKV（KEY_MEDIA_FILE_PATH）
     */
    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity), requestCode);
    }

    public static void openCamera(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), requestCode);
    }

    public static Intent cameraIntent(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead; mkdirs does nothing if the directory already exists.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // A millisecond timestamp gives each capture its own file name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Only the latest path is kept, so a second cameraIntent before the first result arrives
        // overwrites it.
        MMKV.defaultMMKV().encode(KEY_MEDIA_FILE_PATH, file.getAbsolutePath());
        // The authority must match a FileProvider registered as the package name plus
        // ".fileprovider" whose paths cover the chosen directory, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the content Uri without holding storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 相册选图，结果Intent的data为图片Uri
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openAppSettings(Context context) {
        // Opens the app's permission settings page through XXPermissions, where the user can grant
        // permissions that were denied.
        XXPermissions.startPermissionActivity(context);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets this be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 系统定位服务是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * The three tip getters only return localized strings for pages to show after a denial.
     */
    public static String getDeniedTip(Context context) {
        return context.getString(R.string.common_permission_fail_hint);
    }

    public static String getCameraDeniedTip(Context context) {
        return context.getString(R.string.permission_camera);
    }

    public static String getStorageDeniedTip(Context context) {
        return context.getString(R.string.permission_gallery);
    }
}
