/*
 * Turns RecyclerView scroll deltas into single hide and show events. It adds up distance only
 * while scrolling in the direction that would flip the current state, and it fires each event once
 * per flip.
 */
package com.video.newqu.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 列表向下滚过一段距离时 onHide，向上滚回一段距离时 onShow（用来隐藏、显示底部菜单）
 */
public abstract class RecylerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = RecylerViewScrollListener.class.getSimpleName();
    /** 触发隐藏或显示要滚过的距离(px) */
    private static final int SCROLL_DISTANCE = 20;
    /**
     * Running total of dy in the current flip direction, reset on reversal and after each event.
     */
    private int mScrolledDistance = 0;
    private boolean mShowing = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 只累计朝“改变状态”方向的滚动，反向一滚就重新计
        if ((mShowing && dy > 0) || (!mShowing && dy < 0)) {
            mScrolledDistance += dy;
        } else {
            mScrolledDistance = 0;
        }
        // Example: while showing, deltas of 8, 8 and 8 add up to 24, which is over 20, so onHide
        // fires once and the total resets. While hidden, an upward delta of -25 fires onShow.
        if (mShowing && mScrolledDistance > SCROLL_DISTANCE) {
            mShowing = false;
            mScrolledDistance = 0;
            onHide();
        } else if (!mShowing && mScrolledDistance < -SCROLL_DISTANCE) {
            mShowing = true;
            mScrolledDistance = 0;
            onShow();
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
