/*
 * Shows the home discover tab as a vertical list where each row is a topic with its videos, loaded
 * page by page from FindPresenter. A swipe, or the first time the page becomes visible, resets the
 * page counter and reloads; reaching the end of the list asks the adapter's load-more hook for the
 * next page. mPage is raised before each request and read again in the callbacks: page 1 replaces
 * the list, later pages append, and an empty or failed later page rolls the counter back.
 * Scrolling also hides or shows MainActivity's bottom menu.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.FindVideoListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.FindVideoListInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.listener.FindItemClickListener;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.TopicVideoListActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.FindContract;
import com.video.newqu.ui.presenter.FindPresenter;
import com.video.newqu.util.Utils;

/**
 * 首页-发现：话题和话题下的视频
 */
public class FindVideoFragment extends BaseFragment<FragmentRecylerBinding> implements FindContract.View,
        FindItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = FindVideoFragment.class.getSimpleName();
    private FindPresenter mFindPresenter;
    private FindVideoListAdapter mFindVideoListAdapter;
    private MainActivity mMainActivity;
    /**
     * Number of the last page requested; it is 0 only before the first request, because
     * loadFindList raises it before sending.
     */
    private int mPage = 0;
    // 第一次可见时加载
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here. The reference drives the bottom menu from the scroll listener.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected void initViews() {
        bindingView.swiperefreshLayout.setColorSchemeResources(R.color.app_style);
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe-to-refresh restarts at page 1: resetting to 0 lets loadFindList raise it
                // to 1, which getFindListFinlish treats as a replace.
                mPage = 0;
                loadFindList();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created and attached each time the view is created, and onDestroyView
        // detaches it again.
        mFindPresenter = new FindPresenter(getActivity());
        mFindPresenter.attachView(this);
        bindingView.recyerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first response fills it through setNewData.
        mFindVideoListAdapter = new FindVideoListAdapter(null, this, Utils.getScreenWidth(getActivity()));
        mFindVideoListAdapter.setOnLoadMoreListener(this);
        bindingView.recyerView.setAdapter(mFindVideoListAdapter);
        bindingView.recyerView.addOnScrollListener(new RecylerViewScrollListener() {
            @Override
            public void onHide() {
                mMainActivity.hideMenuTabView();
            }

            @Override
            public void onShow() {
                mMainActivity.showMenuTabView();
            }
        });
        // 启动时停在这一页：可见的通知先于界面到来，这里补上第一次加载
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check skips a visibility call that arrives before the view exists, and
        // onViewCreated replays that call. Once isRefresh is cleared, later visits do not reload.
        if (isRefresh && bindingView != null) {
            // The spinner and the request run from the refresh layout's message queue rather than
            // inside the visibility callback.
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    loadFindList();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFindPresenter.detachView();
    }

    private void loadFindList() {
        // The page is raised before the request, so the callbacks read the page just asked for.
        // After a refresh, for example, mPage goes from 0 to 1 and page "1" is requested with a
        // size of "10".
        mPage++;
        mFindPresenter.getFindDataList(VideoApplication.getLoginUserID(), "" + mPage, "10");
    }

    @Override
    public void onLoadMoreRequested() {
        loadFindList();
    }

    @Override
    public void getFindListFinlish(FindVideoListInfo data) {
        // isRefresh is cleared on data or empty results but not on errors, so a failed first load
        // is tried again the next time the page becomes visible.
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        // Page 1 replaces the adapter contents; any later page is appended.
        if (1 == mPage) {
            mFindVideoListAdapter.setNewData(data.getData());
        } else {
            mFindVideoListAdapter.addData(data.getData());
        }
        mFindVideoListAdapter.loadMoreComplete();
    }

    @Override
    public void getFindListEmpty(String data) {
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        // loadMoreEnd marks the list as finished in the adapter. Rolling back a later page makes
        // the next load-more ask for the same number again: an empty page 4 leaves mPage at 3, so
        // the next request is for 4 again. Page 1 is kept, and a refresh resets it anyway.
        mFindVideoListAdapter.loadMoreEnd();
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void getFindListError(String data) {
        bindingView.swiperefreshLayout.setRefreshing(false);
        // Marks the load-more as failed in the adapter and rolls back a later page, like the empty
        // case. isRefresh stays as it was.
        mFindVideoListAdapter.loadMoreFail();
        if (mPage > 1) {
            mPage--;
        }
    }

    /**
     * 第 0 个是话题的大图和“更多”，打开话题；后面的小图打开视频
     */
    @Override
    public void onItemClick(String videoID, int position, int action) {
        // position indexes the adapter's data, so it must be the clicked row's index. The topic
        // passed on is read from that row, while the other arguments are left null or 0.
        if (0 == action) {
            TopicVideoListActivity.start(getActivity(), mFindVideoListAdapter.getData().get(position).getTopic(), null, null, 0);
        } else {
            VideoDetailsActivity.start(getActivity(), videoID, null, false);
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void complete() {
    }
}
