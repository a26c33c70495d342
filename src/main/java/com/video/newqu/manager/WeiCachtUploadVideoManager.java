/*
 * Stores WeiChactVideoInfo upload records through the daoSession inherited from VideoBaseDao. It
 * offers an insert that skips existing IDs, a list in ascending ID order, delete by key or entity,
 * and update.
 */
package com.video.newqu.manager;

import android.content.Context;

import com.video.newqu.bean.WeiChactVideoInfo;
import com.video.newqu.bean.WeiChactVideoInfoDao;

import java.util.List;

/**
 * 功能：微信视频上传记录的管理
 */

public class WeiCachtUploadVideoManager extends VideoBaseDao<WeiChactVideoInfo> {

    public WeiCachtUploadVideoManager(Context context) {
        super(context);
    }

    /**
     * 保存一条新的上传记录，相同ID已存在时不保存并返回false
     */
    public boolean insertNewUploadVideoInfo(WeiChactVideoInfo videoInfo) {
        WeiChactVideoInfoDao videoInfoDao = daoSession.getWeiChactVideoInfoDao();
        // A null ID skips the lookup and goes straight to insert. An existing ID returns false
        // with nothing written.
        if (videoInfo.getID() != null && videoInfoDao.load(videoInfo.getID()) != null) {
            return false;
        }
        videoInfoDao.insertInTx(videoInfo);
        return true;
    }

    /**
     * 查询所有上传记录，按ID升序
     */
    public synchronized List<WeiChactVideoInfo> getUploadVideoList() {
        // Ascending ID order gives callers the records in a stable order.
        return daoSession.getWeiChactVideoInfoDao().queryBuilder().orderAsc(WeiChactVideoInfoDao.Properties.ID).list();
    }

    public void deleteById(long id) {
        daoSession.getWeiChactVideoInfoDao().deleteByKey(id);
    }

    public void deleteUploadVideoInfo(WeiChactVideoInfo videoInfo) {
        daoSession.getWeiChactVideoInfoDao().delete(videoInfo);
    }

    public synchronized void updateUploadVideoInfo(WeiChactVideoInfo videoInfo) {
        daoSession.getWeiChactVideoInfoDao().update(videoInfo);
    }
}
