/*
 * Gives field access to the twenty-three views of the fragment_gopay layout: a RelativeLayout
 * root, image views, frame and linear containers, text views, one button and one plain View.
 * Creation goes through inflate or bind, which both check the root's layout tag before the
 * constructor runs. The constructor copies each view out of the array built by mapBindings and
 * then requests a first rebind. There are no variables or observed fields, so binding work reduces
 * to resetting the dirty flag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentGopayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-two ids map to slots 1 to 22, with slot 0 left for the root. For example,
     * R.id.bt_goPay maps to 22, and the constructor reads bindings[22] as the Button btGoPay.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.supremoContainer, 5);
        sViewsWithIds.put(R.id.fragmentContainer, 6);
        sViewsWithIds.put(R.id.adressAndphone, 7);
        sViewsWithIds.put(R.id.tv_name_phone, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.product_layout, 10);
        sViewsWithIds.put(R.id.tv_product_num, 11);
        sViewsWithIds.put(R.id.yufei, 12);
        sViewsWithIds.put(R.id.tv_freight_num, 13);
        sViewsWithIds.put(R.id.write_remark, 14);
        sViewsWithIds.put(R.id.tv_write_remark, 15);
        sViewsWithIds.put(R.id.wepay, 16);
        sViewsWithIds.put(R.id.alipay, 17);
        sViewsWithIds.put(R.id.bankpay, 18);
        sViewsWithIds.put(R.id.countpay, 19);
        sViewsWithIds.put(R.id.buttom_layout, 20);
        sViewsWithIds.put(R.id.tv_total_num, 21);
        sViewsWithIds.put(R.id.bt_goPay, 22);
    }
    /**
     * Begins with every bit set, so hasPendingBindings is true before any rebind has run.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.LinearLayout adressAndphone;
    public final android.widget.ImageView alipay;
    public final android.widget.ImageView bankpay;
    public final android.widget.Button btGoPay;
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.LinearLayout buttomLayout;
    public final android.widget.ImageView countpay;
    public final android.widget.LinearLayout fragmentContainer;
    public final android.view.View lineView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout productLayout;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.LinearLayout supremoContainer;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvBarTitle;
    public final android.widget.TextView tvFreightNum;
    public final android.widget.TextView tvNamePhone;
    public final android.widget.TextView tvProductNum;
    public final android.widget.TextView tvTotalNum;
    public final android.widget.TextView tvWriteRemark;
    public final android.widget.ImageView wepay;
    public final android.widget.FrameLayout writeRemark;
    public final android.widget.FrameLayout yufei;

    public FragmentGopayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 23 slots, which is the 22 table entries plus the root. A view whose id is
        // missing from the table gets no slot and no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.adressAndphone = (android.widget.LinearLayout) bindings[7];
        this.alipay = (android.widget.ImageView) bindings[17];
        this.bankpay = (android.widget.ImageView) bindings[18];
        this.btGoPay = (android.widget.Button) bindings[22];
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.buttomLayout = (android.widget.LinearLayout) bindings[20];
        this.countpay = (android.widget.ImageView) bindings[19];
        this.fragmentContainer = (android.widget.LinearLayout) bindings[6];
        this.lineView = (android.view.View) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root lives only in the private mboundView0. Nulling its plain tag removes the layout
        // marker, so bind rejects this root if it is passed in again.
        this.mboundView0.setTag(null);
        this.productLayout = (android.widget.LinearLayout) bindings[10];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[1];
        this.supremoContainer = (android.widget.LinearLayout) bindings[5];
        this.tvAddress = (android.widget.TextView) bindings[9];
        this.tvBarTitle = (android.widget.TextView) bindings[3];
        this.tvFreightNum = (android.widget.TextView) bindings[13];
        this.tvNamePhone = (android.widget.TextView) bindings[8];
        this.tvProductNum = (android.widget.TextView) bindings[11];
        this.tvTotalNum = (android.widget.TextView) bindings[21];
        this.tvWriteRemark = (android.widget.TextView) bindings[15];
        this.wepay = (android.widget.ImageView) bindings[16];
        this.writeRemark = (android.widget.FrameLayout) bindings[14];
        this.yufei = (android.widget.FrameLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on the binding itself, the same monitor hasPendingBindings and executeBindings
        // use. requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero flag value, both the initial -1L and the 0x1L set by invalidateAll.
        // It turns false only after executeBindings stores 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so every id is refused with false and nothing is
        // stored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observed fields, so this returns false for every change and
        // never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step. No view is written here, because
            // there is no variable data to push.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentGopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Unlike the overloads below, this goes through DataBindingUtil with the caller's parent.
        // attachToRoot decides whether the new view is added to that parent.
        return android.databinding.DataBindingUtil.<FragmentGopayBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_gopay, root, attachToRoot, bindingComponent);
    }
    public static FragmentGopayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGopayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then validated by bind. Layout parameters that
        // depend on a parent are not applied.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_gopay, null, false), bindingComponent);
    }
    public static FragmentGopayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGopayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires the tag layout/fragment_gopay_0 on the root. A view from another layout, or one
        // already bound here, throws.
        if (!"layout/fragment_gopay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGopayBinding(bindingComponent, view);
    }

}
