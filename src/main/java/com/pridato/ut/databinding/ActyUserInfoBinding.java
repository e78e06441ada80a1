/*
 * Maps the acty_user_info layout, a title bar, profile text fields, an avatar, two RecyclerViews
 * and follow and contact buttons, to typed final fields in one pass over the view tree. Callers
 * reach the constructor through inflate or bind, where the root's layout tag is checked first. The
 * constructor reads each slot that mapBindings filled using the numbers fixed in sViewsWithIds,
 * then requests a first rebind. No variables or observable fields exist, so mDirtyFlags only
 * records whether a rebind pass is still due.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class ActyUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run 1 to 19 in the order listed; the constructor indexes bindings with
        // these same numbers, so changing one here means changing its cast there.
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_title_bar, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_tea_table, 5);
        sViewsWithIds.put(R.id.tv_age, 6);
        sViewsWithIds.put(R.id.tv_profession, 7);
        sViewsWithIds.put(R.id.tv_interest, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.view_line_1, 11);
        sViewsWithIds.put(R.id.tv_remark, 12);
        sViewsWithIds.put(R.id.tvTeaFriendRegisterData, 13);
        sViewsWithIds.put(R.id.tvTeaDatingSize, 14);
        sViewsWithIds.put(R.id.comment_recycler, 15);
        sViewsWithIds.put(R.id.btnComment, 16);
        sViewsWithIds.put(R.id.launch_recycler, 17);
        sViewsWithIds.put(R.id.btn_concern, 18);
        sViewsWithIds.put(R.id.btn_contact, 19);
    }

    /**
     * Declared as TextView despite its name; the cast in the constructor fails if the view with
     * this ID is not a TextView.
     */
    public final TextView btnComment;
    public final Button btnConcern;
    public final Button btnContact;
    public final ImageButton btnTitleBack;
    public final RecyclerView commentRecycler;
    public final ImageView ivAvatar;
    public final RecyclerView launchRecycler;
    /**
     * The root layout, taken from slot 0; kept private, unlike the other views, and only used to
     * clear its tag.
     */
    private final RelativeLayout mboundView0;
    public final RelativeLayout rlTitleBar;
    public final TextView tvAge;
    public final TextView tvInterest;
    public final TextView tvProfession;
    public final TextView tvRemark;
    public final TextView tvTeaDatingSize;
    public final TextView tvTeaFriendRegisterData;
    public final TextView tvTeaTable;
    public final TextView tvTitleBar;
    public final TextView tvUserName;
    public final View viewLine;
    public final View viewLine1;

                        @NonNull
    public static ActyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, then bind validates the tag before building the
        // binding.
        return bind(inflater.inflate(R.layout.acty_user_info, null, false), component);
    }

                        @NonNull
    public static ActyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent component) {
        // DataBindingUtil checks the layout and builds the binding; the cast relies on
        // acty_user_info resolving to this class.
        return (ActyUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.acty_user_info, root, attachToRoot, component);
    }

                        @NonNull
    public static ActyUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyUserInfoBinding bind(@NonNull View view,
                                           @Nullable DataBindingComponent component) {
        // A view inflated from another layout would put the wrong views into slots, so any other
        // tag, or none, raises a RuntimeException.
        if (!"layout/acty_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActyUserInfoBinding(component, view);
    }
    /**
     * All bits set at creation means a pending rebind before invalidateAll has run.
     */
    private long mDirtyFlags = -1L;
    public ActyUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 slots are nineteen IDs plus the root at 0; for example btn_contact takes slot 19, the
        // last index.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnComment = (TextView) bindings[16];
        this.btnConcern = (Button) bindings[18];
        this.btnContact = (Button) bindings[19];
        this.btnTitleBack = (ImageButton) bindings[2];
        this.commentRecycler = (RecyclerView) bindings[15];
        this.ivAvatar = (ImageView) bindings[9];
        this.launchRecycler = (RecyclerView) bindings[17];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind matched, so setRootTag below can put this binding on the
        // root instead.
        this.mboundView0.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.tvAge = (TextView) bindings[6];
        this.tvInterest = (TextView) bindings[8];
        this.tvProfession = (TextView) bindings[7];
        this.tvRemark = (TextView) bindings[12];
        this.tvTeaDatingSize = (TextView) bindings[14];
        this.tvTeaFriendRegisterData = (TextView) bindings[13];
        this.tvTeaTable = (TextView) bindings[5];
        this.tvTitleBar = (TextView) bindings[3];
        this.tvUserName = (TextView) bindings[10];
        this.viewLine = (View) bindings[4];
        this.viewLine1 = (View) bindings[11];
        setRootTag(root);
        // Needed so the first executeBindings pass is scheduled and hasPendingBindings reports
        // true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x1 instead of adding a bit, since this layout tracks
                // no other flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, whether the initial -1 or 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ID matches anything in this layout, so every ID returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock stops a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
