/*
 * Gives typed access to the views of the user_tea_manage_soon_item layout, including five buttons.
 * One of the factories supplies the root, which is held privately as mboundView0. The constructor
 * maps the tree once into a 16-slot array via mapBindings and casts each slot into its field. The
 * layout defines no variables, so rebinding schedules a pass that only clears the dirty flag, and
 * callers set contents and listeners through the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.view.RatioLayout;

public class UserTeaManageSoonItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id in the layout maps to a fixed slot from 1 to 15, with slot 0 held for the root.
        // The constructor's array length of 16 must exceed the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_container, 1);
        sViewsWithIds.put(R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(R.id.textContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDifferTime, 5);
        sViewsWithIds.put(R.id.toTeaFriendList, 6);
        sViewsWithIds.put(R.id.head_container, 7);
        sViewsWithIds.put(R.id.ivArrowRight, 8);
        sViewsWithIds.put(R.id.tvApplyNumber, 9);
        // The ids here are snake_case while the fields are camelCase. For example, btn_soon_edit
        // fills bindings[10], which becomes btnSoonEdit.
        sViewsWithIds.put(R.id.btn_soon_edit, 10);
        sViewsWithIds.put(R.id.btn_soon_delete, 11);
        sViewsWithIds.put(R.id.btn_soon_apply_off, 12);
        sViewsWithIds.put(R.id.btn_soon_invite, 13);
        sViewsWithIds.put(R.id.btnScan, 14);
        sViewsWithIds.put(R.id.soonCuttingLine, 15);
    }
    // views
    @NonNull
    public final Button btnScan;
    @NonNull
    public final Button btnSoonApplyOff;
    @NonNull
    public final Button btnSoonDelete;
    @NonNull
    public final Button btnSoonEdit;
    @NonNull
    public final Button btnSoonInvite;
    @NonNull
    public final LinearLayout headContainer;
    @NonNull
    public final RelativeLayout ivArrowRight;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RatioLayout photoContainer;
    @NonNull
    public final LinearLayout soonCuttingLine;
    @NonNull
    public final SimpleDraweeView svTeaDatingPhoto;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final RelativeLayout toTeaFriendList;
    @NonNull
    public final TextView tvApplyNumber;
    @NonNull
    public final TextView tvDifferTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * The initial value of all ones keeps hasPendingBindings true until the first pass;
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public UserTeaManageSoonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once. Views are found by id, so an id absent from the inflated
        // tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnScan = (Button) bindings[14];
        this.btnSoonApplyOff = (Button) bindings[12];
        this.btnSoonDelete = (Button) bindings[11];
        this.btnSoonEdit = (Button) bindings[10];
        this.btnSoonInvite = (Button) bindings[13];
        this.headContainer = (LinearLayout) bindings[7];
        this.ivArrowRight = (RelativeLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker from the root's plain tag, so bind refuses this view if called
        // on it again.
        this.mboundView0.setTag(null);
        this.photoContainer = (RatioLayout) bindings[1];
        this.soonCuttingLine = (LinearLayout) bindings[15];
        this.svTeaDatingPhoto = (SimpleDraweeView) bindings[2];
        this.textContainer = (LinearLayout) bindings[3];
        this.toTeaFriendList = (RelativeLayout) bindings[6];
        this.tvApplyNumber = (TextView) bindings[9];
        this.tvDifferTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting one bit under the lock and requesting a rebind is all a full invalidation needs
     * here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean a pass is still owed, whether from construction or a later invalidateAll.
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
     * Rejects every variable id, since the layout declares none.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing observable is registered, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * The pass only swaps the flags to zero under the lock; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static UserTeaManageSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates the layout and constructs this class for its
     * root.
     */
    @NonNull
    public static UserTeaManageSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserTeaManageSoonItemBinding)DataBindingUtil.<UserTeaManageSoonItemBinding>inflate(inflater, R.layout.user_tea_manage_soon_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaManageSoonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaManageSoonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the root through bind for the tag check.
        return bind(inflater.inflate(R.layout.user_tea_manage_soon_item, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaManageSoonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaManageSoonItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's marker passes; otherwise a RuntimeException
        // names the tag found.
        if (!"layout/user_tea_manage_soon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaManageSoonItemBinding(bindingComponent, view);
    }
}
