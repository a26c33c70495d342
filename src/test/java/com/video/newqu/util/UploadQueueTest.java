/*
 * Runs UploadVideoTask and UploadWeiChactVideoTask against AppServer and records every listener
 * callback as a string in mEvents. mEvents is a CopyOnWriteArrayList because the callbacks fire on
 * worker threads while the test thread polls it. Each test writes a random file, queues a record
 * for it and waits on mEvents. It then checks the upload record store, the file on disk and the
 * uploader's works as the server lists them. The server holds three works for user 1001 before any
 * upload, so a count of 3 afterwards means nothing was added.
 */
package com.video.newqu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.UserData;
import com.video.newqu.bean.WeiChactVideoInfo;
import com.video.newqu.listener.OnVideoUploadListener;
import com.video.newqu.listener.OnWeiChactVideoUploadListener;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.manager.WeiCachtUploadVideoManager;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upload queues against the server stand-in's socket receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

    private final List<String> mEvents = new CopyOnWriteArrayList<>();
    private VideoApplication mApp;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        mApp = VideoApplication.getInstance();
        UserData user = new UserData();
        user.setId("1001");
        mApp.setUserData(user);
    }

    @After
    public void tearDown() {
        AppServer.stop();
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    /**
     * Random is seeded with the size, so the same size always gives the same bytes and a
     * repeatable MD5.
     */
    public static File videoFile(String name, int size) throws Exception {
        File file = new File(VideoApplication.getInstance().getCacheDir(), name);
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    private UploadVideoInfo record(long id, int size) throws Exception {
        File file = videoFile("v" + id + ".mp4", size);
        UploadVideoInfo info = new UploadVideoInfo();
        info.setId(id);
        info.setFilePath(file.getPath());
        info.setVideoDesp("%23%E6%97%85%E8%A1%8C%23%E6%96%B0%E8%A7%86%E9%A2%91");
        // The key is the MD5 of the file, computed after the file has been written and closed.
        info.setVideoFileKey(Utils.getFileMD5(file));
        info.setFrame("0");
        info.setUploadType(1);
        return info;
    }

    /**
     * Asks the server for the works of user 1001; a finished upload is read at index 0, so the
     * newest work comes first.
     */
    private JsonArray works() {
        return AppServer.api("user_videos", "user_id", "1001", "author_id", "1001")
                .getAsJsonObject("data").getAsJsonArray("lists");
    }

    private final OnVideoUploadListener mListener = new OnVideoUploadListener() {
        @Override
        public void onUploadNoFinlish() {
        }

        @Override
        public void onUploadProgress(Long videoID, int progress) {
            mEvents.add("progress " + progress);
        }

        @Override
        public void onUploadFnlish(Long videoID) {
            mEvents.add("finish " + videoID);
            // the worker is interrupted in its pause after the upload
            Thread.currentThread().interrupt();
        }

        @Override
        public void onUploadFai(Long videoID) {
            mEvents.add("fail " + videoID);
        }

        @Override
        public void onUploadStart(Long videoID) {
            mEvents.add("start " + videoID);
        }

        @Override
        public void onUnloadingList(List<UploadVideoInfo> uploadVideoInfos) {
        }
    };

    @Test
    public void queuedVideoIsUploadedAndItsRecordAndFileRemoved() throws Exception {
        UploadVideoTask task = new UploadVideoTask(mApp, mListener);
        UploadVideoInfo info = record(1, 100000);
        assertTrue(task.addUploadTask(info));
        // Returns false while the worker still holds this record, and true at the end once the
        // queue has drained.
        assertFalse(task.checkedUploadTake());
        Await.until(() -> mEvents.contains("finish 1"));
        Await.until(() -> !task.isRunning());

        assertFalse(mEvents.contains("fail 1"));
        assertEquals("start 1", mEvents.get(0));
        // finish is the last event, so progress 100 must be the one before it.
        assertEquals("progress 100", mEvents.get(mEvents.size() - 2));
        assertTrue(VideoApplication.mUploadVideoManager.getUploadVideoList().isEmpty());
        assertFalse(new File(info.getFilePath()).exists());
        // the server added it to the uploader's works, description decoded
        assertEquals("#旅行#新视频", works().get(0).getAsJsonObject().get("desp").getAsString());
        assertTrue(task.checkedUploadTake());
    }

    @Test
    public void refusedUploadMarksTheRecordFailed() throws Exception {
        // Without a user the upload is refused: the record stays in the store with type 0 and
        // state false, and its file is kept.
        mApp.setUserData(null);
        UploadVideoTask task = new UploadVideoTask(mApp, mListener);
        UploadVideoInfo info = record(2, 5000);
        task.addUploadTask(info);
        Await.until(() -> mEvents.contains("fail 2"));

        UploadVideoInfo stored = VideoApplication.mUploadVideoManager.getUploadVideoList().get(0);
        assertEquals(0, stored.getUploadType());
        assertFalse(stored.getUploadState());
        assertTrue(new File(info.getFilePath()).exists());
        assertEquals(3, works().size());
    }

    @Test
    public void deleteCancelsTheRunningUpload() throws Exception {
        final UploadVideoInfo info = record(3, 400000);
        // A one-slot array lets the anonymous listener reach the task it is passed to.
        final UploadVideoTask[] task = new UploadVideoTask[1];
        task[0] = new UploadVideoTask(mApp, new OnVideoUploadListener() {
            @Override
            public void onUploadNoFinlish() {
            }

            @Override
            public void onUploadProgress(Long videoID, int progress) {
                // The check ensures the record is deleted only once, from inside the first
                // progress callback, while the upload is still running.
                if (!mEvents.contains("deleted")) {
                    mEvents.add("deleted");
                    task[0].deleteUploadTask(info);
                }
            }

            @Override
            public void onUploadFnlish(Long videoID) {
                mEvents.add("finish");
            }

            @Override
            public void onUploadFai(Long videoID) {
                mEvents.add("fail");
            }

            @Override
            public void onUploadStart(Long videoID) {
            }

            @Override
            public void onUnloadingList(List<UploadVideoInfo> uploadVideoInfos) {
            }
        });
        task[0].addUploadTask(info);
        Await.until(() -> mEvents.contains("deleted"));
        // A fixed pause rather than an await, because the test has to show that nothing else
        // arrives after deletion: neither finish nor fail.
        Thread.sleep(1500);

        assertEquals("[deleted]", mEvents.toString());
        assertTrue(VideoApplication.mUploadVideoManager.getUploadVideoList().isEmpty());
        // The works count staying at 3 shows the server stored nothing from the cancelled upload.
        assertEquals(3, works().size());
    }

    @Test
    public void weChatQueueUploadsOnWifiAndFailsOtherwise() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as Wi-Fi, which the WeChat queue needs before it will upload.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WeiCachtUploadVideoManager manager = new WeiCachtUploadVideoManager(mApp);
        UploadWeiChactVideoTask task = new UploadWeiChactVideoTask(mApp, manager, new OnWeiChactVideoUploadListener() {
            @Override
            public void onUploadStart(String fileName) {
            }

            @Override
            public void onUploadProgress(String fileName, int progress) {
                mEvents.add(fileName + " " + progress);
            }

            @Override
            public void onUploadFnlish(String fileName) {
                mEvents.add("finish " + fileName);
                Thread.currentThread().interrupt();
            }

            @Override
            public void onUploadFai(String fileName) {
                mEvents.add("fail " + fileName);
            }
        });
        File file = videoFile("wx1.mp4", 20000);
        assertTrue(task.addUploadTask(new WeiChactVideoInfo(null, "wx1.mp4", file.getPath(), Utils.getFileMD5(file), false)));
        Await.until(() -> mEvents.contains("finish wx1.mp4"));
        assertTrue(mEvents.contains("wx1.mp4 100"));
        // an interrupted worker ends without failing the finished task, and a later add starts a new one
        Await.until(() -> !task.isRunning);
        assertFalse(mEvents.contains("fail wx1.mp4"));
        assertTrue(manager.getUploadVideoList().isEmpty());
        assertTrue(works().get(0).getAsJsonObject().get("path").getAsString().endsWith("wx1.mp4"));

        // On a mobile network the next add fails; the record is kept as unfinished, and the works
        // count of 4 includes only the wx1 upload.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        file = videoFile("wx2.mp4", 20000);
        task.addUploadTask(new WeiChactVideoInfo(null, "wx2.mp4", file.getPath(), Utils.getFileMD5(file), false));
        Await.until(() -> mEvents.contains("fail wx2.mp4"));
        assertFalse(manager.getUploadVideoList().get(0).getIsUploadFinlish());
        assertEquals(4, works().size());
    }
}
