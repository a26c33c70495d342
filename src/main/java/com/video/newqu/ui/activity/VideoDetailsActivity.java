package com.video.newqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 视频详情（此处只有入口，界面由发布与详情部分提供）
 */
public class VideoDetailsActivity extends AppCompatActivity {

    private static final String TAG = VideoDetailsActivity.class.getSimpleName();

    public static void start(Context context, String videoID, String userID, boolean isShowKeyBoard) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("video_id", videoID);
        intent.putExtra("user_id", userID);
        intent.putExtra("is_show_keyboard", isShowKeyBoard);
        context.startActivity(intent);
    }
}
