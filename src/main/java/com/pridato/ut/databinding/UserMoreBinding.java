/*
 * Gives typed access to the user_more layout's root and thirteen views: nine RelativeLayouts, two
 * TextViews, a SwitchButton and a Button. The constructor resolves them all in one pass over the
 * inflated tree and then requests a rebind. Because the layout binds no data, the rebind cycle
 * only moves the dirty flag from 1 back to 0. Outside code reads the public fields after obtaining
 * an instance from inflate or bind.
 */
package com.pridato.ut.databinding;

import android.view.View;

import com.pridato.ut.R;

public class UserMoreBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 13 ids to slots 1 to 13 for mapBindings. Reordering or inserting an id shifts the
     * indexes the constructor casts from.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_new_guide, 1);
        sViewsWithIds.put(R.id.rl_share, 2);
        sViewsWithIds.put(R.id.rl_feedback, 3);
        sViewsWithIds.put(R.id.rl_notes_contact, 4);
        sViewsWithIds.put(R.id.tv_edit_notes_contact, 5);
        sViewsWithIds.put(R.id.rl_clear_cache, 6);
        sViewsWithIds.put(R.id.tv_edit_clear_cache, 7);
        sViewsWithIds.put(R.id.rl_give_we_grade, 8);
        sViewsWithIds.put(R.id.rl_examine_update, 9);
        sViewsWithIds.put(R.id.rl_push_inform, 10);
        sViewsWithIds.put(R.id.sbPush, 11);
        sViewsWithIds.put(R.id.rl_about_us, 12);
        sViewsWithIds.put(R.id.btnLogout, 13);
    }
    // views
    public final android.widget.Button btnLogout;
    /**
     * The root LinearLayout sits at slot 0 because mapBindings places the tagged root first.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlAboutUs;
    public final android.widget.RelativeLayout rlClearCache;
    public final android.widget.RelativeLayout rlExamineUpdate;
    public final android.widget.RelativeLayout rlFeedback;
    public final android.widget.RelativeLayout rlGiveWeGrade;
    public final android.widget.RelativeLayout rlNewGuide;
    public final android.widget.RelativeLayout rlNotesContact;
    public final android.widget.RelativeLayout rlPushInform;
    public final android.widget.RelativeLayout rlShare;
    public final com.kyleduo.switchbutton.SwitchButton sbPush;
    public final android.widget.TextView tvEditClearCache;
    public final android.widget.TextView tvEditNotesContact;

    /**
     * -1 marks all bits dirty before the first invalidateAll. After that, this class only ever
     * sets 1 or 0.
     */
    private long mDirtyFlags = -1L;

    public UserMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 = 13 mapped ids plus the root; bindings[13], the logout Button, is the last slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnLogout = (android.widget.Button) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAboutUs = (android.widget.RelativeLayout) bindings[12];
        this.rlClearCache = (android.widget.RelativeLayout) bindings[6];
        this.rlExamineUpdate = (android.widget.RelativeLayout) bindings[9];
        this.rlFeedback = (android.widget.RelativeLayout) bindings[3];
        this.rlGiveWeGrade = (android.widget.RelativeLayout) bindings[8];
        this.rlNewGuide = (android.widget.RelativeLayout) bindings[1];
        this.rlNotesContact = (android.widget.RelativeLayout) bindings[4];
        this.rlPushInform = (android.widget.RelativeLayout) bindings[10];
        this.rlShare = (android.widget.RelativeLayout) bindings[2];
        this.sbPush = (com.kyleduo.switchbutton.SwitchButton) bindings[11];
        this.tvEditClearCache = (android.widget.TextView) bindings[7];
        this.tvEditNotesContact = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Answers from the flags alone, since sIncludes is null and there are no included layouts to
     * check.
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
     * Ignores both arguments. With no layout variables, false tells the caller the id is unknown
     * here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock. The copied value drives no updates because no
     * expressions are bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static UserMoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil with the layout id, so root and attachToRoot act as they do in
     * LayoutInflater.inflate.
     */
    public static UserMoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserMoreBinding)android.databinding.DataBindingUtil.<UserMoreBinding>inflate(inflater, R.layout.user_more, root, attachToRoot, bindingComponent);
    }
    public static UserMoreBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMoreBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_more, null, false), bindingComponent);
    }
    /**
     * Uses the default component from DataBindingUtil when the caller supplies none, as the other
     * overloads without a component do.
     */
    public static UserMoreBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMoreBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be exactly this string. After this class's constructor has run, the root's
        // tag is null, so binding the same view again throws.
        if (!"layout/user_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMoreBinding(bindingComponent, view);
    }
}
