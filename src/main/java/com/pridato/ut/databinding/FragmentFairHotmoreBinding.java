/*
 * Binds the views of the fragment_fair_hotmore layout, including an XRecyclerView, to typed
 * fields. The factories either inflate the layout or accept an inflated root; bind checks that
 * root's tag, then the constructor reads a seven-slot array from mapBindings and casts each slot.
 * With no variables declared, the dirty-flag methods only track whether executeBindings has run
 * since the last invalidateAll.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;

import com.pridato.ut.R;

public class FragmentFairHotmoreBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6, and slot 0 is the root, which is why the array size passed to
     * mapBindings is 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_left_arrow, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.bt_shoppingcar, 3);
        sViewsWithIds.put(R.id.tv_carNum, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.recView, 6);
    }
    // views
    public final android.widget.RelativeLayout btShoppingcar;
    public final android.widget.FrameLayout content;
    public final android.widget.FrameLayout flLeftArrow;
    /**
     * The root is reached only through slot 0 and is kept private; the constructor uses it to
     * clear the root's tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recView;
    public final android.widget.TextView title;
    public final android.widget.TextView tvCarNum;
    private long mDirtyFlags = -1L;
    public FragmentFairHotmoreBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.recView maps to 6, so bindings[6] is cast to XRecyclerView for recView. A
        // different view type in that slot would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btShoppingcar = (android.widget.RelativeLayout) bindings[3];
        this.content = (android.widget.FrameLayout) bindings[5];
        this.flLeftArrow = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag that bind required, since mapBindings has already consumed
        // it.
        this.mboundView0.setTag(null);
        this.recView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[6];
        this.title = (android.widget.TextView) bindings[2];
        this.tvCarNum = (android.widget.TextView) bindings[4];
        // Runs after every field is assigned, so the binding attached to the root is complete.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to bit 0 marks the binding pending again, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs this read with the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so false is returned for any id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole effect of a rebind here.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFairHotmoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairHotmoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping fragment_fair_hotmore to this binding class.
        return (FragmentFairHotmoreBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_fair_hotmore, root, attachToRoot, bindingComponent);
    }

    public static FragmentFairHotmoreBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairHotmoreBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false the inflated tree is detached; bind then
        // checks it and builds the binding.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_fair_hotmore, null, false), bindingComponent);
    }

    public static FragmentFairHotmoreBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairHotmoreBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not layout/fragment_fair_hotmore_0, including a null tag, is refused
        // with a RuntimeException.
        if (!"layout/fragment_fair_hotmore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFairHotmoreBinding(bindingComponent, view );
    }
}
