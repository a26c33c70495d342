/*
 * Adds a fixed pixel gap under every list item, the last one included.
 */
package com.video.newqu.view.recylerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表每行下方的间距(px)
 */
public class RecyclerViewSpacesItem extends RecyclerView.ItemDecoration {

    private static final String TAG = RecyclerViewSpacesItem.class.getSimpleName();
    private final int mSpace;

    public RecyclerViewSpacesItem(int space) {
        // The value is used directly as pixels, with no density conversion.
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace);
    }
}
