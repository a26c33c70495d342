package com.video.newqu.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkTaskTest {

    private HttpServer mServer;
    private final byte[] mApk = new byte[5000];
    private final List<Message> mMessages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain(msg);
            mMessages.add(copy);
        }
    };

    @Before
    public void startServer() throws Exception {
        Arrays.fill(mApk, (byte) 7);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/apk/newqu.apk", exchange -> {
            exchange.sendResponseHeaders(200, mApk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(mApk);
            }
        });
        mServer.createContext("/apk/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private Message download(String name) throws Exception {
        String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/apk/" + name;
        new DownloadApkTask(mHandler, url).onDownloadApk();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message message : mMessages) {
                if (message.what == 200 || message.what == 204) {
                    return message;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result message");
    }

    @Test
    public void downloadsWithProgressThenFile() throws Exception {
        Message done = download("newqu.apk");
        assertEquals(200, done.what);
        assertEquals(100, done.arg1);
        assertTrue(mMessages.get(0).what == 206 && mMessages.get(0).arg1 > 0);
        assertArrayEquals(mApk, Files.readAllBytes(((File) done.obj).toPath()));
        assertEquals("newqu.apk", ((File) done.obj).getName());
    }

    @Test
    public void nonOkAnswerGivesFailure() throws Exception {
        Message done = download("missing.apk");
        assertEquals(204, done.what);
        assertEquals("下载失败", done.obj);
    }
}
