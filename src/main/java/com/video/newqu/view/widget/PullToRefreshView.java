/*
 * A LinearLayout with no behaviour of its own beyond the two standard constructors; a list placed
 * in it lays out as in a plain LinearLayout.
 */
package com.video.newqu.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 关注用户列表的容器（fragment_user_follow 的 ll_refresh）；调用方只用到它装列表
 */
public class PullToRefreshView extends LinearLayout {

    private static final String TAG = PullToRefreshView.class.getSimpleName();

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
