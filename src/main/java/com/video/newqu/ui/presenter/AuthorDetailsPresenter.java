/*
 * Talks to the server for an author's page. It posts for a page of the author's videos and sorts
 * the answer into list, empty or error callbacks. It also posts a report on a user and hands the
 * answer string to the view. Requests are built as string maps. The list request's subscription is
 * handed to the RxPresenter base; the report goes through the base's postForAnswer.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.ui.contract.AuthorDetailsContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 作者主页：作者的视频列表、举报作者
 */
public class AuthorDetailsPresenter extends RxPresenter<AuthorDetailsContract.View> implements AuthorDetailsContract.Presenter<AuthorDetailsContract.View> {

    private static final String TAG = AuthorDetailsPresenter.class.getSimpleName();
    /**
     * Passed to the HTTP engine and to postForAnswer for every request.
     */
    private final Context context;

    public AuthorDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getAuthorVideoList(String userID, String authorID, String page, String pageSize) {
        // All four values go as strings; the caller supplies the page and size already as text.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("author_id", authorID);
        params.put("page", page);
        params.put("page_size", pageSize);
        // Results are moved to the Android main thread before mView is called.
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/user_videos", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        // There are three outcomes. Code 1 with at least one item shows the list.
                        // Code 1 with null data, a null list or no items shows the empty text.
                        // Anything else, including a null answer, is an error. For example, code 1
                        // with 0 items is empty, while code 0 with 10 items is an error.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showAuthorVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            mView.showAuthorVideoListEmpty("该用户还没有作品");
                        } else {
                            mView.showAuthorVideoListError("加载错误");
                        }
                    }
                });
        // Handed to the RxPresenter base's addSubscrebe; the report below goes through
        // postForAnswer instead.
        addSubscrebe(rxSubscription);
    }

    @Override
    public void onReportUser(String userID, String accuseUserID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("accuse_user_id", accuseUserID);
        // The answer string goes to the view unchanged; this presenter does not parse it.
        postForAnswer(context, "http://app.videoshare.example/api/index/report_user", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showReportUserResult(data);
            }
        });
    }
}
