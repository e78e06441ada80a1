/*
 * Gives typed access to the views of the fragment_home_main_3_item layout, so callers don't have
 * to search the view tree. A static table pairs each view id with a slot number. The constructor
 * asks the base class to walk the inflated root and fill an array by those slots, then casts each
 * slot into its field. Every inflate and bind factory ends in the constructor, and bind checks the
 * root's tag first. The layout takes no variables, so the only shared state is a dirty flag:
 * invalidateAll sets it and executeBindings clears it, both under the object's lock.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.view.RatioLayout;

public class FragmentHomeMain3ItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slot 0 is kept for the
     * root, so these ids fill slots 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.photo_container, 1);
        sViewsWithIds.put(R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(R.id.priceContainer, 3);
        sViewsWithIds.put(R.id.ivRmb, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tempContainer, 6);
        sViewsWithIds.put(R.id.cuttingLine, 7);
        sViewsWithIds.put(R.id.tvDistance, 8);
        sViewsWithIds.put(R.id.parent_text_container, 9);
        sViewsWithIds.put(R.id.tvTeaDatingTitle, 10);
        sViewsWithIds.put(R.id.tvTeaDatingTime, 11);
        sViewsWithIds.put(R.id.viewHeadOuter, 12);
        sViewsWithIds.put(R.id.svUserHead, 13);
        sViewsWithIds.put(R.id.tvUserName, 14);
    }

    // views
    public final TextView cuttingLine;
    public final ImageView ivRmb;
    /**
     * Root of the layout, taken from slot 0; it is private because it has no id in the table.
     */
    private final RelativeLayout mboundView0;
    public final LinearLayout parentTextContainer;
    public final RatioLayout photoContainer;
    public final RelativeLayout priceContainer;
    public final SimpleDraweeView svTeaDatingPhoto;
    public final SimpleDraweeView svUserHead;
    public final LinearLayout tempContainer;
    public final TextView tvDistance;
    public final TextView tvPrice;
    public final TextView tvTeaDatingTime;
    public final TextView tvTeaDatingTitle;
    public final TextView tvUserName;
    public final View viewHeadOuter;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists. The
     * constructor's invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeMain3ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 15 is the root plus the 14 ids in sViewsWithIds. Each slot holds the view whose
        // id maps to that number; for example, R.id.tvPrice lands in slot 5 and is cast to
        // TextView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cuttingLine = (TextView) bindings[7];
        this.ivRmb = (ImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched on the root, once the root has been claimed by
        // this binding.
        this.mboundView0.setTag(null);
        this.parentTextContainer = (LinearLayout) bindings[9];
        this.photoContainer = (RatioLayout) bindings[1];
        this.priceContainer = (RelativeLayout) bindings[3];
        this.svTeaDatingPhoto = (SimpleDraweeView) bindings[2];
        this.svUserHead = (SimpleDraweeView) bindings[13];
        this.tempContainer = (LinearLayout) bindings[6];
        this.tvDistance = (TextView) bindings[8];
        this.tvPrice = (TextView) bindings[5];
        this.tvTeaDatingTime = (TextView) bindings[11];
        this.tvTeaDatingTitle = (TextView) bindings[10];
        this.tvUserName = (TextView) bindings[14];
        this.viewHeadOuter = (View) bindings[12];
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first executeBindings pass gets
        // scheduled.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the same lock that hasPendingBindings and executeBindings
     * take, then requests the rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, after construction or invalidateAll and
     * before executeBindings has run.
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
     * No variable id is recognised, so every call returns false to tell the caller the variable
     * was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        default: 
        return false;
        }
    }

    /**
     * No observable fields are registered, so a change notice never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the dirty flags under the lock, so hasPendingBindings reads false
     * afterwards; no view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentHomeMain3ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which inflates the layout into root, attaches it when
     * attachToRoot is true, and builds this binding from the result.
     */
    public static FragmentHomeMain3ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentHomeMain3ItemBinding>inflate(inflater, R.layout.fragment_home_main_3_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeMain3ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached and gets no parent layout params.
     * It is then tag-checked and wrapped by bind.
     */
    public static FragmentHomeMain3ItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home_main_3_item, null, false), bindingComponent);
    }
    public static FragmentHomeMain3ItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged as this layout's root. Any other tag, including null, throws a
     * RuntimeException that names the tag found.
     */
    public static FragmentHomeMain3ItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_main_3_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeMain3ItemBinding(bindingComponent, view);
    }
}
