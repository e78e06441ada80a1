/*
 * Gives typed access to the views of the fragment_ad_fair layout. inflate or bind hand a root view
 * to the constructor, which pulls the root and seven identified children into public final fields
 * and then calls invalidateAll to schedule a rebind. The binding declares no variables and no
 * observable fields. executeBindings therefore only clears the dirty flag, and hasPendingBindings
 * reports whether that clearing is still owed.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentAdFairBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the size passed to mapBindings is the highest slot plus one: 7 + 1 = 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.iBtnTitleAdvance, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.item_content, 7);
    }
    // views
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.ImageButton iBtnTitleAdvance;
    public final android.widget.LinearLayout itemContent;
    public final RelativeLayout rlTitleBar;
    public final RelativeLayout superContainer;
    public final TextView tvBarTitle;
    public final android.view.View viewLine;
    public final android.webkit.WebView webview;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAdFairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.iBtnTitleAdvance = (android.widget.ImageButton) bindings[4];
        this.itemContent = (android.widget.LinearLayout) bindings[7];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.superContainer = (RelativeLayout) bindings[0];
        // Clears the layout marker tag once mapping is done. A later bind on this same root then
        // fails the tag check in bind.
        this.superContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[3];
        this.viewLine = (android.view.View) bindings[5];
        this.webview = (android.webkit.WebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so the request never runs while this
        // object's monitor is held.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is accepted: every id, known or not, gets false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a concurrent invalidateAll either lands
            // before the copy or sets the flag again for the next pass. No view is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentAdFairBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAdFairBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing root and attachToRoot lets the caller decide whether the inflated tree joins the
        // parent.
        return DataBindingUtil.<FragmentAdFairBinding>inflate(inflater, R.layout.fragment_ad_fair, root, attachToRoot, bindingComponent);
    }
    public static FragmentAdFairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAdFairBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the same tag
        // check applies.
        return bind(inflater.inflate(R.layout.fragment_ad_fair, null, false), bindingComponent);
    }
    public static FragmentAdFairBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAdFairBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag must match exactly. A view from another layout, or one with no tag, throws with
        // its tag value (or "null") in the message.
        if (!"layout/fragment_ad_fair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAdFairBinding(bindingComponent, view);
    }
}
