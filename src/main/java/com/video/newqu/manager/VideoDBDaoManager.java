/*
 * Holds the app's single database: init opens it once and builds one shared session. getDaoSession
 * hands that session out, and closeDataBase drops helper, master and session so the next init
 * reopens. getDaoSession returns null before init and after close.
 */
package com.video.newqu.manager;

import android.content.Context;

import com.video.newqu.bean.DaoMaster;
import com.video.newqu.bean.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理：单例，持有唯一的 DaoMaster 和 DaoSession
 */
public class VideoDBDaoManager {

    private static final String DB_NAME = "video_newqu.db";
    private static volatile VideoDBDaoManager mInstance;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Double-checked locking. The volatile field makes the published instance visible to other
     * threads.
     */
    public static VideoDBDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (VideoDBDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoDBDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 打开数据库，已打开时不做任何事
     */
    public synchronized void init(Context context) {
        // mDaoMaster being null is the "not open" test that both init and closeDataBase rely on.
        if (mDaoMaster == null) {
            // The application context is passed so the helper holds no reference to an activity.
            mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Switches greenDAO's global SQL and value logging, which affects every query builder.
     */
    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    /**
     * 关闭数据库，下次 init 时重新打开
     */
    public synchronized void closeDataBase() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (mDaoSession != null) {
            // Clears the session's identity cache before the session is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
