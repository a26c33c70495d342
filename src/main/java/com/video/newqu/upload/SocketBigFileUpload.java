/*
 * Uploads one file over a raw TCP socket through a line-based JSON exchange and reports progress
 * and the outcome to an optional listener. Builder.build stores the caller's fields in the header.
 * upload then adds name, length and MD5, connects, sends the header, reads a reply, streams the
 * file in chunks and reads the final reply. close may run on another thread: it sets a volatile
 * flag and closes the shared socket, so a blocked read or write fails and upload reports
 * cancellation.
 */
package com.video.newqu.upload;

import android.content.Context;

import com.video.newqu.util.Logger;
import com.video.newqu.util.Utils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 通过 Socket 上传文件。协议：
 * 1. 客户端发送一行 UTF-8 JSON 头：name、length、key（文件MD5）、uuid、user_id、desp、frame、is_private；
 * 2. 服务器回一行 JSON：code 为 1 时继续，否则拒绝（msg 为原因）；
 * 3. 客户端按 readSize 分块发送文件内容，进度每到一个整百分数回调一次；
 * 4. 服务器校验长度和MD5后回一行 JSON {"code":1,"msg":"...","data":{...}}，code 1 为上传成功。
 */
public class SocketBigFileUpload implements IBigFileUpload {

    private static final String TAG = SocketBigFileUpload.class.getSimpleName();
    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30 * 1000;
    private final File mFile;
    private final BigFileUploadListener mListener;
    private final int mReadSize;
    private final String mHost;
    private final int mPort;
    private final JSONObject mHeader = new JSONObject();
    private volatile Socket mSocket;
    private volatile boolean isClosed = false;

    private SocketBigFileUpload(Builder builder, String host, int port) {
        mFile = builder.mFile;
        mListener = builder.mListener;
        mReadSize = builder.mReadSize;
        mHost = host;
        mPort = port;
    }

    @Override
    public void upload() {
        // Both the try and the catch assign info, so with a listener set exactly one of success or
        // failure fires per call.
        ResonseInfo<String> info;
        Socket socket = new Socket();
        // Published before anything can block, so close on another thread can reach this socket.
        mSocket = socket;
        try {
            // Handles close being called before upload began, sending it down the same cancelled
            // path.
            if (isClosed) {
                throw new IOException("上传已取消");
            }
            long length = mFile.length();
            mHeader.put("name", mFile.getName());
            mHeader.put("length", length);
            mHeader.put("key", Utils.getFileMD5(mFile));
            socket.connect(new InetSocketAddress(mHost, mPort), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            OutputStream out = socket.getOutputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out.write((mHeader.toString() + "\n").getBytes("UTF-8"));
            out.flush();
            JSONObject answer = readAnswer(reader);
            // If the first reply is not code 1, no file data is sent and that rejection becomes
            // the result.
            if (1 == answer.optInt("code")) {
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[mReadSize];
                    long sent = 0;
                    long percent = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        // 进度只在整百分数变化时回调：监听者每次都写库、发消息
                        if (mListener != null && sent * 100 / length > percent) {
                            percent = sent * 100 / length;
                            mListener.process((float) sent / length);
                        }
                    }
                } finally {
                    in.close();
                }
                out.flush();
                answer = readAnswer(reader);
            }
            // optString gives the reply's data object as JSON text, or an empty string when it is
            // absent.
            info = new ResonseInfo<>(answer.optInt("code"), answer.optString("msg"), answer.optString("data"));
        } catch (Exception e) {
            Logger.d(TAG, "upload: 上传中断 e=" + e);
            // isClosed separates a cancellation from a network or parse failure; data is null in
            // both cases.
            info = new ResonseInfo<>(0, isClosed ? "上传已取消" : "上传失败", null);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        if (mListener != null) {
            if (1 == info.getCode()) {
                mListener.success(info);
            } else {
                mListener.failure(info);
            }
        }
    }

    /**
     * Each reply is one line; end of stream and non-JSON text both throw into upload's failure
     * path.
     */
    private JSONObject readAnswer(BufferedReader reader) throws Exception {
        String line = reader.readLine();
        if (line == null) {
            throw new IOException("服务器已断开");
        }
        return new JSONObject(line);
    }

    @Override
    public void close() {
        // The flag is set before closing, so the exception this causes inside upload is reported
        // as a cancellation.
        isClosed = true;
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static class Builder {

        private File mFile;
        private BigFileUploadListener mListener;
        private int mReadSize = 8192;

        public Builder setFile(File file) {
            mFile = file;
            return this;
        }

        /** 上传用不到 Context，调用方照样链式设置 */
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setListener(BigFileUploadListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setReadSize(int readSize) {
            mReadSize = readSize;
            return this;
        }

        /**
         * @param isPrivate "1" 为私密视频
         */
        public SocketBigFileUpload build(String host, int port, String uuid, String userId, String desp, String frame, String isPrivate) {
            // A field that fails to store is only logged, and the upload object is still returned.
            SocketBigFileUpload upload = new SocketBigFileUpload(this, host, port);
            try {
                upload.mHeader.put("uuid", uuid);
                upload.mHeader.put("user_id", userId);
                upload.mHeader.put("desp", desp);
                upload.mHeader.put("frame", frame);
                upload.mHeader.put("is_private", isPrivate);
            } catch (Exception e) {
                Logger.e(TAG, "build: " + e);
            }
            return upload;
        }
    }
}
