/*
 * Gives typed references to the title-bar views and content container of the
 * fragment_secondary_bar layout, whose root LinearLayout sits in slot 0. bind checks the root's
 * layout tag, and the constructor then maps seven slots in one tree walk, casts them into fields
 * and marks the binding dirty. Rebinds only clear that dirty flag, since no variables or
 * observable fields are bound. The static inflate methods all end in DataBindingUtil or in bind.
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

public class FragmentSecondaryBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root, so the six ids below use indexes 1 to 6 and mapBindings gets a count of
     * 7.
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
     * One flag bit (0x1). It is set by invalidateAll, cleared by executeBindings and read by
     * hasPendingBindings, all under the object lock.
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
     * Slot 0, the root itself; it is found by its layout tag, not by an id.
     */
    @NonNull
    public final LinearLayout supremoContainer;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final View viewTitleBar;
    public FragmentSecondaryBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below needs the view at that slot to have the field's class; for example, slot
        // 3 (btn_title_back) must be an ImageButton, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnTitleAdvance = (Button) bindings[5];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.supremoContainer = (LinearLayout) bindings[0];
        // After this the root no longer carries the tag bind checks, so bind cannot be repeated on
        // it.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[4];
        this.viewTitleBar = (View) bindings[1];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until it runs.
        invalidateAll();
    }
    
    /**
     * requestRebind runs outside the synchronized block and schedules executeBindings instead of
     * calling it.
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
     * Always false: the binding declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Resets the flag to 0; nothing in the views changes.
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
    public static FragmentSecondaryBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static FragmentSecondaryBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_secondary_bar into root and attaches it only if attachToRoot is true;
        // the cast assumes that layout's binding is this class.
        return (FragmentSecondaryBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_secondary_bar, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_secondary_bar, null, false), bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryBarBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, raises a RuntimeException that includes the tag.
        if (!"layout/fragment_secondary_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSecondaryBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
