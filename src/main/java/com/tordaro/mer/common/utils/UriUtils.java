/*
 * Turns a picked or captured image Uri into a filesystem path for upload. It tries three ways in
 * order: a file or scheme-less Uri returns its own path, a content Uri is looked up in the media
 * store's DATA column and used if that file exists, and otherwise the content is copied into a new
 * cache file whose path is returned. A null result means the Uri was null or the copy failed.
 */
package com.tordaro.mer.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转本地文件路径（拍照、相册、裁剪的结果上传前用）
 */
public class UriUtils {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 DATA 列，查不到时把内容复制到缓存目录再返回该文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The DATA value can be null or name a file that does not exist, so it is only
                // returned after File.exists succeeds.
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 没有 DATA 列时走复制
        } finally {
            if (cursor != null) cursor.close();
        }
        // Every copy gets a new timestamped name in the cache directory with a fixed .jpg suffix
        // whatever the content type; copies are not removed here.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = in == null ? null : new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
