/*
 * Shared contract parts: a view that reports a failed or a completed request, and a presenter that
 * attaches and detaches that view.
 */
package com.video.newqu.base;

/**
 * 各界面契约共用的 View 与 Presenter
 */
public interface BaseContract {

    interface BaseView {

        /** 请求失败（无网络或服务器无应答） */
        void showErrorView();

        void complete();
    }

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }
}
