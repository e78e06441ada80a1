/*
 * Maps the views of the fragment_fairbuycar layout, a title bar with two CheckBoxes, a
 * RecyclerView, a total TextView and a Button, onto typed fields. inflate or bind provides a root
 * whose tag must match, and the constructor reads twelve slots from mapBindings, the root in slot
 * 0 and eleven ids in slots 1 to 11. No variables are declared, so setVariable always returns
 * false. The invalidateAll, requestRebind and executeBindings sequence only sets and clears
 * mDirtyFlags.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;

import com.pridato.ut.R;

public class FragmentFairbuycarBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11, leaving slot 0 for the root; mapBindings must therefore be
     * asked for 12 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btn_title_CheckBox, 5);
        sViewsWithIds.put(R.id.line_view, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
        sViewsWithIds.put(R.id.recView, 8);
        sViewsWithIds.put(R.id.btn_CheckBox, 9);
        sViewsWithIds.put(R.id.tv_total_num, 10);
        sViewsWithIds.put(R.id.bt_goPay, 11);
    }
    // views
    public final android.widget.Button btGoPay;
    /**
     * CheckBox from slot 9; it is a separate view from btnTitleCheckBox in slot 5.
     */
    public final android.widget.CheckBox btnCheckBox;
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.CheckBox btnTitleCheckBox;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.view.View lineView;
    public final android.support.v7.widget.RecyclerView recView;
    public final android.widget.RelativeLayout rlTitleBar;
    /**
     * Layout root from slot 0; it has no entry in sViewsWithIds because it is placed by its tag.
     */
    public final android.widget.LinearLayout supremoContainer;
    public final android.widget.TextView tvBarTitle;
    public final android.widget.TextView tvTotalNum;
    public final android.view.View viewTitleBar;
    /**
     * All bits set at start, so the binding reads as pending even before invalidateAll narrows it
     * to bit 0.
     */
    private long mDirtyFlags = -1L;
    public FragmentFairbuycarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.bt_goPay maps to 11, the highest slot, so bindings[11] becomes btGoPay. A
        // count below 12 would leave no slot for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btGoPay = (android.widget.Button) bindings[11];
        this.btnCheckBox = (android.widget.CheckBox) bindings[9];
        this.btnTitleBack = (android.widget.ImageButton) bindings[3];
        this.btnTitleCheckBox = (android.widget.CheckBox) bindings[5];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[7];
        this.lineView = (android.view.View) bindings[6];
        this.recView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[2];
        this.supremoContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (android.widget.TextView) bindings[4];
        this.tvTotalNum = (android.widget.TextView) bindings[10];
        this.viewTitleBar = (android.view.View) bindings[1];
        // Stores this binding on the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single pending bit; requestRebind then schedules executeBindings to
                // clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any variableId is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Resetting the flags is all a rebind does here; the views keep whatever the caller
            // sets on them directly.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFairbuycarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairbuycarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Casting the DataBindingUtil result relies on fragment_fairbuycar resolving to this
        // binding class.
        return (FragmentFairbuycarBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_fairbuycar, root, attachToRoot, bindingComponent);
    }

    public static FragmentFairbuycarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairbuycarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached tree, which bind then checks and
        // wraps.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_fairbuycar, null, false), bindingComponent);
    }

    public static FragmentFairbuycarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairbuycarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_fairbuycar_0 is accepted; a null or different tag
        // throws a RuntimeException naming the tag found.
        if (!"layout/fragment_fairbuycar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFairbuycarBinding(bindingComponent, view );
    }
}
