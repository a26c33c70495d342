/*
 * Holds a topic-list response: a status code and a list of entries, each with a single topic
 * string.
 */
package com.video.newqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表，选中的话题经 Intent 传回发布界面
 */
public class TopicList implements Serializable {

    /**
     * Both classes are Serializable with a fixed version id, so the whole object graph can be
     * written into a Bundle.
     */
    private static final long serialVersionUID = 1L;
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /** 带 # 的话题，如 #旅行# */
        private String topic;

        public String getTopic() {
            return topic;
        }
    }
}
