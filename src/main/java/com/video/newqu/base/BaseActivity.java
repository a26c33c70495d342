/*
 * Base for activities that use data binding and need a shared wait dialog and toasts. Subclasses
 * call setContentView with a layout id; the override inflates it through DataBindingUtil, installs
 * the binding root, and then runs initViews and initData in that order. One ProgressDialog is
 * created on first use and reused, and onDestroy dismisses it.
 */
package com.video.newqu.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;

import com.video.newqu.util.ToastUtils;

/**
 * 数据绑定的 Activity：setContentView(布局) 后 bindingView 可用，再依次调 initViews、initData
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    protected T bindingView;
    private ProgressDialog mProgressDialog;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent so the binding owns the root, which then becomes the content
        // view; this is why initViews can already use bindingView.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        super.setContentView(bindingView.getRoot());
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 显示等待框，isCancelable 为 true 时可按返回键关闭
     */
    protected void showProgressDialog(String message, boolean isCancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);
        // Calling again while the dialog is up only updates its message and cancel flag rather
        // than opening a second one.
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
        ToastUtils.showErrorToast(this, title, buttonText, message);
    }

    /**
     * 操作成功的提示
     */
    protected void showFinlishToast(String title, String buttonText, String message) {
        // Only the message is shown, as a centred toast; title and buttonText are not used.
        ToastUtils.shoCenterToast(message);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left attached
        // to a destroyed activity.
        closeProgressDialog();
        super.onDestroy();
    }
}
