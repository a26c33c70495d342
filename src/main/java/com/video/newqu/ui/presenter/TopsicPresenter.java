/*
 * Requests one page of the topic list and forwards the parsed TopicList to the view on the main
 * thread, or an error message when the answer is missing or unsuccessful.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.TopicList;
import com.video.newqu.ui.contract.TopsicContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 话题列表
 */
public class TopsicPresenter extends RxPresenter<TopsicContract.View> implements TopsicContract.Presenter<TopsicContract.View> {

    private static final String TAG = TopsicPresenter.class.getSimpleName();
    private final Context context;

    public TopsicPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getTopicList(String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        // Only page and page_size are sent; unlike the video list requests, no user id is
        // included.
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/topic_list", TopicList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicList>() {
                    @Override
                    public void call(TopicList data) {
                        // There is no separate empty case here. Code 1 with any non-null data
                        // object goes to showTopicList whatever that object contains, so the view
                        // must handle an empty page itself.
                        if (data != null && 1 == data.getCode() && data.getData() != null) {
                            mView.showTopicList(data);
                        } else {
                            mView.showTopicListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
