/*
 * Base class for entity DAOs that gives each subclass the VideoDBDaoManager instance and its
 * DaoSession. It also provides insert and update helpers for one object or a list of objects. The
 * constructor initialises the manager with a Context before it reads the session, so subclasses
 * can use daoSession right away. The helpers catch every exception and log it, and they report
 * failure through a false result or by doing nothing.
 */
package com.video.newqu.manager;

import android.content.Context;

import com.video.newqu.bean.DaoSession;
import com.video.newqu.util.Logger;

import java.util.List;

public class VideoBaseDao<T> {

    public static final String TAG = VideoBaseDao.class.getSimpleName();

    /**
     * Obtained through getInstance(), so each subclass instance asks the manager class for its
     * instance.
     */
    public VideoDBDaoManager manager = VideoDBDaoManager.getInstance();
    public DaoSession daoSession;
    public static final boolean DUBUG = true;

    public VideoBaseDao(Context context) {
        // The manager must be initialised before getDaoSession() is called, or the session may not
        // be ready.
        manager.init(context);
        daoSession = manager.getDaoSession();
        manager.setDebug(DUBUG);
    }


    /**
     * 向数据库插入一条新的记录
     *
     * @param object
     * @return
     */
    public boolean insertObject(T object) {
        boolean flag = false;
        try {
            // greenDAO returns the new row ID, so -1 counts as failure, and any exception also
            // leaves the result false.
            flag = manager.getDaoSession().insert(object) != -1;
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 向数据库插入多个新的记录
     *
     * @param objects
     * @return
     */
    public boolean insertMultObject(final List<T> objects) {
        boolean flag = false;
        // A null or empty list returns false without opening a transaction.
        if (objects == null || objects.isEmpty()) {
            return false;
        }
        try {
            // runInTx runs all the writes in one transaction, so an exception rolls back the whole
            // batch and the result stays false.
            manager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        // insertOrReplace overwrites a row that has the same key, unlike
                        // insertObject, which uses a plain insert.
                        manager.getDaoSession().insertOrReplace(object);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        return flag;
    }

    /**
     * 更新对象
     *
     * @param object
     */
    public void updateObject(T object) {
        try {
            // A null object is skipped silently, and update errors are logged rather than thrown.
            if (object != null) {
                manager.getDaoSession().update(object);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 更新多个对象
     *
     * @param objects
     * @param clss
     */
    public void updateMultObject(final List<T> objects, Class clss) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        try {
            // Every update runs in one transaction, so one failure undoes the others and is only
            // logged.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        daoSession.update(object);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    public void onCloseDataBase() {
        manager.closeDataBase();
    }

}
