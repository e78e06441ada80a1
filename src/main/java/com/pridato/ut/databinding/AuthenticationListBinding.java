/*
 * Gives typed access to the authentication_list layout, a LinearLayout holding five tappable
 * FrameLayouts and the ImageViews placed with them. The inflate overloads and bind all reach the
 * constructor, which asks mapBindings for a 13-slot array and casts each slot to the field whose
 * ID sViewsWithIds gave it. mDirtyFlags is the only mutable state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it, each under the
 * binding's own lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridato.ut.R;

public class AuthenticationListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // IDs take slots 1 to 12 in this order, each FrameLayout followed by its ImageView; the
        // constructor's indexes must match.
        sViewsWithIds.put(R.id.btn_certificate, 1);
        sViewsWithIds.put(R.id.iv_certificate, 2);
        sViewsWithIds.put(R.id.iv_item1, 3);
        sViewsWithIds.put(R.id.btn_phone, 4);
        sViewsWithIds.put(R.id.iv_phone, 5);
        sViewsWithIds.put(R.id.iv_item2, 6);
        sViewsWithIds.put(R.id.btn_chayi, 7);
        sViewsWithIds.put(R.id.iv_chayi, 8);
        sViewsWithIds.put(R.id.btn_chaju, 9);
        sViewsWithIds.put(R.id.iv_chaju, 10);
        sViewsWithIds.put(R.id.btn_chayishi, 11);
        sViewsWithIds.put(R.id.iv_chayishi, 12);
    }

    public final FrameLayout btnCertificate;
    public final FrameLayout btnChaju;
    public final FrameLayout btnChayi;
    public final FrameLayout btnChayishi;
    public final FrameLayout btnPhone;
    public final ImageView ivCertificate;
    public final ImageView ivChaju;
    public final ImageView ivChayi;
    public final ImageView ivChayishi;
    public final ImageView ivItem1;
    public final ImageView ivItem2;
    public final ImageView ivPhone;
    /**
     * Root LinearLayout from slot 0; private because callers only need the inner views.
     */
    private final LinearLayout mboundView0;

                        @NonNull
    public static AuthenticationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static AuthenticationListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent component) {
        // Inflates without a parent and sends the result through bind, so the tag check applies to
        // this path too.
        return bind(inflater.inflate(R.layout.authentication_list, null, false), component);
    }

                        @NonNull
    public static AuthenticationListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static AuthenticationListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable DataBindingComponent component) {
        // For inflating into a given parent; the binding comes from DataBindingUtil and is cast to
        // this type.
        return (AuthenticationListBinding) DataBindingUtil.inflate(inflater, R.layout.authentication_list, root, attachToRoot, component);
    }

                        @NonNull
    public static AuthenticationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static AuthenticationListBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; a null tag also fails, since equals returns false
        // for null.
        if (!"layout/authentication_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthenticationListBinding(component, view);
    }
    /**
     * -1 sets all bits, so hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = -1L;
    public AuthenticationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is twelve IDs plus slot 0 for the root; a missing ID leaves a null slot that the cast
        // passes on as a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCertificate = (FrameLayout) bindings[1];
        // Slots are read by number, not in declaration order: btnChaju is slot 9 and btnChayi slot
        // 7, as in sViewsWithIds.
        this.btnChaju = (FrameLayout) bindings[9];
        this.btnChayi = (FrameLayout) bindings[7];
        this.btnChayishi = (FrameLayout) bindings[11];
        this.btnPhone = (FrameLayout) bindings[4];
        this.ivCertificate = (ImageView) bindings[2];
        this.ivChaju = (ImageView) bindings[10];
        this.ivChayi = (ImageView) bindings[8];
        this.ivChayishi = (ImageView) bindings[12];
        this.ivItem1 = (ImageView) bindings[3];
        this.ivItem2 = (ImageView) bindings[6];
        this.ivPhone = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind matched before setRootTag puts this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and queues its first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Rebind is requested after leaving the lock, so the scheduling call is not made while
        // holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed; executeBindings is the only place shown that
            // resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock ends the pending state; there are no view
            // updates to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
