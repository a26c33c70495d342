/*
 * Walks the inflated activity_preview_send tree once in the constructor with mapBindings.
 * sViewsWithIds assigns each view with an id to a slot of a 12-entry array, and each slot is cast
 * to its public final field. The layout declares no variables, so setVariable and onFieldChange
 * accept nothing and executeBindings only clears the dirty flag. Every static inflate and bind
 * method ends at the constructor, and bind first checks the root's tag so that only views from
 * this layout are accepted.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

/**
 * Binding for activity_preview_send. It only finds the publish screen's views; it binds no data.
 */
public class ActivityPreviewSendBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout includes no other layouts, so mapBindings gets no include information.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root (id "root", found by its layout tag). The largest slot is 11, so
        // mapBindings needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.tv_add_topic, 6);
        sViewsWithIds.put(R.id.re_thbum, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.checkedTextView, 9);
        sViewsWithIds.put(R.id.bt_save, 10);
        sViewsWithIds.put(R.id.bt_send, 11);
    }
    // views
    public final android.widget.Button btSave;
    public final android.widget.Button btSend;
    public final android.widget.CheckedTextView checkedTextView;
    public final android.widget.EditText etInput;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivLogo;
    public final android.widget.RelativeLayout reThbum;
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvAddTopic;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPreviewSendBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields, which is zero here.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btSave = (android.widget.Button) bindings[10];
        this.btSend = (android.widget.Button) bindings[11];
        this.checkedTextView = (android.widget.CheckedTextView) bindings[9];
        this.etInput = (android.widget.EditText) bindings[3];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivLogo = (android.widget.ImageView) bindings[8];
        this.reThbum = (android.widget.RelativeLayout) bindings[7];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind checked and mapBindings used to identify slot
        // 0.
        this.root.setTag(null);
        this.tvAddTopic = (android.widget.TextView) bindings[6];
        this.tvContent = (android.widget.TextView) bindings[4];
        this.tvNum = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 exists, as the flag mapping at the end shows, so invalidating
                // sets just that bit.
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
        // Every variable id falls through and returns false, which means this binding has no such
        // variable.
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
        // Reading and clearing under the lock means a concurrent invalidateAll is either seen now
        // or stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityPreviewSendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When no component is given, the default DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreviewSendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPreviewSendBinding>inflate(inflater, R.layout.activity_preview_send, root, attachToRoot, bindingComponent);
    }
    public static ActivityPreviewSendBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreviewSendBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent container and then goes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.activity_preview_send, null, false), bindingComponent);
    }
    public static ActivityPreviewSendBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreviewSendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag marks the top view of this layout. Any other view is rejected with a
        // RuntimeException, including one whose tag was already cleared by an earlier binding.
        if (!"layout/activity_preview_send_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreviewSendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
