/*
 * Connects the views of the fragment_secondary_tea_bar layout to typed final fields, so callers
 * can reach them without calling findViewById. An inflate overload or bind creates an instance.
 * The constructor has the data binding base class walk the view tree once, placing each id-bearing
 * view at the array slot given in sViewsWithIds, and then casts each slot into its field. A single
 * dirty-flag word, guarded by the instance lock, records whether a rebind is pending. The layout
 * declares no variables, so executing bindings only clears that word.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentSecondaryTeaBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slot 0 is kept for
     * the root, so these ten ids fill slots 1 through 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btnCollect, 5);
        sViewsWithIds.put(R.id.iBtnTitleOther, 6);
        sViewsWithIds.put(R.id.iBtnTitleAdvance, 7);
        sViewsWithIds.put(R.id.iBtnTitleRightText, 8);
        sViewsWithIds.put(R.id.viewMessageRemind, 9);
        sViewsWithIds.put(R.id.fragmentContainer, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageButton btnCollect;
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.ImageButton iBtnTitleAdvance;
    public final android.widget.ImageButton iBtnTitleOther;
    public final android.widget.TextView iBtnTitleRightText;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.LinearLayout supremoContainer;
    public final android.widget.TextView tvBarTitle;
    public final android.view.View viewMessageRemind;
    public final android.view.View viewTitleBar;

    public FragmentSecondaryTeaBarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count: the root at 0 plus the ten mapped ids. Adding an id to the map
        // without raising this number would place a slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each index must agree with sViewsWithIds; R.id.btnCollect was put at 5, so bindings[5]
        // is cast to ImageButton, and a view of another type in the layout would throw
        // ClassCastException here.
        this.btnCollect = (android.widget.ImageButton) bindings[5];
        this.btnTitleBack = (android.widget.ImageButton) bindings[3];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[10];
        this.iBtnTitleAdvance = (android.widget.ImageButton) bindings[7];
        this.iBtnTitleOther = (android.widget.ImageButton) bindings[6];
        this.iBtnTitleRightText = (android.widget.TextView) bindings[8];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[2];
        // The root always lands in slot 0, and this layout exposes it as a public field.
        this.supremoContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked the root for binding, leaving the view's tag free once
        // mapping has used it.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (android.widget.TextView) bindings[4];
        this.viewMessageRemind = (android.view.View) bindings[9];
        this.viewTitleBar = (android.view.View) bindings[1];
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the lock keeps the flag visible to executeBindings, which may run on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so a caller learns that no variable was accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do for this layout - no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever reports that a rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock keeps an invalidateAll that arrives between the
            // two steps from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the layout and binds it using the default data binding component.
     */
    public static FragmentSecondaryTeaBarBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSecondaryTeaBarBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent lets the inflater apply its layout params; when attachToRoot is true
        // the new view is also added to root.
        return (FragmentSecondaryTeaBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_secondary_tea_bar, root, attachToRoot, bindingComponent);
    }

    public static FragmentSecondaryTeaBarBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSecondaryTeaBarBinding inflate(
            LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied, then checks and
        // wraps the view through bind.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_secondary_tea_bar, null, false), bindingComponent);
    }

    public static FragmentSecondaryTeaBarBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSecondaryTeaBarBinding bind(View root,
            android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this exact string; a null tag or another layout's
        // tag throws, and the message shows that tag.
        if (!"layout/fragment_secondary_tea_bar_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentSecondaryTeaBarBinding(bindingComponent, root);
    }
}
