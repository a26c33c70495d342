package com.video.newqu.contants;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {

    /** SD卡上的应用根目录 */
    public static final String BASE_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/XinQu/";
    /** 下载的缓存目录 */
    public static final String CACHE_PATH = BASE_CACHE_PATH + "Cache/";
    /** APK的下载目录 */
    public static final String DOWNLOAD_PATH = BASE_CACHE_PATH + "Download/";
    /** 服务器取消收藏成功时返回的提示 */
    public static final String PRICE_UNSUCCESS = "取消收藏成功";
}
