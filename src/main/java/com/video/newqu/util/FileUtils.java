/*
 * Small file helpers: a non-empty check, deletion through Utils, and a buffered copy that reports
 * success as a boolean.
 */
package com.video.newqu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * 文件存在且不为空
     */
    public static boolean checkFile(File file) {
        // Directories, missing paths and zero-length files all give false.
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean checkFile(String path) {
        return path != null && checkFile(new File(path));
    }

    public static boolean deleteFile(String path) {
        return Utils.deleteFile(new File(path));
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        // The source opens first, so a missing source fails before the destination is created or
        // truncated. An existing destination is overwritten, and a failure mid-copy can leave it
        // partly written.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "copyFile: " + e);
            return false;
        }
    }
}
