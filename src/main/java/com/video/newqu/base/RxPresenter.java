/*
 * Base presenter that holds its view between attachView and detachView and collects request
 * subscriptions so they can be cancelled together. postForAnswer posts a form through
 * HttpCoreEngin, moves the answer to the main thread, and either passes it on or tells the view to
 * show an error. detachView clears the view and unsubscribes everything.
 */
package com.video.newqu.base;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有 View，界面销毁时取消所有请求
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    private static final String TAG = RxPresenter.class.getSimpleName();
    protected T mView;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscrebe(Subscription subscription) {
        // The composite is created on first use, and again after detachView has cleared it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 提交表单，服务器的回答原样交给 onAnswer；没有回答时界面显示错误
     */
    protected void postForAnswer(Context context, String url, Map<String, String> params, final Action1<String> onAnswer) {
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost(url, String.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        if (data != null) {
                            onAnswer.call(data);
                        } else {
                            mView.showErrorView();
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Cleared because an unsubscribed CompositeSubscription immediately unsubscribes
            // anything later added to it, so the next addSubscrebe must build a fresh one.
            mCompositeSubscription = null;
        }
    }
}
