/*
 * Binds the release_address_details layout to typed view references and declares no data
 * variables. A static table gives each view id a slot number. The constructor asks the base class
 * to fill a 15-slot array from the view tree and casts each slot into its public field. Each
 * inflate overload reaches the binding either through DataBindingUtil or through bind, and bind
 * checks the root's layout tag before constructing. A single dirty flag keeps the base class's
 * rebind cycle working even though no values are bound.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;

public class ReleaseAddressDetailsBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so null is handed to mapBindings as the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes the constructor casts. For example, R.id.map
     * is put at 10 and bindings[10] is read as a MapView, so changing one side alone can throw a
     * ClassCastException or bind the wrong view. Slot 0 is absent because it holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.pridato.ut.R.id.rl_title_bar, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.btn_title_back, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.tv_bar_title, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.btn_title_advance, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.clickAreaSelect, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.tvArea, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.clickAddressSearch, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.etAddress, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.ibAddressSearch, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.map, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.btnContainer, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.btnPreview, 12);
        sViewsWithIds.put(com.pridato.ut.R.id.btnRelease, 13);
        sViewsWithIds.put(com.pridato.ut.R.id.viewNetMask, 14);
    }

    public final LinearLayout btnContainer;
    public final Button btnPreview;
    public final Button btnRelease;
    public final Button btnTitleAdvance;
    public final ImageButton btnTitleBack;
    public final RelativeLayout clickAddressSearch;
    public final RelativeLayout clickAreaSelect;
    public final EditText etAddress;
    public final ImageButton ibAddressSearch;
    public final MapView map;
    public final RelativeLayout rlTitleBar;
    public final LinearLayout supremoContainer;
    public final TextView tvArea;
    public final TextView tvBarTitle;
    public final View viewNetMask;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true from construction until
     * executeBindings resets it.
     */
    private long mDirtyFlags = -1;

    public ReleaseAddressDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the count of observed local fields, which matches onFieldChange never
        // reacting.
        super(bindingComponent, root, 0);
        // 15 is the root's slot 0 plus slots 1 to 14 listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnContainer = (LinearLayout) bindings[11];
        this.btnPreview = (Button) bindings[12];
        this.btnRelease = (Button) bindings[13];
        this.btnTitleAdvance = (Button) bindings[4];
        this.btnTitleBack = (ImageButton) bindings[2];
        this.clickAddressSearch = (RelativeLayout) bindings[7];
        this.clickAreaSelect = (RelativeLayout) bindings[5];
        this.etAddress = (EditText) bindings[8];
        this.ibAddressSearch = (ImageButton) bindings[9];
        this.map = (MapView) bindings[10];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.supremoContainer = (LinearLayout) bindings[0];
        // Slot 0 is the root; its layout tag is cleared once lookup is done, so calling bind again
        // on the same view fails the tag check.
        this.supremoContainer.setTag(null);
        this.tvArea = (TextView) bindings[6];
        this.tvBarTitle = (TextView) bindings[3];
        this.viewNetMask = (View) bindings[14];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass only after every final field has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists because there are no variables; any nonzero value means
                // a pass is due.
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

    /**
     * No variables are declared, so every id is refused with false.
     */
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
        synchronized(this) {
            // Reading and resetting under the lock invalidateAll uses keeps a concurrent
            // invalidate from being lost; with nothing to update, the only effect is that
            // hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ReleaseAddressDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReleaseAddressDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.release_address_details, root, attachToRoot, bindingComponent);
    }
    public static ReleaseAddressDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then relies on bind to verify the tag.
        return bind(inflater.inflate(com.pridato.ut.R.layout.release_address_details, null, false), bindingComponent);
    }
    public static ReleaseAddressDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ReleaseAddressDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing from the constant side means a view with no tag yields false rather than a
        // NullPointerException, and the message then shows "null".
        if (!"layout/release_address_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReleaseAddressDetailsBinding(bindingComponent, view);
    }
}
