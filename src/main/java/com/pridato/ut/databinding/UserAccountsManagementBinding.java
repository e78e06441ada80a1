/*
 * Holds direct references to the user_accounts_management layout's root and six of its views, so
 * callers can attach click handlers or set text without looking views up. The constructor maps the
 * inflated hierarchy into an array once and then marks the binding dirty. The layout has no
 * variables and no observed fields, so a rebind pass only clears that mark. Instances come from
 * the static inflate and bind factories, and bind accepts only the layout's own root view.
 */
package com.pridato.ut.databinding;

import android.view.View;

import com.pridato.ut.R;

public class UserAccountsManagementBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the six ids use slots 1 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.click_binding_mobile, 1);
        sViewsWithIds.put(R.id.tv_binding_mobile, 2);
        sViewsWithIds.put(R.id.click_edit_binding_mobile, 3);
        sViewsWithIds.put(R.id.tv_edit_binding_mobile, 4);
        sViewsWithIds.put(R.id.click_edit_password, 5);
        sViewsWithIds.put(R.id.click_third_party_binding, 6);
    }
    // views
    public final android.widget.RelativeLayout clickBindingMobile;
    public final android.widget.RelativeLayout clickEditBindingMobile;
    public final android.widget.RelativeLayout clickEditPassword;
    public final android.widget.RelativeLayout clickThirdPartyBinding;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvBindingMobile;
    public final android.widget.TextView tvEditBindingMobile;

    /**
     * All bits are set at the start, so pending work shows even before invalidateAll narrows the
     * value to 1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public UserAccountsManagementBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped views. Each cast below must match its index in
        // the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clickBindingMobile = (android.widget.RelativeLayout) bindings[1];
        this.clickEditBindingMobile = (android.widget.RelativeLayout) bindings[3];
        this.clickEditPassword = (android.widget.RelativeLayout) bindings[5];
        this.clickThirdPartyBinding = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that bind checks, so calling bind again on this same root throws.
        this.mboundView0.setTag(null);
        this.tvBindingMobile = (android.widget.TextView) bindings[2];
        this.tvEditBindingMobile = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit inside the lock, then asks the base class to schedule a rebind
     * pass, which ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll (flags 1) until executeBindings sets the flags to 0. It
     * reads them under the same lock the writers use.
     */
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
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        // Reads and clears the flags in one locked step. A concurrent invalidateAll is therefore
        // either consumed here or left set for the next check.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static UserAccountsManagementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserAccountsManagementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserAccountsManagementBinding)android.databinding.DataBindingUtil.<UserAccountsManagementBinding>inflate(inflater, R.layout.user_accounts_management, root, attachToRoot, bindingComponent);
    }
    public static UserAccountsManagementBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserAccountsManagementBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_accounts_management, null, false), bindingComponent);
    }
    public static UserAccountsManagementBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserAccountsManagementBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without exactly this tag, including one whose tag is null, fails equals. A
        // RuntimeException is then thrown instead of binding the wrong layout.
        if (!"layout/user_accounts_management_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAccountsManagementBinding(bindingComponent, view);
    }
}
