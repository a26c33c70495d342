/*
 * Shows the signed-in user's notification messages in a pull-to-refresh list with paging. A long
 * press on a row offers delete or mark-read, and a click opens an author or video screen.
 * getMessageList raises mPage and asks the presenter for that page. The answer comes back through
 * showMessageList, getMessageEmpty or getMessageError, and the last two step mPage back for later
 * pages. mMessageList mirrors the shown list and feeds the unread count sent to MainActivity and
 * the total sent to the static parent MineFragment. A pushed message arrives as an EventBus event,
 * is read from the application cache, stored, and placed at the top of the list.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.MessageListAdapter;
import com.video.newqu.base.BaseFragment;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.listener.OnItemChildLongClickListener;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.databinding.MessageEmptyLayoutBinding;
import com.video.newqu.event.MessageEvent;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.listener.RecylerViewScrollListener;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.ui.activity.AuthorDetailsActivity;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.VideoDetailsActivity;
import com.video.newqu.ui.contract.MessageLocationContract;
import com.video.newqu.ui.presenter.MessageLocationPresenter;
import com.video.newqu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<FragmentRecylerBinding> implements MessageLocationContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, TopicClickListener, OnItemClickListener {
    private static final String TAG = MessageFragment.class.getSimpleName();

    /**
     * Number of the last page requested. 0 means none yet, and getMessageList raises it before
     * each request, so resetting it to 0 makes the next request ask for page 1.
     */
    private int mPage = 0;
    /**
     * Page size sent to the presenter. The load-more check in onLoadMoreRequested uses a literal
     * 10 rather than this field.
     */
    private int mPageSize = 10;
    /**
     * Set in onAttach by casting the host context, so a host other than MainActivity throws
     * ClassCastException there.
     */
    private MainActivity mMainActivity;
    private MessageListAdapter mMessageListAdapter;
    private MessageLocationPresenter mMessageLocationPresenter;
    /**
     * Null until the first page or a pushed message arrives. After page 1 it is the list the
     * presenter returned. After later pages it is the adapter's own data.
     */
    private List<NotifactionMessageInfo> mMessageList;

    @Override
    protected void initViews() {
        //设置刷新时动画的颜色，可以设置4个
        bindingView.swiperefreshLayout.setColorSchemeResources(R.color.app_style);
        // A pull resets mPage to 0, so getMessageList asks for page 1 and showMessageList replaces
        // the whole list instead of appending.
        bindingView.swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindingView.swiperefreshLayout.setRefreshing(true);
                mPage = 0;
                getMessageList();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyler;
    }

    /**
     * This is static and is set by newInstance, so it is shared by every instance; the last
     * MineFragment that was passed in receives the tab updates. It is let go in onDestroy.
     */
    private static MineFragment mParentFragment;

    public static MessageFragment newInstance(MineFragment parentFragment) {
        MessageFragment listFragment = new MessageFragment();
        mParentFragment = parentFragment;
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is the span in which onMessageEvent
        // can be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the static reference lets the parent MineFragment be released once this
        // fragment is gone.
        mParentFragment = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached before the first load is posted, because
        // getMessageList calls it.
        mMessageLocationPresenter = new MessageLocationPresenter(getActivity());
        mMessageLocationPresenter.attachView(this);
        initAdapter();

        // The first load runs only for a signed-in user. Posting to the SwipeRefreshLayout defers
        // setRefreshing until the view is laid out, so the spinner appears.
        if (VideoApplication.getInstance().getUserData() != null && bindingView != null) {
            bindingView.swiperefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    bindingView.swiperefreshLayout.setRefreshing(true);
                    mPage = 0;
                    getMessageList();
                }
            });
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    private void initAdapter() {
        bindingView.recyerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // mMessageList is still null here on a first creation. This fragment serves as both the
        // topic-click and item-click listener of the adapter.
        mMessageListAdapter = new MessageListAdapter(mMessageList, this, this);
        bindingView.recyerView.setAdapter(mMessageListAdapter);
        // The empty view is inflated with the list's parent only for layout params and is not
        // attached, because the adapter places it itself when it has no data.
        MessageEmptyLayoutBinding emptybindView = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.message_empty_layout, (ViewGroup) bindingView.recyerView.getParent(), false);

        mMessageListAdapter.setEmptyView(emptybindView.getRoot());
        emptybindView.tvItemName.setText("(*_*) 没有动态消息~");
        mMessageListAdapter.setOnLoadMoreListener(this);

        // A long press on a row's child view opens the action menu for that row's position.
        bindingView.recyerView.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {

                showActionMenu(view, position);
            }
        });

        //滚动时隐藏或显示底部菜单栏
        bindingView.recyerView.addOnScrollListener(new RecylerViewScrollListener() {
            @Override
            public void onHide() {
                hideMenu();
            }

            @Override
            public void onShow() {
                showMenu();
            }
        });

    }

    /**
     * mMainActivity is null until onAttach has run, hence the check here and in showMenu.
     */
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

    private void showActionMenu(View view, final int position) {
        List<NotifactionMessageInfo> data = mMessageListAdapter.getData();
        NotifactionMessageInfo messageListInfo = data.get(position);

        int menu;
        // Read messages get the message_action1 menu and unread ones get message_action. The
        // handler below reacts to menu_detele and menu_reset_red whichever menu was shown.
        if (messageListInfo.getIsRead()) {
            menu = R.menu.message_action1;
        } else {
            menu = R.menu.message_action;
        }

        PopupMenu actionMenu = new PopupMenu(getActivity(), view, Gravity.END | Gravity.CENTER_VERTICAL);
        actionMenu.inflate(menu);
        actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_detele:
                        deleteMessageInfo(position);
                        break;
                    case R.id.menu_reset_red:
                        changeStateRead(position);
                        break;

                }
                return false;
            }
        });
        actionMenu.show();
    }

    private void deleteMessageInfo(int position) {
        List<NotifactionMessageInfo> data = mMessageListAdapter.getData();
        NotifactionMessageInfo messageListInfo = data.get(position);
        // The stored copy is deleted first, then the row leaves the adapter, and the badge and tab
        // counts are recomputed from mMessageList.
        VideoApplication.mMessageManager.deleteMessageInfo(messageListInfo);
        mMessageListAdapter.remove(position);
        changeMessageLogoState();
        ToastUtils.shoCenterToast("删除成功");

    }

    private void changeStateRead(int position) {
        List<NotifactionMessageInfo> data = mMessageListAdapter.getData();
        NotifactionMessageInfo messageListInfo = data.get(position);
        // Only an unread entry changes. An already-read one causes no store write, no redraw and
        // no count update.
        if (!messageListInfo.getIsRead()) {
            messageListInfo.setIsRead(true);
            VideoApplication.mMessageManager.updateMessage(messageListInfo);
            // The same list is handed back to the adapter, and notifyItemChanged redraws the one
            // row whose read state changed.
            mMessageListAdapter.setNewData(data);
            mMessageListAdapter.notifyItemChanged(position);
            changeMessageLogoState();
        }
    }

    private void startDetailsView(int position) {
        List<NotifactionMessageInfo> listInfoList = mMessageListAdapter.getData();
        NotifactionMessageInfo dataBean = listInfoList.get(position);
        // Opening a message marks it read and stores that before navigating, even when it was
        // already read.
        dataBean.setIsRead(true);
        VideoApplication.mMessageManager.updateMessage(dataBean);
        mMessageListAdapter.notifyItemChanged(position);
        changeMessageLogoState();
        // The item type picks the destination. Type 1 opens the author by user_id, and types 2, 3
        // and 4 open video details with the video and user ids. Any other type is only marked
        // read.
        switch (dataBean.getItemType()) {
            case 1:
                AuthorDetailsActivity.start(getActivity(), dataBean.getUser_id());
                break;
            case 2:
                VideoDetailsActivity.start(getActivity(), dataBean.getVideo_id(), dataBean.getUser_id(), false);
                break;
            case 3:
                VideoDetailsActivity.start(getActivity(), dataBean.getVideo_id(), dataBean.getUser_id(), false);
                break;
            case 4:
                VideoDetailsActivity.start(getActivity(), dataBean.getVideo_id(), dataBean.getUser_id(), false);
                break;
        }
    }

    /**
     * The unread entries in mMessageList set the MainActivity badge, and the total size goes to
     * the parent tab. For example, 12 messages with 3 unread give a badge of 3 and a tab of 12. A
     * null or empty list sends 0 to both.
     */
    private void changeMessageLogoState() {
        int count = 0;
        if (mMessageList != null && mMessageList.size() > 0) {
            for (NotifactionMessageInfo messageListInfo : mMessageList) {
                if (!messageListInfo.getIsRead()) {
                    count++;
                }
            }
        }
        if (mMainActivity != null) {
            mMainActivity.setMessageCount(count);
        }

        if (mParentFragment != null) {
            mParentFragment.updataTab((mMessageList != null && mMessageList.size() > 0) ? mMessageList.size() : 0);
        }
    }

    private void upDataNewDataAdapter() {
        // The counts are computed from mMessageList before the adapter receives it, so both see
        // the same list.
        changeMessageLogoState();
        mMessageListAdapter.setNewData(mMessageList);
    }

    private void updataAddDataAdapter() {
        // showMessageList has just set mMessageList to the newly arrived page only, so only that
        // page is appended.
        mMessageListAdapter.addData(mMessageList);
    }


    @Override
    public void onLoadMoreRequested() {
        Log.d(TAG, "onLoadMoreRequested: ");
        // Load-more continues only when the shown list holds at least 10 entries; a shorter or null
        // list is taken as the end of the data, and so is an empty next page. The 10 matches the
        // default mPageSize.
        if (mMessageList == null || mMessageList.size() < 10) {
            // loadMoreEnd is posted so it runs after the adapter's load-more callback has
            // returned.
            bindingView.recyerView.post(new Runnable() {
                @Override
                public void run() {
                    mMessageListAdapter.loadMoreEnd();
                }
            });
        } else {
            // A full list means more may exist, so the next page is requested. mPage advances
            // inside getMessageList.
            mMessageListAdapter.setEnableLoadMore(true);
            getMessageList();
        }

    }


    /**
     * Empties the list and pushes it to the adapter, which drops the badge and tab counts to 0.
     */
    public void canelAllData() {
        if (mMessageList != null) {
            mMessageList.clear();
        }
        upDataNewDataAdapter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        if (event == null) return;

        // Only this exact message string triggers a refresh, and only while a user is signed in.
        if (TextUtils.equals(event.getMessage(), "event_updata_message_ui") && VideoApplication.getInstance().getUserData() != null) {
            updataMessageList();
        }


    }


    public void updataMessageList() {
        Log.d(TAG, "updataMessageList: 刷新数据");
        // The pushed message is taken from the application cache. A missing entry leaves the list
        // and counts untouched.
        NotifactionMessageInfo notifactionMessageInfo = (NotifactionMessageInfo) VideoApplication.mACache.getAsObject("cache_new_sing_message");
        if (notifactionMessageInfo != null) {
            if (mMessageList == null) {
                mMessageList = new ArrayList<>();
            }
            //保存数据最后再刷新

            VideoApplication.mMessageManager.insertNewMessageInfo(notifactionMessageInfo);
            // The message is stored first and then put at index 0, so the newest appears at the
            // top.
            mMessageList.add(0, notifactionMessageInfo);
            mMessageListAdapter.setNewData(mMessageList);
            mMessageListAdapter.notifyItemChanged(0);

            // Removing the cache entry keeps a repeated event from inserting the same message
            // twice.
            VideoApplication.mACache.remove("cache_new_sing_message");
            changeMessageLogoState();

        }
    }

    /**
     * 获取当前列表数据
     */
    private void getMessageList() {
        // Incrementing before the request keeps mPage equal to the page in flight. The error and
        // empty handlers step it back when a later page fails.
        mPage++;
        mMessageLocationPresenter.getMessageList(mPage, mPageSize);
    }

    @Override
    public void showMessageList(List<NotifactionMessageInfo> messageListInfos) {
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting lets loadMoreComplete run after the current frame, matching how the
                // other handlers end load-more.
                mMessageListAdapter.loadMoreComplete();
            }
        });
        // Page 1 comes from a refresh or the first load, so it replaces the list. Any other page
        // is appended.
        if (1 == mPage) {
            if (mMessageList != null) {
                mMessageList.clear();
            }
            mMessageList = messageListInfos;
            upDataNewDataAdapter();
        } else {
            // The page that arrived is appended to the adapter, and mMessageList then holds the
            // whole shown list again, so a pushed message and the unread count see every page.
            mMessageList = messageListInfos;
            updataAddDataAdapter();
            mMessageList = mMessageListAdapter.getData();
        }
    }

    @Override
    public void getMessageError(String data) {
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mMessageListAdapter.loadMoreFail();
            }
        });
        // Stepping back means the next load-more asks for the same page again. Page 1 is left as
        // is, since a refresh resets it to 0 anyway.
        if (mPage > 1) mPage--;
    }

    @Override
    public void getMessageEmpty(String data) {
        bindingView.swiperefreshLayout.setRefreshing(false);
        bindingView.recyerView.post(new Runnable() {
            @Override
            public void run() {
                mMessageListAdapter.loadMoreEnd();
            }
        });
        // An empty first page clears the list and the counts. An empty later page only ends
        // load-more and steps mPage back, so the shown rows stay.
        if (1 == mPage) {
            if (mMessageList != null) {
                mMessageList.clear();
            }
            upDataNewDataAdapter();
        }
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void complete() {

    }

    /**
     * Topic, link and author taps from the adapter are only logged.
     */
    @Override
    public void onTopicClick(String topic) {
        Log.d(TAG, "onTopicClick: topic=" + topic);
    }

    @Override
    public void onUrlClick(String url) {
        Log.d(TAG, "onUrlClick: ");
    }

    @Override
    public void onAuthoeClick(final String authorID) {
        Log.d(TAG, "onAuthoeClick: authorID=" + authorID);
    }

    @Override
    public void OnItemClick(int position) {
        //跳转详情页面
        startDetailsView(position);
    }
}
