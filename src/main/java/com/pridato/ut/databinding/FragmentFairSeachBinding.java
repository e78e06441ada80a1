/*
 * Exposes the views of the fragment_fair_seach layout, an EditText, search controls and an
 * XRecyclerView, as typed fields. A root is produced by inflate or passed to bind, whose tag check
 * must succeed before the constructor runs. The constructor gets a six-slot array from
 * mapBindings, slot 0 for the root and slots 1 to 5 from sViewsWithIds, and casts each slot. Since
 * no variables are declared, executeBindings only clears the pending flag that invalidateAll set.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;

import com.pridato.ut.R;

public class FragmentFairSeachBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 5; slot 0 is reserved for the root, so 6 slots are requested from
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ed_fair, 1);
        sViewsWithIds.put(R.id.btn_search, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recView, 5);
    }
    // views
    public final android.widget.RelativeLayout btnSearch;
    public final android.widget.FrameLayout content;
    public final android.widget.EditText edFair;
    public final android.widget.ImageView ivSearch;
    /**
     * Private root from slot 0, used only to clear its layout tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recView;
    private long mDirtyFlags = -1L;
    public FragmentFairSeachBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.ed_fair maps to 1, so bindings[1] is cast to EditText and stored as
        // edFair.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSearch = (android.widget.RelativeLayout) bindings[2];
        this.content = (android.widget.FrameLayout) bindings[4];
        this.edFair = (android.widget.EditText) bindings[1];
        this.ivSearch = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapBindings returns, so it is cleared.
        this.mboundView0.setTag(null);
        this.recView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5];
        // Attaching the binding to the root lets it be found again from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; setting it makes the binding pending until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports whether invalidateAll has run since the last executeBindings, including the
            // first one from the constructor.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock; with nothing bound, no view is touched.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFairSeachBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairSeachBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The result of DataBindingUtil.inflate is cast to this class, which assumes
        // fragment_fair_seach maps to it.
        return (FragmentFairSeachBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_fair_seach, root, attachToRoot, bindingComponent);
    }

    public static FragmentFairSeachBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairSeachBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes the result through bind for the tag check.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_fair_seach, null, false), bindingComponent);
    }

    public static FragmentFairSeachBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFairSeachBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from layout/fragment_fair_seach_0, including a null
        // tag, before building the binding.
        if (!"layout/fragment_fair_seach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFairSeachBinding(bindingComponent, view );
    }
}
