/*
 * Holds the text view of works_video_empty_layout in a typed field. An instance comes from
 * inflate, which delegates to DataBindingUtil or to bind, and bind first checks that the view's
 * tag names this layout's root. The constructor reads the root and the text from their slots,
 * drops the tag, registers the binding on the root and requests a rebind. No data is bound
 * afterwards; the methods only set, test and clear a one-bit dirty flag.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

/**
 * Binding for works_video_empty_layout, the empty view of the works and liked lists. It only finds
 * the text; it binds no data.
 */
public class WorksVideoEmptyLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * null: the layout includes no other bound layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The largest slot is 1, so mapBindings needs 2 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        // Same id as in message_empty_layout; ids are looked up only under this root.
        sViewsWithIds.put(R.id.tv_item_name, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvItemName;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WorksVideoEmptyLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 2 is the largest slot, 1, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag string checked by bind, so binding this root again throws.
        this.mboundView0.setTag(null);
        this.tvItemName = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so it sees a flag that another thread has just set or cleared.
        synchronized(this) {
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
        // No observed fields, so data changes never trigger a rebind.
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
    public static WorksVideoEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WorksVideoEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WorksVideoEmptyLayoutBinding>inflate(inflater, R.layout.works_video_empty_layout, root, attachToRoot, bindingComponent);
    }
    public static WorksVideoEmptyLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WorksVideoEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.works_video_empty_layout, null, false), bindingComponent);
    }
    public static WorksVideoEmptyLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WorksVideoEmptyLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag is the exact literal below; any other tag, including null, throws.
        if (!"layout/works_video_empty_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorksVideoEmptyLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
