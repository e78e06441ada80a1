/*
 * Binds the fragment_add_address layout: the root LinearLayout, a title bar, a location row and
 * three EditText fields become fields that callers read directly. Both inflate paths and bind end
 * in the constructor, which maps views by slot and marks the binding dirty. Since nothing is bound
 * to data, the dirty flag only tracks whether executeBindings has run since the last
 * invalidateAll.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentAddAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten children take slots 1 to 10 and the root takes slot 0, which is why the constructor asks
     * mapBindings for 11 entries. A view whose id is missing here gets no slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.btn_title_save, 4);
        sViewsWithIds.put(R.id.line_view, 5);
        sViewsWithIds.put(R.id.location, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.edit_address, 8);
        sViewsWithIds.put(R.id.edit_name, 9);
        sViewsWithIds.put(R.id.edit_phone, 10);
    }
    // views
    public final android.widget.ImageButton btnTitleBack;
    public final TextView btnTitleSave;
    public final android.widget.EditText editAddress;
    public final android.widget.EditText editName;
    public final android.widget.EditText editPhone;
    public final android.view.View lineView;
    public final RelativeLayout location;
    /**
     * The root is held privately, so callers reach the tree through the public child fields or the
     * binding's root.
     */
    private final android.widget.LinearLayout mboundView0;
    public final RelativeLayout rlTitleBar;
    public final TextView tvBarTitle;
    public final TextView tvLocation;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnTitleBack = (android.widget.ImageButton) bindings[2];
        this.btnTitleSave = (TextView) bindings[4];
        this.editAddress = (android.widget.EditText) bindings[8];
        this.editName = (android.widget.EditText) bindings[9];
        this.editPhone = (android.widget.EditText) bindings[10];
        this.lineView = (android.view.View) bindings[5];
        this.location = (RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Dropping the marker tag from the root means this view cannot be passed to bind a second
        // time.
        this.mboundView0.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.tvBarTitle = (TextView) bindings[3];
        this.tvLocation = (TextView) bindings[7];
        setRootTag(root);
        // Ensures hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. Only invalidateAll sets it and only executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every id yields false, because this layout declares no variables.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is never a change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock with invalidateAll, so no invalidation is lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentAddAddressBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result matches calling the four-argument form with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddAddressBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAddAddressBinding>inflate(inflater, R.layout.fragment_add_address, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached tree whose root still carries the
        // layout tag that bind requires.
        return bind(inflater.inflate(R.layout.fragment_add_address, null, false), bindingComponent);
    }
    public static FragmentAddAddressBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddAddressBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // For example, a root tagged "layout/fragment_ad_fair_0" fails here with a
        // RuntimeException instead of producing a binding with mismatched views.
        if (!"layout/fragment_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddAddressBinding(bindingComponent, view);
    }
}
