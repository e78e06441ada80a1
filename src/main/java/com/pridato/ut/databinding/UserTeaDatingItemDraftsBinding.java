/*
 * Binds the user_tea_dating_item_drafts layout. Its RelativeLayout root is exposed publicly as
 * supremoContainer, together with thirteen id-carrying views such as the photo and avatar
 * SimpleDraweeViews, title and time TextViews, a delete Button and viewLink. Construction goes
 * through bind's tag check, one mapBindings walk that fills fourteen slots, the casts into fields,
 * and a first invalidateAll. With no variables or observed fields, executeBindings only clears the
 * pending flag.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class UserTeaDatingItemDraftsBinding extends ViewDataBinding {

    /**
     * No include tags in this layout, so no included-layout table is passed on.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot, from 1 for photo_container to 13 for viewLink; slot 0 is left for
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridato.ut.R.id.photo_container, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.svTeaDatingPhoto, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.iv_rmb, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.tv_price, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.parent_text_container, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTitle, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTime, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingConcreteTime, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.headView, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.svUserHead, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.tvUserName, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.btnDelete, 12);
        // viewLink is the highest index at 13, which is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(com.pridato.ut.R.id.viewLink, 13);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button btnDelete;
    @NonNull
    public final android.view.View headView;
    @NonNull
    public final android.widget.ImageView ivRmb;
    @NonNull
    public final android.widget.LinearLayout parentTextContainer;
    @NonNull
    public final com.pridato.ut.view.RatioLayout photoContainer;
    /**
     * Unlike the other item bindings, this field is the layout root itself, filled from slot 0 and
     * kept public.
     */
    @NonNull
    public final android.widget.RelativeLayout supremoContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svTeaDatingPhoto;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView svUserHead;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTeaDatingConcreteTime;
    @NonNull
    public final android.widget.TextView tvTeaDatingTime;
    @NonNull
    public final android.widget.TextView tvTeaDatingTitle;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.view.View viewLink;

    /**
     * root must carry this layout's root tag, as bind checks; super receives 0 because no fields
     * are observed.
     */
    public UserTeaDatingItemDraftsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single walk of the tree; for example, the view with id btnDelete goes to bindings[12]
        // and must then cast to Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnDelete = (android.widget.Button) bindings[12];
        this.headView = (android.view.View) bindings[9];
        this.ivRmb = (android.widget.ImageView) bindings[3];
        this.parentTextContainer = (android.widget.LinearLayout) bindings[5];
        this.photoContainer = (com.pridato.ut.view.RatioLayout) bindings[1];
        this.supremoContainer = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it to recognise the root.
        this.supremoContainer.setTag(null);
        this.svTeaDatingPhoto = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.svUserHead = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvTeaDatingConcreteTime = (android.widget.TextView) bindings[8];
        this.tvTeaDatingTime = (android.widget.TextView) bindings[7];
        this.tvTeaDatingTitle = (android.widget.TextView) bindings[6];
        this.tvUserName = (android.widget.TextView) bindings[11];
        this.viewLink = (android.view.View) bindings[13];
        // Ties this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // Leaves the binding with a rebind pending from the start.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 while holding the lock that executeBindings also takes, then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Because mDirtyFlags starts at -1, this is true until executeBindings resets the flags to 0.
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
     * No variable ids are recognised, so false is returned for any input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No fields were registered, so a field change is never treated as a reason to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags atomically under the lock; no view is updated, so the only
     * visible effect is that hasPendingBindings becomes false.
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
     * Fills in DataBindingUtil's default component and delegates.
     */
    @NonNull
    public static UserTeaDatingItemDraftsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil does the inflation and binding; root provides the parent, and the view is
     * added to it only when attachToRoot is true.
     */
    @NonNull
    public static UserTeaDatingItemDraftsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserTeaDatingItemDraftsBinding>inflate(inflater, com.pridato.ut.R.layout.user_tea_dating_item_drafts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaDatingItemDraftsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, so layout params on the XML root are ignored, then passes
     * the view to bind.
     */
    @NonNull
    public static UserTeaDatingItemDraftsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pridato.ut.R.layout.user_tea_dating_item_drafts, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaDatingItemDraftsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag it found when the view lacks this layout's root
     * tag, a null tag included.
     */
    @NonNull
    public static UserTeaDatingItemDraftsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_tea_dating_item_drafts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaDatingItemDraftsBinding(bindingComponent, view);
    }
}
