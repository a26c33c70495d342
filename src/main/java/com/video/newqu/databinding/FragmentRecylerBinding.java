/*
 * Gives typed access to the swipe refresh container and the list in fragment_recyler. Inflation
 * goes either through DataBindingUtil or through bind, which refuses any view whose tag is not
 * this layout's root tag. The constructor then reads each view from its slot in the mapBindings
 * result. Afterwards the binding holds only a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and setVariable and onFieldChange handle nothing.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

/**
 * Binding for fragment_recyler, the pull-to-refresh list shared by the mine tabs. It only finds the
 * refresh layout and the list; it binds no data.
 */
public class FragmentRecylerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The largest slot is 2, so mapBindings needs 3 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh_layout, 1);
        // Slots come from this table, not from order in the layout. The constructor casts slot 2
        // to RecyclerView and slot 1 to SwipeRefreshLayout, so swapped numbers fail with
        // ClassCastException.
        sViewsWithIds.put(R.id.recyer_view, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyerView;
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRecylerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers slots 0 to 2; a new id given slot 3 needs this raised to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swiperefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so setting and clearing the flag cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id returns false, reporting that it was not applied.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flag in one locked step, after which hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentRecylerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecylerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecylerBinding>inflate(inflater, R.layout.fragment_recyler, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecylerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
     * parent; the tag check in bind still applies.
     */
    public static FragmentRecylerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_recyler, null, false), bindingComponent);
    }
    public static FragmentRecylerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecylerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_recyler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecylerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
