/*
 * Gives typed references to the views of the fragment_order_detail layout, found once instead of
 * by repeated id lookups. Callers get an instance from one of the static inflate methods, or pass
 * an inflated view to bind, which checks the root's layout tag before the constructor runs. The
 * constructor walks the view tree once, casts each slot into a field and marks the binding dirty.
 * After that the only changing state is one synchronized flag: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentOrderDetailBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings maps no included layouts and fills slots only from the root and the ids
     * listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the 20
     * ids take slots 1 to 20 and the array needs 21 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.supremoContainer, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
        sViewsWithIds.put(R.id.order_num, 8);
        sViewsWithIds.put(R.id.status, 9);
        sViewsWithIds.put(R.id.adressAndphone, 10);
        sViewsWithIds.put(R.id.tv_name_phone, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.product_layout, 13);
        sViewsWithIds.put(R.id.tv_product_num, 14);
        sViewsWithIds.put(R.id.yufei, 15);
        sViewsWithIds.put(R.id.tv_freight_num, 16);
        sViewsWithIds.put(R.id.total_amount, 17);
        sViewsWithIds.put(R.id.tv_time, 18);
        sViewsWithIds.put(R.id.tv_status, 19);
        sViewsWithIds.put(R.id.bt_goPay, 20);
    }
    /**
     * Only bit 0 (0x1) is used. The field starts at -1, the constructor's invalidateAll narrows it
     * to 0x1, and executeBindings resets it to 0, always under this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout adressAndphone;
    @NonNull
    public final Button btGoPay;
    @NonNull
    public final ImageButton btnTitleBack;
    @NonNull
    public final LinearLayout fragmentContainer;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView orderNum;
    @NonNull
    public final LinearLayout productLayout;
    @NonNull
    public final RelativeLayout rlTitleBar;
    @NonNull
    public final TextView status;
    @NonNull
    public final LinearLayout supremoContainer;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvFreightNum;
    @NonNull
    public final TextView tvNamePhone;
    @NonNull
    public final TextView tvProductNum;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View viewLine;
    @NonNull
    public final FrameLayout yufei;
    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange
     * never has work to do.
     */
    public FragmentOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field below is a cast of one slot, so a view of another class throws
        // ClassCastException here; for example, slot 20 (bt_goPay) must be a Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.adressAndphone = (LinearLayout) bindings[10];
        this.btGoPay = (Button) bindings[20];
        this.btnTitleBack = (ImageButton) bindings[2];
        this.fragmentContainer = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping. Because bind checks that tag, a
        // second bind on this same view fails with a tag of null.
        this.rootLayout.setTag(null);
        this.orderNum = (TextView) bindings[8];
        this.productLayout = (LinearLayout) bindings[13];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.status = (TextView) bindings[9];
        this.supremoContainer = (LinearLayout) bindings[6];
        this.totalAmount = (TextView) bindings[17];
        this.tvAddress = (TextView) bindings[12];
        this.tvBarTitle = (TextView) bindings[3];
        this.tvCancel = (TextView) bindings[4];
        this.tvFreightNum = (TextView) bindings[16];
        this.tvNamePhone = (TextView) bindings[11];
        this.tvProductNum = (TextView) bindings[14];
        this.tvStatus = (TextView) bindings[19];
        this.tvTime = (TextView) bindings[18];
        this.viewLine = (View) bindings[5];
        this.yufei = (FrameLayout) bindings[15];
        setRootTag(root);
        // Leaves hasPendingBindings true right after construction, until the scheduled
        // executeBindings runs.
        invalidateAll();
    }
    
    /**
     * Sets the flag under the lock but calls requestRebind outside it, which schedules
     * executeBindings rather than running it now.
     */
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

    /**
     * Returns false for every id, since this binding has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Resets the dirty flag to 0 under the lock and updates no view, because nothing is bound to
     * this layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the view bound to the given root, attaches it if needed.
     */
    @Nullable
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_order_detail into root, attaching it only when
        // attachToRoot is true. The cast relies on that layout's binding being this class.
        return (FragmentOrderDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_order_detail, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_order_detail, null, false), bindingComponent);
    }
    @Nullable
    public static FragmentOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentOrderDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or one whose tag was already cleared; the message
        // shows the tag that was found.
        if (!"layout/fragment_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
