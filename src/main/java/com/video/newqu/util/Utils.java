/*
 * Collects stateless helpers for paths, rounding, network type, pixel sizes, dialog width, APK and
 * file checks, #topic# counting in text, and comparing pages of followed videos by video id.
 * Methods that take no Context use the application instance from VideoApplication. Both topic
 * methods match against EditTextTopicSpan.TOPIC_PATTERN.
 */
package com.video.newqu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.video.newqu.VideoApplication;
import com.video.newqu.bean.FollowVideoList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 工具类
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();
    /** 一条描述里最多的话题数 */
    private static final int MAX_TOPIC_COUNT = 5;

    /**
     * 取地址或路径中最后一个 / 之后的文件名
     */
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path comes back; "a/b/c.mp4" gives
        // "c.mp4", and a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 四舍五入保留两位小数
     */
    public static float float2(float value) {
        // HALF_UP rounds 2.346 to 2.35 and 2.344 to 2.34; the result is then turned back into the
        // nearest float.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 网络类型：0 无网络，1 WIFI，2 移动网络
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) VideoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not yet connected all count
        // as 0; any connected type other than WIFI falls to 2, not only mobile.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isCheckNetwork() {
        return getNetworkType() != 0;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return DeviceUtils.getWindowWidth(activity);
    }

    /**
     * 对话框宽度设为屏幕宽度的 90%
     */
    public static void setDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // A window 1080px wide gives a dialog 972px wide; the attributes have to be set back on
        // the window for the new width to apply.
        params.width = (int) (DeviceUtils.getWindowWidth(dialog.getContext()) * 0.9f);
        window.setAttributes(params);
    }

    /**
     * APK文件的版本号，无法解析时为 0
     */
    public static int getAPKPathVerstion(Context context, File apkFile) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        // getPackageArchiveInfo returns null for a missing or unparsable archive, and that maps to
        // 0.
        return info == null ? 0 : info.versionCode;
    }

    public static boolean deleteFile(File file) {
        // Returns false for null, a directory or a missing path without calling delete; otherwise
        // it returns whatever delete returns.
        return file != null && file.isFile() && file.delete();
    }

    /**
     * 文件内容的 MD5，读取失败为 null
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8KB blocks keeps memory use flat even for large video files.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x on a byte prints two lowercase hex digits, negative bytes included, so the
                // 16-byte digest always becomes 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getFileMD5: " + e);
            return null;
        }
    }

    /**
     * 文字中的话题（#话题#）是否已达到上限
     */
    public static boolean exceedTopicCount(String content) {
        int count = 0;
        Matcher matcher = EditTextTopicSpan.TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            count++;
        }
        // Matches are counted without overlap: 4 topics give false, and 5 or more give true.
        return count >= MAX_TOPIC_COUNT;
    }

    /**
     * 文字中是否已有该话题，topic 带不带 # 都可
     */
    public static boolean topicCountEquals(String content, String topic) {
        // Every # is stripped, so "#cat#" and "cat" both become "cat" and are compared with the
        // first capture group of each match; the pattern must define that group.
        String name = topic.replace("#", "");
        Matcher matcher = EditTextTopicSpan.TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较新旧两页视频：新列表的视频都已在旧列表中时为 true（没有新内容），有旧列表之外的视频时为 false
     */
    public static boolean compareToDataHasNewData(List<FollowVideoList.DataBean.ListsBean> oldList, List<FollowVideoList.DataBean.ListsBean> newList) {
        // An empty or null new page means nothing new, so true; an empty old list with a non-empty
        // new page means everything is new, so false.
        if (newList == null || newList.isEmpty()) {
            return true;
        }
        if (oldList == null || oldList.isEmpty()) {
            return false;
        }
        for (FollowVideoList.DataBean.ListsBean newBean : newList) {
            boolean found = false;
            for (FollowVideoList.DataBean.ListsBean oldBean : oldList) {
                // Ids are compared with TextUtils.equals, so two null ids count as a match; order
                // and duplicates in either list make no difference.
                if (TextUtils.equals(newBean.getVideo_id(), oldBean.getVideo_id())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
