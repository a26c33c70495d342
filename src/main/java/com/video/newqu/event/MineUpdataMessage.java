/*
 * Holds one immutable string set at construction and returned unchanged by getMessage; null is
 * stored as is.
 */
package com.video.newqu.event;

/**
 * EventBus 消息：我的界面的列表需要刷新（如列表、宫格切换）
 */
public class MineUpdataMessage {

    private static final String TAG = MineUpdataMessage.class.getSimpleName();
    private final String mMessage;

    public MineUpdataMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
