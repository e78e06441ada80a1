/*
 * Binds a layout whose root is itself a WebView and exposes that single view as a public field.
 * With no ids to map, the binding array holds only the root. It keeps a dirty flag that
 * invalidateAll sets and executeBindings clears without updating any view.
 */
package com.pridato.ut.databinding;

import android.view.View;

import com.pridato.ut.R;

public class UserMoreNewGuideBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no child view needs an id slot, so mapBindings records just the tagged
        // root.
        sViewsWithIds = null;
    }
    // views
    public final android.webkit.WebView webView;

    private long mDirtyFlags = -1L;

    public UserMoreNewGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, which is the root WebView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (android.webkit.WebView) bindings[0];
        // The WebView is both the root and the exposed field, so clearing its tag here also makes
        // a later bind on it fail the tag check.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because the layout has no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending state so hasPendingBindings turns false; no WebView property is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static UserMoreNewGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMoreNewGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserMoreNewGuideBinding)android.databinding.DataBindingUtil.<UserMoreNewGuideBinding>inflate(inflater, R.layout.user_more_new_guide, root, attachToRoot, bindingComponent);
    }
    public static UserMoreNewGuideBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the result to bind, whose tag check rejects any other
     * layout's root.
     */
    public static UserMoreNewGuideBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_more_new_guide, null, false), bindingComponent);
    }
    public static UserMoreNewGuideBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMoreNewGuideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that names the tag found.
        if (!"layout/user_more_new_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMoreNewGuideBinding(bindingComponent, view);
    }
}
