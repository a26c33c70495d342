/*
 * Downloads an APK from the local server through DownloadApkTask and reads the Handler messages it
 * posts. The assertions show three message kinds: 206 carries progress in arg1, 200 carries the
 * finished File in obj, and 204 carries a failure text. The handler copies each message into
 * mMessages on the main looper, and download polls until one of the two final kinds appears.
 */
package com.video.newqu.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkTaskTest {

    private final List<Message> mMessages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain takes a copy because the looper recycles the original once
            // handleMessage returns.
            mMessages.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    /**
     * Returns the first 200 or 204 message, skipping progress messages; it returns null until one
     * of them has arrived.
     */
    private Message result() {
        for (Message message : mMessages) {
            if (message.what == 200 || message.what == 204) {
                return message;
            }
        }
        return null;
    }

    private Message download(String name) throws Exception {
        new DownloadApkTask(mHandler, AppServer.HOST + "/apk/" + name).onDownloadApk();
        Await.until(() -> result() != null);
        return result();
    }

    @Test
    public void downloadsWithProgressThenFile() throws Exception {
        Message done = download("xinqu_v2.apk");
        assertEquals(200, done.what);
        assertEquals(100, done.arg1);
        assertTrue(mMessages.get(0).what == 206 && mMessages.get(0).arg1 > 0);
        // The saved file must hold as many bytes as the bundled resource reports and must keep the
        // name from the URL.
        assertEquals(AppServer.class.getResourceAsStream("/apk/xinqu_v2.apk").available(), ((File) done.obj).length());
        assertEquals("xinqu_v2.apk", ((File) done.obj).getName());
    }

    @Test
    public void nonOkAnswerGivesFailure() throws Exception {
        Message done = download("missing.apk");
        assertEquals(204, done.what);
        assertEquals("下载失败", done.obj);
    }
}
