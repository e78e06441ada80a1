/*
 * Holds direct references to the views of the fragment_comments_item layout so callers can reach
 * them without lookups by id. A static inflate or bind method produces or accepts a view tree and
 * hands it to the constructor. The constructor asks mapBindings to fill an 11-slot array from the
 * id-to-slot table and casts each slot into a public field. Because no variables are declared, the
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears mDirtyFlags and
 * writes nothing into the views.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;

import com.pridato.ut.R;

public class FragmentCommentsItemBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array mapBindings returns. Slot 0 is kept
     * for the root, so the ids start at 1 and the array needs 11 slots, one more than the ten
     * entries here.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headContainer, 1);
        sViewsWithIds.put(R.id.viewHeadOuter, 2);
        sViewsWithIds.put(R.id.svUserHead, 3);
        sViewsWithIds.put(R.id.textContainer, 4);
        sViewsWithIds.put(R.id.tvOtherUserName, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.starView, 7);
        sViewsWithIds.put(R.id.tvStarNumber, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.footView, 10);
    }
    // views
    public final android.view.View footView;
    public final android.widget.RelativeLayout headContainer;
    /**
     * Root of the layout, taken from slot 0. It has no entry in sViewsWithIds because mapBindings
     * places the root by its layout tag rather than by id.
     */
    public final android.widget.RelativeLayout linearLayout;
    public final com.android.xlibrary.RatingBarView.RatingBarView starView;
    public final com.facebook.drawee.view.SimpleDraweeView svUserHead;
    public final android.widget.LinearLayout textContainer;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvOtherUserName;
    public final android.widget.TextView tvStarNumber;
    public final android.widget.TextView tvTime;
    public final android.view.View viewHeadOuter;
    /**
     * Starts at -1 (all bits set) so the binding counts as pending from the moment it is built.
     * invalidateAll in the constructor then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    public FragmentCommentsItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.tv_time is mapped to 6, so mapBindings stores that TextView at
        // bindings[6], which becomes tvTime below. A view of another type in a slot makes its cast
        // throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.footView = (android.view.View) bindings[10];
        this.headContainer = (android.widget.RelativeLayout) bindings[1];
        this.linearLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked and mapBindings read, now that the root's
        // slot is filled.
        this.linearLayout.setTag(null);
        this.starView = (com.android.xlibrary.RatingBarView.RatingBarView) bindings[7];
        this.svUserHead = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.textContainer = (android.widget.LinearLayout) bindings[4];
        this.tvContent = (android.widget.TextView) bindings[9];
        this.tvOtherUserName = (android.widget.TextView) bindings[5];
        this.tvStarNumber = (android.widget.TextView) bindings[8];
        this.tvTime = (android.widget.TextView) bindings[6];
        this.viewHeadOuter = (android.view.View) bindings[2];
        // Attaches this binding to the root view so it can later be found from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flag is shared with hasPendingBindings and executeBindings, which requestRebind may
        // run on a later frame, so each read and write takes this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every variableId is rejected and false is
        // returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags under the lock ends the pending state; with no
            // variables there are no view updates to apply after it.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentCommentsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentCommentsItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_comments_item, root, attachToRoot, bindingComponent);
    }

    public static FragmentCommentsItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentsItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the tree is detached and the
        // root's layout params are not resolved against any parent, then adopts it through bind.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_comments_item, null, false), bindingComponent);
    }

    public static FragmentCommentsItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is exactly layout/fragment_comments_item_0. A null tag or
        // a view from another layout throws a RuntimeException here, before the constructor runs.
        if (!"layout/fragment_comments_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommentsItemBinding(bindingComponent, view );
    }
}
