/*
 * Copies a zipped bundled database out of a raw resource into a directory, extracting every entry,
 * unless the target file already exists and overwrite is false. deleteExistingFile decides whether
 * the target exists and, when overwriting, first removes the database together with its -shm and
 * -wal companions, so old SQLite journal files are not paired with the new file.
 */
package com.tordaro.mer.common.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseFileUtils {
    /**
     * Returns true when extraction ran and false when the target exists and is kept. I/O errors
     * propagate to the caller.
     */
    public static boolean unzipRawResource(Context context, int resId, String destPath, String fileName, boolean overwrite) throws IOException {
        boolean ret = false;

        InputStream is = null;
        // 创建目录
        File dir = new File(destPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Paths are built by plain string concatenation, so destPath must end with a separator.
        File file = new File(destPath + fileName);

        // 覆盖时删除 -shm 和 -wal 文件
        File fileShm = new File(destPath + fileName + "-shm");
        // With overwrite false these calls only report whether the files exist and delete nothing.
        deleteExistingFile(fileShm, overwrite);
        File fileWal = new File(destPath + fileName + "-wal");
        deleteExistingFile(fileWal, overwrite);

        // 判断文件存在性
        boolean fileExists = deleteExistingFile(file, overwrite);
        // 如果文件存在且不覆盖，则直接返回false
        ret = !fileExists;
        if (!fileExists) {
            is = context.getResources().openRawResource(resId);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(is));
            try {
                ZipEntry zipEntry = null;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    byte[] buffer = new byte[2048];
                    // Each entry is written under destPath by its own entry name. fileName only drives
                    // the existence check, so the archive's entry must carry that name for a later
                    // check to see it.
                    FileOutputStream fos = new FileOutputStream(destPath + zipEntry.getName());
                    BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
                    try {
                        int count = 0;
                        while ((count = zipInputStream.read(buffer, 0, 2048)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            } finally {
                zipInputStream.close();
                is.close();
            }
        }
        return ret;
    }

    // 文件存在且不覆盖时返回true；覆盖时删除已有文件
    public static boolean deleteExistingFile(File file, boolean overwrite) {
        boolean fileExists = file.exists();
        if (fileExists) {
            if (overwrite) {
                file.getAbsolutePath();
                file.delete();
            } else {
                return true;
            }
        }
        return false;
    }


}
