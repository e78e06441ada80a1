/*
 * Binds the release_address_details22 layout, a RelativeLayout root with a title bar, province and
 * market pickers, an address field, a map and two action buttons, to typed fields. Construction
 * goes through bind(), which checks the root tag, and then maps 16 slots and casts each into its
 * field. No variables or observed fields exist, so executeBindings only resets the dirty state.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.pridato.ut.R;

public class ReleaseAddressDetails22Binding extends ViewDataBinding {
    /**
     * Null because no included sub-layouts are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot, from 1 to 15 here, and each index must stay below the 16
     * passed to mapBindings. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.supremoContainer, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.btn_title_advance, 5);
        sViewsWithIds.put(R.id.addprovince, 6);
        sViewsWithIds.put(R.id.province, 7);
        sViewsWithIds.put(R.id.add_market, 8);
        sViewsWithIds.put(R.id.market, 9);
        sViewsWithIds.put(R.id.adress, 10);
        sViewsWithIds.put(R.id.clickAddressSelect, 11);
        // The map view lands in slot 12 and is cast to MapView for the map field.
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.btnContainer, 13);
        sViewsWithIds.put(R.id.btnPreview, 14);
        sViewsWithIds.put(R.id.btnRelease, 15);
    }
    // views
    public final FrameLayout addMarket;
    public final FrameLayout addprovince;
    public final EditText adress;
    public final LinearLayout btnContainer;
    public final Button btnPreview;
    public final Button btnRelease;
    public final Button btnTitleAdvance;
    public final ImageButton btnTitleBack;
    public final FrameLayout clickAddressSelect;
    public final MapView map;
    public final TextView market;
    private final RelativeLayout mboundView0;
    public final TextView province;
    public final RelativeLayout rlTitleBar;
    public final LinearLayout supremoContainer;
    public final TextView tvBarTitle;

    public ReleaseAddressDetails22Binding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable local fields, so onFieldChange is never given anything to react
        // to.
        super(bindingComponent, root, 0);
        // For example, btnRelease maps to 15, so bindings[15] becomes btnRelease. A view of
        // another class in that slot fails its cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addMarket = (FrameLayout) bindings[8];
        this.addprovince = (FrameLayout) bindings[6];
        this.adress = (EditText) bindings[10];
        this.btnContainer = (LinearLayout) bindings[13];
        this.btnPreview = (Button) bindings[14];
        this.btnRelease = (Button) bindings[15];
        this.btnTitleAdvance = (Button) bindings[5];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.clickAddressSelect = (FrameLayout) bindings[11];
        this.map = (MapView) bindings[12];
        this.market = (TextView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checked once the views are mapped.
        this.mboundView0.setTag(null);
        this.province = (TextView) bindings[7];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.supremoContainer = (LinearLayout) bindings[1];
        this.tvBarTitle = (TextView) bindings[4];
        // Attaches this binding to the root view so the library can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock shared with invalidateAll. Nothing is written
        // to any view afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static ReleaseAddressDetails22Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetails22Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the parent supplying layout params, and attaches only when attachToRoot is
        // true.
        return (ReleaseAddressDetails22Binding)DataBindingUtil.<ReleaseAddressDetails22Binding>inflate(inflater, R.layout.release_address_details22, root, attachToRoot, bindingComponent);
    }
    public static ReleaseAddressDetails22Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetails22Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind(), so the tag check still runs.
        return bind(inflater.inflate(R.layout.release_address_details22, null, false), bindingComponent);
    }
    public static ReleaseAddressDetails22Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetails22Binding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag or one from another layout throws here. Because equals is called on the
        // literal, a null tag does not cause a null pointer.
        if (!"layout/release_address_details22_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReleaseAddressDetails22Binding(bindingComponent, view);
    }
}
