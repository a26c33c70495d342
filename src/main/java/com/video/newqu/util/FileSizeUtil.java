/*
 * Sums the bytes of a file or a whole directory tree and formats the total in a chosen unit.
 */
package com.video.newqu.util;

import java.io.File;
import java.util.Locale;

/**
 * 文件大小
 */
public class FileSizeUtil {

    private static final String TAG = FileSizeUtil.class.getSimpleName();
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含子文件）的大小，按 sizeType 换算，保留两位小数带单位，如 "12.35MB"
     */
    public static String getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        // Units step by 1024, so 1536 bytes as KB gives "1.50KB"; sizeType 1 or any unknown value
        // gives the plain byte count.
        switch (sizeType) {
            case SIZETYPE_KB:
                return String.format(Locale.US, "%.2fKB", size / 1024d);
            case SIZETYPE_MB:
                return String.format(Locale.US, "%.2fMB", size / 1048576d);
            case SIZETYPE_GB:
                return String.format(Locale.US, "%.2fGB", size / 1073741824d);
            default:
                return size + "B";
        }
    }

    /**
     * 文件或文件夹（含子文件）的字节数，null 为 0
     */
    public static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for a missing path or an unreadable directory, which then counts as 0
        // bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }
}
