/*
 * Exercises three local stores: the message and upload-video managers held as statics on
 * VideoApplication, and a WeiCachtUploadVideoManager built on the Robolectric application. Each
 * test inserts rows, including one with a repeated id, then reads back lists and pages, updates
 * and deletes entries, and checks the contents after each step. The database is closed through
 * VideoDBDaoManager after every test.
 */
package com.video.newqu.manager;

import com.video.newqu.VideoApplication;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.WeiChactVideoInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @After
    public void closeDataBase() {
        // Runs after each test so that a database opened through the managers does not stay open
        // into the next test.
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    /**
     * The title is derived from the id, so a later title check shows which insert with that id was
     * kept.
     */
    private static NotifactionMessageInfo message(long id, long addTime) {
        NotifactionMessageInfo info = new NotifactionMessageInfo();
        info.setId(id);
        info.setTitle("title" + id);
        info.setAdd_time(addTime);
        return info;
    }

    private static UploadVideoInfo upload(long id) {
        UploadVideoInfo info = new UploadVideoInfo();
        info.setId(id);
        info.setFilePath("/sdcard/" + id + ".mp4");
        return info;
    }

    @Test
    public void messageStoreKeepsOneCopyOldestFirstInPages() {
        MessageManager manager = VideoApplication.mMessageManager;
        manager.insertNewMessageInfo(message(1, 300));
        manager.insertNewMessageInfo(message(2, 100));
        manager.insertNewMessageInfo(message(3, 200));
        NotifactionMessageInfo repeat = message(1, 50);
        repeat.setTitle("repeat");
        // Same id 1, with an earlier add time of 50 and a different title.
        manager.insertNewMessageInfo(repeat);

        List<NotifactionMessageInfo> list = manager.getMessageList();
        assertEquals(3, list.size());
        // Trace: add_time is 100 for id 2, 200 for id 3 and 300 for id 1, so oldest-first puts id
        // 2 first and id 1 last. Id 1 still sorting last with title1 shows that the repeat insert
        // was ignored rather than replacing the row.
        assertEquals(2L, (long) list.get(0).getId());
        assertEquals(1L, (long) list.get(2).getId());
        assertEquals("title1", list.get(2).getTitle());

        // With page size 2 over three rows, page 1 holds two rows and page 2 the remaining one, so
        // pages are numbered from 1.
        assertEquals(2, manager.queryMessageListOfPage(1, 2).size());
        assertEquals(1, manager.queryMessageListOfPage(2, 2).size());

        NotifactionMessageInfo read = list.get(0);
        read.setIsRead(true);
        manager.updateMessage(read);
        // list.get(1) is id 3, which leaves ids 2 and 1 in that order.
        manager.deleteMessageInfo(list.get(1));
        list = manager.getMessageList();
        assertEquals(2, list.size());
        // The read flag set on id 2 survived the update.
        assertTrue(list.get(0).getIsRead());
        assertEquals(1L, (long) list.get(1).getId());
    }

    @Test
    public void uploadStoreRefusesDuplicateIdListsByIdAndDeletes() {
        UploadVideoManager manager = VideoApplication.mUploadVideoManager;
        assertTrue(manager.insertNewUploadVideoInfo(upload(30)));
        assertTrue(manager.insertNewUploadVideoInfo(upload(10)));
        assertTrue(manager.insertNewUploadVideoInfo(upload(20)));
        // Inserts report success as a boolean; a second id 10 is refused with false.
        assertFalse(manager.insertNewUploadVideoInfo(upload(10)));

        List<UploadVideoInfo> list = manager.getUploadVideoList();
        assertEquals(3, list.size());
        // The ids were inserted as 30, 10, 20 but are listed in ascending id order.
        assertEquals(10L, (long) list.get(0).getId());
        assertEquals(30L, (long) list.get(2).getId());
        // Three rows at page size 2 leave one row on page 2.
        assertEquals(1, manager.queryUploadListOfPage(2, 2).size());

        UploadVideoInfo info = list.get(1);
        info.setUploadLocation(55);
        manager.updateUploadVideoInfo(info);
        // deleteById takes the id, not the object. Removing 10 makes id 20, the row updated to 55,
        // the first entry.
        manager.deleteById(10);
        list = manager.getUploadVideoList();
        assertEquals(2, list.size());
        assertEquals(55, list.get(0).getUploadLocation());
    }

    @Test
    public void weiChactStoreInsertsOnceUpdatesAndDeletes() {
        WeiCachtUploadVideoManager manager = new WeiCachtUploadVideoManager(RuntimeEnvironment.getApplication());
        WeiChactVideoInfo info = new WeiChactVideoInfo(5L, "a.mp4", "/sdcard/a.mp4", "key", false);
        assertTrue(manager.insertNewUploadVideoInfo(info));
        // The same id 5 is refused even with a different name, path and key.
        assertFalse(manager.insertNewUploadVideoInfo(new WeiChactVideoInfo(5L, "b.mp4", "/sdcard/b.mp4", "key2", false)));
        info.setIsUploadFinlish(true);
        manager.updateUploadVideoInfo(info);
        // The row is read back from the store, so the finished flag was persisted by the update.
        assertTrue(manager.getUploadVideoList().get(0).getIsUploadFinlish());
        manager.deleteById(5L);
        assertTrue(manager.getUploadVideoList().isEmpty());
    }
}
