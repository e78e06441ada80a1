/*
 * Wraps the fragment_teadating_seach layout, holding a text field, a clickable search area with an
 * icon, a content frame and a RecyclerView, in typed fields. Callers get an instance from an
 * inflate overload or from bind. The constructor maps the tagged views into an array in one tree
 * walk and casts each slot to its field. A dirty-flag word under the instance lock is the only
 * binding state, and with no variables a rebind just resets it.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentTeadatingSeachBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids go to slots 1 to 5; slot 0 is reserved for the root LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ed_fair, 1);
        sViewsWithIds.put(R.id.btn_search, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recView, 5);
    }
    /**
     * All bits set at the start means a rebind is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout btnSearch;
    public final android.widget.FrameLayout content;
    public final android.widget.EditText edFair;
    public final android.widget.ImageView ivSearch;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recView;

    public FragmentTeadatingSeachBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus five ids. The map and this count must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSearch = (android.widget.RelativeLayout) bindings[2];
        this.content = (android.widget.FrameLayout) bindings[4];
        // edFair comes from slot 1 because R.id.ed_fair was mapped to 1; a view of another type in
        // the layout would make this cast throw.
        this.edFair = (android.widget.EditText) bindings[1];
        this.ivSearch = (android.widget.ImageView) bindings[3];
        // The root stays private here; callers reach it through the base class root accessor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker tag from the root once mapping has consumed it.
        this.mboundView0.setTag(null);
        this.recView = (android.support.v7.widget.RecyclerView) bindings[5];
        // Attaches this binding to the root so the library can recover it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag under the lock makes the change visible to the thread
                // that runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still set, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do for this layout - no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so no concurrent invalidation is
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the layout and binds it using the default data binding component.
     */
    public static FragmentTeadatingSeachBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTeadatingSeachBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout params, and with attachToRoot true the view is also added to
        // it.
        return (FragmentTeadatingSeachBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_teadating_seach, root, attachToRoot, bindingComponent);
    }

    public static FragmentTeadatingSeachBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTeadatingSeachBinding inflate(
            LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then passes the view to bind for the tag check.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_teadating_seach, null, false), bindingComponent);
    }

    public static FragmentTeadatingSeachBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTeadatingSeachBinding bind(View root,
            android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this string, null included, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_teadating_seach_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentTeadatingSeachBinding(bindingComponent, root);
    }
}
