/*
 * Builds one session over a database by cloning the shared configuration of each of the three DAO
 * classes and giving each clone its own identity scope of the requested type. It then creates one
 * DAO per entity on that config and registers it. The DAOs hold a reference to this session and
 * take their identity scope from their config, so all three share this session's entity caches.
 * clear() empties those caches in one call.
 */
package com.video.newqu.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, so the identity scopes set up on them belong to this
     * session alone.
     */
    private final DaoConfig notifactionMessageInfoDaoConfig;
    private final DaoConfig uploadVideoInfoDaoConfig;
    private final DaoConfig weiChactVideoInfoDaoConfig;

    private final NotifactionMessageInfoDao notifactionMessageInfoDao;
    private final UploadVideoInfoDao uploadVideoInfoDao;
    private final WeiChactVideoInfoDao weiChactVideoInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes, or this line throws
        // NullPointerException. Cloning keeps the scope set up next from being shared with other
        // sessions built from the same map.
        notifactionMessageInfoDaoConfig = daoConfigMap.get(NotifactionMessageInfoDao.class).clone();
        notifactionMessageInfoDaoConfig.initIdentityScope(type);

        uploadVideoInfoDaoConfig = daoConfigMap.get(UploadVideoInfoDao.class).clone();
        uploadVideoInfoDaoConfig.initIdentityScope(type);

        weiChactVideoInfoDaoConfig = daoConfigMap.get(WeiChactVideoInfoDao.class).clone();
        weiChactVideoInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every scope is initialised, because the base DAO takes its
        // identity scope from the config when it is constructed.
        notifactionMessageInfoDao = new NotifactionMessageInfoDao(notifactionMessageInfoDaoConfig, this);
        uploadVideoInfoDao = new UploadVideoInfoDao(uploadVideoInfoDaoConfig, this);
        weiChactVideoInfoDao = new WeiChactVideoInfoDao(weiChactVideoInfoDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic insert, load and
        // delete calls can reach the right table.
        registerDao(NotifactionMessageInfo.class, notifactionMessageInfoDao);
        registerDao(UploadVideoInfo.class, uploadVideoInfoDao);
        registerDao(WeiChactVideoInfo.class, weiChactVideoInfoDao);
    }

    public void clear() {
        // Discards the cached entity instances, so later loads build fresh objects from the
        // database.
        notifactionMessageInfoDaoConfig.clearIdentityScope();
        uploadVideoInfoDaoConfig.clearIdentityScope();
        weiChactVideoInfoDaoConfig.clearIdentityScope();
    }

    public NotifactionMessageInfoDao getNotifactionMessageInfoDao() {
        return notifactionMessageInfoDao;
    }

    public UploadVideoInfoDao getUploadVideoInfoDao() {
        return uploadVideoInfoDao;
    }

    public WeiChactVideoInfoDao getWeiChactVideoInfoDao() {
        return weiChactVideoInfoDao;
    }

}
