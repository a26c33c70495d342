/*
 * Builds a NotifactionMessageInfo from the extras of a push broadcast, puts it in the app cache
 * under a fixed key, and posts an EventBus event so the message screen can fetch it.
 */
package com.video.newqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.video.newqu.VideoApplication;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.event.MessageEvent;
import com.video.newqu.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息接收：消息放入缓存，通知消息界面取出保存并显示
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = PushMessageReceiver.class.getSimpleName();
    public static final String ACTION_PUSH_MESSAGE = "com.video.newqu.action.PUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotifactionMessageInfo messageInfo = new NotifactionMessageInfo();
        // 推送没有带id时用接收时间作id
        long now = System.currentTimeMillis();
        // Both fallbacks use the same now, so a push without id or add_time gets matching values.
        messageInfo.setId(intent.getLongExtra("id", now));
        messageInfo.setTitle(intent.getStringExtra("title"));
        messageInfo.setContent(intent.getStringExtra("content"));
        messageInfo.setUser_id(intent.getStringExtra("user_id"));
        messageInfo.setVideo_id(intent.getStringExtra("video_id"));
        messageInfo.setNickname(intent.getStringExtra("nickname"));
        messageInfo.setLogo(intent.getStringExtra("logo"));
        messageInfo.setCover(intent.getStringExtra("cover"));
        // A missing item_type defaults to 0.
        messageInfo.setItemType(intent.getIntExtra("item_type", 0));
        messageInfo.setAdd_time(intent.getLongExtra("add_time", now));
        // Every received message starts out unread.
        messageInfo.setIsRead(false);
        Logger.d(TAG, "onReceive: 收到推送消息 " + messageInfo.getTitle());
        // The cache is written before the event is posted, so a subscriber that reads the key on
        // the event finds this message.
        VideoApplication.mACache.put("cache_new_sing_message", messageInfo);
        EventBus.getDefault().post(new MessageEvent("event_updata_message_ui"));
    }
}
