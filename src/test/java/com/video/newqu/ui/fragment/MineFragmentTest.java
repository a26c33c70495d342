package com.video.newqu.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.video.newqu.ConfigSet;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.FragmentComendVideoListAdapter;
import com.video.newqu.adapter.MessageListAdapter;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.bean.UserData;
import com.video.newqu.contants.Constant;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.receiver.PushMessageReceiver;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static com.video.newqu.ui.activity.MainActivityTest.child;
import static com.video.newqu.ui.activity.MainActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab against the local server: own works, likes, messages and settings with logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private MineFragment mMine;

    @Before
    public void setUp() throws Exception {
        // Started before launch because the tab's lists load as soon as their fragments are
        // created.
        AppServer.start();
        UserData user = new UserData();
        user.setId("1001");
        user.setNickname("小新");
        user.setStatus("0");
        VideoApplication.getInstance().setUserData(user);
    }

    @After
    public void tearDown() {
        // Assumes every test has called launch; mController is null otherwise.
        mController.pause().stop().destroy();
        AppServer.stop();
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    private void launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mActivity.findViewById(R.id.re_tab_mine).performClick();
        mMine = (MineFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.mine_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worksMakePublicDeleteAndSwitchToList() throws Exception {
        launch();
        WorksFragment works = child(mMine, WorksFragment.class);
        final FragmentComendVideoListAdapter adapter = (FragmentComendVideoListAdapter) list(works).getAdapter();
        // 自己的作品含私密和审核中的：9(私密)、8、7，最新在前
        Await.until(() -> adapter.getVideoData().size() == 3);
        // 0 is the grid layout, 1 the list layout after the menu toggle.
        assertEquals(0, adapter.getItemType());

        // The item menu is opened by calling the fragment directly rather than by a long press.
        works.onItemMenu(0, adapter.getVideoData().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_chanage_madin).performClick();
        Await.until(() -> "0".equals(adapter.getVideoData().get(0).getIs_private()));

        works.onItemMenu(2, adapter.getVideoData().get(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> adapter.getVideoData().size() == 2);
        assertEquals("8", adapter.getVideoData().get(1).getVideo_id());
        // Checks the server too: one of the three works is gone there.
        assertEquals(3 - 1, AppServer.api("user_videos", "user_id", "1001", "author_id", "1001")
                .getAsJsonObject("data").getAsJsonArray("lists").size());

        // 宫格换成列表：删掉的不再回来
        mMine.getView().findViewById(R.id.tv_tab_menu).performClick();
        assertEquals(1, mMine.getTabMenuType());
        assertEquals(1, adapter.getItemType());
        assertEquals(2, adapter.getData().size());
        assertEquals("8", adapter.getVideoData().get(1).getVideo_id());
    }

    @Test
    public void likedVideoIsUnliked() throws Exception {
        launch();
        // 喜欢的列表在切到这一页时加载
        mMine.getView().findViewById(R.id.tv_tab_follow).performClick();
        FollowFragment follow = child(mMine, FollowFragment.class);
        final FragmentComendVideoListAdapter adapter = (FragmentComendVideoListAdapter) list(follow).getAdapter();
        // 最后喜欢的在前：5、1
        Await.until(() -> adapter.getVideoData().size() == 2);
        // Unlikes the second entry, video 1; the server check below reads its interest flag.
        follow.onItemPrice(1, adapter.getVideoData().get(1));
        Await.until(() -> adapter.getVideoData().size() == 1);
        assertEquals("5", adapter.getVideoData().get(0).getVideo_id());
        assertEquals(1, adapter.getData().size());
        // 换排版后取消喜欢的不再回来
        mMine.getView().findViewById(R.id.tv_tab_menu).performClick();
        assertEquals(1, adapter.getData().size());
        assertEquals(0, AppServer.api("video_info", "user_id", "1001", "video_id", "1")
                .getAsJsonObject("data").get("is_interest").getAsInt());
    }

    @Test
    public void messagesPageMarkReadDeleteAndPush() throws Exception {
        // Twelve stored messages against a page size of 10, so load more is needed to see all of
        // them.
        for (long i = 1; i <= 12; i++) {
            NotifactionMessageInfo info = new NotifactionMessageInfo();
            info.setId(i);
            info.setTitle("消息" + i);
            info.setAdd_time(i);
            VideoApplication.mMessageManager.insertNewMessageInfo(info);
        }
        launch();
        mMine.getView().findViewById(R.id.tv_tab_message).performClick();
        final MessageFragment messages = child(mMine, MessageFragment.class);
        final MessageListAdapter adapter = (MessageListAdapter) list(messages).getAdapter();
        final TextView count = (TextView) mActivity.findViewById(R.id.tv_message_count);
        final TextView tab = (TextView) mMine.getView().findViewById(R.id.tv_tab_message);
        // The first page holds 10, and both counters show 10 while 10 are loaded.
        assertEquals(10, adapter.getData().size());
        assertEquals("10", count.getText().toString());
        assertEquals("消息(10)", tab.getText().toString());
        messages.onLoadMoreRequested();
        assertEquals(12, adapter.getData().size());

        // 长按第一条：标为已读；已读的菜单里没有这一项；再删除。条数按两页算
        clickMenu(longPress(list(messages), 0), R.id.menu_reset_red);
        assertTrue(VideoApplication.mMessageManager.getMessageList().get(0).getIsRead());
        // The counters track unread loaded messages: 12 loaded minus 1 read gives 11.
        assertEquals("11", count.getText().toString());
        ListView menu = longPress(list(messages), 0);
        // A read message's menu has no mark-read entry.
        assertEquals(-1, menuPosition(menu, R.id.menu_reset_red));
        clickMenu(menu, R.id.menu_detele);
        assertEquals(11, adapter.getData().size());
        assertEquals(11, VideoApplication.mMessageManager.getMessageList().size());
        assertEquals("消息(11)", tab.getText().toString());

        // 推送来一条：存入本地，列在最前
        mActivity.sendBroadcast(new Intent(PushMessageReceiver.ACTION_PUSH_MESSAGE).setPackage(mActivity.getPackageName())
                .putExtra("id", 99L).putExtra("title", "新的评论").putExtra("item_type", 2).putExtra("video_id", "1"));
        idle();
        assertEquals("新的评论", adapter.getData().get(0).getTitle());
        assertEquals(12, adapter.getData().size());
        assertEquals("12", count.getText().toString());
        assertEquals(12, VideoApplication.mMessageManager.getMessageList().size());
    }

    /** 长按第 position 条，返回弹出菜单的列表 */
    private static ListView longPress(RecyclerView recyclerView, int position) {
        // Rows must be laid out first, or findViewHolderForAdapterPosition returns null.
        idle();
        View item = recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.re_item);
        Rect rect = new Rect();
        item.getDrawingRect(rect);
        // Touch coordinates must be in the RecyclerView's space, so the row's rect is offset into
        // it.
        recyclerView.offsetDescendantRectToMyCoords(item, rect);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; advancing the clock 2 s past the long-press timeout fires the
        // long press with no UP.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // The popup menu is the newest window, so its root is the last name listed.
        return findList(WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]));
    }

    /**
     * Depth-first; returns the first ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView listView = findList(((ViewGroup) view).getChildAt(i));
            if (listView != null) {
                return listView;
            }
        }
        return null;
    }

    /**
     * Returns -1 when the menu has no item with this id.
     */
    private static int menuPosition(ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static void clickMenu(ListView menu, int id) {
        menu.performItemClick(null, menuPosition(menu, id), id);
    }

    @Test
    public void settingsCacheSwitchesAndLogout() throws Exception {
        launch();
        new File(Constant.CACHE_PATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(Constant.CACHE_PATH + "a.tmp")) {
            // 1048576 bytes is exactly 1 MiB, shown as "1.00MB".
            out.write(new byte[1048576]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final TextView cacheSize = (TextView) settings.findViewById(R.id.tv_cache_count);
        assertEquals("1.00MB", cacheSize.getText().toString());
        settings.findViewById(R.id.re_empty_cache).performClick();
        Await.until(() -> "0.00MB".equals(cacheSize.getText().toString()));

        // One click each turns every switch on, so all five must start off.
        int[] rows = {R.id.re_wifi_auto_play, R.id.re_wifi_upload, R.id.re_wifi_download, R.id.re_auto_add_watermark, R.id.re_save_video_location};
        for (int row : rows) {
            settings.findViewById(row).performClick();
        }
        // A fresh ConfigSet reads back what the settings screen stored, not the in-memory copy.
        ConfigSet configSet = new ConfigSet();
        configSet.init();
        assertTrue(configSet.isWifiAutoPlayer() && configSet.isWifiUpload() && configSet.isWifiDownload()
                && configSet.isVideoAddWatermark() && configSet.isVideoSaveLocation());

        settings.findViewById(R.id.bt_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
        assertNull(VideoApplication.getInstance().getUserData());
        // Resuming makes the mine tab redraw for the logged-out state.
        mController.pause().resume();
        assertEquals("未登录", ((TextView) mMine.getView().findViewById(R.id.tv_user_name)).getText().toString());
        FollowVideoFragment feed = child(mActivity.getSupportFragmentManager().findFragmentById(R.id.home_container),
                FollowVideoFragment.class);
        assertEquals(View.VISIBLE, ((ViewGroup) feed.getView()).getChildAt(1).getVisibility());
        // 未登录时下拉作品和喜欢列表：转圈停下（Robolectric 不放完下拉的动画，直接叫刷新的监听）
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (Fragment tab : new Fragment[]{child(mMine, WorksFragment.class), child(mMine, FollowFragment.class)}) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swiperefresh_layout);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            assertFalse(layout.isRefreshing());
        }
    }
}
