/*
 * Binds the views of the fragment_wallet_detail layout, a title bar with back and advance buttons
 * over a block of text fields, to typed final fields. A caller obtains an instance through inflate
 * or bind. The constructor walks the tree once through mapBindings, placing each id-bearing view
 * at its slot from sViewsWithIds, then casts each slot to its field type. One dirty-flag word
 * guarded by the instance lock records pending work, and because the layout has no variables,
 * executeBindings only resets it.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentWalletDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids map to slots 1 through 12; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.btn_title_advance, 4);
        sViewsWithIds.put(R.id.my_data, 5);
        sViewsWithIds.put(R.id.money1, 6);
        sViewsWithIds.put(R.id.money2, 7);
        sViewsWithIds.put(R.id.product, 8);
        sViewsWithIds.put(R.id.type, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.order_num, 11);
        sViewsWithIds.put(R.id.total_amount, 12);
    }
    /**
     * Starts with all bits set so the binding reports itself pending before the first execution.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnTitleAdvance;
    public final android.widget.ImageButton btnTitleBack;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView money1;
    public final android.widget.TextView money2;
    public final android.widget.RelativeLayout myData;
    public final android.widget.TextView orderNum;
    public final android.widget.TextView product;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.TextView time;
    public final android.widget.TextView totalAmount;
    public final android.widget.TextView tvBarTitle;
    public final android.widget.TextView type;

    public FragmentWalletDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus twelve ids. Adding a view to the map without raising this count
        // would put its slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // btnTitleAdvance reads slot 4 and is cast to Button here, so the layout must supply a
        // Button or a subclass of it at that id, or the cast throws.
        this.btnTitleAdvance = (android.widget.Button) bindings[4];
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root LinearLayout now that mapping has read it.
        this.mboundView0.setTag(null);
        this.money1 = (android.widget.TextView) bindings[6];
        this.money2 = (android.widget.TextView) bindings[7];
        this.myData = (android.widget.RelativeLayout) bindings[5];
        // orderNum is taken from slot 11, matching R.id.order_num in the map; fields are assigned
        // alphabetically, not in slot order.
        this.orderNum = (android.widget.TextView) bindings[11];
        this.product = (android.widget.TextView) bindings[8];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[1];
        this.time = (android.widget.TextView) bindings[10];
        this.totalAmount = (android.widget.TextView) bindings[12];
        this.tvBarTitle = (android.widget.TextView) bindings[3];
        this.type = (android.widget.TextView) bindings[9];
        // Records this binding on the root so the library can look it up from the view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to the thread that later runs executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, every id is rejected and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do for this layout - no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a simultaneous invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the layout and binds it using the default data binding component.
     */
    public static FragmentWalletDetailBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletDetailBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent gives the inflater layout params; attachToRoot true also adds the
        // view to that parent.
        return (FragmentWalletDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_wallet_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentWalletDetailBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletDetailBinding inflate(
            LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params are applied, then relies on
        // bind for the tag check and construction.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_wallet_detail, null, false), bindingComponent);
    }

    public static FragmentWalletDetailBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletDetailBinding bind(View root,
            android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this exact string, null included, by throwing
        // RuntimeException.
        if (!"layout/fragment_wallet_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentWalletDetailBinding(bindingComponent, root);
    }
}
