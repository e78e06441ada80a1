/*
 * Holds typed public references to the views of a tea-friend list item (avatar, name, sex icon,
 * extra info, follow controls, work and hobby text) and binds no data. The constructor maps the
 * views once from the static id-to-slot table, clears the root's layout tag, stores itself on the
 * root and schedules a rebind. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty-flag field, guarded by the object's lock. The static inflate and bind methods build
 * instances, and bind rejects any view whose tag is not this layout's.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;

public class UserTeaFriendItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Several ids are snake_case, such as R.id.sv_user_head at slot 2, yet fill
     * camelCase fields; the slot number joins them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero start value, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout followLayout;
    public final ImageView ivFollow;
    public final ImageView ivUserSex;
    public final RelativeLayout linearLayout;
    /**
     * Root RelativeLayout from slot 0, kept private because it has no id entry.
     */
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView svUserHead;
    public final TextView tvAdditionalInfo;
    public final TextView tvFollow;
    public final TextView tvUserHobbies;
    public final TextView tvUserName;
    public final TextView tvUserWork;
    public final View viewLink;

    static {
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.sv_user_head, 2);
        sViewsWithIds.put(R.id.view_link, 3);
        sViewsWithIds.put(R.id.tvUserName, 4);
        sViewsWithIds.put(R.id.iv_user_sex, 5);
        sViewsWithIds.put(R.id.tvAdditionalInfo, 6);
        sViewsWithIds.put(R.id.follow_layout, 7);
        sViewsWithIds.put(R.id.iv_follow, 8);
        sViewsWithIds.put(R.id.tv_follow, 9);
        sViewsWithIds.put(R.id.tvUserWork, 10);
        sViewsWithIds.put(R.id.tvUserHobbies, 11);
    }

    public UserTeaFriendItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 12 slots: the root plus 11 ids. For example, R.id.tv_follow maps to 9, and
        // bindings[9] becomes tvFollow.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.followLayout = (LinearLayout) bindings[7];
        this.ivFollow = (ImageView) bindings[8];
        this.ivUserSex = (ImageView) bindings[5];
        this.linearLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svUserHead = (SimpleDraweeView) bindings[2];
        this.tvAdditionalInfo = (TextView) bindings[6];
        this.tvFollow = (TextView) bindings[9];
        this.tvUserHobbies = (TextView) bindings[11];
        this.tvUserName = (TextView) bindings[4];
        this.tvUserWork = (TextView) bindings[10];
        // Typed as plain View, so only View methods are available on it.
        this.viewLink = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then requests the rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has zeroed the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always returns false, so no variable is accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags under the lock; no view is updated.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UserTeaFriendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.user_tea_friend_item into root and returns the binding,
     * which is cast to this class.
     */
    public static UserTeaFriendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserTeaFriendItemBinding) DataBindingUtil.inflate(inflater, R.layout.user_tea_friend_item, root, attachToRoot, bindingComponent);
    }

    public static UserTeaFriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and then validates through bind.
     */
    public static UserTeaFriendItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_tea_friend_item, null, false), bindingComponent);
    }

    public static UserTeaFriendItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserTeaFriendItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag yields a binding; anything else reaches the
        // exception below.
        if ("layout/user_tea_friend_item_0".equals(view.getTag())) {
            return new UserTeaFriendItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
