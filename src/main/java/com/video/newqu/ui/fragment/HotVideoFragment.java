/*
 * Shows the home hot tab as a two-column staggered grid of videos, loaded page by page through
 * FollowPresenter's hot list request. A swipe, or the first time the page becomes visible, resets
 * the page counter and reloads; reaching the end asks for the next page. The counter is raised
 * before each request and read in the callbacks: page 1 replaces the grid, later pages append, and
 * an empty or failed later page moves it back. The fragment implements the whole FollowContract
 * view but fills in only the hot list callbacks.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.HotVideoListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.listener.VideoComentClickListener;
import com.video.newqu.ui.activity.AuthorDetailsActivity;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.FollowContract;
import com.video.newqu.ui.presenter.FollowPresenter;
import com.video.newqu.util.Utils;

/**
 * 首页-热门
 */
public class HotVideoFragment extends BaseFragment<FragmentRecylerBinding> implements FollowContract.View,
        VideoComentClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = HotVideoFragment.class.getSimpleName();
    private FollowPresenter mFollowPresenter;
    private HotVideoListAdapter mHotVideoListAdapter;
    private MainActivity mMainActivity;
    /**
     * Last page requested; it is raised before each request and rolled back on an empty or failed
     * later page.
     */
    private int mPage = 0;
    /**
     * Sent with every request as the page size.
     */
    private int mPageSize = 10;
    // 第一次可见时加载
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a MainActivity, whose bottom menu the scroll listener hides
        // and shows.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected void initViews() {
        bindingView.swiperefreshLayout.setColorSchemeResources(R.color.app_style);
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 0 so loadHotVideoList requests page 1, which showHotVideoList treats as
                // a replace.
                mPage = 0;
                loadHotVideoList();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter is created and attached whenever the view is created; onDestroyView detaches
        // it.
        mFollowPresenter = new FollowPresenter(getActivity());
        mFollowPresenter.attachView(this);
        bindingView.recyerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty and gets the screen width, plus this fragment as the listener
        // for item and author clicks.
        mHotVideoListAdapter = new HotVideoListAdapter(null, Utils.getScreenWidth(getActivity()), this);
        mHotVideoListAdapter.setOnLoadMoreListener(this);
        bindingView.recyerView.setAdapter(mHotVideoListAdapter);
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
        // Loads only until the first data or empty answer clears isRefresh, and only once the view
        // exists; the early call made before onViewCreated is replayed there.
        if (isRefresh && bindingView != null) {
            // The spinner and the request run from the refresh layout's message queue, not inside
            // the visibility callback.
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    loadHotVideoList();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFollowPresenter.detachView();
    }

    private void loadHotVideoList() {
        // 先加页码，出错或空页时退回
        mPage++;
        // For example, after a refresh mPage goes from 0 to 1 and page "1" of size "10" is
        // requested; each load-more then asks for the next number.
        mFollowPresenter.getHotVideoList(VideoApplication.getLoginUserID(), "" + mPage, "" + mPageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        loadHotVideoList();
    }

    @Override
    public void showHotVideoList(FollowVideoList data) {
        // isRefresh is set false on data or empty results only, so after a failed first load the
        // next visit tries again.
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        // mPage is read as it stands when the response arrives; page 1 replaces the grid, and
        // later pages append the response's lists.
        if (1 == mPage) {
            mHotVideoListAdapter.setNewData(data.getData().getLists());
        } else {
            mHotVideoListAdapter.addData(data.getData().getLists());
        }
        mHotVideoListAdapter.loadMoreComplete();
    }

    @Override
    public void showHotVideoListEmpty(String data) {
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        // Tells the adapter the end has been reached. An empty page 5, for example, leaves mPage
        // at 4, so a later load-more asks for 5 again; page 1 is never rolled back.
        mHotVideoListAdapter.loadMoreEnd();
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void showHotVideoListError(String data) {
        bindingView.swiperefreshLayout.setRefreshing(false);
        // Marks the load-more as failed and rolls back a later page; isRefresh is left as it was.
        mHotVideoListAdapter.loadMoreFail();
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current data; that row's video and user ids go to the
        // details screen.
        FollowVideoList.DataBean.ListsBean listsBean = mHotVideoListAdapter.getData().get(position);
        VideoDetailsActivity.start(getActivity(), listsBean.getVideo_id(), listsBean.getUser_id(), false);
    }

    @Override
    public void onAuthorClick(String userID) {
        AuthorDetailsActivity.start(getActivity(), userID);
    }

    /**
     * This fragment only requests hot lists, and it leaves the follow-feed and report callbacks
     * below empty.
     */
    @Override
    public void showloadFollowVideoList(FollowVideoList data) {
    }

    @Override
    public void showloadFollowListEmptyr(String data) {
    }

    @Override
    public void showloadFollowListError() {
    }

    @Override
    public void showReportUserResult(String data) {
    }

    @Override
    public void showReportVideoResult(String data) {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void complete() {
    }
}
