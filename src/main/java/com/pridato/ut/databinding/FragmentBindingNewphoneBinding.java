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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pridato.ut.R;

/**
 * Holds the views of R.layout.fragment_binding_newphone: the mobile number, the code field and the
 * send-code button of the phone binding screens.
 */
public class FragmentBindingNewphoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the views in the layout. Slot 0 is the root and takes
        // no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_mobile, 1);
        sViewsWithIds.put(R.id.et_captcha, 2);
        sViewsWithIds.put(R.id.btn_get_security, 3);
    }
    // views
    @NonNull
    public final Button btnGetSecurity;
    @NonNull
    public final EditText etCaptcha;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText tvUserMobile;

    /**
     * Starts with all bits set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindingNewphoneBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the 3 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnGetSecurity = (Button) bindings[3];
        this.etCaptcha = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() checked, so setRootTag can link this binding.
        this.mboundView0.setTag(null);
        this.tvUserMobile = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (variable._all) is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. There are no expressions, so no view is
        // written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBindingNewphoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindingNewphoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBindingNewphoneBinding>inflate(inflater,
                R.layout.fragment_binding_newphone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBindingNewphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindingNewphoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes apply only once it is added
        // to one.
        return bind(inflater.inflate(R.layout.fragment_binding_newphone, null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentBindingNewphoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindingNewphoneBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the marker of the root of this layout passes. Any other tag, null included, throws.
        if (!"layout/fragment_binding_newphone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindingNewphoneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
