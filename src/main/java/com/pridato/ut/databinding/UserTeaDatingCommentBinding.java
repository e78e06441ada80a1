/*
 * Holds typed references to the views of the user_tea_dating_comment layout: a LinearLayout root,
 * a comment EditText, two RatingBarView star rows and a set of TextViews, so callers can reach
 * them without findViewById. Every static inflate and bind entry point ends in the constructor,
 * which asks mapBindings to walk the view tree once and place each view with a listed id in its
 * numbered slot. No variables or observable fields are declared. The dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings therefore only sets and clears a flag and never
 * writes to a view.
 */
package com.pridato.ut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class UserTeaDatingCommentBinding extends ViewDataBinding {

    /**
     * No include tags are mapped, so mapBindings gets null here and looks only at plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each layout id with the slot it fills in the array that mapBindings returns; slot 0
     * holds the root, so the numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. The largest index is 12, and adding the root slot
        // gives the 13 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridato.ut.R.id.etCommentContent, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.loginContainer, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.starView1, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText1, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.ratingText1, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText2, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.starView2, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText3, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.ratingText2, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText4, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.ratingText3, 12);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.EditText etCommentContent;
    @NonNull
    public final android.widget.RelativeLayout loginContainer;
    /**
     * Root view taken from slot 0 and kept private; callers reach it through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView ratingText1;
    @NonNull
    public final android.widget.TextView ratingText2;
    @NonNull
    public final android.widget.TextView ratingText3;
    @NonNull
    public final com.android.xlibrary.RatingBarView.RatingBarView starView1;
    @NonNull
    public final com.android.xlibrary.RatingBarView.RatingBarView starView2;
    @NonNull
    public final android.widget.TextView tempText;
    @NonNull
    public final android.widget.TextView tempText1;
    @NonNull
    public final android.widget.TextView tempText2;
    @NonNull
    public final android.widget.TextView tempText3;
    @NonNull
    public final android.widget.TextView tempText4;

    /**
     * Expects root to be the layout's tagged root view, which bind checks before calling here; the
     * 0 passed to super means no observable fields are tracked.
     */
    public UserTeaDatingCommentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once. For example, the view whose id is ratingText1 lands in bindings[6]
        // because the static map pairs that id with 6, and the cast below then requires it to be a
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etCommentContent = (android.widget.EditText) bindings[1];
        this.loginContainer = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain layout tag has been read by this point and is cleared.
        this.mboundView0.setTag(null);
        this.ratingText1 = (android.widget.TextView) bindings[6];
        this.ratingText2 = (android.widget.TextView) bindings[10];
        this.ratingText3 = (android.widget.TextView) bindings[12];
        this.starView1 = (com.android.xlibrary.RatingBarView.RatingBarView) bindings[4];
        this.starView2 = (com.android.xlibrary.RatingBarView.RatingBarView) bindings[8];
        this.tempText = (android.widget.TextView) bindings[3];
        this.tempText1 = (android.widget.TextView) bindings[5];
        this.tempText2 = (android.widget.TextView) bindings[7];
        this.tempText3 = (android.widget.TextView) bindings[9];
        this.tempText4 = (android.widget.TextView) bindings[11];
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the only dirty bit, 0x1, under the same lock that executeBindings takes, then asks the
     * base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, because mDirtyFlags starts at -1 with every bit set, until
     * executeBindings sets it to 0.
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
     * No variable id is handled, so false is returned for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No fields are observed (the constructor registers 0), so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step so that a concurrent invalidateAll is not
     * lost. No view is written, so the only effect is that hasPendingBindings turns false.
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
    public static UserTeaDatingCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is true,
     * and builds the binding.
     */
    @NonNull
    public static UserTeaDatingCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserTeaDatingCommentBinding>inflate(inflater, com.pridato.ut.R.layout.user_tea_dating_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaDatingCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so layout params declared on the XML root are not applied, then
     * goes through bind for the tag check.
     */
    @NonNull
    public static UserTeaDatingCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pridato.ut.R.layout.user_tea_dating_comment, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaDatingCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view without exactly this layout's root tag, including one whose tag is null, is rejected
     * with a RuntimeException that shows the tag found.
     */
    @NonNull
    public static UserTeaDatingCommentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_tea_dating_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaDatingCommentBinding(bindingComponent, view);
    }
}
