/*
 * Base for data-bound popup windows. The constructor asks the subclass for its layout, width,
 * height and animation, inflates the binding and installs it as content. It then makes the popup
 * focusable and dismissible by an outside tap, and calls initViews and initData. Because these
 * abstract methods run from the super constructor, subclass field initialisers have not yet run
 * when they are called.
 */
package com.video.newqu.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 数据绑定的弹窗：子类给出布局、宽高和动画，构造时建好 bindingView 并调 initViews、initData
 */
public abstract class BasePopupWindow<T extends ViewDataBinding> extends PopupWindow {

    private static final String TAG = BasePopupWindow.class.getSimpleName();
    protected final AppCompatActivity context;
    protected T bindingView;

    public BasePopupWindow(AppCompatActivity context) {
        super(context);
        this.context = context;
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), setLayoutID(), null, false);
        setContentView(bindingView.getRoot());
        setWidth(setPopWidth());
        setHeight(setPopHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here transparent, is set so that outside touches can dismiss the
        // popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 键盘弹出时弹窗顶上去
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setAnimationStyle is called twice, once to test and once to apply, so it has to return
        // the same value both times.
        if (setAnimationStyle() != 0) {
            setAnimationStyle(setAnimationStyle());
        }
        initViews();
        initData();
    }

    public abstract int setPopHeight();

    public abstract int setPopWidth();

    /** 0 为默认动画 */
    public abstract int setAnimationStyle();

    public abstract int setLayoutID();

    public abstract void initViews();

    public abstract void initData();
}
