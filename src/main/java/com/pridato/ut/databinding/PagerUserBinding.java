/*
 * Exposes the views of the pager_user layout as typed fields through a 27-slot array, where slot 0
 * is the ScrollView root and slots 1 to 26 come from the id map. The static inflate and bind
 * methods produce a root view, check its layout tag, and construct the binding. The constructor
 * casts every slot, tags the root, and marks itself dirty. No variables or observed fields are
 * bound, so showing the signed-in and signed-out containers and filling the texts is left to
 * callers working through the fields.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;

public class PagerUserBinding extends ViewDataBinding {
    /**
     * Null because no included sub-layouts are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the mapBindings result. Indices run 1 to 26 and must
     * stay below the 27 given to mapBindings, and slot 0 is the root, which needs no id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.superContainer, 1);
        sViewsWithIds.put(R.id.notLoginContainer, 2);
        sViewsWithIds.put(R.id.tvLoginMsgText, 3);
        sViewsWithIds.put(R.id.btnToLogin, 4);
        sViewsWithIds.put(R.id.userContainer, 5);
        sViewsWithIds.put(R.id.headContainer, 6);
        // click_user_head goes to slot 7, which the constructor casts only to View, so any widget
        // type works for it.
        sViewsWithIds.put(R.id.click_user_head, 7);
        sViewsWithIds.put(R.id.sv_user_head, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.tvCode, 10);
        sViewsWithIds.put(R.id.contentContainer, 11);
        sViewsWithIds.put(R.id.userTeaManage, 12);
        sViewsWithIds.put(R.id.userOrder, 13);
        sViewsWithIds.put(R.id.userWallet, 14);
        sViewsWithIds.put(R.id.user2Code, 15);
        sViewsWithIds.put(R.id.click_apply, 16);
        sViewsWithIds.put(R.id.tv_apply, 17);
        sViewsWithIds.put(R.id.click_my_collect, 18);
        sViewsWithIds.put(R.id.tvCollectSize, 19);
        sViewsWithIds.put(R.id.click_accounts_management, 20);
        sViewsWithIds.put(R.id.click_addressmaneger, 21);
        sViewsWithIds.put(R.id.click_authentication, 22);
        sViewsWithIds.put(R.id.click_my_tea_friend, 23);
        sViewsWithIds.put(R.id.click_my_invite_tea_friend, 24);
        sViewsWithIds.put(R.id.click_my_invite, 25);
        sViewsWithIds.put(R.id.click_more, 26);
    }
    // views
    public final Button btnToLogin;
    public final RelativeLayout clickAccountsManagement;
    public final RelativeLayout clickAddressmaneger;
    public final RelativeLayout clickApply;
    public final RelativeLayout clickAuthentication;
    public final RelativeLayout clickMore;
    public final RelativeLayout clickMyCollect;
    public final RelativeLayout clickMyInvite;
    public final RelativeLayout clickMyInviteTeaFriend;
    public final RelativeLayout clickMyTeaFriend;
    public final View clickUserHead;
    public final LinearLayout contentContainer;
    public final LinearLayout headContainer;
    /**
     * The root ScrollView, private because getRoot() already returns it.
     */
    private final ScrollView mboundView0;
    public final RelativeLayout notLoginContainer;
    public final LinearLayout superContainer;
    public final SimpleDraweeView svUserHead;
    public final TextView tvApply;
    public final TextView tvCode;
    public final TextView tvCollectSize;
    public final TextView tvLoginMsgText;
    public final TextView tvUserName;
    public final LinearLayout user2Code;
    public final RelativeLayout userContainer;
    public final LinearLayout userOrder;
    public final LinearLayout userTeaManage;
    public final LinearLayout userWallet;

    public PagerUserBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Returns an array of length 27 filled per sViewsWithIds. For example, tvCollectSize maps
        // to 19, so bindings[19] becomes the tvCollectSize field. A view whose class differs from
        // the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.btnToLogin = (Button) bindings[4];
        this.clickAccountsManagement = (RelativeLayout) bindings[20];
        this.clickAddressmaneger = (RelativeLayout) bindings[21];
        this.clickApply = (RelativeLayout) bindings[16];
        this.clickAuthentication = (RelativeLayout) bindings[22];
        this.clickMore = (RelativeLayout) bindings[26];
        this.clickMyCollect = (RelativeLayout) bindings[18];
        this.clickMyInvite = (RelativeLayout) bindings[25];
        this.clickMyInviteTeaFriend = (RelativeLayout) bindings[24];
        this.clickMyTeaFriend = (RelativeLayout) bindings[23];
        this.clickUserHead = (View) bindings[7];
        this.contentContainer = (LinearLayout) bindings[11];
        this.headContainer = (LinearLayout) bindings[6];
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the layout marker that bind() checked from the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.notLoginContainer = (RelativeLayout) bindings[2];
        this.superContainer = (LinearLayout) bindings[1];
        this.svUserHead = (SimpleDraweeView) bindings[8];
        this.tvApply = (TextView) bindings[17];
        this.tvCode = (TextView) bindings[10];
        this.tvCollectSize = (TextView) bindings[19];
        this.tvLoginMsgText = (TextView) bindings[3];
        this.tvUserName = (TextView) bindings[9];
        this.user2Code = (LinearLayout) bindings[15];
        this.userContainer = (RelativeLayout) bindings[5];
        this.userOrder = (LinearLayout) bindings[13];
        this.userTeaManage = (LinearLayout) bindings[12];
        this.userWallet = (LinearLayout) bindings[14];
        // Attaches this binding to the root so the library can recover it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing but a full invalidate ever marks this
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidate until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock shared with invalidateAll. Nothing else is
        // bound, so the pass only resets pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PagerUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PagerUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates pager_user with the parent supplying layout params, attaching only when
        // attachToRoot is true.
        return (PagerUserBinding)DataBindingUtil.<PagerUserBinding>inflate(inflater, R.layout.pager_user, root, attachToRoot, bindingComponent);
    }
    public static PagerUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PagerUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind(), so the tag check runs here as well.
        return bind(inflater.inflate(R.layout.pager_user, null, false), bindingComponent);
    }
    public static PagerUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PagerUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal lets a null tag fail the check and throw this
        // RuntimeException rather than a null pointer. A view inflated from a different layout
        // throws the same way.
        if (!"layout/pager_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PagerUserBinding(bindingComponent, view);
    }
}
