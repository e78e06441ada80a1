/*
 * Exposes the views of fragment_myorder_list2, a content column with a title bar holding back,
 * category and add controls above an XRecyclerView, as fields. The constructor fills an eight-slot
 * array through mapBindings using the static id-to-slot table, then casts each slot into its typed
 * field. Both static entry routes arrive at the constructor, and the bind route first rejects a
 * view whose tag doesn't match. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty flag under the object's lock; since no variables exist, a rebind only clears that flag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;

public class FragmentMyorderList2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 for the id'd views; slot 0 is the root RelativeLayout, reached only through the
     * private mboundView0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.rl_title_bar2, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btn_title_catogery, 5);
        sViewsWithIds.put(R.id.btn_title_add, 6);
        sViewsWithIds.put(R.id.order_list, 7);
    }

    // views
    public final TextView btnTitleAdd;
    public final ImageButton btnTitleBack;
    public final ImageView btnTitleCatogery;
    public final LinearLayout content;
    private final RelativeLayout mboundView0;
    public final XRecyclerView orderList;
    public final RelativeLayout rlTitleBar2;
    public final TextView tvBarTitle;

    /**
     * Non-zero from the start, with every bit set, so a rebind is pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyorderList2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, the root plus seven ids. R.id.order_list maps to 7 and is cast to
        // XRecyclerView; a different view type in the layout would fail that cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnTitleAdd = (TextView) bindings[6];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.btnTitleCatogery = (ImageView) bindings[5];
        this.content = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag now that bind has verified it.
        this.mboundView0.setTag(null);
        this.orderList = (XRecyclerView) bindings[7];
        this.rlTitleBar2 = (RelativeLayout) bindings[2];
        this.tvBarTitle = (TextView) bindings[4];
        setRootTag(root);
        // Attaches this binding to the root view and schedules the first rebind by marking it
        // dirty.
        invalidateAll();
    }

    /**
     * Resets the dirty flag to the one bit 0x1 under lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag counts as pending; it turns zero only inside executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        default: 
        return false;
        }
    }

    /**
     * Nothing observable is registered, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flags atomically with respect to the other synchronized methods; no view is
     * updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Default-component form of the attaching inflate below.
     */
    public static FragmentMyorderList2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyorderList2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMyorderList2Binding>inflate(inflater, R.layout.fragment_myorder_list2, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyorderList2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and hands the detached root to bind for the tag check.
     */
    public static FragmentMyorderList2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_myorder_list2, null, false), bindingComponent);
    }
    public static FragmentMyorderList2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged for fragment_myorder_list2 is accepted; a mismatch or null tag raises a
     * RuntimeException showing the tag.
     */
    public static FragmentMyorderList2Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_myorder_list2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyorderList2Binding(bindingComponent, view);
    }
}
