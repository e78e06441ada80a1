/*
 * Exposes the views of the user_tea_dating_item layout as public final fields: a RelativeLayout
 * root and eighteen id-carrying views, among them two SimpleDraweeViews, a RatioLayout, several
 * TextViews and ImageViews, and an edit Button. The static inflate overloads either hand off to
 * DataBindingUtil or inflate without a parent and pass the result to bind. bind checks the root's
 * layout tag and then constructs the binding, which maps all views in a single tree walk. The
 * class declares no variables or observed fields, so its rebind cycle only toggles a pending flag.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class UserTeaDatingItemBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a fixed slot index from 1 to 18; slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // supremoContainer sits at slot 1 here rather than 0, so in this layout it is a child of
        // the root and not the root itself.
        sViewsWithIds.put(com.pridato.ut.R.id.supremoContainer, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.photo_container, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.svTeaDatingPhoto, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.vMask, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.iv_jiesu, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.iv_rmb, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.tv_price, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.tempContainer, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.cuttingLine, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.tvDistance, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.parent_text_container, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTitle, 12);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTime, 13);
        sViewsWithIds.put(com.pridato.ut.R.id.tvAddress, 14);
        sViewsWithIds.put(com.pridato.ut.R.id.headView, 15);
        sViewsWithIds.put(com.pridato.ut.R.id.svUserHead, 16);
        sViewsWithIds.put(com.pridato.ut.R.id.tvUserName, 17);
        sViewsWithIds.put(com.pridato.ut.R.id.btnEdit, 18);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button btnEdit;
    @NonNull
    public final android.widget.TextView cuttingLine;
    @NonNull
    public final android.view.View headView;
    @NonNull
    public final android.widget.ImageView ivJiesu;
    @NonNull
    public final android.widget.ImageView ivRmb;
    /**
     * Private root view from slot 0, reachable through getRoot().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout parentTextContainer;
    @NonNull
    public final com.pridato.ut.view.RatioLayout photoContainer;
    @NonNull
    public final android.widget.RelativeLayout supremoContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svTeaDatingPhoto;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svUserHead;
    @NonNull
    public final android.widget.LinearLayout tempContainer;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDistance;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTeaDatingTime;
    @NonNull
    public final android.widget.TextView tvTeaDatingTitle;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.view.View vMask;

    /**
     * Precondition: root must be this layout's tagged root view, as bind verifies; the 0 passed to
     * super means no observable fields.
     */
    public UserTeaDatingItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // btnEdit's id maps to 18, the highest index, so the array needs 19 slots with slot 0 for
        // the root; bindings[18] is then cast to Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnEdit = (android.widget.Button) bindings[18];
        this.cuttingLine = (android.widget.TextView) bindings[9];
        // headView and vMask are held as plain View, so any widget type in the layout satisfies
        // their casts.
        this.headView = (android.view.View) bindings[15];
        this.ivJiesu = (android.widget.ImageView) bindings[5];
        this.ivRmb = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the root once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        this.parentTextContainer = (android.widget.LinearLayout) bindings[11];
        this.photoContainer = (com.pridato.ut.view.RatioLayout) bindings[2];
        this.supremoContainer = (android.widget.RelativeLayout) bindings[1];
        this.svTeaDatingPhoto = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.svUserHead = (com.facebook.drawee.view.SimpleDraweeView) bindings[16];
        this.tempContainer = (android.widget.LinearLayout) bindings[8];
        this.tvAddress = (android.widget.TextView) bindings[14];
        this.tvDistance = (android.widget.TextView) bindings[10];
        this.tvPrice = (android.widget.TextView) bindings[7];
        this.tvTeaDatingTime = (android.widget.TextView) bindings[13];
        this.tvTeaDatingTitle = (android.widget.TextView) bindings[12];
        this.tvUserName = (android.widget.TextView) bindings[17];
        this.vMask = (android.view.View) bindings[4];
        // Attaches this binding to the root view so the library can look it up from the view
        // later.
        setRootTag(root);
        // Marks a rebind as pending right after construction.
        invalidateAll();
    }

    /**
     * Narrows the flags to the single bit 0x1 under the lock, then requests that executeBindings
     * be scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags begins at -1, so this is true from construction until executeBindings clears the
     * flags.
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
     * Every variable id falls through unhandled, so false is returned and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * The constructor registers no fields, so there is nothing to observe and false means no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 inside the lock so that a concurrent invalidateAll cannot slip between
     * the read and the clear. No view is updated afterward.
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
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static UserTeaDatingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout under root and builds this binding; the view joins root
     * only if attachToRoot is true.
     */
    @NonNull
    public static UserTeaDatingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserTeaDatingItemBinding>inflate(inflater, com.pridato.ut.R.layout.user_tea_dating_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaDatingItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, then runs the tag check in bind.
     */
    @NonNull
    public static UserTeaDatingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pridato.ut.R.layout.user_tea_dating_item, null, false), bindingComponent);
    }
    /**
     * Same as the two-argument bind, using the default component.
     */
    @NonNull
    public static UserTeaDatingItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaDatingItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag, null included, throws a RuntimeException that carries the
        // tag actually found.
        if (!"layout/user_tea_dating_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaDatingItemBinding(bindingComponent, view);
    }
}
