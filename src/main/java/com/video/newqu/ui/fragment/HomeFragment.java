/*
 * Hosts the home screen's three pages (follow, hot and discover) in a ViewPager under three text
 * tabs. Tab clicks and the public methods only move the pager. The page-change listener then
 * stores the index in shared preferences and recolors the tabs, so every switch goes through one
 * place. The stored index also restores the last page when the view is created. Only the follow
 * page is kept in a field, for the login and upload calls forwarded from outside.
 */
package com.video.newqu.ui.fragment;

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
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：关注、热门、发现三个标签
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();
    private ViewPager mViewPager;
    private TextView[] mTabViews;
    /**
     * Kept so upDataView and showUploadList can reach the follow page.
     */
    private FollowVideoFragment mFollowVideoFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_tab_follow),
                (TextView) view.findViewById(R.id.tv_tab_hot), (TextView) view.findViewById(R.id.tv_tab_find)};
        for (TextView tabView : mTabViews) {
            tabView.setOnClickListener(this);
        }
        mFollowVideoFragment = new FollowVideoFragment();
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(mFollowVideoFragment);
        fragments.add(new HotVideoFragment());
        fragments.add(new FindVideoFragment());
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // A limit of the page count minus one, here 2, keeps all three page fragments attached
        // while another page is shown.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // The adapter hands out the same three instances built above; the list is final so the
        // anonymous adapter can capture it.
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
                // 关注页据此判断自己是否是当前页
                SharedPreferencesUtil.getInstance().putInt("cureen_fragment", position);
                selectTab(position);
            }
        });
        // 回到上次停留的标签
        int index = SharedPreferencesUtil.getInstance().getInt("cureen_fragment");
        // selectTab is also called directly because the listener does not fire when the index
        // equals the page already shown, as with 0 on a fresh pager.
        mViewPager.setCurrentItem(index);
        selectTab(index);
    }

    /**
     * 切换到第 index 个标签：0 关注，1 热门，2 发现；记下和标签颜色由翻页完成
     */
    public void setCureenFragnment(int index) {
        mViewPager.setCurrentItem(index);
    }

    private void selectTab(int index) {
        // Colors the tab at index with the app color and the others with the plain tab color; an
        // index outside 0 to 2 leaves all three plain.
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(CommonUtils.getColor(i == index ? R.color.app_style : R.color.colorTabText));
        }
    }

    /**
     * 登录状态改变后刷新关注列表
     */
    public void upDataView() {
        // Skipped while the follow page has no view, so a call before it is created does nothing.
        if (mFollowVideoFragment != null && mFollowVideoFragment.getView() != null) {
            mFollowVideoFragment.upDataView();
        }
    }

    /**
     * 刚发布了视频：回到关注页并显示上传队列
     */
    public void showUploadList() {
        if (mFollowVideoFragment != null && mFollowVideoFragment.getView() != null) {
            // Only switches pages when the follow page has a view; otherwise the whole call is
            // ignored.
            setCureenFragnment(0);
            mFollowVideoFragment.showUploadList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_follow:
                setCureenFragnment(0);
                break;
            case R.id.tv_tab_hot:
                setCureenFragnment(1);
                break;
            case R.id.tv_tab_find:
                setCureenFragnment(2);
                break;
        }
    }
}
