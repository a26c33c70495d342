/*
 * Shows the logged-in user's own uploaded videos in a RecyclerView. It starts from a cached list,
 * then fetches pages through WorksPresenter, whose callbacks (showUpLoadVideoList,
 * showUpLoadVideoListEmpty, showUpLoadVideoListError) update the rows. loadVideoList increments
 * mPage before each request, so resetting mPage to 0 fetches page 1. Page 1 replaces the list,
 * rewrites the "cache_mine_works" cache entry and rebuilds the adapter, while later pages are
 * appended. The parent MineFragment's tab menu type chooses a three-column grid or a single-column
 * list, with one ComendVideoItem kept per video bean. Item callbacks allow comments and sharing
 * only by privacy and review status, and a menu dialog makes a private video public or deletes a
 * video, patching the result into the adapter's list and the cache.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.FragmentComendVideoListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.bean.ShareInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.databinding.WorksVideoEmptyLayoutBinding;
import com.video.newqu.dialog.MenuVideoDialog;
import com.video.newqu.event.MineUpdataMessage;
import com.video.newqu.holder.ComendVideoItem;
import com.video.newqu.holder.VideoItem;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.listener.ShareFinlishListener;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.listener.VideoOnItemClickListener;
import com.video.newqu.ui.activity.AuthorDetailsActivity;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.TopicVideoListActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.WorksContract;
import com.video.newqu.ui.presenter.WorksPresenter;
import com.video.newqu.util.AnimationUtil;
import com.video.newqu.util.CommonUtils;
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

/**
 * 视频列表页面
 */
public class WorksFragment extends BaseFragment<FragmentRecylerBinding>
        implements WorksContract.View, VideoOnItemClickListener,
        ComendVideoItem.ItemCallback, TopicClickListener, ShareFinlishListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in onAttach by casting the context, so the host activity must be a MainActivity. It is
     * used for hiding and showing the tab menu and for sharing.
     */
    private MainActivity mMainActivity;
    private WorksPresenter mWorksPresenter;
    private static final String TAG = WorksFragment.class.getSimpleName();
    private FragmentComendVideoListAdapter mVideoListAdapter;
    /**
     * Video beans behind the rows. It can be null when the cache has no "cache_mine_works" entry,
     * which is why most readers check for null first.
     */
    private List<FollowVideoList.DataBean.ListsBean> mListsBeanList = new ArrayList<>();
    /**
     * Number of the last requested page. loadVideoList increments it before sending, so 0 means
     * the next request asks for page 1.
     */
    private int mPage = 0;
    /**
     * Sent as the page-size string "20" with every list request.
     */
    private int mPageSize = 20;
    /**
     * Picks the active item for auto-play; it is rebuilt whenever an item list is rebuilt.
     */
    private SingleListViewItemActiveCalculator mListItemVisibilityCalculator;
    /**
     * Items created for a page that is being appended; passed to the adapter by
     * updataAddDataAdapter.
     */
    private List<ComendVideoItem> mVideoItemList = new ArrayList<>();
    /**
     * Items for a full rebuild, one per bean. The adapter receives this list at construction and
     * in setNewData, and the scroll listener reads it.
     */
    private List<ComendVideoItem> copyVideoItemList = new ArrayList<>();
    private RecyclerViewItemPositionGetter mItemsPositionGetter;
    private GridSpaceItemDecoration mGridSpaceItemDecoration;
    private RecyclerViewSpacesItem mRecyclerViewSpacesItem;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private boolean isVisibleHint = false;
    /**
     * Static, so it is shared by every instance and set by the last newInstance call. initAdapter,
     * createItemList and switchViewStyle all call getTabMenuType on it, so newInstance must run
     * before the view is created.
     */
    private static MineFragment mParentFragment;
    /**
     * True until the first list response, whether with data or empty, arrives. canelAllData sets
     * it back to true. The error callback leaves it unchanged, so a failed first load is retried
     * on the next onVisible.
     */
    private boolean isRefresh = true;

    /**
     * The parent is stored in the static field rather than in fragment arguments; the returned
     * fragment has no arguments.
     */
    public static WorksFragment newInstance(MineFragment parentFragment) {
        WorksFragment listFragment = new WorksFragment();
        mParentFragment = parentFragment;
        return listFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity= (MainActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cached list is read before the adapter is built, so initAdapter creates rows for the
        // cached videos and they show before the network answer. The cast is unchecked and gives
        // null when nothing is cached.
        mListsBeanList= (List<FollowVideoList.DataBean.ListsBean>) VideoApplication
                .mACache.getAsObject("cache_mine_works");
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Both layout managers are created once here; switchViewStyle swaps between them according
        // to the tab type.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        initAdapter();
        mWorksPresenter = new WorksPresenter(getActivity());
        mWorksPresenter.attachView(this);
        // The fetch starts only for a logged-in user, because loadVideoList reads the user id.
        // Posting to the refresh layout runs the runnable on the UI thread after the current work,
        // so the spinner is set on an attached view.
        if (VideoApplication.getInstance().getUserData()!=null){
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage=0;
                    loadVideoList();
                }
            });
        }
    }


    /**
     * 当界面可见的时候
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads page 1 on becoming visible only while isRefresh is still true, the binding
        // exists and a user is logged in.
        if (isRefresh && bindingView!=null&&VideoApplication.getInstance().getUserData()!=null){
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage=0;
                    loadVideoList();
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the visibility hint given by the host pager.
        isVisibleHint = isVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onMessageEvent only receives
        // messages while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initViews() {
        bindingView.swiperefreshLayout.setColorSchemeColors(CommonUtils.getColor(R.color.app_style));
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a logged-in user the spinner just stops, because loadVideoList needs
                // the user id.
                if (VideoApplication.getInstance().getUserData()==null){
                    bindingView.swiperefreshLayout.setRefreshing(false);
                    return;
                }
                bindingView.swiperefreshLayout.setRefreshing(true);
                mPage=0;
                loadVideoList();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyler;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video playback when the fragment pauses; onInvisible does the same when
        // the page is hidden.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Items are built first so the adapter and the visibility calculator get the same list.
        // switchViewStyle sets the layout manager before the adapter is attached.
        createItemList();
        switchViewStyle();
        bindingView.recyerView.setHasFixedSize(false);
        // The adapter receives the item list, the beans, the tab type and the screen width. The
        // item list and the beans must stay the same length, which createItemList ensures.
        mVideoListAdapter = new FragmentComendVideoListAdapter
                (copyVideoItemList,mListsBeanList,mParentFragment.getTabMenuType(),
                        Utils.getScreenWidth(getActivity()), AnimationUtil.followAnimation());
        bindingView.recyerView.setAdapter(mVideoListAdapter);
        // The empty view is inflated with the RecyclerView's parent for layout parameters but not
        // attached to it; the adapter shows it when there are no rows.
        WorksVideoEmptyLayoutBinding emptyViewbindView = DataBindingUtil
                .inflate(getActivity().getLayoutInflater(),
                        R.layout.works_video_empty_layout,
                        (ViewGroup) bindingView.recyerView.getParent(), false);
        mVideoListAdapter.setEmptyView(emptyViewbindView.getRoot());
        emptyViewbindView.tvItemName.setText("(*_*) 还未上传或制作任何视频呢~");
        // Load-more requests arrive in onLoadMoreRequested.
        mVideoListAdapter.setOnLoadMoreListener(this);
        bindingView.recyerView.addOnScrollListener(new RecylerViewScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: ");
                // Auto-play recalculation runs only when the tab type is 1, the adapter item type
                // is 1 and scrolling has stopped. It also needs items to exist. It uses the linear
                // manager's first and last visible positions.
                if (1==mParentFragment.getTabMenuType()){
                    if (1==mVideoListAdapter.getItemType()){
                        if (  newState== RecyclerView.SCROLL_STATE_IDLE){
                            if (!copyVideoItemList.isEmpty()) {
                                if (mListItemVisibilityCalculator != null) {
                                    mListItemVisibilityCalculator.onScrollStateIdle(
                                            mItemsPositionGetter,
                                            mLinearLayoutManager.findFirstVisibleItemPosition(),
                                            mLinearLayoutManager.findLastVisibleItemPosition());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onHide() {
                // Scrolling one way hides the host's tab menu and scrolling back shows it again,
                // through MainActivity.
                hideMenu();
            }

            @Override
            public void onShow() {
                showMenu();
            }

        });

        // Created after the scroll listener is added but before any scroll can happen, so the
        // listener always finds it set. It is bound to the linear manager, matching the positions
        // used above.
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLinearLayoutManager,
                bindingView.recyerView);
    }


    /**
     * 隐藏菜单
     */
    private void hideMenu(){
        if (mMainActivity!=null){
            mMainActivity.hideMenuTabView();
        }
    }


    /**
     * 显示菜单
     */
    private void showMenu(){
        if (mMainActivity!=null){
            mMainActivity.showMenuTabView();
        }
    }




    /**
     * 创建自动播放的item
     */
    private void createItemList() {
        // Rebuilds copyVideoItemList in place so the adapter's reference to the same list stays
        // valid. A null or empty bean list leaves it empty.
        if (copyVideoItemList != null) {
            copyVideoItemList.clear();
        }
        if (mListsBeanList != null && mListsBeanList.size() > 0) {
            for (int i = 0; i < mListsBeanList.size(); i++) {
                copyVideoItemList.add
                        (new ComendVideoItem(this,this, this,
                                getActivity(),VideoItem.TYPE_WORKS,mParentFragment.getTabMenuType()));
            }
        }
        // A new calculator is built over the fresh items so auto-play tracks the current rows.
        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new
                DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }


    /**
     * 添加自动播放的item
     */
    private void addItemList() {
        // At this point mListsBeanList holds only the newly fetched page, so one item is made per
        // new video; for 20 new videos, 20 items. A null or empty page leaves mVideoItemList as it
        // was.
        if (mListsBeanList != null && mListsBeanList.size() > 0) {
            if (mVideoItemList!=null){
                mVideoItemList.clear();
            }
            for (int i = 0; i < mListsBeanList.size(); i++) {
                mVideoItemList.add
                        (new ComendVideoItem(this,this,this,
                                getActivity(),VideoItem.TYPE_WORKS,mParentFragment.getTabMenuType()));
            }
        }
        mListItemVisibilityCalculator=new SingleListViewItemActiveCalculator(new
                DefaultSingleItemCalculatorCallback(), copyVideoItemList);
    }


    /**
     * 更新适配器数据
     */
    private void upDataNewDataAdapter() {
        // Full rebuild: items, then layout, then the adapter's data together with the current tab
        // type, so the adapter can switch its row style.
        createItemList();
        switchViewStyle();
        mVideoListAdapter.setNewData(copyVideoItemList,mListsBeanList,
                mParentFragment.getTabMenuType());

    }


    /**
     * 添加新数据
     */
    private void updataAddDataAdapter(){
        // The new page's items and beans are appended to what the adapter already shows.
        addItemList();
        mVideoListAdapter.addListData(mVideoItemList,mListsBeanList);
    }

    @Override
    public void onLoadMoreRequested() {
        // mListsBeanList holds every shown row, so a list of 8 rows ends loading, while 20 rows
        // requests the next page; an empty next page then ends it.
        if (mListsBeanList!=null&&mListsBeanList.size()>=10){
            bindingView.swiperefreshLayout.setRefreshing(false);
            // Before the request, the pull-to-refresh spinner is turned off so only the load-more
            // footer shows progress.
            mVideoListAdapter.setEnableLoadMore(true);
            loadVideoList();
        }else {
            // Posted rather than called directly, so the footer state change runs after the
            // current RecyclerView callback returns.
            bindingView.recyerView.post(new Runnable() {
                @Override
                public void run() {
                    // With no network the footer shows a failed state the user can retry from;
                    // otherwise it shows that there is nothing more.
                    if (!Utils.isCheckNetwork()){
                        mVideoListAdapter.loadMoreFail();
                    }else {
                        mVideoListAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }



    /**
     * 开启新页面
     *
     * @param listsBean
     * @param isShowKeyBoard
     */
    private void startVideoDetails(FollowVideoList.DataBean.ListsBean listsBean, boolean isShowKeyBoard) {
        // Opens the details page by video id and owner id; the flag decides whether the keyboard
        // opens for commenting.
        VideoDetailsActivity.start(getActivity(), listsBean.getVideo_id(), listsBean.getUser_id(), isShowKeyBoard);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MineUpdataMessage event) {
        // Only the "up_works_ui" message rebuilds the list, and only for a logged-in user; other
        // messages are ignored.
        if (event != null) {
            if (TextUtils.equals("up_works_ui", event.getMessage())) {
                if (VideoApplication.getInstance().getUserData()!=null){
                    upDataNewDataAdapter();
                }
            }
        }
    }


    /**
     * 清空数据
     */
    public void canelAllData(){
       // Empties the beans and items and rebuilds, so the adapter shows the empty view. Setting
       // isRefresh makes the next onVisible fetch page 1 again.
       if (mListsBeanList!=null){
           mListsBeanList.clear();
       }
        if (copyVideoItemList!=null){
            copyVideoItemList.clear();
        }
        upDataNewDataAdapter();
        isRefresh=true;
    }

    public void updataView(){
        // Reloads page 1 without the spinner. loadVideoList dereferences getUserData(), so a user
        // must be logged in before this is called.
        mPage=0;
        loadVideoList();
    }

    /**
     * 获取上传的视频
     */
    private void loadVideoList() {
        // The increment comes first: from 0 this requests page "1", and from 1 it requests page
        // "2". The user id is passed as both arguments.
        mPage++;
        mWorksPresenter.getUpLoadVideoList
                (VideoApplication.getInstance().getUserData().getId(),
                        VideoApplication.getInstance().getUserData().getId(),
                        "" + mPage, "" + mPageSize);
    }


    /**
     * 删除视频
     */
    private void deleteVideo(FollowVideoList.DataBean.ListsBean videoListInfo){
        // The progress dialog is closed by showDeteleVideoResult or showErrorView.
        showProgressDialog("删除视频中...",true);
        mWorksPresenter.deleteVideo(VideoApplication.getLoginUserID(),videoListInfo.getVideo_id());
    }


    /**
     * 转换布局
     */
    private void switchViewStyle(){
        // Playback is stopped before the layout changes, since the rows are rebound under a new
        // layout manager.
        JCVideoPlayer.releaseAllVideos();
        if (mGridSpaceItemDecoration==null){
            mGridSpaceItemDecoration = new GridSpaceItemDecoration(getActivity(),1,1,1,1);
        }

        if (mRecyclerViewSpacesItem == null) {
            mRecyclerViewSpacesItem = new RecyclerViewSpacesItem(0);
        }
        // Both decorations are removed first so that repeated calls never stack the same spacing
        // twice.
        bindingView.recyerView.removeItemDecoration(mGridSpaceItemDecoration);
        bindingView.recyerView.removeItemDecoration(mRecyclerViewSpacesItem);
        // Tab type 0 uses the three-column grid with its spacing; any other type uses the
        // single-column list.
        if (mParentFragment.getTabMenuType()==0){
            bindingView.recyerView.addItemDecoration(mGridSpaceItemDecoration);
            bindingView.recyerView.setLayoutManager(mGridLayoutManager);
        }else {
            bindingView.recyerView.addItemDecoration(mRecyclerViewSpacesItem);
            bindingView.recyerView.setLayoutManager(mLinearLayoutManager);
        }
        // With no videos the list layout is used whatever the tab type.
        if (mListsBeanList==null||mListsBeanList.size()<=0){
            bindingView.recyerView.addItemDecoration(mRecyclerViewSpacesItem);
            bindingView.recyerView.setLayoutManager(mLinearLayoutManager);
        }
    }


    /**
     * 显示更新的列表
     * @param data
     */
    @Override
    public void showUpLoadVideoList(FollowVideoList data) {
        // A page has arrived, so onVisible no longer forces a reload.
        isRefresh=false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        // Posted so the footer change runs after the current callback, like in
        // onLoadMoreRequested.
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mVideoListAdapter.loadMoreComplete();
            }
        });
        // Page 1 replaces the whole list and the cache; any later page is appended by
        // updataAddDataAdapter, and mListsBeanList then holds the adapter's whole list again, so a
        // rebuild keeps the earlier pages.
        if (1==mPage){
            if (mListsBeanList!=null){
                mListsBeanList.clear();
            }
            mListsBeanList=data.getData().getLists();
            VideoApplication.mACache.remove("cache_mine_works");
            VideoApplication.mACache.put("cache_mine_works",(Serializable)mListsBeanList,42300);
            upDataNewDataAdapter();
        }else {
            mListsBeanList=data.getData().getLists();
            updataAddDataAdapter();
            mListsBeanList=mVideoListAdapter.getVideoData();
        }
    }

    @Override
    public void showUpLoadVideoListEmpty(FollowVideoList data) {
        // An empty answer also counts as loaded, and the footer is set to show the end.
        isRefresh=false;
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mVideoListAdapter.loadMoreEnd();
            }
        });
        // An empty page 1 clears the rows and stores the cleared list in the cache, so the empty
        // view shows on the next start too.
        if (1==mPage){
            if (mListsBeanList!=null){
                mListsBeanList.clear();
            }
            VideoApplication.mACache.remove("cache_mine_works");
            VideoApplication.mACache.put("cache_mine_works",(Serializable)mListsBeanList,42300);
            upDataNewDataAdapter();
        }else {
            // An empty later page rolls mPage back. For example, if page 3 comes back empty, mPage
            // returns to 2 and a later load-more asks for page 3 again.
            if (mPage>1){
                mPage--;
            }
        }
    }

    @Override
    public void showUpLoadVideoListError(String data) {
        // The page count is rolled back so the failed page is requested again. At page 1 it stays
        // 1, so only a reset to 0 (refresh, onVisible or updataView) asks for page 1 again.
        if (mPage>1){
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
    public void showErrorView() {
        // Only the progress dialog from a delete or publish request is closed here.
        closeProgressDialog();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showDeteleVideoResult(String data) {
        // Success needs both code 1 and that exact "msg" text; any other combination, including
        // code 1 with a different message, shows the server's message as an error. "data" is
        // itself a JSON string holding the video_id.
        closeProgressDialog();
        int poistion=0;
        try {
            JSONObject jsonObject=new JSONObject(data);
            if (1==jsonObject.getInt("code")&& TextUtils.equals("删除视屏成功",jsonObject.getString("msg"))){
                String videoID=new JSONObject(jsonObject.getString("data")).getString("video_id");
                List<FollowVideoList.DataBean.ListsBean>videoData=mVideoListAdapter.getVideoData();
                if (videoData!=null&&videoData.size()>0){
                    for (int i = 0; i <videoData.size() ; i++) {
                        FollowVideoList.DataBean.ListsBean listsBean=videoData.get(i);
                        if (TextUtils.equals(videoID,listsBean.getVideo_id())){
                            // The row is found by video id in the adapter's own list, and that
                            // list, after the removal, is what gets cached.
                            videoData.remove(i);
                            poistion=i;
                            break;
                        }
                    }
                    VideoApplication.mACache.remove("cache_mine_works");
                    VideoApplication.mACache.put("cache_mine_works",(Serializable)videoData,42300);
                    mVideoListAdapter.remove(poistion);
                    showFinlishToast(null,null,"删除视频成功");
                    VideoApplication.isLogin=false;
                }
            }else {
                showErrorToast(null,null,jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A malformed reply, a missing key, or "data" that is not a JSON object lands here
            // with a generic failure toast.
            showErrorToast(null,null,"删除视频失败");
            e.printStackTrace();
        }
    }



    /**
     * 视频公开
     * @param result
     */
    @Override
    public void showPublicResult(String result) {
        closeProgressDialog();
        Log.d(TAG, "showPublicResult: 公开结果");
        // An empty reply, or an empty JSON object, ends without any toast.
        if (!TextUtils.isEmpty(result)){
            try {
                int poistion=0;
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.length()>0){
                    if (1== jsonObject.getInt("code")){
                        String videoID=new JSONObject(jsonObject.getString("data")).getString("video_id");
                        if (!TextUtils.isEmpty(videoID)){
                            List<FollowVideoList.DataBean.ListsBean>videoData=mVideoListAdapter.getVideoData();
                            if (videoData!=null&&videoData.size()>0){
                                for (int i = 0; i <videoData.size() ; i++) {
                                    FollowVideoList.DataBean.ListsBean listsBean=videoData.get(i);
                                    if (TextUtils.equals(videoID,listsBean.getVideo_id())){
                                        // "0" marks a public video, the same value the comment and
                                        // share checks require.
                                        listsBean.setIs_private("0");
                                        poistion=i;
                                        break;
                                    }
                                }
                                mVideoListAdapter.notifyItemChanged(poistion);
                                VideoApplication.mACache.remove("cache_mine_works");
                                VideoApplication.mACache.put("cache_mine_works",(Serializable)videoData,42300);
                                // The row is redrawn and the cache updated, but the toast tells
                                // the user the video is now under review.
                                showFinlishToast(null,null,"请求公开成功，视频正在审核中...");
                            }
                        }else {
                            showFinlishToast(null,null,"公开视频失败");
                        }
                    }else {
                        showFinlishToast(null,null,"公开视频失败");
                    }
                }
            } catch (JSONException e) {
                showFinlishToast(null,null,"公开视频失败");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDeactivate(View currentView, int position) {

    }

    @Override
    public void onActiveViewChangedActive(View newActiveView, int newActiveViewPosition) {

    }


    /**
     * 页面点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Positions index the adapter's own list, which after appends holds every page.
        List<FollowVideoList.DataBean.ListsBean> listsBeen = mVideoListAdapter.getVideoData();
        FollowVideoList.DataBean.ListsBean listsBean = listsBeen.get(position);
        startVideoDetails(listsBean, false);
    }

    @Override
    public void onItemPrice(int position, FollowVideoList.DataBean.ListsBean data) {

    }


    /**
     * 评论点击事件
     * @param position
     */
    @Override
    public void onItemComent(int position, FollowVideoList.DataBean.ListsBean data,boolean isShowKeyBoard) {
        // Commenting needs a public video ("0") with status "1". Status "0" shows the under-review
        // message, "2" the rejected message, and any other value a generic failure.
        if (!TextUtils.equals("0",data.getIs_private())){
            ToastUtils.showErrorToast(getActivity(),null,null,
                    "私密视频无法评论，请先更改隐私权限");
        }else {
            if (!TextUtils.equals("1",data.getStatus())){
                String text="评论失败";
                if (TextUtils.equals("0",data.getStatus())){
                    text="暂时无法评论，此视频正在审核中..";
                }else if (TextUtils.equals("2",data.getStatus())){
                    text="评论失败，此视频审核未通过!";
                }
                ToastUtils.showErrorToast(getActivity(),null,null,
                        text);
            }else {
                startVideoDetails(data,false);
            }
        }
    }


    /**
     * 分享点击事件
     * @param position
     */
    @Override
    public void onItemShare(int position, FollowVideoList.DataBean.ListsBean data) {
        // Sharing checks the network first, then applies the same privacy and status rules as
        // commenting.
        if (!Utils.isCheckNetwork()){
            showNetWorkTips();
        }else {
            if (!TextUtils.equals("0",data.getIs_private())){
                ToastUtils.showErrorToast(getActivity(),null,null,
                        "私密视频无法分享，请先更改隐私权限");
            }else {
                if (!TextUtils.equals("1",data.getStatus())){
                    String text="分享失败";
                    if (TextUtils.equals("0",data.getStatus())){
                        text="暂时无法分享，此视频正在审核中..";
                    }else if (TextUtils.equals("2",data.getStatus())){
                        text="分享失败，此视频审核未通过!";
                    }
                    ToastUtils.showErrorToast(getActivity(),null,null,
                            text);
                }else {
                    // Playback stops before the share sheet opens. The share uses the video path
                    // as the link and the cover as the image, and passes this fragment so
                    // shareFinlish receives the new share count.
                    JCVideoPlayer.releaseAllVideos();
                    ShareInfo shareInfo=new ShareInfo();
                    shareInfo.setDesp("新趣:"+data.getDesp());
                    shareInfo.setTitle("新趣分享");
                    shareInfo.setUrl(data.getPath());
                    shareInfo.setVideoID(data.getVideo_id());
                    shareInfo.setImageLogo(data.getCover());
                    if (mMainActivity!=null){
                        mMainActivity.share(shareInfo,this);
                    }
                }
            }
        }
    }


    /**
     * 点击菜单事件
     * @param position
     */
    @Override
    public void onItemMenu(int position, FollowVideoList.DataBean.ListsBean data) {
       // Playback stops before the menu dialog opens.
       JCVideoPlayer.releaseAllVideos();
       openMenu(data);
    }


    /**
     * 访问关注人页面
     * @param position
     */
    @Override
    public void onItemVisitOtherHome(int position, FollowVideoList.DataBean.ListsBean data) {
        // Opens the author's page by the video's user id.
        AuthorDetailsActivity.start(getActivity(),data.getUser_id());
    }


    /**
     * 关注点击事件
     * @param position
     */
    @Override
    public void onItemFollow(int position, FollowVideoList.DataBean.ListsBean data) {

    }



    /**
     * 子评论点击事件
     *
     * @param position
     * @param data
     */
    @Override
    public void onItemChildComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard) {
        // Same privacy and status rules as onItemComent, but the keyboard flag from the row is
        // passed on to the details page.
        if (!TextUtils.equals("0",data.getIs_private())){
            ToastUtils.showErrorToast(getActivity(),null,null,
                    "私密视频无法评论，请先更改隐私权限");
        }else {
            if (!TextUtils.equals("1",data.getStatus())){
                String text="评论失败";
                if (TextUtils.equals("0",data.getStatus())){
                    text="暂时无法评论，此视频正在审核中..";
                }else if (TextUtils.equals("2",data.getStatus())){
                    text="评论失败，此视频审核未通过!";
                }
                ToastUtils.showErrorToast(getActivity(),null,null,
                        text);
            }else {
                startVideoDetails(data, isShowKeyBoard);
            }
        }

    }

    /**
     * 话题点击
     *
     * @param topic
     */
    @Override
    public void onTopicClick(String topic) {
        // Opens the topic's video list with only the topic set.
        TopicVideoListActivity.start(getActivity(), topic,null, null, 0);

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
        // A private video ("1") gets "make public" and "delete" actions; any other video gets
        // showAction3, and in that case action 1 deletes.
        MenuVideoDialog menuVideoDialog = new MenuVideoDialog(getActivity());
        menuVideoDialog.setOnMenuClickListener(new MenuVideoDialog.OnMenuClickListener() {
            @Override
            public void onMenuAction1Click() {
                if (!Utils.isCheckNetwork()){
                    showNetWorkTips();
                }else {
                    // The private flag is read again at click time to decide whether action 1
                    // publishes or deletes.
                    if (TextUtils.equals("1", videoListInfo.getIs_private())) {
                        publicVideo(videoListInfo);
                    } else {
                        deleteVideoTips(videoListInfo);
                    }
                }
            }

            @Override
            public void onMenuAction2Click() {
                if (!Utils.isCheckNetwork()){
                    showNetWorkTips();
                }else {
                    deleteVideoTips(videoListInfo);
                }
            }

            @Override
            public void onMenuCancelClick() {

            }
        });
        if (TextUtils.equals("1", videoListInfo.getIs_private())) {
            menuVideoDialog.setAction1Title("公开视频");
            menuVideoDialog.setAction2Title("删除视频");
        } else {
            menuVideoDialog.showAction3();
        }
        menuVideoDialog.show();
    }


    /**
     * 公开视频状态
     */
    private void publicVideo(FollowVideoList.DataBean.ListsBean videoListInfo) {
        showProgressDialog("设置公开状态中...", true);
        mWorksPresenter.publicVideo(videoListInfo.getVideo_id(), VideoApplication.getLoginUserID());
    }


    /**
     * 删除视频提示
     */
    private void deleteVideoTips(FollowVideoList.DataBean.ListsBean videoListInfo) {
        // The negative button, labelled "delete", runs the deletion and the positive one only
        // dismisses. Since the dialog cannot be cancelled, one of the two must be chosen.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hint)
                .setMessage("确定删除此视频吗？删除后将不可恢复")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideo(videoListInfo);
                    }
                })
                .setPositiveButton("取消", null)
                .setCancelable(false)
                .show();
    }


    @Override
    public void shareFinlish(String videoID, String newShareCount) {
        // The new share count is written into the matching row of the adapter's list, and only
        // that position is redrawn.
        List<FollowVideoList.DataBean.ListsBean> listsBeanList=mVideoListAdapter.getVideoData();
        int poistion=0;
        for (int i = 0; i <listsBeanList.size() ; i++) {
            FollowVideoList.DataBean.ListsBean listsBean=listsBeanList.get(i);
            if (TextUtils.equals(videoID,listsBean.getVideo_id())){
                listsBean.setShare_times(newShareCount);
                poistion=i;
                break;
            }
        }
        mVideoListAdapter.notifyItemChanged(poistion);
    }





}
