/*
 * Gives typed access to the views of the user_tea_manage_over_item layout, whose root is a
 * RelativeLayout kept in the private field mboundView0. A factory inflates the layout or accepts
 * an existing root. The constructor maps the tree once into a 12-slot array and casts the slots
 * into fields. Since the layout has no variables, the rebind pass only clears the dirty flag, and
 * callers set view contents and listeners through the public fields.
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

public class UserTeaManageOverItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 go to the identified views and slot 0 is the root, giving the 12 slots
        // requested in the constructor. For example, photo_container lands in bindings[1] and
        // becomes the RatioLayout field photoContainer.
        sViewsWithIds.put(R.id.photo_container, 1);
        sViewsWithIds.put(R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(R.id.textContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDifferTime, 5);
        sViewsWithIds.put(R.id.toTeaFriendList, 6);
        sViewsWithIds.put(R.id.head_container, 7);
        sViewsWithIds.put(R.id.ivArrowRight, 8);
        sViewsWithIds.put(R.id.tvApplyNumber, 9);
        sViewsWithIds.put(R.id.btnAgainRelease, 10);
        sViewsWithIds.put(R.id.soonCuttingLine, 11);
    }
    // views
    @NonNull
    public final Button btnAgainRelease;
    @NonNull
    public final LinearLayout headContainer;
    @NonNull
    public final RelativeLayout ivArrowRight;
    /**
     * Held privately; callers reach the root through getRoot, which the base class provides.
     */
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
     * All bits are set at first, so work counts as pending until the first pass; invalidateAll
     * then sets only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public UserTeaManageOverItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAgainRelease = (Button) bindings[10];
        this.headContainer = (LinearLayout) bindings[7];
        this.ivArrowRight = (RelativeLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the marker tag from the root, so a repeat bind on this view fails the check in
        // bind.
        this.mboundView0.setTag(null);
        this.photoContainer = (RatioLayout) bindings[1];
        this.soonCuttingLine = (LinearLayout) bindings[11];
        this.svTeaDatingPhoto = (SimpleDraweeView) bindings[2];
        this.textContainer = (LinearLayout) bindings[3];
        this.toTeaFriendList = (RelativeLayout) bindings[6];
        this.tvApplyNumber = (TextView) bindings[9];
        this.tvDifferTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        // Requests the first pass; with no expressions it just resets the flags.
        invalidateAll();
    }

    /**
     * Locks the flag write against executeBindings, then asks the base class to schedule a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any flag bit is set.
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
     * No variables exist in this layout, so any id is refused with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * Clears the flags under the lock; there are no bound values to push into the views.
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
    public static UserTeaManageOverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and looks up this class for it. With attachToRoot false,
     * the parent only lends layout params.
     */
    @NonNull
    public static UserTeaManageOverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserTeaManageOverItemBinding)DataBindingUtil.<UserTeaManageOverItemBinding>inflate(inflater, R.layout.user_tea_manage_over_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaManageOverItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaManageOverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent no layout params are applied, and bind checks the root's tag.
        return bind(inflater.inflate(R.layout.user_tea_manage_over_item, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaManageOverItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaManageOverItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root lacks this layout's marker, including a root whose marker an
        // earlier bind already cleared.
        if (!"layout/user_tea_manage_over_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaManageOverItemBinding(bindingComponent, view);
    }
}
