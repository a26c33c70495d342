/*
 * Pairs a view that receives a list of notification message records, or an empty or error text,
 * with a presenter that is asked for them by integer page and page size.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.NotifactionMessageInfo;

import java.util.List;

/**
 * 本地消息
 */
public interface MessageLocationContract {

    interface View extends BaseContract.BaseView {

        void showMessageList(List<NotifactionMessageInfo> data);

        void getMessageEmpty(String data);

        void getMessageError(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getMessageList(int page, int pageSize);
    }
}
