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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.view.RatioLayout;

/**
 * Holds the views of R.layout.item_user_tea_manage, one managed event: poster, ended mark, title,
 * date, address and the operate, check-in and copy button rows.
 */
public class ItemUserTeaManageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the views in the layout. Slot 0 is the root and takes
        // no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_container, 1);
        sViewsWithIds.put(R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(R.id.ivJieSu, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDifferTime, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.operate_layout, 7);
        sViewsWithIds.put(R.id.btn_soon_edit, 8);
        sViewsWithIds.put(R.id.btn_soon_delete, 9);
        sViewsWithIds.put(R.id.btn_soon_apply_off, 10);
        sViewsWithIds.put(R.id.sign_layout, 11);
        sViewsWithIds.put(R.id.btn_sign_up, 12);
        sViewsWithIds.put(R.id.copy_layout, 13);
        sViewsWithIds.put(R.id.btn_copy, 14);
    }
    // views
    @NonNull
    public final Button btnCopy;
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final Button btnSoonApplyOff;
    @NonNull
    public final Button btnSoonDelete;
    @NonNull
    public final Button btnSoonEdit;
    @NonNull
    public final LinearLayout copyLayout;
    @NonNull
    public final ImageView ivJieSu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout operateLayout;
    @NonNull
    public final RatioLayout photoContainer;
    @NonNull
    public final LinearLayout signLayout;
    @NonNull
    public final SimpleDraweeView svTeaDatingPhoto;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDifferTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts with all bits set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemUserTeaManageBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the root plus the 14 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnCopy = (Button) bindings[14];
        this.btnSignUp = (Button) bindings[12];
        this.btnSoonApplyOff = (Button) bindings[10];
        this.btnSoonDelete = (Button) bindings[9];
        this.btnSoonEdit = (Button) bindings[8];
        this.copyLayout = (LinearLayout) bindings[13];
        this.ivJieSu = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() checked, so setRootTag can link this binding.
        this.mboundView0.setTag(null);
        this.operateLayout = (LinearLayout) bindings[7];
        this.photoContainer = (RatioLayout) bindings[1];
        this.signLayout = (LinearLayout) bindings[11];
        this.svTeaDatingPhoto = (SimpleDraweeView) bindings[2];
        this.tvAddress = (TextView) bindings[6];
        this.tvDifferTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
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
    public static ItemUserTeaManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserTeaManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUserTeaManageBinding>inflate(inflater,
                R.layout.item_user_tea_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUserTeaManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserTeaManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes apply only once it is added
        // to one.
        return bind(inflater.inflate(R.layout.item_user_tea_manage, null, false),
                bindingComponent);
    }

    @NonNull
    public static ItemUserTeaManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserTeaManageBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the marker of the root of this layout passes. Any other tag, null included, throws.
        if (!"layout/item_user_tea_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserTeaManageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
