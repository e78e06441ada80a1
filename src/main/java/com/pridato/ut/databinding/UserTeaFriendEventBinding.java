/*
 * Binds the event-card layout (a photo inside a ratio layout plus name, time, address and price
 * text) to typed public view fields, with no data variables. The constructor resolves the views
 * once from the slot table built in the static block. invalidateAll sets the dirty flag and
 * executeBindings clears it, both under the object's lock. The static inflate and bind methods
 * create instances, and bind accepts only a root carrying this layout's tag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.view.RatioLayout;

public class UserTeaFriendEventBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slot 0 is the root, so the ids use slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero from the start, so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final SimpleDraweeView svThemePhoto;
    public final RatioLayout themePhotoLayout;
    public final TextView tvThemeAddress;
    public final TextView tvThemeName;
    public final TextView tvThemePrice;
    public final TextView tvThemeTime;

    static {
        sViewsWithIds.put(R.id.themePhotoLayout, 1);
        sViewsWithIds.put(R.id.svThemePhoto, 2);
        sViewsWithIds.put(R.id.tvThemeName, 3);
        sViewsWithIds.put(R.id.tvThemeTime, 4);
        sViewsWithIds.put(R.id.tvThemeAddress, 5);
        sViewsWithIds.put(R.id.tvThemePrice, 6);
    }

    public UserTeaFriendEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 7 slots: the root plus six ids. For example, R.id.tvThemePrice maps to 6 and is
        // read from bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once its views are mapped.
        this.mboundView0.setTag(null);
        this.svThemePhoto = (SimpleDraweeView) bindings[2];
        this.themePhotoLayout = (RatioLayout) bindings[1];
        this.tvThemeAddress = (TextView) bindings[5];
        this.tvThemeName = (TextView) bindings[3];
        this.tvThemePrice = (TextView) bindings[6];
        this.tvThemeTime = (TextView) bindings[4];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now; the flag was set first so the
        // pending state is visible.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending; only the zero written by executeBindings means
            // nothing is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always returns false, so no variable id is handled by this binding.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock, which is all a rebind does here. No view content is
     * touched.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UserTeaFriendEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate R.layout.user_tea_friend_event and cast the binding it returns.
     */
    public static UserTeaFriendEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserTeaFriendEventBinding) DataBindingUtil.inflate(inflater, R.layout.user_tea_friend_event, root, attachToRoot, bindingComponent);
    }

    public static UserTeaFriendEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then validates the result through bind.
     */
    public static UserTeaFriendEventBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_tea_friend_event, null, false), bindingComponent);
    }

    public static UserTeaFriendEventBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserTeaFriendEventBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root tag to equal this layout's tag exactly; otherwise the RuntimeException
        // below is thrown.
        if ("layout/user_tea_friend_event_0".equals(view.getTag())) {
            return new UserTeaFriendEventBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
