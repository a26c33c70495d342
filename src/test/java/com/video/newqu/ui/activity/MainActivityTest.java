/*
 * Drives MainActivity end to end under Robolectric against AppServer. The tests cover logging in
 * from the follow feed, then paging, reporting and sharing in it; uploading a queued video;
 * listing the hot and discover tabs; and the update check with its download. launch() keeps the
 * ActivityController so that teardown can destroy the activity before the server is stopped and
 * the database closed. Fragments are found through home(), which reads the home container, and
 * child(), which searches the home fragment's child fragments. Waits go through Await so
 * asynchronous loads can finish, and toast() is also used by DetailScreensTest.
 */
package com.video.newqu.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.AutoVideoListAdapter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.UserData;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.dialog.UpdataDialog;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;
import com.video.newqu.service.UpdateApkService;
import com.video.newqu.ui.fragment.FindVideoFragment;
import com.video.newqu.ui.fragment.FollowVideoFragment;
import com.video.newqu.ui.fragment.HomeFragment;
import com.video.newqu.ui.fragment.HotVideoFragment;
import com.video.newqu.util.SharedPreferencesUtil;
import com.video.newqu.util.UploadQueueTest;
import com.video.newqu.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by launch(); teardown skips destroying the activity while it is null.
     */
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
    }

    @After
    public void tearDown() {
        // 销毁界面，EventBus 上不留旧的订阅者
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        AppServer.stop();
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    /**
     * Returns the first child fragment of the given type, or fails the test with the type's simple
     * name if there is none.
     */
    public static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static RecyclerView list(Fragment fragment) {
        // recyer_view is the list id used by the follow, hot and discover fragments.
        return (RecyclerView) fragment.getView().findViewById(R.id.recyer_view);
    }

    private MainActivity launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mController.get();
    }

    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    static void toast(final String text) throws Exception {
        // Polls the latest toast rather than reading it once, since toasts that follow server
        // replies appear later.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 滑到列表底部：露出加载更多一行 */
    private static void scrollToEnd(RecyclerView recyclerView) {
        // Scrolls to the last adapter position, the load-more row, then idles the looper so the
        // scroll and any load it triggers are processed.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginThenFollowFeedPagesReportsAndShares() throws Exception {
        MainActivity activity = launch();
        FollowVideoFragment follow = child(home(activity), FollowVideoFragment.class);
        // The second child of the follow fragment's root is the login prompt, which is visible
        // before login.
        View loginView = ((ViewGroup) follow.getView()).getChildAt(1);
        assertEquals(View.VISIBLE, loginView.getVisibility());

        loginView.performClick();
        // Login is started for a result; the test builds LoginActivity from that intent itself.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // 只有“立即登录”提交，点空白处不提交
        ((View) login.findViewById(R.id.et_account).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("请输入账号和密码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        // The password 654321 is rejected with the server's error toast; 123456 then succeeds.
        toast("账号或密码错误");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Await.until(login::isFinishing);
        // Success finishes the activity with result code 222 and login_state true, and the app
        // then reports 1001 as the logged-in id.
        assertEquals(222, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login_state", false));
        assertEquals("1001", VideoApplication.getLoginUserID());

        // 回到主界面：关注流按登录状态刷新，从服务器取第一页
        mController.pause().resume();
        final AutoVideoListAdapter adapter = (AutoVideoListAdapter) list(follow).getAdapter();
        // The first page holds 10 videos.
        Await.until(() -> adapter.getVideoList().size() == 10);
        assertEquals(View.GONE, loginView.getVisibility());
        // 第一页有缓存里没有的视频：首页标签上出现红点
        final View dot = activity.findViewById(R.id.iv_home_new_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // 往下滑底栏隐藏
        list(follow).scrollBy(0, 300);
        // Scrolling the list down by 300 pixels hides the bottom tab bar.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_tab).getVisibility());
        // 滑到底加载下一页，追加；再到底是空页，显示没有更多
        scrollToEnd(list(follow));
        // The second page adds 2 videos, for 12 in total. The next page is empty and leaves 12, so
        // the footer sits at position 12, right after the last video.
        Await.until(() -> adapter.getVideoList().size() == 12);
        scrollToEnd(list(follow));
        Await.until(() -> {
            RecyclerView.ViewHolder footer = list(follow).findViewHolderForAdapterPosition(12);
            return footer != null && "没有更多了".equals(((TextView) footer.itemView.findViewById(R.id.tv_load_more)).getText().toString());
        });
        assertEquals(12, adapter.getVideoList().size());

        // 菜单举报视频，显示服务器的回答
        FollowVideoList.DataBean.ListsBean video = adapter.getVideoList().get(0);
        // onItemMenu is called directly instead of tapping the item. In MenuVideoDialog, bt_exit
        // triggers the second action, which here leads to the report toast.
        follow.onItemMenu(0, video);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_exit).performClick();
        toast("举报成功");

        // 分享：打开系统分享，服务器记数后列表里的分享次数加一
        int shareTimes = Integer.parseInt(video.getShare_times());
        follow.onItemShare(0, video);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // share_times is a string on the list item. The wait ends when it reads one more than
        // before, for example 7 becoming 8.
        Await.until(() -> String.valueOf(shareTimes + 1).equals(video.getShare_times()));

        // 点首页红点消失；再刷新第一页没有新视频，不再出现
        activity.findViewById(R.id.re_tab_home).performClick();
        // 回到顶部再刷新：停在底部时新的第一页会马上接着加载第二页
        list(follow).scrollToPosition(0);
        // Idles so the scroll to the top is applied before the refresh starts.
        shadowOf(Looper.getMainLooper()).idle();
        follow.upDataView();
        Await.until(() -> adapter.getVideoList().size() == 10);
        // The refresh returns the same first page of 10 with no unseen videos, so the dot stays
        // hidden.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void publishedVideoUploadsFromTheFollowFeed() throws Exception {
        UserData user = new UserData();
        user.setId("1001");
        // User 1001 is set before launch so the queued upload belongs to a logged-in user.
        VideoApplication.getInstance().setUserData(user);
        File file = UploadQueueTest.videoFile("v.mp4", 60000);
        UploadVideoInfo info = new UploadVideoInfo();
        info.setId(300L);
        info.setFilePath(file.getPath());
        info.setVideoDesp("new");
        // The file key is the MD5 of the file that videoFile wrote.
        info.setVideoFileKey(Utils.getFileMD5(file));
        info.setFrame("0");
        VideoApplication.mUploadVideoManager.insertNewUploadVideoInfo(info);
        // Set before launch; the follow feed clears it on start and lists the one stored upload,
        // as the next assertions check.
        VideoApplication.isUpload = true;
        FollowVideoFragment follow = child(home(launch()), FollowVideoFragment.class);
        assertFalse(VideoApplication.isUpload);
        final RecyclerView uploads = (RecyclerView) follow.getView().findViewById(R.id.uploadrecyer_view);
        assertEquals(1, uploads.getAdapter().getItemCount());
        // 不是 WIFI：先问，继续上传后传完从列表里去掉
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The upload list hides once its only entry finishes.
        Await.until(() -> uploads.getVisibility() == View.GONE);
        toast("上传成功");
        // User 1001 then has 4 videos on the server, the same count UploadServicesTest reaches
        // after one upload.
        assertEquals(4, AppServer.api("user_videos", "user_id", "1001", "author_id", "1001")
                .getAsJsonObject("data").getAsJsonArray("lists").size());
    }

    @Test
    public void hotAndDiscoverTabsList() throws Exception {
        // 上次停在热门：启动时就加载热门
        SharedPreferencesUtil.getInstance().putInt("cureen_fragment", 1);
        MainActivity activity = launch();
        HomeFragment home = home(activity);
        final HotVideoFragment hot = child(home, HotVideoFragment.class);
        // The saved index 1 makes the hot tab load at launch; its first page holds 10 videos.
        Await.until(() -> ((BaseQuickAdapter) list(hot).getAdapter()).getData().size() == 10);
        // 最热的在前：赞、分享、播放最多的 5 号视频
        Await.until(() -> list(hot).findViewHolderForAdapterPosition(0) != null);
        list(hot).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The top row opens details for video 5.
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));
        // 滑到底直到没有更多：底部一行占满两列
        Await.until(() -> {
            scrollToEnd(list(hot));
            RecyclerView.ViewHolder footer = list(hot).findViewHolderForAdapterPosition(list(hot).getAdapter().getItemCount() - 1);
            return footer != null && "没有更多了".equals(((TextView) footer.itemView.findViewById(R.id.tv_load_more)).getText().toString());
        });
        // The footer row is as wide as the list, so it spans both grid columns.
        assertEquals(list(hot).getWidth(), list(hot).findViewHolderForAdapterPosition(list(hot).getAdapter().getItemCount() - 1).itemView.getWidth());

        home.setCureenFragnment(2);
        final FindVideoFragment find = child(home, FindVideoFragment.class);
        // Index 2 selects the discover tab, whose first page holds 5 topics.
        Await.until(() -> ((BaseQuickAdapter) list(find).getAdapter()).getData().size() == 5);
        Await.until(() -> list(find).findViewHolderForAdapterPosition(1) != null);
        // 第二个话题“美食”：大图打开话题，小图打开视频
        View item = list(find).findViewHolderForAdapterPosition(1).itemView;
        // The large image opens the topic screen with the topic name as the extra.
        item.findViewById(R.id.iv_item_icon).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicVideoListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("美食", topic.getStringExtra("topic"));
        ((GridView) item.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        // The grid's first cell opens details for video 13.
        assertEquals("13", video.getStringExtra("video_id"));
    }

    @Test
    public void olderAppVersionShowsUpdateDialogAndDownloads() throws Exception {
        Application app = VideoApplication.getInstance();
        // With version code 2 the settings check finds no newer version. Lowering it to 1 below
        // makes the launch show the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // 设置里检查更新：已是服务器的版本
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.re_refresh).performClick();
        toast("已是最新版本");

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class).create().get();
        // Registers this service's binder for bindService, so when MainActivity binds to
        // UpdateApkService it gets this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateApkService.class), service.onBind(null));
        launch();
        // The update dialog appears asynchronously after launch, so the test waits for it.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The version text comes from the server's update info.
        assertEquals("v1.1.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        dialog.findViewById(R.id.bt_updata).performClick();
        assertFalse(dialog.isShowing());
        // The update button dismisses the dialog and starts UpdateApkService.
        assertEquals(UpdateApkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 绑定的服务开始下载，通知栏显示进度
        Await.until(() -> !shadowOf(service.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
