/*
 * Shows the signed-in user's follow video list in a pull-to-refresh RecyclerView, loaded page by
 * page through FollowListPresenter and mirrored in an ACache entry under
 * "cache_mine_follow_video_list". onViewCreated reads the cached list, and initAdapter builds one
 * ComendVideoItem holder per entry. onVisible, pull-to-refresh or updataView set mPage to 0 before
 * loadFollowVideoList, and the response callbacks then replace or append the adapter data. The
 * parent MineFragment's tab menu type picks a three-column grid or a linear list and the item
 * style. Item callbacks check privacy and review status before they open details, share through
 * MainActivity, report through a menu dialog or ask to unfollow, and that reply removes the row
 * and rewrites the cache.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.FragmentComendVideoListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.bean.ShareInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.contants.Constant;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.databinding.WorksVideoEmptyLayoutBinding;
import com.video.newqu.dialog.MenuVideoDialog;
import com.video.newqu.event.MineUpdataMessage;
import com.video.newqu.holder.ComendVideoItem;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.listener.ShareFinlishListener;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.listener.VideoOnItemClickListener;
import com.video.newqu.ui.activity.AuthorDetailsActivity;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.TopicVideoListActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.FollowListContract;
import com.video.newqu.ui.contract.WorksContract;
import com.video.newqu.ui.presenter.FollowListPresenter;
import com.video.newqu.util.AnimationUtil;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.Logger;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.util.Utils;
import com.video.newqu.view.recylerview.GridSpaceItemDecoration;
import com.video.newqu.view.recylerview.RecyclerViewSpacesItem;
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowFragment extends BaseFragment<FragmentRecylerBinding> implements FollowListContract.View, WorksContract.View, VideoOnItemClickListener, ComendVideoItem.ItemCallback
        , TopicClickListener, ShareFinlishListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Log tag used by Logger.d in updataView.
     */
    private static final String TAG = WorksFragment.class.getSimpleName();
    /*瀑布流管理器*/
    private GridLayoutManager mGridLayoutManager;
    /*线性管理器*/
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Added only in grid mode (tab type 0); created once and reused across switchViewStyle calls.
     */
    private GridSpaceItemDecoration mGridSpaceItemDecoration;
    /**
     * Spacing used in linear mode and whenever the list is empty; created once and reused.
     */
    private RecyclerViewSpacesItem mRecyclerViewSpacesItem;

    /**
     * Holds both the holder list and the data list; its getVideoData() is the full shown list that
     * the click, share and unfollow handlers index into.
     */
    private FragmentComendVideoListAdapter mVideoListAdapter;
    private FollowListPresenter mFollowListPresenter;
    /**
     * Static, so every instance shares it and the last newInstance call sets it; getTabMenuType()
     * on it picks the layout manager and the holder style, so it must be set before the view is
     * created.
     */
    private static MineFragment mParentFragment;

    /**
     * Data behind the holders. After page 1 it is the fetched page; after a later page it is
     * rebound to the adapter's full list. The code checks it for null before use.
     */
    private List<FollowVideoList.DataBean.ListsBean> mListsBeanList = new ArrayList<>();

    /**
     * Number of the last requested page. loadFollowVideoList increments it first, so 0 means the
     * next request asks for page 1. Empty and failed responses step it back when it is above 1.
     */
    private int mPage = 0;
    /**
     * Sent as a string with every page request.
     */
    private int mPageSize = 20;
    private MainActivity mMainActivity;
    /**
     * Rebuilt over copyVideoItemList each time the holders are created or appended; used only by
     * the scroll-idle handler.
     */
    private SingleListViewItemActiveCalculator mListItemVisibilityCalculator;
    private RecyclerViewItemPositionGetter mItemsPositionGetter;
    /**
     * Stays true until the first list or empty response arrives; while true, onVisible reloads
     * page 1. canelAllData sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Holders for the most recently appended page only; they are passed to addListData.
     */
    private List<ComendVideoItem> mVideoItemList = new ArrayList<>();
    /**
     * Holders for the whole shown list. They are cleared and refilled in place, so the adapter and
     * the visibility calculator keep the same list object.
     */
    private List<ComendVideoItem> copyVideoItemList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity; the menu, share and
        // login calls rely on this reference.
        mMainActivity = (MainActivity) context;
    }

    /**
     * The parent goes into the static field rather than into fragment arguments, so it is not kept
     * if the system recreates the fragment on its own.
     */
    public static FollowFragment newInstance(MineFragment parentFragment) {
        FollowFragment listFragment = new FollowFragment();
        mParentFragment = parentFragment;
        return listFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        bindingView.swiperefreshLayout.setColorSchemeColors(CommonUtils.getColor(R.color.app_style));
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging, so the request asks for page 1. Without a
                // logged-in user the spinner just stops, because the request needs the user id.
                if (VideoApplication.getInstance().getUserData() == null) {
                    bindingView.swiperefreshLayout.setRefreshing(false);
                    return;
                }
                bindingView.swiperefreshLayout.setRefreshing(true);
                mPage = 0;
                loadFollowVideoList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyler;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The cached list is read before initAdapter so the first adapter shows cached rows before any
     * network reply. Both layout managers must exist before initAdapter, because switchViewStyle
     * and the position getter use them. The presenter is attached last, so no request can start
     * before the view is ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //获取缓存列表
        mListsBeanList = (List<FollowVideoList.DataBean.ListsBean>) VideoApplication.mACache.getAsObject("cache_mine_follow_video_list");
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        initAdapter();
        mFollowListPresenter = new FollowListPresenter(getActivity());
        mFollowListPresenter.attachView(this);
    }

    @Override
    protected void onVisible() {
        // Loading is skipped without a logged-in user or before the binding exists. The work is
        // posted to the layout's message queue rather than run inline.
        super.onVisible();
        if (isRefresh) {
            if (VideoApplication.getInstance().getUserData() == null || bindingView == null) {
                return;
            }
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    loadFollowVideoList();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so an "up_works_ui" message sent
        // while stopped is not seen here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        createItemList();
        switchViewStyle();
        mVideoListAdapter = new FragmentComendVideoListAdapter(copyVideoItemList, mListsBeanList, mParentFragment.getTabMenuType(), Utils.getScreenWidth(getActivity()), AnimationUtil.followAnimation());
        bindingView.recyerView.setAdapter(mVideoListAdapter);
        WorksVideoEmptyLayoutBinding emptyViewbindView = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.works_video_empty_layout, (ViewGroup) bindingView.recyerView.getParent(), false);
        mVideoListAdapter.setEmptyView(emptyViewbindView.getRoot());
        emptyViewbindView.tvItemName.setText("(*_*) 没有收藏的视频呢~");
        mVideoListAdapter.setOnLoadMoreListener(this);
        bindingView.recyerView.addOnScrollListener(new RecylerViewScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-activation runs only in the linear layout (tab type 1) with adapter item
                // type 1. It runs only when scrolling stops and there are items.
                // It relies on mLinearLayoutManager, since the grid has no calculator.
                if (1 == mParentFragment.getTabMenuType() && 1 == mVideoListAdapter.getItemType()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!copyVideoItemList.isEmpty()) {
                            if (mListItemVisibilityCalculator != null)
                                mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter, mLinearLayoutManager.findFirstVisibleItemPosition(), mLinearLayoutManager.findLastVisibleItemPosition());
                        }
                    }
                }
            }

            @Override
            public void onHide() {
                hideMenu();
            }

            @Override
            public void onShow() {
                showMenu();
            }
        });
        // Built on the linear manager only, matching the scroll-idle handler, which runs only in
        // linear mode.
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLinearLayoutManager, bindingView.recyerView);
    }

    /**
     * 隐藏
     */
    private void hideMenu() {
        if (mMainActivity != null)
            mMainActivity.hideMenuTabView();
    }


    /**
     * 显示
     */
    private void showMenu() {
        if (mMainActivity != null)
            mMainActivity.showMenuTabView();
    }

    /**
     * 创建列表元素
     */
    private void createItemList() {
        if (copyVideoItemList != null) {
            copyVideoItemList.clear();
        }
        if (mListsBeanList != null && mListsBeanList.size() > 0) {
            for (int i = 0; i < mListsBeanList.size(); i++) {
                copyVideoItemList.add(new ComendVideoItem(this, this, this, getActivity(), 2, mParentFragment.getTabMenuType()));
            }
        }

        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }

    /**
     * 添加到这个列表元素
     */
    private void addItemList() {
        if (mListsBeanList != null && mListsBeanList.size() > 0) {
            if (mVideoItemList != null) {
                mVideoItemList.clear();
            }
            for (int i = 0; i < mListsBeanList.size(); i++) {
                mVideoItemList.add(new ComendVideoItem(this, this, this, getActivity(), 2, mParentFragment.getTabMenuType()));
            }
        }

        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }

    /**
     * 适配器刷新数据
     */
    private void upDataNewDataAdapter() {
        createItemList();
        switchViewStyle();
        mVideoListAdapter.setNewData(copyVideoItemList, mListsBeanList, mParentFragment.getTabMenuType());
    }

    /**
     * 适配器刷新追加数据
     */
    private void updataAddDataAdapter() {
        addItemList();
        mVideoListAdapter.addListData(mVideoItemList, mListsBeanList);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check uses the size of the whole shown list, which mListsBeanList holds. For example,
        // 20 items ask for the next page (an empty one ends paging), while 7 end paging:
        // loadMoreFail if offline, loadMoreEnd otherwise.
        if (mListsBeanList != null && mListsBeanList.size() >= 10) {
            // Stops any pull spinner and re-enables the load-more footer before the next page is
            // requested.
            bindingView.swiperefreshLayout.setRefreshing(false);
            mVideoListAdapter.setEnableLoadMore(true);
            loadFollowVideoList();
        } else {
            // The footer state change is posted to the RecyclerView's queue instead of running
            // inside the load-more callback.
            bindingView.recyerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isCheckNetwork()) {
                        mVideoListAdapter.loadMoreFail();
                    } else {
                        mVideoListAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }

    /**
     * 收到更新消息时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MineUpdataMessage event) {
        if (event != null) {
            if (TextUtils.equals("up_works_ui", event.getMessage())) {
                upDataNewDataAdapter();
                return;
            }
        }
    }

    /**
     * 清空列表数据
     */
    public void canelAllData() {
        if (mListsBeanList != null) {
            mListsBeanList.clear();
        }
        if (copyVideoItemList != null) {
            copyVideoItemList.clear();
        }
        upDataNewDataAdapter();
        isRefresh = true;
    }

    /**
     * 刷新列表
     */
    public void updataView() {
        Logger.d(TAG, "updataView:刷新");
        mPage = 0;
        loadFollowVideoList();
    }

    /**
     * 瀑布流、竖排风格切换
     */
    private void switchViewStyle() {
        if (mGridSpaceItemDecoration == null) {
            mGridSpaceItemDecoration = new GridSpaceItemDecoration(getActivity(),
                    1, 1, 1, 1);
        }
        if (mRecyclerViewSpacesItem == null) {
            mRecyclerViewSpacesItem = new RecyclerViewSpacesItem(0);
        }
        bindingView.recyerView.removeItemDecoration(mGridSpaceItemDecoration);
        bindingView.recyerView.removeItemDecoration(mRecyclerViewSpacesItem);

        if (mParentFragment.getTabMenuType() == 0) {
            bindingView.recyerView.addItemDecoration(mGridSpaceItemDecoration);
            bindingView.recyerView.setLayoutManager(mGridLayoutManager);
        } else {
            bindingView.recyerView.addItemDecoration(mRecyclerViewSpacesItem);
            bindingView.recyerView.setLayoutManager(mLinearLayoutManager);
        }

        if (mListsBeanList == null || mListsBeanList.size() <= 0) {
            bindingView.recyerView.addItemDecoration(mRecyclerViewSpacesItem);
            bindingView.recyerView.setLayoutManager(mLinearLayoutManager);
        }
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 加载关注列表
     */
    private void loadFollowVideoList() {
        mPage++;
        mFollowListPresenter.getFollowVideoList(VideoApplication.getInstance().getUserData().getId(), mPage + "", mPageSize + "");
    }

    @Override
    public void showFollowVideoList(FollowVideoList data) {
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mVideoListAdapter.loadMoreComplete();
            }
        });
        if (1 == mPage) {
            if (mListsBeanList != null) {
                mListsBeanList.clear();
            }
            mListsBeanList = data.getData().getLists();
            VideoApplication.mACache.remove("cache_mine_follow_video_list");
            // Only page 1 is cached, so the cache holds the first page of the last full reload,
            // not the appended pages.
            VideoApplication.mACache.put("cache_mine_follow_video_list", (Serializable) mListsBeanList, 42300);
            upDataNewDataAdapter();
        } else {
            // A later page is appended to the adapter, and mListsBeanList then holds the adapter's
            // full list again, so a rebuild keeps the earlier pages.
            mListsBeanList = data.getData().getLists();
            updataAddDataAdapter();
            mListsBeanList = mVideoListAdapter.getVideoData();
        }
    }

    @Override
    public void showFollowVideoListEmpty(String data) {
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mVideoListAdapter.loadMoreEnd();
            }
        });
        // An empty first page clears the list, caches it empty and rebuilds the adapter, so the
        // empty view shows.
        if (1 == mPage) {
            if (mListsBeanList != null) {
                mListsBeanList.clear();
            }
            VideoApplication.mACache.remove("cache_mine_follow_video_list");
            VideoApplication.mACache.put("cache_mine_follow_video_list", (Serializable) mListsBeanList, 42300);
            upDataNewDataAdapter();
        }

        // Steps the page back so a later load-more asks for the same page again: an empty page 3
        // leaves mPage at 2. Page 1 is not stepped back, and refreshes reset mPage to 0 anyway.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void showFollowVideoListError(String data) {
        if (mPage > 1) {
            mPage--;
        }
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mVideoListAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void showReportUserResult(String data) {
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (1 == jsonObject.getInt("code")) {
                if (TextUtils.equals(jsonObject.getString("msg"), "举报成功")) {
                    showFinlishToast(null, null, jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showReportVideoResult(String data) {
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (1 == jsonObject.getInt("code")) {
                if (TextUtils.equals(jsonObject.getString("msg"), "举报成功")) {
                    showFinlishToast(null, null, jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFollowVideoResult(String data) {
        closeProgressDialog();
        if (TextUtils.isEmpty(data))
            return;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.length() > 0) {
                if (1 == jsonObject.getInt("code")) {
                    int poistion = -1;
                    // Here, a message equal to PRICE_UNSUCCESS counts as success. The data's
                    // "video_id" field is compared with each item's video_id to find the row to
                    // drop.
                    if (TextUtils.equals(Constant.PRICE_UNSUCCESS, jsonObject.getString("msg"))) {
                        JSONObject dataObj = new JSONObject(jsonObject.getString("data"));
                        String videoID = dataObj.getString("video_id");
                        if (!TextUtils.isEmpty(videoID)) {
                            List<FollowVideoList.DataBean.ListsBean> videoData = mVideoListAdapter.getVideoData();
                            if (videoData != null && videoData.size() > 0) {
                                for (int i = 0; i < videoData.size(); i++) {
                                    FollowVideoList.DataBean.ListsBean listsBean = videoData.get(i);
                                    if (TextUtils.equals(videoID, listsBean.getVideo_id())) {
                                        poistion = i;
                                        break;
                                    }
                                }
                                // A video that is no longer listed leaves the list and cache as
                                // they are.
                                if (poistion < 0) {
                                    return;
                                }
                                if (mVideoListAdapter != null) {
                                    mVideoListAdapter.remove(poistion);
                                }
                                videoData.remove(poistion);
                                // The remaining rows replace the cached list, so a cold start does
                                // not show the removed video again.
                                VideoApplication.mACache.remove("cache_mine_follow_video_list");
                                VideoApplication.mACache.put("cache_mine_follow_video_list", (Serializable) videoData, 42300);
                                VideoApplication.isLogin = false;
                            }
                        } else {
                            showErrorToast("取消收藏失败", null, null);
                        }
                    } else {
                        showErrorToast(jsonObject.getString("msg"), null, null);
                    }
                } else {
                    showErrorToast("取消收藏失败", null, null);
                }
            } else {
                showErrorToast("取消收藏失败", null, null);
            }
        } catch (JSONException e) {
            showErrorToast("取消收藏失败", null, null);
            e.printStackTrace();
        }
    }

    /**
     * The WorksContract upload, delete and publish callbacks are not used by this list, so they do
     * nothing.
     */
    @Override
    public void showUpLoadVideoList(FollowVideoList data) {

    }

    @Override
    public void showUpLoadVideoListEmpty(FollowVideoList data) {

    }

    @Override
    public void showUpLoadVideoListError(String data) {

    }

    @Override
    public void showDeteleVideoResult(String data) {

    }

    @Override
    public void showErrorView() {
        // Closes the progress dialog opened by a report or unfollow request, so it does not stay
        // on screen after a failed call.
        closeProgressDialog();
    }

    @Override
    public void showPublicResult(String result) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onDeactivate(View currentView, int position) {

    }

    @Override
    public void onActiveViewChangedActive(View newActiveView, int newActiveViewPosition) {

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's full data list.
        List<FollowVideoList.DataBean.ListsBean> videoData = mVideoListAdapter.getVideoData();
        FollowVideoList.DataBean.ListsBean listsBean = videoData.get(position);
        startVideoDetails(listsBean, false);
    }

    @Override
    public void onItemPrice(int position, FollowVideoList.DataBean.ListsBean data) {
        // Position 0 with null data is the holder's call for a login; any other call goes to the
        // unfollow checks.
        if (position == 0 && data == null) {
            onLogin();
            return;
        }
        onPrice(data);
    }

    /**
     * 取消收藏
     */
    private void onPrice(FollowVideoList.DataBean.ListsBean data) {
        if (1 != data.getIs_interest()) {
            showErrorToast(null, null, "操作失败，请刷新重试");
            return;
        }
        if (!TextUtils.equals("0", data.getIs_private())) {
            showErrorToast(null, null, "私密视频无法收藏，请先更改隐私权限");
            return;
        }
        if (!TextUtils.equals("1", data.getStatus())) {
            String message = "收藏失败";
            String status = data.getStatus();
            if (TextUtils.equals("0", status)) {
                message = "暂时无法收藏，此视频正在审核中..";
            } else if (TextUtils.equals("2", status)) {
                message = "收藏失败，此视频审核未通过!";
            }
            ToastUtils.showErrorToast(getActivity(), null, null, message);
            return;
        }
        String message;
        if (1 == data.getIs_interest()) {
            message = "取消收藏中..";
        } else {
            message = "收藏视频中..";
        }
        showProgressDialog(message, true);
        mFollowListPresenter.followVideo(data.getVideo_id());
    }

    @Override
    public void onItemComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard) {
        if (!TextUtils.equals("0", data.getIs_private())) {
            ToastUtils.showErrorToast(getActivity(), null, null, "私密视频无法评论，请先更改隐私权限");
            return;
        }
        if (!TextUtils.equals("1", data.getStatus())) {
            String message = "评论失败";
            String status = data.getStatus();
            if (TextUtils.equals("0", status)) {
                message = "暂时无法评论，此视频正在审核中..";
            } else if (TextUtils.equals("2", status)) {
                message = "评论失败，此视频审核未通过!";
            }
            ToastUtils.showErrorToast(getActivity(), null, null, message);
            return;
        }
        startVideoDetails(data, false);
    }

    @Override
    public void onItemShare(int position, FollowVideoList.DataBean.ListsBean data) {
        if (!Utils.isCheckNetwork()) {
            showNetWorkTips();
            return;
        }
        if (!TextUtils.equals("0", data.getIs_private())) {
            ToastUtils.showErrorToast(getActivity(), null, null, "私密视频无法分享，请先更改隐私权限");
            return;
        }
        if (!TextUtils.equals("1", data.getStatus())) {
            String message = "分享失败";
            String status = data.getStatus();
            if (TextUtils.equals("0", status)) {
                message = "暂时无法分享，此视频正在审核中..";
            } else if (TextUtils.equals("2", status)) {
                message = "分享失败，此视频审核未通过!";
            }
            ToastUtils.showErrorToast(getActivity(), null, null, message);
            return;
        }
        JCVideoPlayer.releaseAllVideos();
        if (VideoApplication.getInstance().getUserData() != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setDesp("新趣:" + data.getDesp());
            shareInfo.setTitle("新趣分享");
            shareInfo.setUrl(data.getPath());
            shareInfo.setVideoID(data.getVideo_id());
            shareInfo.setImageLogo(data.getCover());
            if (mMainActivity != null)
                mMainActivity.share(shareInfo, this);
        } else {
            ToastUtils.shoCenterToast("分享需要登录账号");
            if (mMainActivity != null)
                mMainActivity.login();
        }
    }

    @Override
    public void onItemMenu(int position, FollowVideoList.DataBean.ListsBean data) {
        openMenu(data);
    }

    @Override
    public void onItemFollow(int position, FollowVideoList.DataBean.ListsBean data) {

    }

    @Override
    public void onItemChildComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard) {
        if (!TextUtils.equals("0", data.getIs_private())) {
            ToastUtils.showErrorToast(getActivity(), null, null, "私密视频无法评论，请先更改隐私权限");
            return;
        }
        if (!TextUtils.equals("1", data.getStatus())) {
            String message = "评论失败";
            String status = data.getStatus();
            if (TextUtils.equals("0", status)) {
                message = "暂时无法评论，此视频正在审核中..";
            } else if (TextUtils.equals("2", status)) {
                message = "评论失败，此视频审核未通过!";
            }
            ToastUtils.showErrorToast(getActivity(), null, null, message);
            return;
        }
        startVideoDetails(data, isShowKeyBoard);
    }

    @Override
    public void onItemVisitOtherHome(int position, FollowVideoList.DataBean.ListsBean data) {
        AuthorDetailsActivity.start(getActivity(), data.getUser_id());
    }

    @Override
    public void onTopicClick(String topic) {
        TopicVideoListActivity.start(getActivity(), topic, null, null, 0);
    }

    @Override
    public void onUrlClick(String url) {

    }

    @Override
    public void onAuthoeClick(String author) {

    }

    /**
     * 打开菜单
     */
    private void openMenu(FollowVideoList.DataBean.ListsBean videoListInfo) {
        JCVideoPlayer.releaseAllVideos();
        MenuVideoDialog menuVideoDialog = new MenuVideoDialog(getActivity());
        menuVideoDialog.setOnMenuClickListener(new MenuVideoDialog.OnMenuClickListener() {
            @Override
            public void onMenuAction1Click() {
                if (!Utils.isCheckNetwork()) {
                    showNetWorkTips();
                    return;
                }
                if (VideoApplication.getInstance().getUserData() != null) {
                    onReportUser(videoListInfo.getUser_id());
                }
            }

            @Override
            public void onMenuAction2Click() {
                if (!Utils.isCheckNetwork()) {
                    showNetWorkTips();
                    return;
                }
                if (VideoApplication.getInstance().getUserData() != null) {
                    onReportVideo(videoListInfo.getVideo_id());
                }
            }

            @Override
            public void onMenuCancelClick() {

            }
        });
        menuVideoDialog.show();
    }


    /**
     * 举报视频
     */
    private void onReportVideo(String video_id) {
        showProgressDialog("举报视频中...", true);
        mFollowListPresenter.onReportVideo(VideoApplication.getInstance().getUserData().getId(), video_id);
    }

    /**
     * 举报用户
     */
    private void onReportUser(String accuseUserId) {
        showProgressDialog("举报用户中...", true);
        mFollowListPresenter.onReportUser(VideoApplication.getInstance().getUserData().getId(), accuseUserId);
    }

    /**
     * 视频详情
     */
    private void startVideoDetails(FollowVideoList.DataBean.ListsBean listsBean, boolean isShowKeyBoard) {
        VideoDetailsActivity.start(getActivity(), listsBean.getVideo_id(), listsBean.getUser_id(), isShowKeyBoard);
    }

    /**
     * 分享完成后更新列表中的分享次数
     */
    @Override
    public void shareFinlish(String videoID, String newShareCount) {
        List<FollowVideoList.DataBean.ListsBean> listsBeanList = mVideoListAdapter.getVideoData();
        int poistion = 0;
        for (int i = 0; i < listsBeanList.size(); i++) {
            FollowVideoList.DataBean.ListsBean listsBean = listsBeanList.get(i);
            if (TextUtils.equals(videoID, listsBean.getVideo_id())) {
                listsBean.setShare_times(newShareCount);
                poistion = i;
                break;
            }
        }
        mVideoListAdapter.notifyItemChanged(poistion);
    }
}
