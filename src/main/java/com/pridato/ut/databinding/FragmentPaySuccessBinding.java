/*
 * Gives typed references to the views of the fragment_pay_success layout. An instance comes from
 * inflate, or from bind on an existing view whose root tag matches. The constructor maps the view
 * tree once into six slots and marks the binding dirty. A single locked flag, set by invalidateAll
 * and cleared by executeBindings, is the only state that changes afterwards.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentPaySuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.tv_bar_title, 2);
        sViewsWithIds.put(R.id.bt_comlete, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.bt_share, 5);
    }
    /**
     * Starts at -1 and becomes 0x1 in the constructor; it is nonzero until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView btComlete;
    @NonNull
    public final Button btShare;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTitleBar;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final TextView tvContent;
    public FragmentPaySuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot whose view has another class throws ClassCastException on the cast below; for
        // example, slot 3 (bt_comlete) must be a TextView and slot 5 (bt_share) must be a Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btComlete = (TextView) bindings[3];
        this.btShare = (Button) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag that bind checks, so this view cannot be passed to bind again.
        this.rootLayout.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.tvBarTitle = (TextView) bindings[2];
        this.tvContent = (TextView) bindings[4];
        setRootTag(root);
        // Marks the flag dirty and schedules a rebind, so hasPendingBindings returns true until
        // that rebind happens.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables exist here, so every id gets false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Its only effect is to clear the dirty flag, which makes hasPendingBindings false until the
     * next invalidateAll.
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
     * Inflates the view bound to the given root, attaches it if needed.
     */
    @Nullable
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_pay_success into root; root is only a source of layout params unless
        // attachToRoot is true.
        return (FragmentPaySuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_pay_success, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_pay_success, null, false), bindingComponent);
    }
    @Nullable
    public static FragmentPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentPaySuccessBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root marker, including a null tag.
        if (!"layout/fragment_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaySuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
