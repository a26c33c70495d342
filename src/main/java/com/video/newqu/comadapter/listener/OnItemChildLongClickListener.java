/*
 * Detects long presses on a RecyclerView with a GestureDetectorCompat that is fed from
 * onInterceptTouchEvent. It finds the row under the finger and, for a BaseQuickAdapter data row,
 * checks the child ids that the row's BaseViewHolder registered. The first visible registered
 * child whose bounds contain the press gets onSimpleItemChildLongClick. mLongPressed then makes
 * the listener intercept the rest of the gesture.
 */
package com.video.newqu.comadapter.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;

/**
 * 加到 RecyclerView 上（addOnItemTouchListener）：长按条目里用 addOnLongClickListener 登记过的子控件时回调，
 * position 为数据位置；空视图和加载更多不回调
 */
public abstract class OnItemChildLongClickListener implements RecyclerView.OnItemTouchListener {

    private static final String TAG = OnItemChildLongClickListener.class.getSimpleName();
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView mRecyclerView;
    /** 这次按下已触发长按：余下的事件拦下，条目不再当成点击 */
    private boolean mLongPressed;

    public abstract void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector is built lazily and rebuilt if the listener moves to another RecyclerView,
        // because dispatchLongPress uses mRecyclerView for hit testing.
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    dispatchLongPress(e);
                }
            });
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Every new touch starts with no interception.
            mLongPressed = false;
        }
        mGestureDetector.onTouchEvent(e);
        // Once a long press has fired, returning true makes RecyclerView send the rest of the
        // gesture to onTouchEvent, which ignores it.
        return mLongPressed;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchLongPress(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        // Empty-view and footer rows are at or past the data size, and NO_POSITION marks a row
        // whose position is not yet known, so all of these are skipped.
        if (!(holder instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION || position >= adapter.getData().size()) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Rect rect = new Rect();
        for (Integer id : viewHolder.getItemChildLongClickViewIds()) {
            View view = viewHolder.getView(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // 子控件在列表坐标里的范围
            view.getDrawingRect(rect);
            // getDrawingRect gives the child's own coordinates; the offset converts them into the
            // RecyclerView's space, which matches the event. For example, a 40x40 icon at 100,200
            // in the list becomes the rect 100,200 to 140,240.
            mRecyclerView.offsetDescendantRectToMyCoords(view, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                mLongPressed = true;
                onSimpleItemChildLongClick(adapter, view, position);
                return;
            }
        }
    }
}
