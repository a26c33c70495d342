/*
 * Runs the upload and APK-update services under Robolectric against AppServer, which is started
 * before and stopped after each test, with user 1001 set as the logged-in user. The upload test
 * uses works() to count the user's videos on the server as each file lands. The update test first
 * fetches update info through HttpCoreEngin. It then drives the update service through its binder
 * and checks the broadcast, the downloaded file and the refused install.
 */
package com.video.newqu.service;

import android.content.Intent;
import android.os.Environment;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UpdataApkInfo;
import com.video.newqu.bean.UserData;
import com.video.newqu.contants.Constant;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;
import com.video.newqu.util.UploadQueueTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadServicesTest {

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
    }

    /**
     * Returns the size of user 1001's own video list on the server; it grows by one for each
     * successful upload.
     */
    private int works() {
        return AppServer.api("user_videos", "user_id", "1001", "author_id", "1001")
                .getAsJsonObject("data").getAsJsonArray("lists").size();
    }

    @Test
    public void uploadFileServiceStopsItselfWhenAllFilesAreSent() throws Exception {
        // a missing file fails, so the service is still running when a second list comes
        UploadFileService.startSrvice(mApp, new ArrayList<>(Arrays.asList(new File(mApp.getCacheDir(), "gone.mp4").getPath(),
                UploadQueueTest.videoFile("a.mp4", 30000).getPath())));
        // The service is built from the intent that startSrvice sent and is given start id 1.
        ServiceController<UploadFileService> controller = Robolectric.buildService(UploadFileService.class,
                shadowOf(mApp).getNextStartedService()).create().startCommand(0, 1);
        // Waits for a.mp4 to reach the server; the missing file adds nothing. Later, b.mp4 brings
        // the count from 4 to 5.
        Await.until(() -> works() == 4);
        UploadFileService.startSrvice(mApp, new ArrayList<>(Collections.singletonList(UploadQueueTest.videoFile("b.mp4", 30001).getPath())));
        // The second list goes to the same running service instance with start id 2.
        controller.withIntent(shadowOf(mApp).getNextStartedService()).startCommand(0, 2);
        // Waits for stopSelf rather than for the count, so the final count is checked only after
        // the service has finished.
        Await.until(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(5, works());
    }

    @Test
    public void updateServiceDownloadsTheApkAndRefusesOneNotSignedLikeTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Blocks on the first emitted result, so update info is available before the binder is
        // used.
        UpdataApkInfo info = HttpCoreEngin.get(mApp).rxpost("http://app.videoshare.example/api/index/check_update",
                UpdataApkInfo.class, Collections.singletonMap("version_code", "1"), true, true, true).toBlocking().first();
        UpdateApkService.DownloadAPKBinder binder = (UpdateApkService.DownloadAPKBinder)
                Robolectric.buildService(UpdateApkService.class).create().get().onBind(new Intent());
        binder.setNotifaction(false);
        // installing before any download and a cancel before the download neither crash nor stop it
        binder.instalApk();
        binder.unDownloadAPK();
        binder.download(info);
        // Waits for any broadcast, then requires the first one to carry the download action.
        Await.until(() -> !shadowOf(mApp).getBroadcastIntents().isEmpty());
        assertEquals("com.video.newqu.download", shadowOf(mApp).getBroadcastIntents().get(0).getAction());
        File apk = new File(Constant.DOWNLOAD_PATH, "xinqu_v2.apk");
        // The downloaded file's length must equal the available() length of the bundled APK
        // resource.
        assertEquals(AppServer.class.getResourceAsStream("/apk/xinqu_v2.apk").available(), apk.length());

        binder.instalApk();
        // Installing this APK deletes the file and starts no activity.
        assertFalse(apk.exists());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
