/*
 * Maps the fragment_myorder_list views to fields: a title bar with back, category and add
 * controls, a divider view, and an XRecyclerView, all inside a content LinearLayout. mapBindings
 * walks the root into a nine-slot array guided by the static id table, and the constructor casts
 * each slot. bind checks the root's tag before building the object, and both inflate paths lead
 * there or to the library's own inflate. A single dirty flag under the object's lock links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;

public class FragmentMyorderListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8, with line_view at 7 pushing order_list to 8; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btn_title_catogery, 5);
        sViewsWithIds.put(R.id.btn_title_add, 6);
        sViewsWithIds.put(R.id.line_view, 7);
        sViewsWithIds.put(R.id.order_list, 8);
    }

    // views
    public final TextView btnTitleAdd;
    public final ImageButton btnTitleBack;
    public final ImageView btnTitleCatogery;
    public final LinearLayout content;
    public final View lineView;
    private final RelativeLayout mboundView0;
    public final XRecyclerView orderList;
    public final RelativeLayout rlTitleBar;
    public final TextView tvBarTitle;

    /**
     * Begins as all bits set so the new binding reports pending work; invalidateAll then sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyorderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots in total. An id's number picks its slot; for example, R.id.line_view is 7 and
        // is kept as a plain View.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTitleAdd = (TextView) bindings[6];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.btnTitleCatogery = (ImageView) bindings[5];
        this.content = (LinearLayout) bindings[1];
        this.lineView = (View) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that identified this layout's root, after bind has matched it.
        this.mboundView0.setTag(null);
        this.orderList = (XRecyclerView) bindings[8];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.tvBarTitle = (TextView) bindings[4];
        setRootTag(root);
        // Ties the binding to its root view, then marks it dirty so an initial rebind is
        // requested.
        invalidateAll();
    }

    /**
     * Sets the dirty bit while holding the lock, releases it, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever the flag is non-zero.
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
     * There are no variables in this layout, so false is returned for any id.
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
     * Reads and zeroes the dirty flags under the lock; no view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentMyorderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates into root, optionally attaches it, and
     * constructs this binding.
     */
    public static FragmentMyorderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMyorderListBinding>inflate(inflater, R.layout.fragment_myorder_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyorderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Detached inflate with a null parent, then bind validates the tag.
     */
    public static FragmentMyorderListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_myorder_list, null, false), bindingComponent);
    }
    public static FragmentMyorderListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag differs from this layout's root tag, null included, with a
     * RuntimeException; otherwise it builds the binding.
     */
    public static FragmentMyorderListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_myorder_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyorderListBinding(bindingComponent, view);
    }
}
