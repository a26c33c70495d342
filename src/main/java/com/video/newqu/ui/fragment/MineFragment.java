/*
 * Builds the profile screen: a user header with a login button, three pages for works, likes and
 * messages under text tabs, a grid/list toggle and a settings link. The header reads the logged-in
 * user from VideoApplication. upDataView reads that user again and either reloads the works and
 * likes pages or clears all three pages when no one is logged in. The toggle flips mTabMenuType
 * and posts a MineUpdataMessage over EventBus. Each child page is built with newInstance(this) and
 * can read the current mode through the public getTabMenuType.
 */
package com.video.newqu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UserData;
import com.video.newqu.event.MineUpdataMessage;
import com.video.newqu.ui.activity.MainActivity;
import com.video.newqu.ui.activity.SettingsActivity;
import com.video.newqu.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：作品、喜欢、消息三个标签，列表/宫格切换，设置入口
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MineFragment.class.getSimpleName();
    private MainActivity mMainActivity;
    private WorksFragment mWorksFragment;
    private FollowFragment mFollowFragment;
    private MessageFragment mMessageFragment;
    private ViewPager mViewPager;
    private TextView[] mTabViews;
    private TextView mTvUserName;
    private TextView mBtLogin;
    private TextView mTvTabMenu;
    // 0 宫格，1 列表
    private int mTabMenuType = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a MainActivity, which handles the login button.
        mMainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mBtLogin = (TextView) view.findViewById(R.id.bt_login);
        mTvTabMenu = (TextView) view.findViewById(R.id.tv_tab_menu);
        mTabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_tab_works),
                (TextView) view.findViewById(R.id.tv_tab_follow), (TextView) view.findViewById(R.id.tv_tab_message)};
        for (TextView tabView : mTabViews) {
            tabView.setOnClickListener(this);
        }
        mBtLogin.setOnClickListener(this);
        mTvTabMenu.setOnClickListener(this);
        view.findViewById(R.id.tv_settings).setOnClickListener(this);

        // Each page gets this fragment as its parent; the fields keep the pages so upDataView can
        // reach them.
        mWorksFragment = WorksFragment.newInstance(this);
        mFollowFragment = FollowFragment.newInstance(this);
        mMessageFragment = MessageFragment.newInstance(this);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(mWorksFragment);
        fragments.add(mFollowFragment);
        fragments.add(mMessageFragment);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // 消息页要一直在，推送来的消息才能收到
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Serves the three instances above; the list is final so the anonymous adapter can capture
        // it.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager starts on page 0 and the listener does not fire for it, so the first tab is
        // colored here directly.
        selectTab(0);
        updataUserView();
        // Sets the toggle label for the starting mode, 0.
        updataTabMenuView();
    }

    /**
     * Current layout mode, 0 or 1, as flipped by the toggle.
     */
    public int getTabMenuType() {
        return mTabMenuType;
    }

    /**
     * 消息标签上显示消息条数
     */
    public void updataTab(int count) {
        // A count above 0 fills the formatted label with the number; for example, 3 is put into
        // mine_tab_message_count. A count of 0 or below restores the plain label.
        mTabViews[2].setText(count > 0 ? getString(R.string.mine_tab_message_count, count) : getString(R.string.mine_tab_message));
    }

    /**
     * 登录状态改变：登录后重新加载，退出后清空
     */
    public void upDataView() {
        // Does nothing before the view exists, since the header views and pages are only set up in
        // onViewCreated.
        if (getView() == null) {
            return;
        }
        updataUserView();
        // With a user, the works and likes pages reload; without one, all three pages clear their
        // data. The message page is cleared on logout but is not reloaded here on login.
        if (VideoApplication.getInstance().getUserData() != null) {
            mWorksFragment.updataView();
            mFollowFragment.updataView();
        } else {
            mWorksFragment.canelAllData();
            mFollowFragment.canelAllData();
            mMessageFragment.canelAllData();
        }
    }

    private void updataUserView() {
        UserData userData = VideoApplication.getInstance().getUserData();
        // Shows the not-logged-in text when there is no user and the nickname otherwise; the login
        // button is visible only when there is no user.
        mTvUserName.setText(userData == null ? getString(R.string.mine_no_login) : userData.getNickname());
        mBtLogin.setVisibility(userData == null ? View.VISIBLE : View.GONE);
    }

    private void updataTabMenuView() {
        // Type 0 pairs with the list label and type 1 with the grid label, so the text names the
        // layout a tap switches to under the field's own mapping.
        mTvTabMenu.setText(0 == mTabMenuType ? R.string.mine_menu_list : R.string.mine_menu_grid);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(CommonUtils.getColor(i == index ? R.color.app_style : R.color.colorTabText));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_works:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_follow:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_message:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab_menu:
                // 宫格与列表切换，作品和喜欢列表收到消息后重新排版
                mTabMenuType = 0 == mTabMenuType ? 1 : 0;
                updataTabMenuView();
                // The mode is flipped before posting, so any receiver that reads getTabMenuType
                // sees the new value.
                EventBus.getDefault().post(new MineUpdataMessage("up_works_ui"));
                break;
            case R.id.bt_login:
                // Login is handed to the host activity.
                mMainActivity.login();
                break;
            case R.id.tv_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }
}
