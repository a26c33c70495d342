/*
 * Drives the publish flow end to end under Robolectric. A content provider feeds the video grid
 * one local video. The grid hands a work copy of that video to the send screen. The topic and
 * cover pickers run as separate activities, and the test passes their results back by hand with
 * receiveResult. setUp copies the bundled small.mp4 into a temp file and logs in a user; both the
 * provider and preview() read that file's path through the static sVideoPath. tearDown destroys
 * the main activity, stops the server, and resets the upload flag, the save-location preference
 * and the database, because these application statics would otherwise carry into the next test.
 */
package com.video.newqu.ui.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.UserData;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.contants.Constant;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing from the main screen's button through the local video grid: topic and cover pickers, the description rules, the upload record.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {

    /**
     * Static because Robolectric, not the test, creates the provider, so the provider can only
     * reach the path through the class; setUp assigns it before any query runs.
     */
    private static String sVideoPath;
    /**
     * A field only so tearDown can take the main activity through pause, stop and destroy; it
     * stays null in tests that never open the main screen.
     */
    private ActivityController<MainActivity> mMain;

    /** The media store as the grid reads it: one local video. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row is matched to the caller's projection, so the grid must ask for exactly
            // three columns, which receive 7, the video path and 2000 in that order;
            // MatrixCursor.addRow throws if the projection has a different column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, sVideoPath, 2000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        File video = File.createTempFile("publish", ".mp4");
        try (InputStream in = getClass().getResourceAsStream("small.mp4")) {
            // REPLACE_EXISTING is needed because createTempFile has already created the empty
            // file, and a plain Files.copy would throw FileAlreadyExistsException; the copy gives
            // later code a real path on disk.
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        sVideoPath = video.getAbsolutePath();
        // The user is set on the application before any activity starts; the second test clears it
        // to reach the login branch and then sets a new one.
        UserData user = new UserData();
        user.setId("1001");
        user.setStatus("0");
        VideoApplication.getInstance().setUserData(user);
    }

    @After
    public void tearDown() {
        // no old subscribers left on EventBus
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        AppServer.stop();
        // the upload flag and the preference store outlive a test
        VideoApplication.isUpload = false;
        VideoApplication.mConfigSet.setVideoSaveLocation(false);
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    /**
     * Pops the intent, so each call consumes one started activity; peekNextStartedActivity is used
     * instead where the intent has to stay queued.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the send screen directly on the original video path, skipping the grid and its work
     * copy; the repeat-upload check and the description test use it.
     */
    private static Activity preview() {
        Intent intent = new Intent(VideoApplication.getInstance(), VideoPreviewSendActivity.class);
        intent.putExtra("video_path", sVideoPath);
        return Robolectric.buildActivity(VideoPreviewSendActivity.class, intent).setup().get();
    }

    @Test
    public void publishWithTopicAndCoverQueuesOneUploadAndRefusesARepeat() throws Exception {
        // The server must be running before MainActivity starts, and the provider is registered
        // under the authority media so that the grid's query reaches MediaProvider.
        AppServer.start();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mMain.get();
        main.findViewById(R.id.bt_publish).performClick();
        // The grid is built from the intent the publish button queued, because Robolectric records
        // started activities rather than launching them.
        final Activity grid = Robolectric.buildActivity(ImportVideoActivity.class, nextStarted(main)).setup().get();
        final GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
        // Loading finishes asynchronously, so the test waits for the single provider row before
        // clicking position 0.
        Await.until(() -> gridView.getAdapter().getCount() == 1);
        gridView.performItemClick(null, 0, 0);
        // 发布的是工作目录里的副本
        Await.until(() -> shadowOf(grid).peekNextStartedActivity() != null);
        Intent intent = nextStarted(grid);
        String workPath = intent.getStringExtra("video_path");
        assertTrue(workPath.startsWith(Constant.BASE_CACHE_PATH + "Work/"));
        Activity send = Robolectric.buildActivity(VideoPreviewSendActivity.class, intent).setup().get();
        EditText input = (EditText) send.findViewById(R.id.et_input);
        input.append("海边");

        // topic picker: topics from the server, the tapped one comes back as 212
        send.findViewById(R.id.tv_add_topic).performClick();
        Intent topicIntent = nextStarted(send);
        final TopsicActivity topsic = Robolectric.buildActivity(TopsicActivity.class, topicIntent).setup().get();
        final ListView topics = (ListView) topsic.findViewById(R.id.list_view);
        // The expected list comes from the same endpoint and page size the picker uses, so the
        // assertion follows whatever the server serves, and the first topic is the one that will
        // be tapped.
        JsonArray served = AppServer.api("topic_list", "page", "1", "page_size", "50").getAsJsonArray("data");
        String topic = served.get(0).getAsJsonObject().get("topic").getAsString();
        Await.until(() -> topics.getAdapter().getCount() == served.size());
        topics.performItemClick(null, 0, 0);
        assertEquals(212, shadowOf(topsic).getResultCode());
        // Passes the picker's result back to the send screen, which appends the topic after the
        // typed text: with 海边 typed and topic T, the field reads 海边T.
        shadowOf(send).receiveResult(topicIntent, 212, shadowOf(topsic).getResultIntent());
        assertEquals("海边" + topic, input.getText().toString());

        // cover picker: one frame a second, the tapped frame comes back as 109
        ShadowMediaMetadataRetriever.addMetadata(workPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // A 5000 ms duration with frames at 1,000,000 µs steps yields exactly five entries in the
        // selector, which the wait below checks.
        for (int i = 1; i <= 5; i++) {
            ShadowMediaMetadataRetriever.addFrame(workPath, i * 1000000L, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        send.findViewById(R.id.re_thbum).performClick();
        Intent coverIntent = nextStarted(send);
        final VideoThbumSelectorActivity selector = Robolectric.buildActivity(VideoThbumSelectorActivity.class, coverIntent).setup().get();
        final RecyclerView frames = (RecyclerView) selector.findViewById(R.id.recycler_view);
        Await.until(() -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 5);
        // 大图翻过屏外页数再翻回，每页仍是自己那一帧
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) selector.findViewById(R.id.video_pager);
        // Jumping to the last page and back without smooth scrolling makes the pager rebind its
        // pages; idling the main looper lets it lay them out before the check.
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            Object shown = org.robolectric.util.ReflectionHelpers.getField(page.findViewById(R.id.iv_pager_icon).getTag(), "model");
            // A page's index is its left offset divided by the pager width, so the page at index 0
            // must show Thbum/1.jpg; the tag on its image view has a field named model, read here
            // by reflection, holding the path the view was asked to show.
            assertEquals(Constant.BASE_CACHE_PATH + "Thbum/" + (page.getLeft() / pager.getWidth() + 1) + ".jpg", shown);
        }
        // Waits until the second row is bound before tapping it; tapping adapter position 1 is why
        // the returned frame sum is 2, which the formula below turns into "26".
        Await.until(() -> frames.findViewHolderForAdapterPosition(1) != null);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        selector.findViewById(R.id.tv_submit).performClick();
        assertEquals(109, shadowOf(selector).getResultCode());
        VideoThbumImfo frame = (VideoThbumImfo) shadowOf(selector).getResultIntent().getSerializableExtra("videoDrameData");
        assertEquals(2, frame.getFrameSum());
        assertTrue(new File(frame.getVideoframePath()).isFile());
        shadowOf(send).receiveResult(coverIntent, 109, shadowOf(selector).getResultIntent());

        // Ticks the checked view before sending, which the getIsPrivate assertion below relies on.
        send.findViewById(R.id.checkedTextView).performClick();
        send.findViewById(R.id.bt_send).performClick();
        List<UploadVideoInfo> uploads = VideoApplication.mUploadVideoManager.getUploadVideoList();
        assertEquals(1, uploads.size());
        UploadVideoInfo upload = uploads.get(0);
        // The description is stored URL-encoded, so it is decoded before being compared with the
        // typed text plus the topic.
        assertEquals("海边" + topic, URLDecoder.decode(upload.getVideoDesp(), "UTF-8"));
        assertEquals(workPath, upload.getFilePath());
        assertEquals(frame.getVideoframePath(), upload.getVideoThbum());
        // 2 s at 25 fps: 2 * 25 - 24
        assertEquals("26", upload.getFrame());
        assertTrue(upload.getIsPrivate());
        assertTrue(send.isFinishing());
        assertTrue(grid.isFinishing());

        // the same video again is refused
        Activity again = preview();
        ((EditText) again.findViewById(R.id.et_input)).append("再来一次");
        again.findViewById(R.id.bt_send).performClick();
        // The toast is posted through the main looper, so the looper is idled before the toast is
        // read; the list size staying at 1 shows no second record was written.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("同样的视频不能重复上传!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, VideoApplication.mUploadVideoManager.getUploadVideoList().size());

        // 回到首页在关注页上传：传完删掉副本，本地视频还在
        mMain.pause().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The work copy is removed off the test thread after the upload, so the test polls for it.
        Await.until(() -> !new File(workPath).exists());
        assertTrue(new File(sVideoPath).isFile());
    }

    @Test
    public void descriptionIsNeededAndCutAtFiftySaveCopiesAndSendingNeedsLogin() throws Exception {
        Activity send = preview();
        EditText input = (EditText) send.findViewById(R.id.et_input);
        // With an empty description, sending only shows a toast and queues nothing.
        send.findViewById(R.id.bt_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("(*_*) 一句话介绍下你的视频吧", ShadowToast.getTextOfLatestToast());

        StringBuilder text = new StringBuilder();
        // Builds sixty digits as 0123456789 six times; the field keeps only the first fifty, so
        // the input caps length at 50 characters.
        for (int i = 0; i < 60; i++) {
            text.append(i % 10);
        }
        input.append(text);
        assertEquals(text.substring(0, 50), input.getText().toString());
        assertEquals(0, VideoApplication.mUploadVideoManager.getUploadVideoList().size());

        send.findViewById(R.id.bt_save).performClick();
        MainActivityTest.toast("保存至相册成功");
        // Saving places the video under Constant.BASE_CACHE_PATH + "Video/" with the source file's
        // own name.
        assertTrue(new File(Constant.BASE_CACHE_PATH + "Video/" + new File(sVideoPath).getName()).isFile());

        VideoApplication.getInstance().setUserData(null);
        // With no user, send starts LoginActivity and writes no upload record.
        send.findViewById(R.id.bt_send).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(send).getComponent().getClassName());
        assertEquals(0, VideoApplication.mUploadVideoManager.getUploadVideoList().size());

        // 登录后发送：上传记录里是视频文件的大小
        UserData user = new UserData();
        user.setStatus("0");
        VideoApplication.getInstance().setUserData(user);
        send.findViewById(R.id.bt_send).performClick();
        // The recorded length must equal the size of the original at sVideoPath, because preview()
        // skipped the grid and its work copy.
        assertEquals(new File(sVideoPath).length(), VideoApplication.mUploadVideoManager.getUploadVideoList().get(0).getFileLenth());
    }
}
