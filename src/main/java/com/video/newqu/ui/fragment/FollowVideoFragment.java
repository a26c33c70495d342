/*
 * Shows the signed-in user's feed of videos from followed accounts and also runs a panel of
 * pending video uploads above it. The feed is requested page by page through FollowPresenter, and
 * the results come back through the FollowContract.View callbacks. Page 1 replaces the list and is
 * cached under "cache_fool_video_list"; later pages are appended. UploadVideoTask reports upload
 * events through the OnVideoUploadListener methods. Each of those methods only posts a Message to
 * mHandler, which updates HomeUploadListAdapter on the Handler's thread. Being signed out clears
 * the feed, the cache and the upload list, and shows the login view instead.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.AutoVideoListAdapter;
import com.video.newqu.adapter.HomeUploadListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.bean.ShareInfo;
import com.video.newqu.bean.UploadInfo;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.databinding.CommonEmptyViewBinding;
import com.video.newqu.databinding.FragmentVideoFollowBinding;
import com.video.newqu.dialog.MenuVideoDialog;
import com.video.newqu.holder.VideoItem;
import com.video.newqu.listener.OnVideoUploadListener;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.listener.ShareFinlishListener;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.listener.VideoOnItemClickListener;
import com.video.newqu.ui.activity.AuthorDetailsActivity;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.TopicVideoListActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.FollowContract;
import com.video.newqu.ui.presenter.FollowPresenter;
import com.video.newqu.util.AnimationUtil;
import com.video.newqu.util.Logger;
import com.video.newqu.util.SharedPreferencesUtil;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.util.UploadVideoTask;
import com.video.newqu.util.Utils;
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowVideoFragment extends BaseFragment<FragmentVideoFollowBinding> implements FollowContract.View, VideoOnItemClickListener, VideoItem.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener, TopicClickListener, ShareFinlishListener,OnVideoUploadListener {

    /**
     * True while the device is in landscape; set only by onConfigurationChanged.
     */
    boolean mFull = false;
    private static final String TAG = FollowVideoFragment.class.getSimpleName();
    private LinearLayoutManager mLinearLayoutManager;
    private ItemsPositionGetter mItemsPositionGetter;
    private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
    private FollowPresenter mFollowPresenter;
    /**
     * Holds one VideoItem per entry of the latest non-first page, built by addItemList and
     * appended to the adapter by updataAddDataAdapter.
     */
    private List<VideoItem> mVideoItemList = new ArrayList<>();
    /**
     * Holds one VideoItem per entry of the full list after a reload; the adapter and the
     * visibility calculator both use this list.
     */
    private List<VideoItem> copyVideoItemList = new ArrayList<>();
    /**
     * Holds the last page number requested. loadVideoList increments it before each request, so
     * after a reset to 0 the next request is for page 1.
     */
    private int mPage = 0;
    private int pageSize = 10;
    private AutoVideoListAdapter mAutoVideoListAdapter;
    /**
     * After page 1 this holds the whole list. After a later page it holds only that page's
     * entries, because showloadFollowVideoList replaces it rather than appending.
     */
    private List<FollowVideoList.DataBean.ListsBean> mFollowVideoList = new ArrayList<>();
    private MainActivity mMainActivity;
    /**
     * Set when a load is deferred, so that the next onVisible reloads page 1. Cleared as soon as a
     * list or empty result arrives.
     */
    private boolean isRefresh = false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_follow;
    }
    @Override
    protected void onInvisible() {
        JCVideoPlayer.releaseAllVideos();
        super.onInvisible();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be MainActivity; any other host throws ClassCastException here.
        this.mMainActivity = (MainActivity) context;
    }
    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible, it reloads only if a load was deferred earlier
        // (see isRefresh).
        super.onVisible();
        loadVideoData();
    }
    private void loadVideoData() {
        // The reload needs a signed-in user, because loadVideoList reads the user id, and it needs
        // an inflated view. Posting to the SwipeRefreshLayout lets the spinner start after layout.
        if (isRefresh && VideoApplication.getInstance().getUserData() != null && bindingView != null) {
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    loadVideoList();
                }
            });
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts from the cached list from a previous session. The cast result may be null when
        // nothing is cached; createItemList and the null checks below allow for this.
        mFollowVideoList = (List<FollowVideoList.DataBean.ListsBean>) VideoApplication.mACache.getAsObject("cache_fool_video_list");
        // The presenter must be attached before any load, because its results come back through
        // the View methods of this fragment.
        mFollowPresenter = new FollowPresenter(getActivity());
        mFollowPresenter.attachView(this);
        initAdapter();
        initUploadAdapter();
        //第一次进来刷新
        if (0 == SharedPreferencesUtil.getInstance().getInt("cureen_fragment") && VideoApplication.getInstance().getUserData() != null) {
            // Loads at once only when the saved "cureen_fragment" preference is 0 and a user is
            // signed in. Otherwise isRefresh defers the load to the next onVisible.
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    loadVideoList();
                }
            });
        } else {
            isRefresh = true;
        }

        if (VideoApplication.getInstance().getUserData() != null) {
            hideLoginView();
        } else {
            // When signed out, the cached list is emptied and written back empty, so no stale feed
            // is shown after a sign-out.
            if (mFollowVideoList != null) {
                mFollowVideoList.clear();
                VideoApplication.mACache.remove("cache_fool_video_list");
                VideoApplication.mACache.put("cache_fool_video_list", (Serializable) mFollowVideoList, 42300);
                upDataNewDataAdapter();
            }
            showLoginView(false);
        }
        //判断上传任务
        checkedUploadTake(false);
    }
    private void initAdapter() {
        // Builds the VideoItem list and the visibility calculator before the adapter, because the
        // adapter is given copyVideoItemList.
        createItemList();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        bindingView.recyerView.setLayoutManager(mLinearLayoutManager);
        mAutoVideoListAdapter = new AutoVideoListAdapter(copyVideoItemList, mFollowVideoList, AnimationUtil.followAnimation());
        bindingView.recyerView.setAdapter(mAutoVideoListAdapter);
        // The empty view is inflated against the RecyclerView's parent for layout params but not
        // attached, because the adapter places it.
        CommonEmptyViewBinding emptyViewbindView = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.common_empty_view, (ViewGroup) bindingView.recyerView.getParent(), false);
        mAutoVideoListAdapter.setEmptyView(emptyViewbindView.getRoot());
        emptyViewbindView.reAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeFragment) getParentFragment()).setCureenFragnment(1);
            }
        });
        mAutoVideoListAdapter.setOnLoadMoreListener(this);
        bindingView.recyerView.addOnScrollListener(new RecylerViewScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Active-item calculation runs only once scrolling stops and items exist, and the
                // calculator is created in createItemList.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !copyVideoItemList.isEmpty() && mListItemVisibilityCalculator != null) {
                    mListItemVisibilityCalculator.onScrollStateIdle(
                            mItemsPositionGetter,
                            mLinearLayoutManager.findFirstVisibleItemPosition(),
                            mLinearLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onHide() {
                // onHide and onShow come from the scroll listener and hide or show MainActivity's
                // bottom tab menu as the list scrolls.
                Log.d(TAG, "onHide: ");
                hideMenu();
            }

            @Override
            public void onShow() {
                Log.d(TAG, "onShow: ");
                showMenu();
            }
        });
        // Gives the visibility calculator positions from this layout manager and RecyclerView when
        // the scroll state goes idle.
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLinearLayoutManager, bindingView.recyerView);
    }

    private void hideMenu() {
        if (mMainActivity != null) {
            mMainActivity.hideMenuTabView();
        }
    }

    private void showMenu() {
        if (mMainActivity != null) {
            mMainActivity.showMenuTabView();
        }
    }

    /**
     * Re-syncs the screen with the sign-in state. When signed in, it reloads page 1. When signed
     * out, it clears all three lists and the cache, cancels a running upload, empties the upload
     * panel and sets isRefresh so the feed reloads later.
     */
    private void initData() {
        if (VideoApplication.getInstance().getUserData() != null) {
            hideLoginView();
            mPage = 0;
            loadVideoList();
        } else {
            if (mFollowVideoList != null) {
                mFollowVideoList.clear();
            }
            if (copyVideoItemList != null) {
                copyVideoItemList.clear();
            }
            if (mVideoItemList != null) {
                mVideoItemList.clear();
            }
            VideoApplication.mACache.remove("cache_fool_video_list");
            VideoApplication.mACache.put("cache_fool_video_list", (Serializable) mFollowVideoList, 42300);
            upDataNewDataAdapter();
            if(mUploadVideoTask!=null&&mUploadVideoTask.isRunning()){
                mUploadVideoTask.canelUploadTask();
            }
            if(mUploadVideoList!=null){
                mUploadVideoList.clear();
            }
            // mUploadVideoList may still be null here if no upload check ever filled it; the
            // adapter is handed whatever it holds.
            mHomeUploadListAdapter.setNewData(mUploadVideoList);
            showLoginView(false);
            isRefresh = true;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the upload task along with the view, since its callbacks post into views that
        // are being destroyed.
        if(mUploadVideoTask!=null){
            mUploadVideoTask.canelUploadTask();
        }
    }
    public void upDataView() {
        Logger.d(TAG, "upDataView 关注界面刷新");
        initData();
    }
    private void login() {
        mMainActivity.login();
    }
    @Override
    protected void onLogin() {
        super.onLogin();
        // Checks the network before delegating sign-in to MainActivity; with no network, only a
        // tip is shown.
        if (!Utils.isCheckNetwork()) {
            showNetWorkTips();
        } else {
            login();
        }
    }
    @Override
    protected void initViews() {
        bindingView.swiperefreshLayout.setColorSchemeResources(R.color.app_style);
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh needs a signed-in user to read the id from; without one, the
                // spinner is simply stopped.
                if (VideoApplication.getInstance().getUserData() == null) {
                    bindingView.swiperefreshLayout.setRefreshing(false);
                } else {
                    mPage = 0;
                    loadVideoList();
                }
            }
        });
    }
    private void startVideoDetails(FollowVideoList.DataBean.ListsBean listsBean, boolean isShowKeyBoard) {
        VideoDetailsActivity.start(getActivity(), listsBean.getVideo_id(), listsBean.getUser_id(), isShowKeyBoard);
    }
    private void addItemList() {
        // Builds a fresh VideoItem for each entry of the new page only; an empty or null page
        // leaves mVideoItemList unchanged.
        if (mFollowVideoList != null && mFollowVideoList.size() > 0) {
            if (mVideoItemList != null) {
                mVideoItemList.clear();
            }
            for (int i = 0; i < mFollowVideoList.size(); i++) {
                mVideoItemList.add(new VideoItem(this, this, this, getActivity(), 0));
            }
        }
        // Rebuilds the calculator over copyVideoItemList, the same list createItemList uses.
        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }
    private void upDataNewDataAdapter() {
        // A full replace rebuilds the VideoItems, then releases players, because the rows bound to
        // them are about to be replaced.
        createItemList();
        JCVideoPlayer.releaseAllVideos();
        mAutoVideoListAdapter.setNewListData(copyVideoItemList, mFollowVideoList);
    }
    private void updataAddDataAdapter() {
        addItemList();
        mAutoVideoListAdapter.addListData(mVideoItemList, mFollowVideoList);
    }
    private void createItemList() {
        // Keeps copyVideoItemList the same size as mFollowVideoList, one VideoItem per video. A
        // null or empty list leaves it empty, and the empty view shows.
        if (copyVideoItemList != null) {
            copyVideoItemList.clear();
        }
        if (mFollowVideoList != null && mFollowVideoList.size() > 0) {
            for (int i = 0; i < mFollowVideoList.size(); i++) {
                copyVideoItemList.add(new VideoItem(this, this, this, getActivity(), 0));
            }
        }
        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }
    private void loadVideoList() {
        // Example: after a reset to 0, this sends page "1" with size "10"; the next load-more
        // sends page "2".
        mPage++;
        mFollowPresenter.getFollowVideoList(VideoApplication.getInstance().getUserData().getId(), "" + mPage, "" + pageSize);
    }
    @Override
    public void onLoadMoreRequested() {
        // Load-more continues only when the current list holds at least 2 entries. Otherwise the
        // adapter is told, after a post, to show failure when offline or end-of-list when online.
        if (mFollowVideoList != null && mFollowVideoList.size() >= 2) {
            bindingView.swiperefreshLayout.setRefreshing(false);
            mAutoVideoListAdapter.setEnableLoadMore(true);
            loadVideoList();
        } else {
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isCheckNetwork()) {
                        mAutoVideoListAdapter.loadMoreFail();
                    } else {
                        mAutoVideoListAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mFull is true only in landscape; every other orientation counts as not full.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }
    private void loadData() {
        mPage = 0;
        loadVideoList();
    }
    @Override
    public void showloadFollowVideoList(FollowVideoList data) {
        // isRefresh is cleared because a result has arrived. The load-more footer is completed on
        // a post so that the adapter is not changed during a layout pass.
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mAutoVideoListAdapter.loadMoreComplete();
            }
        });
        if (1 == mPage) {
            // Before page 1 overwrites the cache, the cached list is compared with the new one;
            // MainActivity's new-message dot is shown when Utils.compareToDataHasNewData returns
            // false.
            showNewMessageDot((List<FollowVideoList.DataBean.ListsBean>) VideoApplication.mACache.getAsObject("cache_fool_video_list"), data.getData().getLists());

            if (mFollowVideoList != null) {
                mFollowVideoList.clear();
            }
            // The list object is replaced by the server's list, and the cache is rewritten with it
            // before the adapter is reset.
            mFollowVideoList = data.getData().getLists();
            VideoApplication.mACache.remove("cache_fool_video_list");
            VideoApplication.mACache.put("cache_fool_video_list", (Serializable) mFollowVideoList, 42300);
            upDataNewDataAdapter();
        } else {
            // A later page replaces mFollowVideoList with just that page; updataAddDataAdapter
            // then appends it to the adapter's existing data.
            mFollowVideoList = data.getData().getLists();
            updataAddDataAdapter();
        }
    }
    private void showNewMessageDot(List<FollowVideoList.DataBean.ListsBean> oldList, List<FollowVideoList.DataBean.ListsBean> newList) {
        // The dot is shown only if MainActivity is attached and the comparison returns false.
        if (!Utils.compareToDataHasNewData(oldList, newList) && mMainActivity != null) {
            mMainActivity.showNewMessageDot();
        }
    }
    @Override
    public void showloadFollowListEmptyr(String response) {
        isRefresh = false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                // An empty result ends load-more, so the footer stops asking for more pages.
                mAutoVideoListAdapter.loadMoreEnd();
            }
        });
        // An empty page 1 empties the list and writes the empty list to the cache with expiry
        // argument 30000, unlike the 42300 used elsewhere.
        if (1 == mPage) {
            if (mFollowVideoList != null) {
                mFollowVideoList.clear();
            }
            VideoApplication.mACache.remove("cache_fool_video_list");
            VideoApplication.mACache.put("cache_fool_video_list", (Serializable) mFollowVideoList, 30000);
            upDataNewDataAdapter();
        }
        // Steps the page back so the next load-more asks for the same page again. Example: if page
        // 3 is empty, mPage goes back to 2 and the next request is again for 3. Page 1 is never
        // stepped back to 0.
        if (mPage > 1) {
            mPage--;
        }
    }
    @Override
    public void showloadFollowListError() {
        // A failed page after the first is retried at the same number on the next load-more. The
        // footer shows the failure state so the user can retry.
        if (mPage > 1) {
            mPage--;
        }
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mAutoVideoListAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void showHotVideoList(FollowVideoList data) {
    }
    @Override
    public void showHotVideoListEmpty(String data) {
    }
    @Override
    public void showHotVideoListError(String data) {
    }
    @Override
    public void showReportUserResult(String data) {
        // Closes the progress dialog opened by onReportUser before parsing. Only a response with
        // code 1 and exactly the success message shows a toast; a malformed body is only printed.
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (1 == jsonObject.getInt("code") && TextUtils.equals(jsonObject.getString("msg"), "举报成功")) {
                showFinlishToast(null, null, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showReportVideoResult(String data) {
        // Same handling as showReportUserResult, for the dialog opened by onReportVideo.
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (1 == jsonObject.getInt("code") && TextUtils.equals(jsonObject.getString("msg"), "举报成功")) {
                showFinlishToast(null, null, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showErrorView() {
        // Any presenter error closes a pending report progress dialog.
        closeProgressDialog();
    }
    @Override
    public void complete() {
    }
    @Override
    public void onItemClick(int position) {
        // Reads from the adapter's list, so the position matches the row the user tapped.
        List<FollowVideoList.DataBean.ListsBean> videoList = mAutoVideoListAdapter.getVideoList();
        FollowVideoList.DataBean.ListsBean listsBean = videoList.get(position);
        startVideoDetails(listsBean, false);
    }

    @Override
    public void onItemPrice(int position, FollowVideoList.DataBean.ListsBean videoListInfo) {
        // Only prompts sign-in; when the user is already signed in, nothing happens here.
        if (VideoApplication.getInstance().getUserData() == null) {
            login();
        }
    }
    @Override
    public void onItemComent(int position, final FollowVideoList.DataBean.ListsBean videoListInfo, boolean isShowKeyBoard) {
        startVideoDetails(videoListInfo, isShowKeyBoard);
    }

    @Override
    public void onItemShare(int position, final FollowVideoList.DataBean.ListsBean videoListInfo) {
        // Sharing needs the network and a signed-in user. Players are released first, and this
        // fragment is passed as the listener so shareFinlish can update the count.
        if (!Utils.isCheckNetwork()) {
            showNetWorkTips();
        } else {
            JCVideoPlayer.releaseAllVideos();
            if (VideoApplication.getInstance().getUserData() != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setDesp("新趣:" + videoListInfo.getDesp());
                shareInfo.setTitle("新趣分享");
                shareInfo.setUrl(videoListInfo.getPath());
                shareInfo.setVideoID(videoListInfo.getVideo_id());
                shareInfo.setImageLogo(videoListInfo.getCover());
                if (mMainActivity != null) {
                    mMainActivity.share(shareInfo, this);
                }
            } else {
                ToastUtils.shoCenterToast("分享需要登录账号");
                // Calls MainActivity directly here, without the null check used for sharing above.
                mMainActivity.login();
            }
        }
    }
    @Override
    public void onItemMenu(int position, final FollowVideoList.DataBean.ListsBean videoListInfo) {
        openMenu(videoListInfo);
    }
    @Override
    public void onItemVisitOtherHome(int position, FollowVideoList.DataBean.ListsBean videoListInfo) {
        AuthorDetailsActivity.start(getActivity(), videoListInfo.getUser_id());
    }

    @Override
    public void onItemFollow(int position, FollowVideoList.DataBean.ListsBean data) {
        // Like onItemPrice, this only prompts sign-in when the user is signed out.
        if(VideoApplication.getInstance().getUserData()==null){
            login();
        }
    }

    @Override
    public void onItemChildComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard) {
        // Unlike onItemComent, this path checks the network before opening the details screen.
        if(!Utils.isCheckNetwork()){
            showNetWorkTips();
        }else{
            startVideoDetails(data, isShowKeyBoard);
        }
    }


    @Override
    public void onTopicClick(String topic) {
        // Opens the topic list with only the topic text; the other arguments are null and 0.
        TopicVideoListActivity.start(getActivity(), topic, null, null, 0);
    }
    @Override
    public void onUrlClick(String url) {
    }

    @Override
    public void onAuthoeClick(String author) {
    }
    @Override
    public void shareFinlish(String videoID, String newShareCount) {
        // Finds the shared video by id, stores the share count returned for it, and refreshes that
        // row.
        List<FollowVideoList.DataBean.ListsBean> videoList = mAutoVideoListAdapter.getVideoList();
        int poistion = 0;
        for (int i = 0; i < videoList.size(); i++) {
            FollowVideoList.DataBean.ListsBean listsBean = videoList.get(i);
            if (TextUtils.equals(videoID, listsBean.getVideo_id())) {
                listsBean.setShare_times(newShareCount);
                poistion = i;
                break;
            }
        }
        mAutoVideoListAdapter.notifyItemChanged(poistion);
    }
    private void openMenu(final FollowVideoList.DataBean.ListsBean videoListInfo) {
        // Playback is stopped before the menu opens. Action 1 reports the video's author and
        // action 2 reports the video; each needs the network and a signed-in user.
        JCVideoPlayer.releaseAllVideos();
        MenuVideoDialog menuVideoDialog = new MenuVideoDialog(getActivity());
        menuVideoDialog.setOnMenuClickListener(new MenuVideoDialog.OnMenuClickListener() {
            @Override
            public void onMenuAction1Click() {
                if (!Utils.isCheckNetwork()) {
                    showNetWorkTips();
                } else {
                    if (VideoApplication.getInstance().getUserData() != null) {
                        onReportUser(videoListInfo.getUser_id());
                    } else {
                        login();
                    }
                }
            }
            @Override
            public void onMenuAction2Click() {
                if (!Utils.isCheckNetwork()) {
                    showNetWorkTips();
                } else {
                    if (VideoApplication.getInstance().getUserData() != null) {
                        onReportVideo(videoListInfo.getVideo_id());
                    } else {
                        login();
                    }
                }
            }
            @Override
            public void onMenuCancelClick() {
            }
        });
        menuVideoDialog.show();
    }
    private void onReportVideo(String video_id) {
        // The progress dialog is closed by showReportVideoResult or showErrorView when the
        // presenter answers.
        showProgressDialog("举报视频中...", true);
        mFollowPresenter.onReportVideo(VideoApplication.getInstance().getUserData().getId(), video_id);
    }
    private void onReportUser(String accuseUserId) {
        // Same flow as onReportVideo, reporting the video's author by user id.
        showProgressDialog("举报用户中...", true);
        mFollowPresenter.onReportUser(VideoApplication.getInstance().getUserData().getId(), accuseUserId);
    }
    @Override
    public void onDeactivate(View currentView, int position) {
    }
    @Override
    public void onActiveViewChangedActive(final View newActiveView, int newActiveViewPosition) {
        Log.d(TAG, "onActiveViewChangedActive: newActiveViewPosition=" + newActiveViewPosition);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releases all players on pause, as onInvisible does, so playback never survives leaving
        // the screen.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * 自动上传数据模块
     */
    private List<UploadVideoInfo> mUploadVideoList;
    /**
     * Holds the upload rows; its data list is the one searched by updataAdapter,
     * removeUpdataAdapter and cheackeList.
     */
    private HomeUploadListAdapter mHomeUploadListAdapter;
    /**
     * Created lazily by checkedUploadTake when a user is signed in, and cancelled in onDestroyView
     * and on sign-out.
     */
    private UploadVideoTask mUploadVideoTask;
    /**
     * A no-argument Handler is bound to the Looper of the thread that builds the fragment. Upload
     * callbacks therefore reach the views through here by message code: 112 progress, 113
     * finished, 114 failed, 115 started, 116 list of items in progress.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //上传进度显示
                case 112:
                    UploadInfo uploadInfo = (UploadInfo) msg.obj;
                    // State 2 marks a row as uploading and stores the new progress percentage.
                    updataAdapter(2, uploadInfo.getVideoID(), uploadInfo.getProgress());
                    break;
                //上传完成任务
                case 113:
                    Long finishedVideoID = (Long) msg.obj;
                    showFinlishToast(null, null, "上传成功");
                    // A finished upload shows a toast and removes its row; the panel hides once no
                    // rows remain.
                    removeUpdataAdapter(finishedVideoID);
                    break;
                //上传失败任务
                case 114:
                    Long failedVideoID = (Long) msg.obj;
                    showErrorToast(null, null, "上传失败!");
                    // State 0 marks the row as failed; percent 0 leaves its stored progress
                    // unchanged.
                    updataAdapter(0, failedVideoID, 0);
                    break;
                //上传开始
                case 115:
                    Long videoID = (Long) msg.obj;
                    updataAdapter(2, videoID, 0);
                    break;
                case 116:
                    List<UploadVideoInfo> videoInfoList = (List<UploadVideoInfo>) msg.obj;
                    // Marks every row that appears in the reported list as state 1.
                    cheackeList(videoInfoList);
                    break;
                default:
                    break;
            }
        }
    };

    private void initUploadAdapter() {
        // mUploadVideoList may be null at this point; the adapter gets its data later, in
        // updataUploadListAdapter or initData.
        bindingView.uploadrecyerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeUploadListAdapter = new HomeUploadListAdapter(mUploadVideoList);
        bindingView.uploadrecyerView.setAdapter(mHomeUploadListAdapter);
        mHomeUploadListAdapter.setOnUploadClickListener(new HomeUploadListAdapter.OnUploadClickListener() {
            @Override
            public void upLoadVideo(UploadVideoInfo uploadVideoInfo) {
                if(mUploadVideoTask!=null){
                    // A manual retry queues the item and marks its row state 1, but only once the
                    // task exists.
                    mUploadVideoTask.addUploadTask(uploadVideoInfo);
                    //显示刷新
                    updataAdapter(1, uploadVideoInfo.getId(), 0);
                }
            }
            @Override
            public void deteleVideoTask(UploadVideoInfo uploadVideoInfo) {
                if(mUploadVideoTask!=null){
                    // Removes the row only if the task confirms the deletion, then restarts
                    // uploading so the remaining items continue.
                    if (mUploadVideoTask.deleteUploadTask(uploadVideoInfo)) {
                        removeUpdataAdapter(uploadVideoInfo.getId());
                    }
                    //重新上传
                    mUploadVideoTask.startUploadVideo();
                }
            }
        });
    }
    /**
     * 判断上传任务
     */
    private void checkedUploadTake(boolean isUpload) {
        // Does nothing when signed out. Otherwise the task is created once and asked to check for
        // uploads. When that check returns false, the panel is shown with every upload the task
        // lists; when it returns true, the panel is hidden.
        if(VideoApplication.getInstance().getUserData()!=null){
            if(mUploadVideoTask==null){
                mUploadVideoTask = new UploadVideoTask(getActivity(),this);
            }
            if(!mUploadVideoTask.checkedUploadTake()){
             if(VideoApplication.getInstance().getUserData()!=null){
                 bindingView.uploadrecyerView.setVisibility(View.VISIBLE);
                 mUploadVideoList = mUploadVideoTask.getAllUploadList();
                 updataUploadListAdapter(isUpload);
             }
            }else{
                bindingView.uploadrecyerView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads the rows, then starts at once when the network type is 1; any other type goes through
     * the confirmation dialog.
     */
    private void updataUploadListAdapter(boolean isUpload) {
        mHomeUploadListAdapter.setNewData(mUploadVideoList);
        int networkType = Utils.getNetworkType();
        if(1==networkType){
            //wifi
            mUploadVideoTask.startUploadVideo();
        }else{
            showUploadVideoTips(isUpload);
        }
    }
    private void showUploadVideoTips(boolean isUpload) {
        // The dialog appears only when a network is available, and it cannot be dismissed by back
        // or outside taps. isUpload selects the wording: true for a user-started upload
        // (showUploadList), false for leftovers found when the view is created.
        if (Utils.isCheckNetwork()) {
            new AlertDialog.Builder(getActivity()).setTitle("视频上传提示").setMessage(isUpload?"您的设备未接入WIFI网络，上传视频会消耗一定的数据流量，确定要继续上传吗？":"发现有上传未完成的视频任务，是否继续上传?").setNegativeButton(isUpload?"继续上传":"一键继续上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The continue button checks the network again: type 0 only shows the network
                    // tip, and any other type starts the task.
                    if (Utils.getNetworkType() == 0) {
                        showNetWorkTips();
                    } else {
                        if(mUploadVideoTask!=null){
                            mUploadVideoTask.startUploadVideo();
                        }
                    }
                }
            }).setPositiveButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Finds the row whose id equals videoID and sets its state. A progress of 0 keeps the stored
     * percentage, so a start event resets the state without clearing progress. IDs equal to 0 are
     * ignored.
     */
    private void updataAdapter(int uploadStateType, Long videoID, int percent) {
        if(0L!=videoID){
            List<UploadVideoInfo> data = mHomeUploadListAdapter.getData();
            if(data!=null){
                int poistion = 0;
                for (int i = 0; i < data.size(); i++) {
                    UploadVideoInfo uploadVideoInfo = data.get(i);
                    // Compares with equals on Long values, since == would compare boxed objects.
                    if (videoID.equals(uploadVideoInfo.getId())) {
                        uploadVideoInfo.setUploadType(uploadStateType);
                        if (0 != percent) {
                            uploadVideoInfo.setUploadLocation(percent);
                        }
                        poistion = i;
                        break;
                    }
                }
                mHomeUploadListAdapter.notifyItemChanged(poistion);
            }
        }
    }
    private void removeUpdataAdapter(Long videoID) {
        if(0L!=videoID){
            List<UploadVideoInfo> data = mHomeUploadListAdapter.getData();
            if (data != null && data.size() > 0) {
                // -1 marks no match, so an unknown id removes nothing.
                int poistion = -1;
                for (int i = 0; i < data.size(); i++) {
                    UploadVideoInfo uploadVideoInfo = data.get(i);
                    if (videoID.equals(uploadVideoInfo.getId())) {
                        poistion = i;
                        break;
                    }
                }
                // An upload that is no longer listed removes no row.
                if (poistion >= 0) {
                    mHomeUploadListAdapter.remove(poistion);
                }
            }
            // Hides the panel once its last row is gone, for example after the only pending upload
            // finishes.
            if (null == mHomeUploadListAdapter.getData() || mHomeUploadListAdapter.getData().size() <= 0) {
                bindingView.uploadrecyerView.setVisibility(View.GONE);
            }
        }
    }
    private void cheackeList(List<UploadVideoInfo> videoInfoList) {
        List<UploadVideoInfo> data = mHomeUploadListAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // contains relies on UploadVideoInfo.equals to match the task's objects against
                // the adapter's rows. A null list marks nothing, but the whole list is still
                // refreshed.
                if (videoInfoList != null && videoInfoList.contains(data.get(i))) {
                    data.get(i).setUploadType(1);
                }
            }
        }
        mHomeUploadListAdapter.notifyDataSetChanged();
    }
    @Override
    public void onUploadNoFinlish() {
        Log.d(TAG, "onUploadNoFinlish: ");
        // Sends code 111, which matches no case in mHandler and so reaches the default branch.
        mHandler.sendEmptyMessage(111);
    }
    @Override
    public void onUploadProgress(Long videoID, int progress) {
        Log.d(TAG, "onUploadProgress: ");
        // Progress and id travel together in one UploadInfo, because a Message carries a single
        // obj.
        Message message = Message.obtain();
        message.what = 112;
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.setVideoID(videoID);
        uploadInfo.setProgress(progress);
        message.obj = uploadInfo;
        mHandler.sendMessage(message);
    }
    @Override
    public void onUploadFnlish(Long videoID) {
        Log.d(TAG, "onUploadFnlish: ");
        Message message = Message.obtain();
        message.what = 113;
        // The Long id is the obj; the handler casts it back and removes the matching row.
        message.obj = videoID;
        mHandler.sendMessage(message);
    }
    @Override
    public void onUploadFai(Long videoID) {
        Log.d(TAG, "onUploadFai: ");
        Message message = Message.obtain();
        message.what = 114;
        // Code 114 turns the matching row to state 0 and shows an error toast.
        message.obj = videoID;
        mHandler.sendMessage(message);
    }
    @Override
    public void onUploadStart(Long videoID) {
        Log.d(TAG, "onUploadStart: ");
        Message message = Message.obtain();
        message.what = 115;
        // Code 115 sets the row to state 2 with progress unchanged.
        message.obj = videoID;
        mHandler.sendMessage(message);
    }
    @Override
    public void onUnloadingList(List<UploadVideoInfo> uploadVideoInfos) {
        Log.d(TAG, "onUnloadingList: ");
        Message message = Message.obtain();
        message.what = 116;
        // The list is passed as-is; cheackeList reads it on the Handler's thread.
        message.obj = uploadVideoInfos;
        mHandler.sendMessage(message);
    }

    public void showUploadList() {
        // Entry point for a user-started upload; true makes the dialog use the mobile-data warning
        // wording.
        checkedUploadTake(true);
    }
}
