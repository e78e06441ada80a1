/*
 * Exposes the fifteen views of the fragment_home_main_2 layout as final fields, including two
 * SimpleDraweeView image views from the Fresco library and a RatioLayout. inflate and bind produce
 * a tagged root, and the constructor resolves every view in one pass through mapBindings, using
 * the sViewsWithIds slot table. Here the root LinearLayout is a public field, supremoContainer,
 * rather than a private one. With no variables, each rebind only resets the dirty flag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentHomeMain2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids fill slots 1 to 14. supremoContainer has no entry because, as the root, it
     * always comes from slot 0. For example, R.id.tvUserName maps to 14, and bindings[14] becomes
     * the TextView tvUserName.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.supremoTitle, 1);
        sViewsWithIds.put(R.id.btnCheckMore, 2);
        sViewsWithIds.put(R.id.btnCheckDistance, 3);
        sViewsWithIds.put(R.id.photo_container, 4);
        sViewsWithIds.put(R.id.svTeaDatingPhoto, 5);
        sViewsWithIds.put(R.id.priceContainer, 6);
        sViewsWithIds.put(R.id.ivRmb, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.parent_text_container, 9);
        sViewsWithIds.put(R.id.tvTeaDatingTitle, 10);
        sViewsWithIds.put(R.id.tvTeaDatingTime, 11);
        sViewsWithIds.put(R.id.viewHeadOuter, 12);
        sViewsWithIds.put(R.id.svUserHead, 13);
        sViewsWithIds.put(R.id.tvUserName, 14);
    }
    /**
     * Set to -1L so the binding is pending as soon as it is built, before invalidateAll narrows it
     * to 0x1L.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageButton btnCheckDistance;
    public final android.widget.Button btnCheckMore;
    public final android.widget.ImageView ivRmb;
    public final android.widget.LinearLayout parentTextContainer;
    public final com.pridato.ut.view.RatioLayout photoContainer;
    public final android.widget.RelativeLayout priceContainer;
    public final android.widget.LinearLayout supremoContainer;
    public final android.widget.TextView supremoTitle;
    public final com.facebook.drawee.view.SimpleDraweeView svTeaDatingPhoto;
    public final com.facebook.drawee.view.SimpleDraweeView svUserHead;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvTeaDatingTime;
    public final android.widget.TextView tvTeaDatingTitle;
    public final android.widget.TextView tvUserName;
    public final android.view.View viewHeadOuter;

    public FragmentHomeMain2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 15 is the fourteen table entries plus the root slot, so indices 0 to 14 are all
        // filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnCheckDistance = (android.widget.ImageButton) bindings[3];
        this.btnCheckMore = (android.widget.Button) bindings[2];
        this.ivRmb = (android.widget.ImageView) bindings[7];
        this.parentTextContainer = (android.widget.LinearLayout) bindings[9];
        // This cast and the two SimpleDraweeView casts below need those exact classes in the
        // layout. A plain ImageView or FrameLayout in those places would throw ClassCastException
        // here.
        this.photoContainer = (com.pridato.ut.view.RatioLayout) bindings[4];
        this.priceContainer = (android.widget.RelativeLayout) bindings[6];
        this.supremoContainer = (android.widget.LinearLayout) bindings[0];
        // Since the root is public, callers keep a handle to it. Its plain tag is cleared, so it
        // cannot pass bind's tag check again.
        this.supremoContainer.setTag(null);
        this.supremoTitle = (android.widget.TextView) bindings[1];
        this.svTeaDatingPhoto = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.svUserHead = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.tvPrice = (android.widget.TextView) bindings[8];
        this.tvTeaDatingTime = (android.widget.TextView) bindings[11];
        this.tvTeaDatingTitle = (android.widget.TextView) bindings[10];
        this.tvUserName = (android.widget.TextView) bindings[14];
        this.viewHeadOuter = (android.view.View) bindings[12];
        setRootTag(root);
        // Schedules the first rebind only after every field is assigned.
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
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No id is accepted, and the passed object is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this reports no change for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swaps the flags to 0 under the lock. No view values change, because there is nothing
            // to bind.
            mDirtyFlags = 0;
        }
    }
    public static FragmentHomeMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil. attachToRoot decides whether the
        // view is added to that parent.
        return android.databinding.DataBindingUtil.<FragmentHomeMain2Binding>inflate(inflater, com.pridato.ut.R.layout.fragment_home_main_2, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeMain2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeMain2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_home_main_2, null, false), bindingComponent);
    }
    public static FragmentHomeMain2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeMain2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_home_main_2_0 is accepted. Anything else, including a
        // root that was already bound, throws.
        if (!"layout/fragment_home_main_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeMain2Binding(bindingComponent, view);
    }

}
