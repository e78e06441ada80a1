/*
 * Binds the fragment_comments layout, whose only exposed view is its root LinearLayout. The static
 * inflate and bind methods create the binding after a root tag check, and the constructor stores
 * the root and schedules a rebind. There are no variables or observed fields, so a rebind just
 * zeroes the dirty flag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.pridato.ut.R;

public class FragmentCommentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No child has an id slot, so mapBindings returns only the root, at index 0.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout supremoContainer;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCommentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 covers just the root slot, because the id table is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.supremoContainer = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared, so bind rejects this view if it is passed in again.
        this.supremoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Always false, since no variable id exists for this layout.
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
            // Reset under the lock shared with invalidateAll; the single view is never touched
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentCommentsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCommentsBinding>inflate(inflater, R.layout.fragment_comments, root, attachToRoot, bindingComponent);
    }
    public static FragmentCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind like every other path.
        return bind(inflater.inflate(R.layout.fragment_comments, null, false), bindingComponent);
    }
    public static FragmentCommentsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommentsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the exact tag passes. Anything else, or no tag, throws with the tag shown.
        if (!"layout/fragment_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommentsBinding(bindingComponent, view);
    }
}
