/*
 * Requests one page of the discover video list for a user over HTTP and passes the outcome to the
 * view on the Android main thread. getFindDataList builds the page, page_size and user_id form
 * fields and posts them through HttpCoreEngin. It registers the subscription with the RxPresenter
 * base through addSubscrebe. The callback picks one of three view methods based on the response
 * code and the list contents.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FindVideoListInfo;
import com.video.newqu.ui.contract.FindContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FindPresenter extends RxPresenter<FindContract.View> implements FindContract.Presenter<FindContract.View> {

    /**
     * Used only to obtain the HttpCoreEngin instance for each request.
     */
    private  final Context context;


    public FindPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getFindDataList(String userID, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_id", userID);

        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/discover", FindVideoListInfo.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FindVideoListInfo>() {
                    @Override
                    public void call(FindVideoListInfo data) {
                        // Code 1 with a non-empty list whose first item is non-null counts as
                        // data. Code 1 with an empty list counts as the end of the data. Every
                        // other case is reported as an error, including a null response, a null
                        // list, or a first item that is null.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().size() > 0 && data.getData().get(0) != null) {
                            mView.getFindListFinlish(data);
                        } else if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().size() <= 0) {
                            mView.getFindListEmpty("没有更多数据");
                        } else {
                            mView.getFindListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }


}
