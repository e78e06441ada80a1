/*
 * Binds the fragment_cityidseach layout: a title bar with a text action, and a FrameLayout holding
 * an XRecyclerView, are exposed as fields for the owning screen to fill. Creation always passes
 * through the constructor, which maps six slots, clears the root's marker tag and schedules a
 * rebind. The dirty flag shared by invalidateAll, hasPendingBindings and executeBindings is the
 * only state, since no data variables exist.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;

public class FragmentCityidseachBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five children in slots 1 to 5 plus the root in slot 0 give the size of 6 used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.tv_bar_title, 2);
        sViewsWithIds.put(R.id.bt_comlete, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recView, 5);
    }
    // views
    public final TextView btComlete;
    public final android.widget.FrameLayout content;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Typed as XRecyclerView rather than a plain RecyclerView, so callers can use that library's
     * own methods on it directly.
     */
    public final XRecyclerView recView;
    public final RelativeLayout rlTitleBar;
    public final TextView tvBarTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCityidseachBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btComlete = (TextView) bindings[3];
        this.content = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker means this root cannot be bound a second time through bind.
        this.mboundView0.setTag(null);
        this.recView = (XRecyclerView) bindings[5];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.tvBarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the same lock executeBindings uses, so a reset cannot race
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Gives false whatever the id, because there is no variable to set.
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
            // Swaps the flag to zero atomically with respect to invalidateAll. Nothing else
            // happens during the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentCityidseachBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCityidseachBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot true adds the tree to that parent. With false, the
        // parent is used only for the inflate call.
        return DataBindingUtil.<FragmentCityidseachBinding>inflate(inflater, R.layout.fragment_cityidseach, root, attachToRoot, bindingComponent);
    }
    public static FragmentCityidseachBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCityidseachBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A detached inflate, followed by bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_cityidseach, null, false), bindingComponent);
    }
    public static FragmentCityidseachBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCityidseachBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Requires the exact tag string; a root from another layout throws instead of casting its
        // children wrongly.
        if (!"layout/fragment_cityidseach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCityidseachBinding(bindingComponent, view);
    }
}
