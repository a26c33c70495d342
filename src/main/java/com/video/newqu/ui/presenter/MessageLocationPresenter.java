/*
 * Reads one page of stored notification messages from the application-wide message manager and
 * routes the result to the view as a list, an empty message or a query failure.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.video.newqu.VideoApplication;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.ui.contract.MessageLocationContract;

import java.util.List;

/**
 * 从本地数据库分页读取消息
 */
public class MessageLocationPresenter extends RxPresenter<MessageLocationContract.View> implements MessageLocationContract.Presenter<MessageLocationContract.View> {

    private static final String TAG = MessageLocationPresenter.class.getSimpleName();
    private final Context context;

    public MessageLocationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getMessageList(int page, int pageSize) {
        try {
            // Runs synchronously on the calling thread with no Rx scheduling; any exception from
            // the query, runtime ones included, ends in the error callback instead of propagating.
            List<NotifactionMessageInfo> messageList = VideoApplication.mMessageManager.queryMessageListOfPage(page, pageSize);
            // A null list and an empty list both count as no more messages.
            if (messageList != null && messageList.size() > 0) {
                mView.showMessageList(messageList);
            } else {
                mView.getMessageEmpty("没有更多消息");
            }
        } catch (Exception e) {
            mView.getMessageError("查询消息失败");
        }
    }
}
