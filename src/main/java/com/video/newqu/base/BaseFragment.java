/*
 * Base for data-bound fragments that can cover their content with a login prompt. onCreateView
 * builds a FrameLayout holding the subclass layout's binding and, on top of it, a hidden
 * fragment_user_login binding whose tap calls onLogin. initViews then runs from onViewCreated,
 * once the views exist. showLoginView and hideLoginView switch the two layers, and
 * setUserVisibleHint turns ViewPager page changes into onVisible and onInvisible calls. A
 * ProgressDialog made on first use serves the dialog helpers and is closed in onDestroyView.
 */
package com.video.newqu.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.newqu.R;
import com.video.newqu.databinding.FragmentUserLoginBinding;
import com.video.newqu.util.ToastUtils;

/**
 * 数据绑定的 Fragment：getLayoutId 的布局在 bindingView 里，上面盖一层未登录时显示的登录提示；
 * 在 ViewPager 中可见、不可见时调 onVisible、onInvisible（懒加载）
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();
    protected T bindingView;
    private FragmentUserLoginBinding mLoginBinding;
    private ProgressDialog mProgressDialog;

    public abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A plain FrameLayout is the real root so the login prompt can sit over the content; the
        // prompt is added second and so draws on top.
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        // The content is inflated against the frame to get its layout params, but with
        // attachToRoot false, and is then added by hand so bindingView keeps its own root.
        bindingView = DataBindingUtil.inflate(inflater, getLayoutId(), rootView, false);
        rootView.addView(bindingView.getRoot());
        mLoginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_login, rootView, false);
        mLoginBinding.getRoot().setVisibility(View.GONE);
        mLoginBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogin();
            }
        });
        rootView.addView(mLoginBinding.getRoot());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView has run, so onVisible and onInvisible overrides
        // cannot assume bindingView exists.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 切换到这一页 */
    protected void onVisible() {
    }

    /** 离开这一页 */
    protected void onInvisible() {
    }

    /** 点了登录提示 */
    protected void onLogin() {
    }

    /**
     * 显示登录提示；showContent 为 false 时把页面内容也隐藏
     */
    protected void showLoginView(boolean showContent) {
        // Both login view helpers do nothing until onCreateView has built the layers.
        if (mLoginBinding == null) {
            return;
        }
        // With showContent false the content is gone and only the prompt shows; with true the
        // prompt lies over content that stays visible.
        bindingView.getRoot().setVisibility(showContent ? View.VISIBLE : View.GONE);
        mLoginBinding.getRoot().setVisibility(View.VISIBLE);
    }

    protected void hideLoginView() {
        if (mLoginBinding == null) {
            return;
        }
        mLoginBinding.getRoot().setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    protected void showNetWorkTips() {
        ToastUtils.shoCenterToast("没有可用的网络连接，请检查网络设置");
    }

    /**
     * 显示等待框，isCancelable 为 true 时可按返回键关闭
     */
    protected void showProgressDialog(String message, boolean isCancelable) {
        // A fragment that is not attached to an activity has no context for a dialog, so the call
        // is skipped.
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showErrorToast(String title, String buttonText, String message) {
        ToastUtils.showErrorToast(getActivity(), title, buttonText, message);
    }

    /**
     * 操作成功的提示
     */
    protected void showFinlishToast(String title, String buttonText, String message) {
        ToastUtils.shoCenterToast(message);
    }

    @Override
    public void onDestroyView() {
        // Closing here ties the dialog to the view's lifetime, so a dialog left open does not
        // outlive the view it belongs to.
        closeProgressDialog();
        super.onDestroyView();
    }
}
