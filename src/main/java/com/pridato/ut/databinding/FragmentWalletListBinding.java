/*
 * Exposes the views of the fragment_wallet_list layout, a title bar, three amount text fields and
 * a scrolling order list, as typed final fields. The inflate overloads and bind create instances,
 * and bind insists on the layout's root tag. The constructor maps the tagged views into an array
 * in one tree walk and casts each slot to its field. Binding state is a single dirty-flag word
 * under the instance lock, and with no variables a rebind only clears it.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentWalletListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8; note that money2 is given slot 6 and money1 slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.btn_title_catogery, 4);
        sViewsWithIds.put(R.id.order_list, 5);
        sViewsWithIds.put(R.id.money2, 6);
        sViewsWithIds.put(R.id.money1, 7);
        sViewsWithIds.put(R.id.money3, 8);
    }
    /**
     * All bits set initially, so a rebind stays pending until executeBindings first clears the
     * word.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.ImageView btnTitleCatogery;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView money1;
    public final android.widget.TextView money2;
    public final android.widget.TextView money3;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView orderList;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.TextView tvBarTitle;

    public FragmentWalletListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0 plus the eight ids; this count must follow any change to the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.btnTitleCatogery = (android.widget.ImageView) bindings[4];
        // The root here is a RelativeLayout; the cast throws if the layout's top view has another
        // type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Because of the map order, money1 comes from slot 7 and money2 from slot 6; swapping the
        // indices would swap the two fields.
        this.money1 = (android.widget.TextView) bindings[7];
        this.money2 = (android.widget.TextView) bindings[6];
        this.money3 = (android.widget.TextView) bindings[8];
        // The list is cast to the library's XRecyclerView, so the view at R.id.order_list must
        // have that type.
        this.orderList = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[1];
        this.tvBarTitle = (android.widget.TextView) bindings[3];
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing under the lock keeps the flag visible to executeBindings on another
                // thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero, including the starting -1, means a rebind is still pending.
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is reported as not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do for this layout - no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock so an invalidateAll in between is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the layout and binds it using the default data binding component.
     */
    public static FragmentWalletListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the parent for layout params; attachToRoot decides whether the view is
        // also added to it.
        return (FragmentWalletListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_wallet_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentWalletListBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletListBinding inflate(
            LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, then validates the root
        // through bind.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_wallet_list, null, false), bindingComponent);
    }

    public static FragmentWalletListBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletListBinding bind(View root,
            android.databinding.DataBindingComponent bindingComponent) {
        // Only this exact root tag is accepted; anything else, null included, throws with the tag
        // in the message.
        if (!"layout/fragment_wallet_list_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentWalletListBinding(bindingComponent, root);
    }
}
