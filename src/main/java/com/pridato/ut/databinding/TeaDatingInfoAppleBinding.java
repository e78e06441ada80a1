/*
 * Binds the tea_dating_info_apple layout, a form with name and mobile fields, a count with add and
 * delete controls, a total and payment choices, to typed view references, and it declares no data
 * variables. A static table assigns each of 20 view ids a slot from 1 to 20. The constructor has
 * the base class collect the tree into a 21-slot array and casts each slot to its field. The
 * inflate overloads and bind all end in the constructor, but only after bind has checked the
 * root's layout tag. A dirty flag drives the base class's rebind cycle, although nothing is bound.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TeaDatingInfoAppleBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each slot here is read back by the constructor with a fixed cast. For example, R.id._add
     * goes to 7 and R.id._del to 5, and both are cast to TextView into Add and Del. A slot moved
     * here but not there breaks that pairing.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.pridato.ut.R.id.etAppleName, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.etAppleMobile, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.clickTeaDatingInfoApple, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.ll_spd, 4);
        sViewsWithIds.put(com.pridato.ut.R.id._del, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.tvNumber, 6);
        sViewsWithIds.put(com.pridato.ut.R.id._add, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.cost_layout, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTotal, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTotalText, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.pay_layout, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.type_pay, 12);
        sViewsWithIds.put(com.pridato.ut.R.id.view_line, 13);
        sViewsWithIds.put(com.pridato.ut.R.id.payContainer1, 14);
        sViewsWithIds.put(com.pridato.ut.R.id.ivWePay, 15);
        sViewsWithIds.put(com.pridato.ut.R.id.ivPayAlipay, 16);
        sViewsWithIds.put(com.pridato.ut.R.id.payContainer2, 17);
        sViewsWithIds.put(com.pridato.ut.R.id.ivCountPay, 18);
        sViewsWithIds.put(com.pridato.ut.R.id.ivBankPay, 19);
        sViewsWithIds.put(com.pridato.ut.R.id.btn_submit, 20);
    }

    public final TextView Add;
    public final TextView Del;
    public final Button btnSubmit;
    public final FrameLayout clickTeaDatingInfoApple;
    public final RelativeLayout costLayout;
    public final EditText etAppleMobile;
    public final EditText etAppleName;
    public final ImageView ivBankPay;
    public final ImageView ivCountPay;
    public final ImageView ivPayAlipay;
    public final ImageView ivWePay;
    public final LinearLayout llSpd;
    public final LinearLayout payContainer1;
    public final LinearLayout payContainer2;
    public final RelativeLayout payLayout;
    public final LinearLayout supremoContainer;
    public final TextView tvNumber;
    public final TextView tvTotal;
    public final TextView tvTotalText;
    public final TextView typePay;
    public final View viewLine;
    /**
     * -1 is nonzero, so a fresh binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TeaDatingInfoAppleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 21 slots: slot 0 for the root LinearLayout plus the 20 ids numbered 1 through 20 above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.Add = (TextView) bindings[7];
        this.Del = (TextView) bindings[5];
        this.btnSubmit = (Button) bindings[20];
        this.clickTeaDatingInfoApple = (FrameLayout) bindings[3];
        this.costLayout = (RelativeLayout) bindings[8];
        this.etAppleMobile = (EditText) bindings[2];
        this.etAppleName = (EditText) bindings[1];
        this.ivBankPay = (ImageView) bindings[19];
        this.ivCountPay = (ImageView) bindings[18];
        this.ivPayAlipay = (ImageView) bindings[16];
        this.ivWePay = (ImageView) bindings[15];
        this.llSpd = (LinearLayout) bindings[4];
        this.payContainer1 = (LinearLayout) bindings[14];
        this.payContainer2 = (LinearLayout) bindings[17];
        this.payLayout = (RelativeLayout) bindings[11];
        this.supremoContainer = (LinearLayout) bindings[0];
        // The root's layout tag is dropped after mapping, so the same view cannot pass bind's tag
        // check a second time.
        this.supremoContainer.setTag(null);
        this.tvNumber = (TextView) bindings[6];
        this.tvTotal = (TextView) bindings[9];
        this.tvTotalText = (TextView) bindings[10];
        this.typePay = (TextView) bindings[12];
        this.viewLine = (View) bindings[13];
        setRootTag(root);
        // Runs last so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no variables; hasPendingBindings only tests for
                // nonzero.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is rejected, since the layout defines none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step shared with invalidateAll; no views depend on
            // the flags, so the pass simply ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TeaDatingInfoAppleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoAppleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because this layout id is mapped by DataBindingUtil to this binding
        // class.
        return (TeaDatingInfoAppleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.tea_dating_info_apple, root, attachToRoot, bindingComponent);
    }
    public static TeaDatingInfoAppleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoAppleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated tree is detached and bind must confirm its tag.
        return bind(inflater.inflate(com.pridato.ut.R.layout.tea_dating_info_apple, null, false), bindingComponent);
    }
    public static TeaDatingInfoAppleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoAppleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag compares unequal here and produces the exception with "null" in the message,
        // not a NullPointerException.
        if (!"layout/tea_dating_info_apple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeaDatingInfoAppleBinding(bindingComponent, view);
    }
}
