/*
 * Posts user, topic and paging parameters to fetch one page of videos under a topic. The parsed
 * FollowVideoList is mapped on the main thread onto a list, empty or error view callback. The
 * subscription is registered with the base class after the request chain is built.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.ui.contract.TopicVideoListContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 话题下的视频列表
 */
public class TopicVideoListPresenter extends RxPresenter<TopicVideoListContract.View> implements TopicVideoListContract.Presenter<TopicVideoListContract.View> {

    private static final String TAG = TopicVideoListPresenter.class.getSimpleName();
    private final Context context;

    public TopicVideoListPresenter(Context context) {
        this.context = context;
    }

    /**
     * All four arguments are sent unchanged as strings, so page numbering belongs to the caller.
     */
    @Override
    public void getTopicVideoList(String userID, String topic, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("topic", topic);
        params.put("page", page);
        params.put("page_size", pageSize);
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/topic_videos", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        // Code 1 with at least one item shows the list. Code 1 without data,
                        // without a list or with zero items shows the topic-has-no-videos message.
                        // A null answer or any other code shows the load error.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showTopicVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            mView.showTopicVideoListEmpty("该话题下还没有视频");
                        } else {
                            mView.showTopicVideoListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
