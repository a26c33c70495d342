/*
 * Defines a large-file upload that runs on the caller's thread and reports through a listener,
 * plus an immutable holder for the server's code, message and data.
 */
package com.video.newqu.upload;

/**
 * 大文件上传
 */
public interface IBigFileUpload {

    /** 同步上传，在调用线程中执行，结果通过监听返回 */
    void upload();

    /** 中止上传，正在进行的上传以失败结束 */
    void close();

    /**
     * In the socket implementation, process may fire several times during a transfer, and one
     * upload call ends in exactly one of success or failure.
     */
    interface BigFileUploadListener {

        void success(ResonseInfo<String> info);

        void failure(ResonseInfo<String> info);

        /** 进度 0~1 */
        void process(float percent);
    }

    /**
     * 服务器应答：code 1 为成功，data 为应答中的 data（JSON 文本）
     */
    class ResonseInfo<T> {

        private final int code;
        private final String msg;
        private final T data;

        public ResonseInfo(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public T getData() {
            return data;
        }
    }
}
