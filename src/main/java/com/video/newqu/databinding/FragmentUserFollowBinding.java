/*
 * Gives the user-follow list screen typed fields for its pull-to-refresh container, its list and
 * its empty-state views. The constructor fills these fields from one mapBindings pass using the
 * static id-to-slot table. The factories reach it either through DataBindingUtil or through bind's
 * tag check. A single dirty flag, set by invalidateAll and cleared by executeBindings, is the only
 * state it tracks.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

public class FragmentUserFollowBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index: ll_refresh is slot 1 and tvEmptyView is slot 6, and the root
     * takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_refresh, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.re_empty, 3);
        sViewsWithIds.put(R.id.ll_icon, 4);
        sViewsWithIds.put(R.id.ivEmptyView, 5);
        sViewsWithIds.put(R.id.tvEmptyView, 6);
    }
    // views
    public final android.widget.ImageView ivEmptyView;
    public final android.widget.ListView listView;
    public final android.widget.LinearLayout llIcon;
    /**
     * The cast into PullToRefreshView succeeds only if the layout's ll_refresh view is that widget
     * or a subclass of it.
     */
    public final com.video.newqu.view.widget.PullToRefreshView llRefresh;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout reEmpty;
    public final android.widget.TextView tvEmptyView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserFollowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indexes 0 to 6; the list view is read from slot 2 and the empty-state
        // text from slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivEmptyView = (android.widget.ImageView) bindings[5];
        this.listView = (android.widget.ListView) bindings[2];
        this.llIcon = (android.widget.LinearLayout) bindings[4];
        this.llRefresh = (com.video.newqu.view.widget.PullToRefreshView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.mboundView0.setTag(null);
        this.reEmpty = (android.widget.RelativeLayout) bindings[3];
        this.tvEmptyView = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses the all-ones initial value to the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No cases, so every id is refused with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a concurrent invalidateAll is
        // either fully seen or left pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentUserFollowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserFollowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates inflation of fragment_user_follow to DataBindingUtil, which returns this
        // binding type for the view.
        return android.databinding.DataBindingUtil.<FragmentUserFollowBinding>inflate(inflater, R.layout.fragment_user_follow, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserFollowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserFollowBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so it is not attached anywhere until the caller
        // adds it.
        return bind(inflater.inflate(R.layout.fragment_user_follow, null, false), bindingComponent);
    }
    public static FragmentUserFollowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserFollowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, null included.
        if (!"layout/fragment_user_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserFollowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
