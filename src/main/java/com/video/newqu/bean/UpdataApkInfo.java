/*
 * Holds a version-check response: a status code and one data object with the newest version's
 * code, name, description and download address.
 */
package com.video.newqu.bean;

import java.io.Serializable;

/**
 * 服务器上的最新版本
 */
public class UpdataApkInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * version_code is a string, so comparing it with a numeric version code needs parsing, and
         * the caller must handle null or non-numeric text.
         */
        private String version_code;
        private String version;
        private String desp;
        /** 安装包地址 */
        private String download;

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion() {
            return version;
        }

        public String getDesp() {
            return desp;
        }

        public String getDownload() {
            return download;
        }
    }
}
