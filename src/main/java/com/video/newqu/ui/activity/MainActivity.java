/*
 * Hosts the home and mine fragments in two stacked containers and switches between them by
 * visibility, under a bottom tab bar. Fragments drive the unread badge and the new-content dot
 * through public methods. onResume refreshes both fragments when the login state has changed, and
 * after a publish it jumps to the home upload list. The activity also runs a silent update check
 * and a share helper that opens the system chooser and records the share on the server.
 */
package com.video.newqu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.ShareInfo;
import com.video.newqu.listener.ShareFinlishListener;
import com.video.newqu.manager.AppUpdataManager;
import com.video.newqu.ui.fragment.HomeFragment;
import com.video.newqu.ui.fragment.MineFragment;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主界面：底部 首页 / 发布 / 我的 三个标签
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;
    private View mHomeContainer;
    private View mMineContainer;
    private View mBottomTabView;
    private TextView mTvTabHome;
    private TextView mTvTabMine;
    private TextView mTvMessageCount;
    private View mHomeNewDot;
    private AppUpdataManager mAppUpdataManager;
    private Subscription mShareSubscription;
    // 上次刷新界面时的登录状态
    private boolean mLoginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mHomeContainer = findViewById(R.id.home_container);
        mMineContainer = findViewById(R.id.mine_container);
        mBottomTabView = findViewById(R.id.ll_bottom_tab);
        mTvTabHome = (TextView) findViewById(R.id.tv_tab_home);
        mTvTabMine = (TextView) findViewById(R.id.tv_tab_mine);
        mTvMessageCount = (TextView) findViewById(R.id.tv_message_count);
        mHomeNewDot = findViewById(R.id.iv_home_new_dot);
        findViewById(R.id.re_tab_home).setOnClickListener(this);
        findViewById(R.id.re_tab_mine).setOnClickListener(this);
        findViewById(R.id.bt_publish).setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores both fragments, so they are looked up by
        // container ID instead of being added again.
        mHomeFragment = (HomeFragment) fragmentManager.findFragmentById(R.id.home_container);
        mMineFragment = (MineFragment) fragmentManager.findFragmentById(R.id.mine_container);
        // Only home is checked; a missing home fragment is taken to mean both are missing.
        if (mHomeFragment == null) {
            // 两个页面都一直存在（不可见的只是隐藏），我的-消息页随时能收到推送
            mHomeFragment = new HomeFragment();
            mMineFragment = new MineFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.home_container, mHomeFragment)
                    .add(R.id.mine_container, mMineFragment)
                    .commit();
        }
        showTab(0);
        // Recorded after setup, so the first onResume sees no change and does not refresh.
        mLoginState = VideoApplication.getInstance().getUserData() != null;
        mAppUpdataManager = new AppUpdataManager(this);
        // false means no toast when already current or on failure; only a newer version shows the
        // dialog.
        mAppUpdataManager.checkUpdata(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 登录、退出登录后回到这里，各列表按新的状态刷新
        boolean loginState = VideoApplication.getInstance().getUserData() != null;
        // Example: the user logs in on LoginActivity. On return getUserData is no longer null
        // while mLoginState was false, so both fragments refresh once.
        if (loginState != mLoginState) {
            mLoginState = loginState;
            mHomeFragment.upDataView();
            mMineFragment.upDataView();
        }
        // 刚发布了视频：到关注页开始上传
        if (VideoApplication.isUpload) {
            // The flag is cleared before acting, so each publish shows the upload list only once.
            VideoApplication.isUpload = false;
            showTab(0);
            mHomeFragment.showUploadList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the update request and unbinds the download service if it was bound.
        mAppUpdataManager.onDestroy();
        if (mShareSubscription != null) {
            mShareSubscription.unsubscribe();
        }
    }

    private void showTab(int index) {
        // 用 INVISIBLE 而不是 GONE：隐藏的页面仍然排版，里面的列表页照常创建
        mHomeContainer.setVisibility(0 == index ? View.VISIBLE : View.INVISIBLE);
        mMineContainer.setVisibility(0 == index ? View.INVISIBLE : View.VISIBLE);
        mTvTabHome.setTextColor(CommonUtils.getColor(0 == index ? R.color.app_style : R.color.colorTabText));
        mTvTabMine.setTextColor(CommonUtils.getColor(0 == index ? R.color.colorTabText : R.color.app_style));
        // Every tab switch brings back a bottom bar that a scrolling list may have hidden.
        showMenuTabView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_tab_home:
                // Tapping home clears the new-content dot before switching.
                mHomeNewDot.setVisibility(View.GONE);
                showTab(0);
                break;
            case R.id.re_tab_mine:
                showTab(1);
                break;
            case R.id.bt_publish:
                ImportVideoActivity.start(this);
                break;
        }
    }

    /**
     * Both bar methods only change visibility; the tab state stays as it was.
     */
    public void hideMenuTabView() {
        mBottomTabView.setVisibility(View.GONE);
    }

    public void showMenuTabView() {
        mBottomTabView.setVisibility(View.VISIBLE);
    }

    /**
     * 我的标签上的未读消息数，0 时不显示
     */
    public void setMessageCount(int count) {
        // Example: 150 shows 99+, 5 shows 5, and 0 hides the badge.
        mTvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        mTvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 关注列表有新内容：首页标签上显示红点，点首页后消失
     */
    public void showNewMessageDot() {
        mHomeNewDot.setVisibility(View.VISIBLE);
    }

    public void login() {
        // The result is not read here; onResume notices the changed login state instead.
        startActivityForResult(new Intent(this, LoginActivity.class), 111);
    }

    /**
     * 分享：交给系统的分享选择，再让服务器记一次分享，返回新的分享次数
     */
    public void share(final ShareInfo shareInfo, final ShareFinlishListener shareFinlishListener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getDesp() + " " + shareInfo.getUrl());
        // The chooser opens first. The server call below is made whether or not the user finishes
        // a share.
        startActivity(Intent.createChooser(intent, "分享到"));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", VideoApplication.getLoginUserID());
        params.put("video_id", shareInfo.getVideoID());
        // The user and video IDs are posted, and the reply is handled on the main thread.
        mShareSubscription = HttpCoreEngin.get(this).rxpost("http://app.videoshare.example/api/index/share", String.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        // A failed request is dropped without telling the user.
                        if (data == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The listener is called only on code 1, with the server's video_id
                            // and share_times.
                            if (1 == jsonObject.getInt("code") && shareFinlishListener != null) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                shareFinlishListener.shareFinlish(dataObj.getString("video_id"), dataObj.getString("share_times"));
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "share: " + e);
                        }
                    }
                });
    }
}
