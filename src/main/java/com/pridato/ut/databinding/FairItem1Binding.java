package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

/**
 * Holds the views of R.layout.fair_item1, the market header with the city button, the search box
 * that opens the search screen, and the cart button with its count badge.
 */
public class FairItem1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the views in the layout. Slot 0 is the root and takes
        // no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_city, 1);
        sViewsWithIds.put(R.id.ed_fair, 2);
        sViewsWithIds.put(R.id.bt_shoppingcar, 3);
        sViewsWithIds.put(R.id.tv_carNum, 4);
    }
    // views
    @NonNull
    public final RelativeLayout btShoppingcar;
    @NonNull
    public final TextView btnCity;
    @NonNull
    public final EditText edFair;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCarNum;

    /**
     * Starts with all bits set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FairItem1Binding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the 4 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btShoppingcar = (RelativeLayout) bindings[3];
        this.btnCity = (TextView) bindings[1];
        this.edFair = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() checked, so setRootTag can link this binding.
        this.mboundView0.setTag(null);
        this.tvCarNum = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (variable._all) is the only flag in use.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. There are no expressions, so no view is
        // written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FairItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FairItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FairItem1Binding>inflate(inflater,
                R.layout.fair_item1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FairItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FairItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes apply only once it is added
        // to one.
        return bind(inflater.inflate(R.layout.fair_item1, null, false),
                bindingComponent);
    }

    @NonNull
    public static FairItem1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FairItem1Binding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the marker of the root of this layout passes. Any other tag, null included, throws.
        if (!"layout/fair_item1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FairItem1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
