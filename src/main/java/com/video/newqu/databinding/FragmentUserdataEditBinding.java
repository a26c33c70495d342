/*
 * Gives the user-data edit screen typed fields for its avatar row, name and description inputs,
 * sex selector and user-id copy row. The static table gives each id-bearing view a slot, and one
 * mapBindings pass fills all fields in the constructor. Slot 1 is an extra tagged LinearLayout
 * without an id that is held privately next to the root. The factories either delegate to
 * DataBindingUtil or check the root's tag in bind, and one dirty flag guarded by the instance lock
 * tracks pending rebinds.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

public class FragmentUserdataEditBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null means there are no included layouts to bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids start at slot 2 because slot 0 is the root and slot 1 is the untagged-by-id
        // LinearLayout held in mboundView1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.re_pictrue, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.iv_user_head, 5);
        sViewsWithIds.put(R.id.et_user_name, 6);
        sViewsWithIds.put(R.id.ll_sex_selector, 7);
        sViewsWithIds.put(R.id.tv_user_sex, 8);
        sViewsWithIds.put(R.id.iv_user_sex, 9);
        sViewsWithIds.put(R.id.et_user_desp, 10);
        sViewsWithIds.put(R.id.ll_copy_id, 11);
        sViewsWithIds.put(R.id.ll_user_id, 12);
        sViewsWithIds.put(R.id.tv_user_id, 13);
        sViewsWithIds.put(R.id.tv_copy_id, 14);
    }
    // views
    public final android.widget.EditText etUserDesp;
    public final android.widget.EditText etUserName;
    public final android.widget.ImageView ivMore;
    public final android.widget.ImageView ivUserHead;
    public final android.widget.ImageView ivUserSex;
    public final android.widget.LinearLayout llCopyId;
    public final android.widget.LinearLayout llSexSelector;
    public final android.widget.LinearLayout llUserId;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Filled from slot 1 although it has no entry in sViewsWithIds; mapBindings finds it through
     * its layout tag rather than its id.
     */
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.RelativeLayout rePictrue;
    public final android.widget.TextView tvCopyId;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvUserId;
    public final android.widget.TextView tvUserSex;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserdataEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots cover indexes 0 to 14; for example, et_user_name is slot 6, so bindings[6]
        // becomes etUserName.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // A view whose class differs from the cast type in the layout makes construction throw
        // ClassCastException.
        this.etUserDesp = (android.widget.EditText) bindings[10];
        this.etUserName = (android.widget.EditText) bindings[6];
        this.ivMore = (android.widget.ImageView) bindings[4];
        this.ivUserHead = (android.widget.ImageView) bindings[5];
        this.ivUserSex = (android.widget.ImageView) bindings[9];
        this.llCopyId = (android.widget.LinearLayout) bindings[11];
        this.llSexSelector = (android.widget.LinearLayout) bindings[7];
        this.llUserId = (android.widget.LinearLayout) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both tagged containers have their tags cleared after mapping, not just the root.
        this.mboundView1.setTag(null);
        this.rePictrue = (android.widget.RelativeLayout) bindings[2];
        this.tvCopyId = (android.widget.TextView) bindings[14];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvUserId = (android.widget.TextView) bindings[13];
        this.tvUserSex = (android.widget.TextView) bindings[8];
        // Links the root view to this binding for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag listed in the mapping below; it replaces the all-ones
                // start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Empty switch: each id returns false, so the caller learns this layout takes no such
        // variable.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes are never accepted.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared in one locked step so that an invalidateAll on another thread is
            // not lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentUserdataEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserdataEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_userdata_edit under root and returns the matching
        // binding.
        return android.databinding.DataBindingUtil.<FragmentUserdataEditBinding>inflate(inflater, R.layout.fragment_userdata_edit, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserdataEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserdataEditBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_userdata_edit, null, false), bindingComponent);
    }
    public static FragmentUserdataEditBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserdataEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; a null or foreign tag throws.
        if (!"layout/fragment_userdata_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserdataEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
