/*
 * Binds the fragment_invite layout, which holds a title bar with back and save controls plus a
 * RecyclerView, to public fields. mapBindings fills a six-slot array using the id table, and the
 * constructor casts each slot into its field. A dirty flag, guarded by the object's lock, tracks
 * whether a rebind is pending; invalidateAll raises it and executeBindings drops it. The static
 * inflate and bind methods both reach the constructor, but only after the root view's tag has been
 * checked.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentInviteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the five identified views; number 0 is kept for the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.btn_title_save, 4);
        sViewsWithIds.put(R.id.recView, 5);
    }

    // views
    public final ImageButton btnTitleBack;
    public final TextView btnTitleSave;
    public final RecyclerView recView;
    public final RelativeLayout rlTitleBar;
    /**
     * Root of the layout from slot 0; unlike the item bindings, it is exposed as a public field
     * here.
     */
    public final LinearLayout superContainer;
    public final TextView tvBarTitle;

    /**
     * All bits set at first, so a pending rebind is reported even before invalidateAll lowers it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus five ids; for instance, R.id.recView is slot 5 and becomes
        // the RecyclerView field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnTitleBack = (ImageButton) bindings[2];
        this.btnTitleSave = (TextView) bindings[4];
        this.recView = (RecyclerView) bindings[5];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.superContainer = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after bind's check, so the tag is not matched
        // again.
        this.superContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Registers the binding on the root, then flags it dirty so a first bind pass runs.
        invalidateAll();
    }

    /**
     * Writes the dirty bit under the lock and then calls requestRebind without holding it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so the call reports false for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        default: 
        return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshot and reset of the dirty flags under the lock; there are no expressions, so no view
     * changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentInviteBinding>inflate(inflater, R.layout.fragment_invite, root, attachToRoot, bindingComponent);
    }
    public static FragmentInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then routes through bind so the tag check still applies.
     */
    public static FragmentInviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_invite, null, false), bindingComponent);
    }
    public static FragmentInviteBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the tag isn't this layout's root tag, null included;
     * otherwise it wraps the view.
     */
    public static FragmentInviteBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInviteBinding(bindingComponent, view);
    }
}
