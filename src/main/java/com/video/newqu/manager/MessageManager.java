/*
 * Stores and reads notification message records through the greenDAO session that the VideoBaseDao
 * constructor prepares, so every method relies on that constructor having run first. Inserts skip
 * any message whose Id already has a stored row, and they leave that row unchanged. The full list
 * comes back ordered by Add_time, oldest first, and a paged variant slices the table with offset
 * and limit. Private helpers chain together: they look up rows by video ID, collect the primary
 * keys of those rows and delete by key.
 */
package com.video.newqu.manager;

import android.content.Context;
import android.util.Log;

import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.bean.NotifactionMessageInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能：消息管理
 */

public class MessageManager extends VideoBaseDao<NotifactionMessageInfo>{
    public MessageManager(Context context) {
        // The base constructor sets up the manager and assigns daoSession, which every method in
        // this class reads.
        super(context);
    }

    /**
     * 按id查询记录
     *
     * @param id
     * @return
     */
    private NotifactionMessageInfo loadById(long id) {
        return daoSession.getNotifactionMessageInfoDao().load(id);
    }

    /**
     * 获得主键key
     *
     * @param messageInfo
     * @return
     */
    private long getID(NotifactionMessageInfo messageInfo) {
        return daoSession.getNotifactionMessageInfoDao().getKey(messageInfo);
    }
    /**
     * 按视频ID查询记录
     *
     * @param videoId
     * @return
     */
    private List<NotifactionMessageInfo> getMessageInfoByVideoId(String videoId) {
        QueryBuilder<NotifactionMessageInfo> qb = daoSession.getNotifactionMessageInfoDao().queryBuilder();
        qb.where(NotifactionMessageInfoDao.Properties.Video_id.eq(videoId));
        // The query runs once to count the matches and again to build the returned list.
        int size = qb.list().size();
        if (size > 0){
            return qb.list();
        }
        // No match gives null rather than an empty list, so callers must check for null.
        return null;
    }
    /**
     * 按视频ID查询主键ID
     *
     * @param videoId
     */
    private List<Long> getIdByVideoId(String videoId) {
        List<NotifactionMessageInfo> messageInfos = getMessageInfoByVideoId(videoId);
        List<Long> ids = new ArrayList<>();
        // A null lookup result counts as zero rows, and that case also returns null instead of an
        // empty list.
        int size = messageInfos == null ? 0 : messageInfos.size();
        if (size > 0){
            for (int i = 0; i < size; i++) {
                ids.add(messageInfos.get(i).getId());
            }
        }else{
            ids = null;
        }
        return ids;
    }
    /**
     * 按主键ID删除记录
     *
     * @param id
     */
    private void deleteById(long id) {
        daoSession.getNotifactionMessageInfoDao().deleteByKey(id);
    }

    /**
     * 删除多个Id的元素
     * @param ids
     */
    private void deleteByIds(List<Long> ids) {
        daoSession.getNotifactionMessageInfoDao().deleteByKeyInTx(ids);
    }

    /**
     * 保存一条新的消息信息
     * @param notifactionMessageInfo
     */
    public void insertNewMessageInfo(NotifactionMessageInfo notifactionMessageInfo){
        //判断是否包含该信息
        NotifactionMessageInfoDao messageInfoDao = daoSession.getNotifactionMessageInfoDao();
        // greenDAO's unique() returns null when no row matches and throws if more than one row
        // matches.
        NotifactionMessageInfo infoDatabase = messageInfoDao.queryBuilder()
                .where(NotifactionMessageInfoDao.Properties.Id.eq(notifactionMessageInfo.getId())).unique();
        // A duplicate Id is only logged; the stored row is not overwritten with the new content.
        if (infoDatabase==null){
            messageInfoDao.insertInTx(notifactionMessageInfo);
            Log.d(TAG, "insertMessageInfo: 保存一条消息成功");
        }else {
            Log.d(TAG, "insertMessageInfo: 相同的消息已存在");
        }

    }
    /**
     * 查询所有消息
     *
     * @return
     */
    public synchronized List<NotifactionMessageInfo> getMessageList() {
        // Ascending Add_time puts the oldest message first in the list.
        return daoSession.getNotifactionMessageInfoDao().queryBuilder().orderAsc(NotifactionMessageInfoDao.Properties.Add_time).list();
    }

    /**
     * 删除数据
     * @param notifactionMessageInfo
     */
    public void deleteMessageInfo(NotifactionMessageInfo notifactionMessageInfo){
        // greenDAO deletes the row by the entity's key, so the object passed in must carry its Id.
        daoSession.getNotifactionMessageInfoDao().delete(notifactionMessageInfo);
    }

    /**
     * 更新数据
     * @param notifactionMessageInfo
     */
    public void updateMessage(NotifactionMessageInfo notifactionMessageInfo){
        // The update also matches on the entity's key and writes every column of that row.
        daoSession.getNotifactionMessageInfoDao().update(notifactionMessageInfo);
    }


    /**
     * 删除所有的数据
     */
    public void deteleAllMessageList(){
        daoSession.getNotifactionMessageInfoDao().deleteAll();
    }

    /**
     * 分页查询
     * @param currentPage
     * @param pageSize
     * @return
     */
    public List<NotifactionMessageInfo> queryMessageListOfPage(int currentPage,int pageSize){
        // Pages start at 1, for example page 1 with size 10 gives offset 0 (rows 1 to 10) and page
        // 3 gives offset 20; a currentPage below 1 produces a negative offset.
        return daoSession.getNotifactionMessageInfoDao().queryBuilder().offset((currentPage-1)*pageSize).limit(pageSize).list();
    }
}
