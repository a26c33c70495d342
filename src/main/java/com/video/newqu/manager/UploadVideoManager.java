package com.video.newqu.manager;

import android.content.Context;
import android.util.Log;

import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.UploadVideoInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能：上传视频的管理
 */

public class UploadVideoManager extends VideoBaseDao<UploadVideoInfo>{


    public UploadVideoManager(Context context) {
        super(context);
    }


    /**
     * 按id查询记录
     *
     * @param id
     * @return
     */
    private UploadVideoInfo loadById(long id) {
        return daoSession.getUploadVideoInfoDao().load(id);
    }

    /**
     * 获得主键key
     *
     * @param videoInfo
     * @return
     */
    private long getID(UploadVideoInfo videoInfo) {
        return daoSession.getUploadVideoInfoDao().getKey(videoInfo);
    }
    /**
     * 按ID查询记录
     *
     * @param id
     * @return
     */
    private List<UploadVideoInfo> getVideoInfoById(String id) {
        QueryBuilder<UploadVideoInfo> qb = daoSession.getUploadVideoInfoDao().queryBuilder();
        // Compares the Id column against a String, so id must hold the numeric ID as text.
        qb.where(UploadVideoInfoDao.Properties.Id.eq(id));
        int size = qb.list().size();
        if (size > 0){
            return qb.list();
        }
        // Returns null rather than an empty list when no row matches.
        return null;
    }
    /**
     * 按ID查询主键ID
     *
     * @param id
     */
    private List<Long> getIdById(String id) {
        List<UploadVideoInfo> videoInfos = getVideoInfoById(id);
        List<Long> ids = new ArrayList<>();
        int size = videoInfos == null ? 0 : videoInfos.size();
        if (size > 0){
            for (int i = 0; i < size; i++) {
                ids.add(videoInfos.get(i).getId());
            }
        }else{
            // No match gives null, not an empty list.
            ids = null;
        }
        return ids;
    }
    public void deleteById(long id) {
        Log.d(TAG, "deleteById: 删除元素");
        daoSession.getUploadVideoInfoDao().deleteByKey(id);
    }

    /**
     * 删除多个Id的元素
     * @param ids
     */
    private void deleteByIds(List<Long> ids) {
        daoSession.getUploadVideoInfoDao().deleteByKeyInTx(ids);
    }

    /**
     * 保存一条新的上传视频信息
     * @param uploadVideoInfo
     */
    public boolean insertNewUploadVideoInfo(UploadVideoInfo uploadVideoInfo){
        //判断是否包含该信息
        boolean result = true;
        UploadVideoInfoDao videoInfoDao = daoSession.getUploadVideoInfoDao();
        UploadVideoInfo infoDatabase = videoInfoDao.queryBuilder()
                .where(UploadVideoInfoDao.Properties.Id.eq(uploadVideoInfo.getId())).unique();
        if (infoDatabase == null && uploadVideoInfo.getVideoFileKey() != null) {
            infoDatabase = videoInfoDao.queryBuilder()
                    .where(UploadVideoInfoDao.Properties.VideoFileKey.eq(uploadVideoInfo.getVideoFileKey())).limit(1).unique();
        }
        // Returns false without writing when a row with this ID or this file key (the same video)
        // already exists, so callers can tell a duplicate from a new insert.
        if (infoDatabase==null){
            videoInfoDao.insertInTx(uploadVideoInfo);
        }else {
            result = false;
        }
        return result;
    }
    /**
     * 查询所有上传视频
     *
     * @return
     */
    public synchronized List<UploadVideoInfo> getUploadVideoList() {
        // Ordered by ascending ID.
        return daoSession.getUploadVideoInfoDao().queryBuilder().orderAsc(UploadVideoInfoDao.Properties.Id).list();
    }

    /**
     * 删除数据
     * @param uploadVideoInfo
     */
    public boolean deleteUploadVideoInfo(UploadVideoInfo uploadVideoInfo){
        // A failure during the delete returns false, so the caller can keep the task.
        try {
            daoSession.getUploadVideoInfoDao().delete(uploadVideoInfo);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 更新数据
     * @param uploadVideoInfo
     */
    public synchronized void updateUploadVideoInfo(UploadVideoInfo uploadVideoInfo){
        // Logs the upload location before every update.
        Log.d(TAG, "更新="+uploadVideoInfo.getUploadLocation());
        daoSession.getUploadVideoInfoDao().update(uploadVideoInfo);
    }


    /**
     * 删除所有的数据
     */
    public void deteleAllUploadList(){
        daoSession.getUploadVideoInfoDao().deleteAll();
    }


    /**
     * 分页查询
     * @param currentPage
     * @param pageSize
     * @return
     */
    public List<UploadVideoInfo> queryUploadListOfPage(int currentPage,int pageSize){
        // Pages start at 1: page 3 with size 20 skips 40 rows. Page 0 would give a negative
        // offset.
        return daoSession.getUploadVideoInfoDao().queryBuilder().offset((currentPage-1)*pageSize).limit(pageSize).list();
    }
}
