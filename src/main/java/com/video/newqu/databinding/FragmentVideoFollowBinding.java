/*
 * Exposes the three views of fragment_video_follow: the upload list, the refresh layout and the
 * main list. Callers get an instance from an inflate overload or from bind, and bind only accepts
 * a root that still carries this layout's tag. The constructor maps each id to its slot, takes the
 * tag off the root, registers itself on it and requests a first rebind. Because no variables are
 * declared, later calls only toggle the dirty flag.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

/**
 * Binding for fragment_video_follow: the upload queue list above the pull-to-refresh follow feed.
 * It only finds views; it binds no data.
 */
public class FragmentVideoFollowBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The largest slot is 3, so mapBindings needs 4 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 goes to uploadrecyerView and slot 3 goes to recyerView. Both are RecyclerViews,
        // so swapping these numbers would not fail a cast, but each field would get the other
        // list.
        sViewsWithIds.put(R.id.uploadrecyer_view, 1);
        sViewsWithIds.put(R.id.swiperefresh_layout, 2);
        sViewsWithIds.put(R.id.recyer_view, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyerView;
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshLayout;
    public final android.support.v7.widget.RecyclerView uploadrecyerView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVideoFollowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four entries, the root plus the three ids above; this count must exceed the largest slot
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the tag removed, bind rejects this root if it is bound again.
        this.mboundView0.setTag(null);
        this.recyerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.swiperefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.uploadrecyerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Marks this binding as the root's binding, which DataBindingUtil.getBinding reads back.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the rebind it schedules runs executeBindings, which takes the
        // same lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the constructor's invalidateAll this stays true until executeBindings clears
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so any change notice is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentVideoFollowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVideoFollowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentVideoFollowBinding>inflate(inflater, R.layout.fragment_video_follow, root, attachToRoot, bindingComponent);
    }
    public static FragmentVideoFollowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVideoFollowBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_video_follow, null, false), bindingComponent);
    }
    public static FragmentVideoFollowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag it found when the view is not this layout's root,
     * for example a view from another layout or a root already bound.
     */
    public static FragmentVideoFollowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_video_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoFollowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
