package com.video.newqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 作者主页（此处只有入口，界面由发布与详情部分提供）
 */
public class AuthorDetailsActivity extends AppCompatActivity {

    private static final String TAG = AuthorDetailsActivity.class.getSimpleName();

    public static void start(Context context, String authorID) {
        Intent intent = new Intent(context, AuthorDetailsActivity.class);
        intent.putExtra("author_id", authorID);
        context.startActivity(intent);
    }
}
