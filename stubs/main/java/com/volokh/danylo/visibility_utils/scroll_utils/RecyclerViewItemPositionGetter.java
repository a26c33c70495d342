// Stand-in for the visibility_utils RecyclerView position getter (not served), written from its callers.
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {

    private static final String TAG = RecyclerViewItemPositionGetter.class.getSimpleName();
    private final LinearLayoutManager mLayoutManager;
    private final RecyclerView mRecyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    @Override
    public int getChildCount() {
        return mLayoutManager.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return mLayoutManager.getChildAt(index);
    }

    @Override
    public int getPositionOf(View view) {
        return mRecyclerView.getChildAdapterPosition(view);
    }
}
