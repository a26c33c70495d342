/*
 * Immutable carrier of one string for the event bus; the constructor stores it as given, null
 * included, and getMessage returns it.
 */
package com.video.newqu.event;

/**
 * EventBus 消息：有新的推送消息
 */
public class MessageEvent {

    private static final String TAG = MessageEvent.class.getSimpleName();
    private final String mMessage;

    public MessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
