/*
 * Gives typed access to the views of the fragment_threelogin layout: a title, two divider views
 * and three text entries. Instances come from the inflate overloads, which end in bind or in
 * DataBindingUtil, and bind requires the root to carry the layout's tag. The constructor fills an
 * array of views in one pass over the tree and assigns each slot to a final field. Binding state
 * is one dirty-flag word kept under the instance lock; with no variables, executing bindings only
 * clears it.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentThreeloginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6, with slot 0 left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.gridview_title, 2);
        sViewsWithIds.put(R.id.line2, 3);
        sViewsWithIds.put(R.id.account_weixin, 4);
        sViewsWithIds.put(R.id.three_wechat, 5);
        sViewsWithIds.put(R.id.three_qq, 6);
    }
    /**
     * Every bit is set at the start, so a binding is pending until it first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView accountWeixin;
    public final android.widget.TextView gridviewTitle;
    public final android.view.View line;
    public final android.view.View line2;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView threeQq;
    public final android.widget.TextView threeWechat;

    public FragmentThreeloginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 7 is the root slot plus the six mapped ids; the map and this count must grow together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // accountWeixin reads slot 4, the slot R.id.account_weixin received in the map; fields are
        // assigned alphabetically, not in slot order.
        this.accountWeixin = (android.widget.TextView) bindings[4];
        this.gridviewTitle = (android.widget.TextView) bindings[2];
        // line and line2 are held as plain View, so no cast limits which view type the layout uses
        // for them.
        this.line = (android.view.View) bindings[1];
        this.line2 = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding marker tag from the root after mapping has used it.
        this.mboundView0.setTag(null);
        this.threeQq = (android.widget.TextView) bindings[6];
        this.threeWechat = (android.widget.TextView) bindings[5];
        // Associates this binding with the root view so the library can find it later.
        setRootTag(root);
        // Flags everything dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the lock makes the flag visible to executeBindings on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; the initial -1 and the 0x1 set by invalidateAll both qualify.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts no variable ids and reports false for all of them.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do for this layout - no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll from slipping
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the layout and binds it using the default data binding component.
     */
    public static FragmentThreeloginBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThreeloginBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the given parent so its layout params apply; attachToRoot decides whether
        // the view is also added.
        return (FragmentThreeloginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_threelogin, root, attachToRoot, bindingComponent);
    }

    public static FragmentThreeloginBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThreeloginBinding inflate(
            LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed here, so no container layout params are applied before bind
        // validates the root.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_threelogin, null, false), bindingComponent);
    }

    public static FragmentThreeloginBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThreeloginBinding bind(View root,
            android.databinding.DataBindingComponent bindingComponent) {
        // Only this exact tag passes; any other value, including null, throws with the tag in the
        // message.
        if (!"layout/fragment_threelogin_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentThreeloginBinding(bindingComponent, root);
    }
}
