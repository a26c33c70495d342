/*
 * Callbacks for a topic, URL or author mention tapped in description text, each given the matched
 * string.
 */
package com.video.newqu.listener;

/**
 * 描述文字里的话题、链接、@作者被点击
 */
public interface TopicClickListener {

    void onTopicClick(String topic);

    void onUrlClick(String url);

    void onAuthoeClick(String author);
}
