/*
 * Holds typed references to the thirteen views of the fragment_getmoney layout, so callers reach
 * them through fields instead of looking each one up. A static inflate or bind call yields a root
 * view whose tag is checked, and the constructor then fills every field in one pass through
 * mapBindings, guided by the sViewsWithIds slot table. The class accepts no binding variables. Its
 * dirty flag therefore only records that a rebind was asked for, and executeBindings just clears
 * it.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;

public class FragmentGetmoneyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the twelve ids fill slots 1 to 12. For example, R.id.bank_name goes to slot 5, and
     * the constructor casts bindings[5] to the EditText bankName.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.btn_title_advance, 4);
        sViewsWithIds.put(R.id.bank_name, 5);
        sViewsWithIds.put(R.id.bank_num, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.getmoney_num, 8);
        sViewsWithIds.put(R.id.tv_111, 9);
        sViewsWithIds.put(R.id.getmoney_num2, 10);
        sViewsWithIds.put(R.id.tv_getmoney_copy, 11);
        sViewsWithIds.put(R.id.tv_recharge, 12);
    }
    /**
     * Starts as -1L, with all 64 bits set, so a new binding counts as pending at once.
     * invalidateAll narrows it to 0x1L, and executeBindings drops it to 0, which is the only value
     * for which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.EditText bankName;
    public final android.widget.EditText bankNum;
    public final android.widget.Button btnTitleAdvance;
    public final android.widget.ImageButton btnTitleBack;
    public final android.widget.EditText getmoneyNum;
    public final android.widget.TextView getmoneyNum2;
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView name;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.TextView tv111;
    public final android.widget.TextView tvBarTitle;
    public final android.widget.TextView tvGetmoneyCopy;
    public final android.widget.TextView tvRecharge;

    public FragmentGetmoneyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 is the twelve table entries plus the root slot. Each index cast below must
        // match the table, or a view of another type fails the cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bankName = (android.widget.EditText) bindings[5];
        this.bankNum = (android.widget.EditText) bindings[6];
        this.btnTitleAdvance = (android.widget.Button) bindings[4];
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.getmoneyNum = (android.widget.EditText) bindings[8];
        this.getmoneyNum2 = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checks. Passing this
        // same root to bind a second time therefore throws instead of making a second binding.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[7];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[1];
        this.tv111 = (android.widget.TextView) bindings[9];
        this.tvBarTitle = (android.widget.TextView) bindings[3];
        this.tvGetmoneyCopy = (android.widget.TextView) bindings[11];
        this.tvRecharge = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variable id is recognised, so this returns false for any id and leaves the
            // argument unused.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the same lock as invalidateAll means a request
            // made during this call is either seen or left pending, never lost. With nothing to
            // bind, clearing is the whole effect.
            mDirtyFlags = 0;
        }
    }
    public static FragmentGetmoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGetmoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentGetmoneyBinding>inflate(inflater, com.pridato.ut.R.layout.fragment_getmoney, root, attachToRoot, bindingComponent);
    }
    public static FragmentGetmoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGetmoneyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates the view detached, so the parent's layout
        // parameters are not applied. The result then goes through the same tag check as bind.
        return bind(inflater.inflate(com.pridato.ut.R.layout.fragment_getmoney, null, false), bindingComponent);
    }
    public static FragmentGetmoneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGetmoneyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly the marker layout/fragment_getmoney_0. Any other tag,
        // including null on a root that was already bound, ends in the RuntimeException.
        if (!"layout/fragment_getmoney_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGetmoneyBinding(bindingComponent, view);
    }

}
