/*
 * Gives typed public access to the views of the tea-friend profile layout, which binds no data.
 * Its root is a PullZoomView holding a photo, name and description, certification rows, a comment
 * preview, a browse-more button and an event container. Construction maps all views once through
 * mapBindings and the id-to-slot table, stores the binding on the root and schedules a rebind. The
 * dirty flag is the only mutable state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock. Instances come from the static inflate
 * overloads, or from bind on an already inflated root with the right tag.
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
import android.widget.TextView;

import com.android.xlibrary.pullzoom.PullZoomView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;

public class UserTeaFriendInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 22 view ids to slots 1 to 22 of the mapBindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initial -1 is nonzero, so a fresh binding already reports pending bindings.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout authenticationCard;
    public final LinearLayout authenticationMobile;
    public final LinearLayout authenticationQualification;
    public final LinearLayout authenticationSupporting;
    public final Button btnBrowseMore;
    public final RelativeLayout certificationTitle;
    public final RelativeLayout commentContainer;
    public final LinearLayout eventContainer;
    public final LinearLayout parentContentContainer;
    public final LinearLayout parentPhotoContainer;
    /**
     * Root of the layout (slot 0), exposed publicly here as the PullZoomView rather than held in a
     * private field.
     */
    public final PullZoomView pzv;
    public final RelativeLayout superContainer;
    public final SimpleDraweeView svOtherUserHead;
    public final SimpleDraweeView svTeaFriendPhoto;
    public final SimpleDraweeView svUserHead;
    public final TextView tvCommentContent;
    public final TextView tvCommentSize;
    public final TextView tvOtherUserName;
    public final TextView tvParticipatory;
    public final TextView tvTeaFriendDescription;
    public final TextView tvTeaFriendName;
    public final TextView tvTeaFriendRegisterData;
    /**
     * Typed as plain View, so callers get no widget-specific methods from this field.
     */
    public final View viewHeadOuter;

    static {
        sViewsWithIds.put(R.id.superContainer, 1);
        // The id resource uses underscores while the field is parentPhotoContainer; the slot
        // number 2, not the name, links them.
        sViewsWithIds.put(R.id.parent_photo_container, 2);
        sViewsWithIds.put(R.id.svTeaFriendPhoto, 3);
        sViewsWithIds.put(R.id.parent_content_container, 4);
        sViewsWithIds.put(R.id.tvTeaFriendName, 5);
        sViewsWithIds.put(R.id.tvTeaFriendRegisterData, 6);
        sViewsWithIds.put(R.id.tvTeaFriendDescription, 7);
        sViewsWithIds.put(R.id.certificationTitle, 8);
        sViewsWithIds.put(R.id.authenticationCard, 9);
        sViewsWithIds.put(R.id.authenticationMobile, 10);
        sViewsWithIds.put(R.id.authenticationQualification, 11);
        sViewsWithIds.put(R.id.authenticationSupporting, 12);
        sViewsWithIds.put(R.id.viewHeadOuter, 13);
        sViewsWithIds.put(R.id.svUserHead, 14);
        sViewsWithIds.put(R.id.tvCommentSize, 15);
        sViewsWithIds.put(R.id.commentContainer, 16);
        sViewsWithIds.put(R.id.svOtherUserHead, 17);
        sViewsWithIds.put(R.id.tvOtherUserName, 18);
        sViewsWithIds.put(R.id.tvCommentContent, 19);
        sViewsWithIds.put(R.id.btnBrowseMore, 20);
        sViewsWithIds.put(R.id.tvParticipatory, 21);
        sViewsWithIds.put(R.id.eventContainer, 22);
    }

    public UserTeaFriendInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 23 slots: the root at 0 plus 22 ids. For example, R.id.eventContainer maps to
        // 22, so bindings[22] is cast to LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.authenticationCard = (LinearLayout) bindings[9];
        this.authenticationMobile = (LinearLayout) bindings[10];
        this.authenticationQualification = (LinearLayout) bindings[11];
        this.authenticationSupporting = (LinearLayout) bindings[12];
        this.btnBrowseMore = (Button) bindings[20];
        this.certificationTitle = (RelativeLayout) bindings[8];
        this.commentContainer = (RelativeLayout) bindings[16];
        this.eventContainer = (LinearLayout) bindings[22];
        this.parentContentContainer = (LinearLayout) bindings[4];
        this.parentPhotoContainer = (LinearLayout) bindings[2];
        // Slot 0 holds the root view, so pzv refers to the view passed in as root.
        this.pzv = (PullZoomView) bindings[0];
        // Clears the root's layout tag now that mapping is done.
        this.pzv.setTag(null);
        this.superContainer = (RelativeLayout) bindings[1];
        this.svOtherUserHead = (SimpleDraweeView) bindings[17];
        this.svTeaFriendPhoto = (SimpleDraweeView) bindings[3];
        this.svUserHead = (SimpleDraweeView) bindings[14];
        this.tvCommentContent = (TextView) bindings[19];
        this.tvCommentSize = (TextView) bindings[15];
        this.tvOtherUserName = (TextView) bindings[18];
        this.tvParticipatory = (TextView) bindings[21];
        this.tvTeaFriendDescription = (TextView) bindings[7];
        this.tvTeaFriendName = (TextView) bindings[5];
        this.tvTeaFriendRegisterData = (TextView) bindings[6];
        this.viewHeadOuter = (View) bindings[13];
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requested outside the synchronized block, after the flag is already set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; -1 and 1 both do.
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

    /**
     * Always returns false, so no field change ever makes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock. That is the whole rebind; no view is changed.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UserTeaFriendInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has DataBindingUtil inflate R.layout.user_tea_friend_info and casts the binding it returns
     * to this class.
     */
    public static UserTeaFriendInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserTeaFriendInfoBinding) DataBindingUtil.inflate(inflater, R.layout.user_tea_friend_info, root, attachToRoot, bindingComponent);
    }

    public static UserTeaFriendInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, then validates through bind, which throws if the root's tag
     * does not match.
     */
    public static UserTeaFriendInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_tea_friend_info, null, false), bindingComponent);
    }

    public static UserTeaFriendInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserTeaFriendInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Builds a binding only when the view's tag is this layout's root tag.
        if ("layout/user_tea_friend_info_0".equals(view.getTag())) {
            return new UserTeaFriendInfoBinding(bindingComponent, view);
        }
        // Any other tag, including none, ends here; an untagged view shows as "null" in the
        // message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
