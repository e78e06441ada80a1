/*
 * Wraps the inflated comment-form layout (an edit box, four star-rating bars with their labels and
 * several fixed texts) as a data binding that exposes typed, public references to its views and
 * binds no data of its own. The static inflate and bind methods create instances. The constructor
 * resolves every view once through mapBindings, using the id-to-slot table filled in the static
 * block, and then schedules a rebind. The dirty-flag field is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * object's own lock.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xlibrary.RatingBarView.RatingBarView;
import com.pridato.ut.R;

public class UserTeaFriendCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. The slot
     * here must match the index the constructor casts, or the cast lands on the wrong view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so the binding reports pending work even before the
     * constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;
    public final EditText etCommentContent;
    public final RelativeLayout loginContainer;
    /**
     * Root of the layout, which mapBindings puts in slot 0. It has no id entry in the table below
     * and stays private.
     */
    private final LinearLayout mboundView0;
    public final TextView ratingText1;
    public final TextView ratingText2;
    public final TextView ratingText3;
    public final TextView ratingText4;
    public final TextView ratingText5;
    public final RatingBarView starView1;
    public final RatingBarView starView2;
    public final RatingBarView starView3;
    public final RatingBarView starView4;
    public final TextView tempText;
    public final TextView tempText1;
    public final TextView tempText2;
    public final TextView tempText3;
    public final TextView tempText4;
    public final TextView tempText5;
    public final TextView tempText6;
    public final TextView tempText8;
    public final TextView tempText9;

    static {
        // Slot 0 belongs to the root, so id slots start at 1.
        sViewsWithIds.put(R.id.loginContainer, 1);
        sViewsWithIds.put(R.id.tempText, 2);
        sViewsWithIds.put(R.id.starView1, 3);
        sViewsWithIds.put(R.id.tempText1, 4);
        sViewsWithIds.put(R.id.ratingText1, 5);
        sViewsWithIds.put(R.id.tempText2, 6);
        sViewsWithIds.put(R.id.starView2, 7);
        sViewsWithIds.put(R.id.tempText3, 8);
        sViewsWithIds.put(R.id.ratingText2, 9);
        sViewsWithIds.put(R.id.tempText5, 10);
        sViewsWithIds.put(R.id.starView3, 11);
        sViewsWithIds.put(R.id.tempText8, 12);
        sViewsWithIds.put(R.id.ratingText3, 13);
        sViewsWithIds.put(R.id.tempText6, 14);
        sViewsWithIds.put(R.id.starView4, 15);
        sViewsWithIds.put(R.id.tempText9, 16);
        sViewsWithIds.put(R.id.ratingText4, 17);
        sViewsWithIds.put(R.id.tempText4, 18);
        sViewsWithIds.put(R.id.ratingText5, 19);
        // The highest slot is 20, which is why the constructor asks mapBindings for 21 slots.
        sViewsWithIds.put(R.id.etCommentContent, 20);
    }

    public UserTeaFriendCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 21 slots: the root at 0 plus the 20 ids in sViewsWithIds. For example,
        // R.id.etCommentContent maps to 20, so bindings[20] is read back as the EditText.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.etCommentContent = (EditText) bindings[20];
        this.loginContainer = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that its views have been mapped.
        this.mboundView0.setTag(null);
        this.ratingText1 = (TextView) bindings[5];
        this.ratingText2 = (TextView) bindings[9];
        this.ratingText3 = (TextView) bindings[13];
        this.ratingText4 = (TextView) bindings[17];
        this.ratingText5 = (TextView) bindings[19];
        this.starView1 = (RatingBarView) bindings[3];
        this.starView2 = (RatingBarView) bindings[7];
        this.starView3 = (RatingBarView) bindings[11];
        this.starView4 = (RatingBarView) bindings[15];
        this.tempText = (TextView) bindings[2];
        this.tempText1 = (TextView) bindings[4];
        this.tempText2 = (TextView) bindings[6];
        this.tempText3 = (TextView) bindings[8];
        this.tempText4 = (TextView) bindings[18];
        this.tempText5 = (TextView) bindings[10];
        this.tempText6 = (TextView) bindings[14];
        this.tempText8 = (TextView) bindings[12];
        this.tempText9 = (TextView) bindings[16];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and a single bit is the only flag this class
            // ever sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings first runs and zeroes the flags.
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
     * Accepts no variable id: it always returns false, so a caller can tell the value was not
     * handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the lock. No view is updated, so the views keep whatever callers
     * set on them directly.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Goes through DataBindingUtil, which inflates into root (attaching only when attachToRoot is
     * true) and returns the binding for this layout.
     */
    public static UserTeaFriendCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserTeaFriendCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserTeaFriendCommentBinding) DataBindingUtil.inflate(inflater, R.layout.user_tea_friend_comment, root, attachToRoot, bindingComponent);
    }

    public static UserTeaFriendCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and then hands the view to bind, which checks its tag.
     */
    public static UserTeaFriendCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_tea_friend_comment, null, false), bindingComponent);
    }

    public static UserTeaFriendCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserTeaFriendCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag. A view from another layout, or one with
        // no tag, fails the equals test.
        if ("layout/user_tea_friend_comment_0".equals(view.getTag())) {
            return new UserTeaFriendCommentBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, for example "null" for an untagged view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
