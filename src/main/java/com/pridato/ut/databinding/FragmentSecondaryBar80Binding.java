/*
 * Gives typed references to the title-bar views and content container of the
 * fragment_secondary_bar_80 layout. Its root is a LinearLayout mapped to slot 0, not found by id.
 * Callers inflate through the static methods or call bind on an inflated root; bind verifies the
 * root tag and then runs the constructor. The constructor maps seven slots, clears the root tag
 * and marks the binding dirty; after that only the locked flag changes.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentSecondaryBar80Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6 after the root at slot 0, which gives the 7 used in mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btn_title_advance, 5);
        sViewsWithIds.put(R.id.fragmentContainer, 6);
    }
    /**
     * Bit 0 is the only flag. It is -1 before the constructor, 0x1 after it, and 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnTitleAdvance;
    @NonNull
    public final ImageButton btnTitleBack;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final RelativeLayout rlTitleBar;
    /**
     * The layout root, slot 0. It has no entry in sViewsWithIds and is found through the root's
     * layout tag.
     */
    @NonNull
    public final LinearLayout supremoContainer;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final View viewTitleBar;
    public FragmentSecondaryBar80Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Casts below throw ClassCastException if the layout changes a view's class; for example,
        // slot 6 (fragmentContainer) must be a FrameLayout and slot 5 a Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnTitleAdvance = (Button) bindings[5];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.supremoContainer = (LinearLayout) bindings[0];
        // Clears the marker that bind tests, so a later bind on this root fails with a null tag.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[4];
        this.viewTitleBar = (View) bindings[1];
        // Records this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Sets the flag under the lock, then requests a rebind outside it, which defers
     * executeBindings.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports false for every variable id, since none are declared on this binding.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are registered (0 in the constructor), so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the dirty flag; no view content is set here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the view bound to the given root, attaches it if needed.
     */
    @Nullable
    public static FragmentSecondaryBar80Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static FragmentSecondaryBar80Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on fragment_secondary_bar_80 mapping to this binding class.
        return (FragmentSecondaryBar80Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_secondary_bar_80, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryBar80Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryBar80Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then uses bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_secondary_bar_80, null, false), bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryBar80Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryBar80Binding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag found when the view is not this layout's
        // tagged root.
        if (!"layout/fragment_secondary_bar_80_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSecondaryBar80Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
