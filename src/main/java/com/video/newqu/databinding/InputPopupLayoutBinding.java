/*
 * Holds typed references to the views of the input_popup_layout layout so callers can reach them
 * without findViewById. The static table maps view IDs to slots in an array that mapBindings fills
 * from the root view, and the constructor copies each slot into its field. The layout declares no
 * variables, so setVariable always refuses and executeBindings only clears the dirty flags. Every
 * inflate overload ends in DataBindingUtil.inflate or in bind, and bind checks the root's tag
 * before it builds the object.
 */
package com.video.newqu.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.video.newqu.R;

public class InputPopupLayoutBinding extends ViewDataBinding {
    /**
     * Stays null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource ID to its slot in the bindings array; slots 0 and 1 are not listed here
     * because they hold the two unnamed LinearLayouts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final com.video.newqu.view.layout.FaceRelativeLayout faceView;
    public final android.widget.TextView inputBtnSend;
    public final android.widget.EditText inputEditText;
    public final android.widget.ImageView inputIvFace;
    public final android.widget.LinearLayout inputLlKeyboard;
    public final android.widget.LinearLayout ivImage;
    public final android.widget.RelativeLayout llFacechoose;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.support.v4.view.ViewPager vpContains;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.face_view, 2);
        sViewsWithIds.put(R.id.input_ll_keyboard, 3);
        sViewsWithIds.put(R.id.input_edit_text, 4);
        sViewsWithIds.put(R.id.input_iv_face, 5);
        sViewsWithIds.put(R.id.input_btn_send, 6);
        sViewsWithIds.put(R.id.ll_facechoose, 7);
        sViewsWithIds.put(R.id.vp_contains, 8);
        sViewsWithIds.put(R.id.iv_image, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings;
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public InputPopupLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // The size 10 covers slots 0 through 9, the highest index in sViewsWithIds; a new view
        // with an ID needs a new slot here and in the table.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds);
        this.faceView = (com.video.newqu.view.layout.FaceRelativeLayout) bindings[2];
        this.inputBtnSend = (android.widget.TextView) bindings[6];
        this.inputEditText = (android.widget.EditText) bindings[4];
        this.inputIvFace = (android.widget.ImageView) bindings[5];
        this.inputLlKeyboard = (android.widget.LinearLayout) bindings[3];
        this.ivImage = (android.widget.LinearLayout) bindings[9];
        this.llFacechoose = (android.widget.RelativeLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag on this inner view once the view is captured; only the root keeps a tag,
        // set by setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.vpContains = (android.support.v4.view.ViewPager) bindings[8];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which hasPendingBindings and executeBindings also read under the
        // same lock.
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
        // Takes and clears the flags under the lock; there are no expressions to evaluate, so
        // afterwards hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static InputPopupLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InputPopupLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<InputPopupLayoutBinding>inflate(inflater, R.layout.input_popup_layout, root, attachToRoot, bindingComponent);
    }
    public static InputPopupLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InputPopupLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the root's layout_ attributes get no
        // parent to apply to; the result is then checked by bind.
        return bind(inflater.inflate(R.layout.input_popup_layout, null, false), bindingComponent);
    }
    public static InputPopupLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InputPopupLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with no tag, fails here and the exception shows the
        // tag it found.
        if (!"layout/input_popup_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InputPopupLayoutBinding(bindingComponent, view);
    }
}
