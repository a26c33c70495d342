package com.video.newqu.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;

/**
 * Stand-in for the app server's socket upload receiver (port 2348 of app.videoshare.example and
 * upload.example), part of {@link AppServer}. Protocol of SocketBigFileUpload: a UTF-8 JSON header
 * line (name, length, key = file MD5, uuid, user_id, desp, frame, is_private); the receiver answers
 * one line, code 1 to go on or code 0 with the reason (unknown user, bad header); then reads
 * `length` bytes, checks them against the key and answers code 1 with data {file, video_id} or
 * code 0. A kept file is stored by AppServer; a video joins the uploader's works.
 */
class UploadReceiver {

    private static final String TAG = UploadReceiver.class.getSimpleName();
    private final ServerSocket mServerSocket;

    UploadReceiver(InetAddress address, int port) throws IOException {
        mServerSocket = new ServerSocket();
        mServerSocket.setReuseAddress(true);
        mServerSocket.bind(new InetSocketAddress(address, port));
        Thread thread = new Thread(this::acceptLoop, "videoshare-upload");
        thread.setDaemon(true);
        thread.start();
    }

    void close() {
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!mServerSocket.isClosed()) {
            try {
                final Socket socket = mServerSocket.accept();
                Thread thread = new Thread(() -> receive(socket), "videoshare-upload-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void receive(Socket socket) {
        File part = null;
        try {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            JsonObject header = JsonParser.parseString(readLine(in)).getAsJsonObject();
            long length = header.has("length") ? header.get("length").getAsLong() : -1;
            String refusal = !header.has("name") || length < 0 ? "文件信息错误"
                    : !header.has("user_id") || !AppServer.isUser(header.get("user_id").getAsString()) ? "用户不存在" : null;
            if (refusal != null) {
                answer(out, AppServer.error(refusal));
                return;
            }
            answer(out, AppServer.ok("开始上传", null));
            part = File.createTempFile("upload", ".part");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            OutputStream file = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long received = 0;
            while (received < length) {
                int len = in.read(buffer, 0, (int) Math.min(buffer.length, length - received));
                if (len < 0) {
                    break;
                }
                file.write(buffer, 0, len);
                digest.update(buffer, 0, len);
                received += len;
            }
            file.close();
            if (received < length) {
                return; // the client broke off: nothing is kept
            }
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest.digest()) {
                md5.append(String.format("%02x", b));
            }
            if (!header.has("key") || !md5.toString().equalsIgnoreCase(header.get("key").getAsString())) {
                answer(out, AppServer.error("文件校验失败"));
                return;
            }
            answer(out, AppServer.ok("上传成功", AppServer.addUpload(part, header)));
        } catch (Exception e) {
            // a broken connection ends the upload without an answer
        } finally {
            if (part != null) {
                part.delete();
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static void answer(OutputStream out, JsonObject answer) throws IOException {
        out.write((answer.toString() + "\n").getBytes("UTF-8"));
        out.flush();
    }
}
