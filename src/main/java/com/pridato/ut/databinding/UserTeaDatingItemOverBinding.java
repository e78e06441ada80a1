/*
 * Maps the user_tea_dating_item_over layout, whose RelativeLayout root is the public
 * supremoContainer field, onto typed fields for its nine id-carrying views, including a clickable
 * clickComments container, two SimpleDraweeViews and the title, time and user name TextViews. bind
 * verifies the root tag before constructing; the constructor collects the views in one mapBindings
 * pass over ten slots and casts each one into its field. Nothing is bound from data, so
 * invalidateAll, hasPendingBindings and executeBindings only manage a pending flag.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class UserTeaDatingItemOverBinding extends ViewDataBinding {

    /**
     * Null because no include tags need resolving.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id a slot from 1 to 9; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridato.ut.R.id.photo_container, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.clickComments, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.iv_rmb, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.parent_text_container, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTitle, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTime, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.svUserHead, 8);
        // tvUserName takes the last index, 9, so ten slots are requested from mapBindings.
        sViewsWithIds.put(com.pridato.ut.R.id.tvUserName, 9);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout clickComments;
    @NonNull
    public final android.widget.ImageView ivRmb;
    @NonNull
    public final android.widget.LinearLayout parentTextContainer;
    @NonNull
    public final com.pridato.ut.view.RatioLayout photoContainer;
    /**
     * The layout root itself, taken from slot 0 and exposed publicly.
     */
    @NonNull
    public final android.widget.RelativeLayout supremoContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svTeaDatingPhoto;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svUserHead;
    @NonNull
    public final android.widget.TextView tvTeaDatingTime;
    @NonNull
    public final android.widget.TextView tvTeaDatingTitle;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * Requires the layout's tagged root view, as checked in bind; the 0 given to super means no
     * observed fields.
     */
    public UserTeaDatingItemOverBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One pass over the tree; the view with id clickComments ends up in bindings[3] and must
        // be a RelativeLayout for the cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clickComments = (android.widget.RelativeLayout) bindings[3];
        this.ivRmb = (android.widget.ImageView) bindings[4];
        this.parentTextContainer = (android.widget.LinearLayout) bindings[5];
        this.photoContainer = (com.pridato.ut.view.RatioLayout) bindings[1];
        this.supremoContainer = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag now that mapBindings has matched it.
        this.supremoContainer.setTag(null);
        this.svTeaDatingPhoto = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.svUserHead = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.tvTeaDatingTime = (android.widget.TextView) bindings[7];
        this.tvTeaDatingTitle = (android.widget.TextView) bindings[6];
        this.tvUserName = (android.widget.TextView) bindings[9];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Starts the binding with a rebind pending.
        invalidateAll();
    }

    /**
     * Sets dirty bit 0x1 under the lock shared with executeBindings, then schedules the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, since the flags start at -1, until executeBindings zeroes them.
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
     * No variable ids are handled, so the result is false for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * With no registered fields, no change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags inside the lock; no view is changed, so afterwards only hasPendingBindings
     * differs.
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
    public static UserTeaDatingItemOverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout under root and returns the binding, attaching the view
     * only when attachToRoot is true.
     */
    @NonNull
    public static UserTeaDatingItemOverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserTeaDatingItemOverBinding>inflate(inflater, com.pridato.ut.R.layout.user_tea_dating_item_over, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaDatingItemOverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's XML layout params are not applied, then checks the
     * tag through bind.
     */
    @NonNull
    public static UserTeaDatingItemOverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pridato.ut.R.layout.user_tea_dating_item_over, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaDatingItemOverBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view lacking this layout's exact root tag, or with a null tag, causes a RuntimeException
     * that includes the tag found.
     */
    @NonNull
    public static UserTeaDatingItemOverBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_tea_dating_item_over_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaDatingItemOverBinding(bindingComponent, view);
    }
}
