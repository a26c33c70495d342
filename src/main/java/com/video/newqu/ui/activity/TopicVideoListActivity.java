package com.video.newqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 话题视频列表（此处只有入口，界面由发布与详情部分提供）
 */
public class TopicVideoListActivity extends AppCompatActivity {

    private static final String TAG = TopicVideoListActivity.class.getSimpleName();

    public static void start(Context context, String topic, String topicID, String cover, int position) {
        Intent intent = new Intent(context, TopicVideoListActivity.class);
        intent.putExtra("topic", topic);
        intent.putExtra("topic_id", topicID);
        intent.putExtra("cover", cover);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
