/*
 * Gives every item in a RecyclerView the same four-sided margin, given in dp and converted to
 * pixels once when the decoration is built.
 */
package com.video.newqu.view.recylerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.newqu.util.Utils;

/**
 * 宫格列表每个格子四周的间距(dp)
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = GridSpaceItemDecoration.class.getSimpleName();
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public GridSpaceItemDecoration(Context context, int left, int top, int right, int bottom) {
        // Conversion uses the density of the context passed in; 5dp at density 2 becomes 10px.
        mLeft = Utils.dip2px(context, left);
        mTop = Utils.dip2px(context, top);
        mRight = Utils.dip2px(context, right);
        mBottom = Utils.dip2px(context, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: a left and right of 10px each leave 20px between two
        // cells.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
