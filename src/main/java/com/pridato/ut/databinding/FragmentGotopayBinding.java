/*
 * Collects the thirteen views of the fragment_gotopay layout into final fields under a ScrollView
 * root. The static inflate and bind methods lead to the constructor, which takes each view from
 * the slot array that mapBindings fills according to sViewsWithIds. No variables are bound, so the
 * dirty flag only tracks whether a rebind request is still open.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentGotopayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 12, and slot 0 is the root. For example, R.id.sure maps
     * to 12, and bindings[12] is cast to the Button sure.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_num, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.image_layout, 3);
        sViewsWithIds.put(R.id.rl_gotopay, 4);
        sViewsWithIds.put(R.id.total_amount, 5);
        sViewsWithIds.put(R.id.ll_gotopay, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.wepay, 8);
        sViewsWithIds.put(R.id.alipay, 9);
        sViewsWithIds.put(R.id.bankpay, 10);
        sViewsWithIds.put(R.id.countpay, 11);
        sViewsWithIds.put(R.id.sure, 12);
    }
    /**
     * An initial value of -1L keeps the binding pending until its first executeBindings call.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView alipay;
    public final android.widget.ImageView bankpay;
    public final android.widget.ImageView countpay;
    public final android.widget.LinearLayout imageLayout;
    public final android.widget.LinearLayout llGotopay;
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView orderNum;
    public final android.widget.RelativeLayout rlGotopay;
    public final android.widget.TextView status;
    public final android.widget.Button sure;
    public final android.widget.TextView totalAmount;
    public final android.widget.TextView tvLocation;
    public final android.widget.ImageView wepay;

    public FragmentGotopayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 equals the twelve mapped ids plus the root. Changing a slot number in the
        // table without changing the matching cast breaks construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.alipay = (android.widget.ImageView) bindings[9];
        this.bankpay = (android.widget.ImageView) bindings[10];
        this.countpay = (android.widget.ImageView) bindings[11];
        this.imageLayout = (android.widget.LinearLayout) bindings[3];
        this.llGotopay = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the layout marker from the root, so a later bind on this view fails the tag
        // check instead of binding it twice.
        this.mboundView0.setTag(null);
        this.orderNum = (android.widget.TextView) bindings[1];
        this.rlGotopay = (android.widget.RelativeLayout) bindings[4];
        this.status = (android.widget.TextView) bindings[2];
        this.sure = (android.widget.Button) bindings[12];
        this.totalAmount = (android.widget.TextView) bindings[5];
        this.tvLocation = (android.widget.TextView) bindings[7];
        this.wepay = (android.widget.ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, but any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read inside the lock, so a concurrent executeBindings cannot leave it
            // half updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every variable id, because this binding has nothing to hold.
        boolean variableSet = false;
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
            // Clearing to 0 is the only effect. After this call, hasPendingBindings returns false
            // until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentGotopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGotopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentGotopayBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_gotopay, root, attachToRoot, bindingComponent);
    }
    public static FragmentGotopayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGotopayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then handed to bind. The returned view tree
        // has no parent until the caller adds it somewhere.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_gotopay, null, false), bindingComponent);
    }
    public static FragmentGotopayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGotopayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal layout/fragment_gotopay_0. Otherwise a RuntimeException reports
        // the tag that was actually found.
        if (!"layout/fragment_gotopay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGotopayBinding(bindingComponent, view);
    }

}
