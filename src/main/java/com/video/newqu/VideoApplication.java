/*
 * Sets up process-wide state when the app starts and keeps the signed-in user. onCreate stores the
 * instance, a main-thread Handler and the ACache, reads or creates a persistent device id, and
 * reloads the cached user. It then builds the config and the upload and message managers. Other
 * code reaches this state through the public static fields and getInstance, so all of them stay
 * null until onCreate has run. setUserData writes the user to both the field and the cache, so a
 * restart restores the same login state.
 */
package com.video.newqu;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.video.newqu.bean.UserData;
import com.video.newqu.manager.MessageManager;
import com.video.newqu.manager.UploadVideoManager;
import com.video.newqu.util.ACache;

import java.util.UUID;

/**
 * 应用入口：打开本地数据库、缓存和设置，保存登录用户
 */
public class VideoApplication extends Application {

    private static final String TAG = VideoApplication.class.getSimpleName();
    private static final String CACHE_USER_DATA = "cache_user_data";
    private static VideoApplication mInstance;
    public static UploadVideoManager mUploadVideoManager;
    public static MessageManager mMessageManager;
    public static ConfigSet mConfigSet;
    public static ACache mACache;
    public static String mUuid;
    /** 刚发布了视频，关注页需要开始上传 */
    public static boolean isUpload;
    /** 是否已登录 */
    public static boolean isLogin;
    private Handler mHandler;
    private UserData mUserData;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mHandler = new Handler(Looper.getMainLooper());
        mACache = ACache.get(this);
        // The id is read from the cache first so it stays the same across launches; a new random
        // UUID is made and saved only when none is stored.
        mUuid = (String) mACache.getAsObject("cache_uuid");
        if (mUuid == null) {
            mUuid = UUID.randomUUID().toString();
            mACache.put("cache_uuid", mUuid);
        }
        mUserData = (UserData) mACache.getAsObject(CACHE_USER_DATA);
        mConfigSet = new ConfigSet();
        mConfigSet.init();
        mUploadVideoManager = new UploadVideoManager(this);
        mMessageManager = new MessageManager(this);
    }

    public static VideoApplication getInstance() {
        return mInstance;
    }

    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public UserData getUserData() {
        return mUserData;
    }

    /**
     * 保存登录用户，null 为退出登录
     */
    public void setUserData(UserData userData) {
        mUserData = userData;
        if (userData == null) {
            mACache.remove(CACHE_USER_DATA);
        } else {
            mACache.put(CACHE_USER_DATA, userData);
        }
    }

    public static String getLoginUserID() {
        // Returns an empty string, not null, when the application has not started or nobody is
        // logged in.
        return mInstance != null && mInstance.mUserData != null ? mInstance.mUserData.getId() : "";
    }
}
