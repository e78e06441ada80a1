/*
 * Gives typed access to the title bar views and the fragment container of the fragment_details
 * layout. The static inflate and bind methods produce a view tree and pass it to the constructor.
 * The constructor fills seven slots, the root plus six ids, and casts each into a public field. No
 * variables are declared, so setVariable rejects every id and the invalidate and rebind cycle only
 * toggles mDirtyFlags.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;

import com.pridato.ut.R;

public class FragmentDetailsBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot index mapBindings uses for that id. For example,
     * R.id.iBtnTitleAdvance goes to slot 5 and becomes the iBtnTitleAdvance field.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.iBtnTitleAdvance, 5);
        sViewsWithIds.put(R.id.fragmentContainer, 6);
    }
    // views
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.ImageButton iBtnTitleAdvance;
    public final android.widget.RelativeLayout rlTitleBar;
    /**
     * The layout root, filled from slot 0 rather than by id.
     */
    public final android.widget.LinearLayout supremoContainer;
    public final android.widget.TextView tvBarTitle;
    public final android.view.View viewTitleBar;
    private long mDirtyFlags = -1L;
    public FragmentDetailsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 7 must stay one more than the highest slot in sViewsWithIds; adding an id at
        // slot 7 without raising it leaves the array too short for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnTitleBack = (android.widget.ImageButton) bindings[3];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[6];
        this.iBtnTitleAdvance = (android.widget.ImageButton) bindings[5];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[2];
        this.supremoContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it to place the root in slot 0.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (android.widget.TextView) bindings[4];
        this.viewTitleBar = (android.view.View) bindings[1];
        // Registers this binding on the root before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 0; any non-zero value makes hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so the result is false for all of them.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // executeBindings only resets the flags here; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast expects
        // fragment_details to map to this class.
        return (FragmentDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes null as the parent, so the new tree stays detached and is then handed to bind.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_details, null, false), bindingComponent);
    }

    public static FragmentDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_details_0 passes. Any other view, or one with a null
        // tag, throws before a binding is built.
        if (!"layout/fragment_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailsBinding(bindingComponent, view );
    }
}
