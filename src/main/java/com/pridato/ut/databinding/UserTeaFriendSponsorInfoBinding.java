/*
 * Gives typed access to the views of the user_tea_friend_sponsor_info layout, whose root is a
 * PullZoomView. A static inflate or bind factory builds an instance. The constructor walks the
 * view tree once via mapBindings, puts each view in the slot that sViewsWithIds gives its id, then
 * casts the slots into public fields. The layout has no variables or expressions, so the dirty
 * flag only schedules a rebind pass that clears it. Callers set view contents through the fields
 * themselves.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xlibrary.pullzoom.PullZoomView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;

public class UserTeaFriendSponsorInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. It fills slots 1 to 25 and leaves slot
     * 0 for the root, which is why the constructor asks for 26 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id superContainer is stored in bindings[1] and later cast to
        // RelativeLayout. If the layout changes that view's type, the cast throws
        // ClassCastException.
        sViewsWithIds.put(R.id.superContainer, 1);
        sViewsWithIds.put(R.id.parent_photo_container, 2);
        sViewsWithIds.put(R.id.svTeaFriendPhoto, 3);
        sViewsWithIds.put(R.id.parent_content_container, 4);
        sViewsWithIds.put(R.id.tvTeaFriendRegisterData, 5);
        sViewsWithIds.put(R.id.tvTeaDatingSize, 6);
        sViewsWithIds.put(R.id.tvTeaFriendAge, 7);
        sViewsWithIds.put(R.id.tvTeaFriendJob, 8);
        sViewsWithIds.put(R.id.tvTeaFriendInterest, 9);
        sViewsWithIds.put(R.id.tvTeaFriendDescription, 10);
        sViewsWithIds.put(R.id.certificationTitle, 11);
        sViewsWithIds.put(R.id.authenticationCard, 12);
        sViewsWithIds.put(R.id.authenticationMobile, 13);
        sViewsWithIds.put(R.id.authenticationQualification, 14);
        sViewsWithIds.put(R.id.authenticationSupporting, 15);
        sViewsWithIds.put(R.id.headContainer, 16);
        sViewsWithIds.put(R.id.viewHeadOuter, 17);
        sViewsWithIds.put(R.id.svUserHead, 18);
        sViewsWithIds.put(R.id.tvTeaFriendName, 19);
        sViewsWithIds.put(R.id.ivUserSex, 20);
        sViewsWithIds.put(R.id.btnComment, 21);
        sViewsWithIds.put(R.id.tempContainer, 22);
        sViewsWithIds.put(R.id.sponsorContainerTitle, 23);
        sViewsWithIds.put(R.id.eventContainer, 24);
        sViewsWithIds.put(R.id.btnCallSponsor, 25);
    }
    // views
    @NonNull
    public final LinearLayout authenticationCard;
    @NonNull
    public final LinearLayout authenticationMobile;
    @NonNull
    public final LinearLayout authenticationQualification;
    @NonNull
    public final LinearLayout authenticationSupporting;
    @NonNull
    public final Button btnCallSponsor;
    @NonNull
    public final Button btnComment;
    @NonNull
    public final RelativeLayout certificationTitle;
    @NonNull
    public final LinearLayout eventContainer;
    @NonNull
    public final LinearLayout headContainer;
    @NonNull
    public final ImageView ivUserSex;
    @NonNull
    public final LinearLayout parentContentContainer;
    @NonNull
    public final LinearLayout parentPhotoContainer;
    @NonNull
    public final PullZoomView pzv;
    @NonNull
    public final RelativeLayout sponsorContainerTitle;
    @NonNull
    public final RelativeLayout superContainer;
    @NonNull
    public final SimpleDraweeView svTeaFriendPhoto;
    @NonNull
    public final SimpleDraweeView svUserHead;
    @NonNull
    public final LinearLayout tempContainer;
    @NonNull
    public final TextView tvTeaDatingSize;
    @NonNull
    public final TextView tvTeaFriendAge;
    @NonNull
    public final TextView tvTeaFriendDescription;
    @NonNull
    public final TextView tvTeaFriendInterest;
    @NonNull
    public final TextView tvTeaFriendJob;
    @NonNull
    public final TextView tvTeaFriendName;
    @NonNull
    public final TextView tvTeaFriendRegisterData;
    @NonNull
    public final View viewHeadOuter;

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public UserTeaFriendSponsorInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 26 slots: slot 0 holds the root and 1 to 25 follow sViewsWithIds, so the count
        // must stay above the highest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.authenticationCard = (LinearLayout) bindings[12];
        this.authenticationMobile = (LinearLayout) bindings[13];
        this.authenticationQualification = (LinearLayout) bindings[14];
        this.authenticationSupporting = (LinearLayout) bindings[15];
        this.btnCallSponsor = (Button) bindings[25];
        this.btnComment = (Button) bindings[21];
        this.certificationTitle = (RelativeLayout) bindings[11];
        this.eventContainer = (LinearLayout) bindings[24];
        this.headContainer = (LinearLayout) bindings[16];
        this.ivUserSex = (ImageView) bindings[20];
        this.parentContentContainer = (LinearLayout) bindings[4];
        this.parentPhotoContainer = (LinearLayout) bindings[2];
        this.pzv = (PullZoomView) bindings[0];
        // Clears the root's plain tag, which held the marker that bind checks. A later bind call
        // on this same view no longer finds the marker and throws.
        this.pzv.setTag(null);
        this.sponsorContainerTitle = (RelativeLayout) bindings[23];
        this.superContainer = (RelativeLayout) bindings[1];
        this.svTeaFriendPhoto = (SimpleDraweeView) bindings[3];
        this.svUserHead = (SimpleDraweeView) bindings[18];
        this.tempContainer = (LinearLayout) bindings[22];
        this.tvTeaDatingSize = (TextView) bindings[6];
        this.tvTeaFriendAge = (TextView) bindings[7];
        this.tvTeaFriendDescription = (TextView) bindings[10];
        this.tvTeaFriendInterest = (TextView) bindings[9];
        this.tvTeaFriendJob = (TextView) bindings[8];
        this.tvTeaFriendName = (TextView) bindings[19];
        this.tvTeaFriendRegisterData = (TextView) bindings[5];
        this.viewHeadOuter = (View) bindings[17];
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Schedules the first pass, which here only clears the flags.
        invalidateAll();
    }

    /**
     * The write is locked to pair with the read-and-clear in executeBindings, so a rebind request
     * made while a pass runs is not lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll
     * until the next pass.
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
     * The layout declares no variables, so every id is declined and false tells the caller nothing
     * was stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no case exists and a change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * With nothing to write to the views, taking and zeroing the flags under the lock is the whole
     * pass.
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
     * A parent given with attachToRoot false still supplies the root's layout params without
     * adding the view to it.
     */
    @NonNull
    public static UserTeaFriendSponsorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserTeaFriendSponsorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UserTeaFriendSponsorInfoBinding)DataBindingUtil.<UserTeaFriendSponsorInfoBinding>inflate(inflater, R.layout.user_tea_friend_sponsor_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserTeaFriendSponsorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container supplies layout params, then goes through bind and
     * its tag check.
     */
    @NonNull
    public static UserTeaFriendSponsorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_tea_friend_sponsor_info, null, false), bindingComponent);
    }
    @NonNull
    public static UserTeaFriendSponsorInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a root that is already inflated; that root must still carry this layout's marker tag.
     */
    @NonNull
    public static UserTeaFriendSponsorInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, another layout's marker, or a root already bound once fails the equals test,
        // and the message shows the tag found.
        if (!"layout/user_tea_friend_sponsor_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTeaFriendSponsorInfoBinding(bindingComponent, view);
    }
}
