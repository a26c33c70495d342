/*
 * Gives the settings screen typed access to its views. A static table assigns each view id a slot,
 * the constructor walks the inflated tree once through mapBindings, and it casts each slot into a
 * public field that callers use directly. The static factories either hand inflation to
 * DataBindingUtil or inflate the layout themselves and pass the root to bind, which checks the
 * root's layout tag first. One dirty-flag word, guarded by the instance lock, records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.video.newqu.databinding;

import android.view.View;

import com.video.newqu.R;

public class FragmentSettingsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null tells mapBindings there are no included layouts whose bindings it must create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its index in the array mapBindings returns; slot 0 holds the
     * root, so these ids use slots 1 to 21.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.re_wifi_auto_play, 1);
        sViewsWithIds.put(R.id.sw_wifi_auto_play, 2);
        sViewsWithIds.put(R.id.re_wifi_upload, 3);
        sViewsWithIds.put(R.id.sw_wifi_upload, 4);
        sViewsWithIds.put(R.id.re_wifi_download, 5);
        sViewsWithIds.put(R.id.sw_wifi_download, 6);
        sViewsWithIds.put(R.id.re_auto_add_watermark, 7);
        sViewsWithIds.put(R.id.sw_auto_add_watermark, 8);
        sViewsWithIds.put(R.id.re_save_video_location, 9);
        sViewsWithIds.put(R.id.sw_save_video_location, 10);
        sViewsWithIds.put(R.id.re_empty_cache, 11);
        sViewsWithIds.put(R.id.tv_cache_count, 12);
        sViewsWithIds.put(R.id.re_back_message, 13);
        sViewsWithIds.put(R.id.iv_opinion, 14);
        sViewsWithIds.put(R.id.re_score, 15);
        sViewsWithIds.put(R.id.iv_score, 16);
        sViewsWithIds.put(R.id.re_refresh, 17);
        sViewsWithIds.put(R.id.iv_upload, 18);
        sViewsWithIds.put(R.id.re_above, 19);
        sViewsWithIds.put(R.id.iv_above, 20);
        sViewsWithIds.put(R.id.bt_submit, 21);
    }
    // views
    public final android.widget.Button btSubmit;
    public final android.widget.ImageView ivAbove;
    public final android.widget.ImageView ivOpinion;
    public final android.widget.ImageView ivScore;
    public final android.widget.ImageView ivUpload;
    /**
     * Private because it is only the root container; it has no id entry and is filled from slot 0.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout reAbove;
    public final android.widget.RelativeLayout reAutoAddWatermark;
    public final android.widget.RelativeLayout reBackMessage;
    public final android.widget.RelativeLayout reEmptyCache;
    public final android.widget.RelativeLayout reRefresh;
    public final android.widget.RelativeLayout reSaveVideoLocation;
    public final android.widget.RelativeLayout reScore;
    public final android.widget.RelativeLayout reWifiAutoPlay;
    public final android.widget.RelativeLayout reWifiDownload;
    public final android.widget.RelativeLayout reWifiUpload;
    public final android.support.v7.widget.SwitchCompat swAutoAddWatermark;
    public final android.support.v7.widget.SwitchCompat swSaveVideoLocation;
    public final android.support.v7.widget.SwitchCompat swWifiAutoPlay;
    public final android.support.v7.widget.SwitchCompat swWifiDownload;
    public final android.support.v7.widget.SwitchCompat swWifiUpload;
    public final android.widget.TextView tvCacheCount;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are registered, which is why onFieldChange has nothing to
        // match.
        super(bindingComponent, root, 0);
        // Walks the tree once and returns 22 slots, one more than the highest mapped index (21).
        // For example, R.id.sw_wifi_download is stored at slot 6, and the constructor casts
        // bindings[6] into swWifiDownload. The count must stay at least the highest slot plus one
        // so that every mapped view fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's view with that id has this exact class; a different
        // widget type makes construction throw ClassCastException.
        this.btSubmit = (android.widget.Button) bindings[21];
        this.ivAbove = (android.widget.ImageView) bindings[20];
        this.ivOpinion = (android.widget.ImageView) bindings[14];
        this.ivScore = (android.widget.ImageView) bindings[16];
        this.ivUpload = (android.widget.ImageView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped into slot 0.
        this.mboundView0.setTag(null);
        this.reAbove = (android.widget.RelativeLayout) bindings[19];
        this.reAutoAddWatermark = (android.widget.RelativeLayout) bindings[7];
        this.reBackMessage = (android.widget.RelativeLayout) bindings[13];
        this.reEmptyCache = (android.widget.RelativeLayout) bindings[11];
        this.reRefresh = (android.widget.RelativeLayout) bindings[17];
        this.reSaveVideoLocation = (android.widget.RelativeLayout) bindings[9];
        this.reScore = (android.widget.RelativeLayout) bindings[15];
        this.reWifiAutoPlay = (android.widget.RelativeLayout) bindings[1];
        this.reWifiDownload = (android.widget.RelativeLayout) bindings[5];
        this.reWifiUpload = (android.widget.RelativeLayout) bindings[3];
        this.swAutoAddWatermark = (android.support.v7.widget.SwitchCompat) bindings[8];
        this.swSaveVideoLocation = (android.support.v7.widget.SwitchCompat) bindings[10];
        this.swWifiAutoPlay = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.swWifiDownload = (android.support.v7.widget.SwitchCompat) bindings[6];
        this.swWifiUpload = (android.support.v7.widget.SwitchCompat) bindings[4];
        this.tvCacheCount = (android.widget.TextView) bindings[12];
        // Links the root view to this binding so that DataBindingUtil can find the binding from
        // the view later.
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // rebind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings
        // if the two run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; with no included layouts there are no child bindings
            // to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch has no cases, so every variable id falls through to false, telling the caller
        // this layout does not take that variable.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so hasPendingBindings returns false until the
        // next invalidateAll; nothing is written to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_settings under root, attaching it only when attachToRoot
     * is true, and returns the binding for the new view.
     */
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the detached root to bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static FragmentSettingsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left of equals, so a null tag also fails the check and reaches the
        // exception instead of causing a NullPointerException.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
