/*
 * Gives typed access to the views of the video_details_header_layout layout: an outer video area
 * with its player, the author's icon, name and time, the play count, a follow area, the title and
 * a comment count. The static table assigns each view ID a slot in a 14-entry array that
 * mapBindings fills from the root, and the constructor casts each slot into a public field. No
 * layout variables are declared, so setVariable returns false for any ID and executeBindings does
 * nothing beyond clearing the dirty flags. The static inflate and bind methods are the entry
 * points; bind refuses a root whose tag does not name this layout.
 */
package com.video.newqu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.video.newqu.R;

public class VideoDetailsHeaderLayoutBinding extends ViewDataBinding {
    /**
     * Null since the layout pulls in no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource ID to slot index; indexes 0 and 1 are missing because those slots hold the two
     * LinearLayouts kept only as private fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ImageView ivAddIcon;
    public final android.widget.ImageView ivItemUserIcon;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.RelativeLayout reFollow;
    public final android.widget.RelativeLayout reItemVideo;
    public final com.video.newqu.view.layout.VideoGroupRelativeLayout reVideoGroup;
    public final android.widget.TextView tvAddName;
    public final android.widget.TextView tvComentCount;
    public final android.widget.TextView tvItemPlayCount;
    public final android.widget.TextView tvItemTime;
    public final android.widget.TextView tvItemUserName;
    public final android.widget.TextView videoItemListTitle;
    public final fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard videoPlayer;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.re_item_video, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.re_video_group, 4);
        sViewsWithIds.put(R.id.iv_item_user_icon, 5);
        sViewsWithIds.put(R.id.tv_item_user_name, 6);
        sViewsWithIds.put(R.id.tv_item_time, 7);
        sViewsWithIds.put(R.id.tv_item_play_count, 8);
        sViewsWithIds.put(R.id.re_follow, 9);
        sViewsWithIds.put(R.id.iv_add_icon, 10);
        sViewsWithIds.put(R.id.tv_add_name, 11);
        sViewsWithIds.put(R.id.video_item_list_title, 12);
        sViewsWithIds.put(R.id.tv_coment_count, 13);
    }

    /**
     * -1 sets all bits, so hasPendingBindings is true from construction until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public VideoDetailsHeaderLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // 14 slots cover indexes 0 through 13; the largest mapped index, 13, is tv_coment_count,
        // so a new ID-bearing view needs both this count and the table raised.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 14, sIncludes, sViewsWithIds);
        this.ivAddIcon = (android.widget.ImageView) bindings[10];
        this.ivItemUserIcon = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on this inner view after capturing it; the root's tag is replaced by
        // setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each cast must match the view's class in the layout; a mismatch fails here with a
        // ClassCastException.
        this.reFollow = (android.widget.RelativeLayout) bindings[9];
        this.reItemVideo = (android.widget.RelativeLayout) bindings[2];
        this.reVideoGroup = (com.video.newqu.view.layout.VideoGroupRelativeLayout) bindings[4];
        this.tvAddName = (android.widget.TextView) bindings[11];
        this.tvComentCount = (android.widget.TextView) bindings[13];
        this.tvItemPlayCount = (android.widget.TextView) bindings[8];
        this.tvItemTime = (android.widget.TextView) bindings[7];
        this.tvItemUserName = (android.widget.TextView) bindings[6];
        this.videoItemListTitle = (android.widget.TextView) bindings[12];
        // The player view's class comes from the jcvideoplayer library, so the layout must declare
        // exactly that class for this cast to hold.
        this.videoPlayer = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[3];
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(_root);
        // Marks the binding dirty and asks for a rebind, which ends in executeBindings clearing
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the read-and-clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot of the flags is not used further; clearing them is the only effect, leaving
        // no pending bindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static VideoDetailsHeaderLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoDetailsHeaderLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VideoDetailsHeaderLayoutBinding>inflate(inflater, R.layout.video_details_header_layout, root, attachToRoot, bindingComponent);
    }
    public static VideoDetailsHeaderLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoDetailsHeaderLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated and wrapped by bind.
        return bind(inflater.inflate(R.layout.video_details_header_layout, null, false), bindingComponent);
    }
    public static VideoDetailsHeaderLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoDetailsHeaderLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal "layout/video_details_header_layout_0"; a null tag or one from
        // another layout throws, with the actual tag in the message.
        if (!"layout/video_details_header_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoDetailsHeaderLayoutBinding(bindingComponent, view);
    }
}
