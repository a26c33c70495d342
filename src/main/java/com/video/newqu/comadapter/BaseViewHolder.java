/*
 * Wraps one RecyclerView row and caches its child views by id in a SparseArray, so a view that is
 * found is looked up with findViewById only once. The setters return the holder so calls can be
 * chained. The holder also records which child ids should report long presses, and
 * OnItemChildLongClickListener reads those ids when a long press lands on this row.
 */
package com.video.newqu.comadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 缓存条目里按 id 找到的控件，并提供链式设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = BaseViewHolder.class.getSimpleName();
    private final SparseArray<View> mViews = new SparseArray<>();
    /** 需要长按回调的子控件 id，见 OnItemChildLongClickListener */
    private final Set<Integer> mChildLongClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cached null cannot be told apart from a missing entry, so an id that is not in the
        // layout is searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // viewId must exist in this row; a missing id gives null here, and the setText call then
        // throws.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * 不可见时为 GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 长按这个子控件时回调列表上的 OnItemChildLongClickListener
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        // The holder is reused across binds, and the set stores repeated ids once. The linked set
        // keeps insertion order, so the first registered id whose area contains the press wins.
        mChildLongClickViewIds.add(viewId);
        return this;
    }

    public Set<Integer> getItemChildLongClickViewIds() {
        return mChildLongClickViewIds;
    }
}
