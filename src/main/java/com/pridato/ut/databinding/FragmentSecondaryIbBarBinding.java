/*
 * Gives typed references to the title-bar buttons, text views, indicator view and content
 * container of the fragment_secondary_ib_bar layout. The root is a LinearLayout in slot 0. Either
 * inflate or bind leads to the constructor, which maps ten slots in one tree walk, clears the
 * root's marker tag and marks the binding dirty. The only state afterwards is the locked dirty
 * flag, which invalidateAll sets, executeBindings clears and hasPendingBindings reads.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentSecondaryIbBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The nine ids take slots 1 to 9, and slot 0 is the root, giving the count of 10 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.tv_bar_title, 4);
        sViewsWithIds.put(R.id.iBtnTitleAdvance, 5);
        sViewsWithIds.put(R.id.iBtnTitleRightText, 6);
        sViewsWithIds.put(R.id.viewMessageRemind, 7);
        sViewsWithIds.put(R.id.iBtnTitleOther, 8);
        sViewsWithIds.put(R.id.fragmentContainer, 9);
    }
    /**
     * -1 before construction, 0x1 once the constructor calls invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageButton btnTitleBack;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageButton iBtnTitleAdvance;
    @NonNull
    public final ImageButton iBtnTitleOther;
    @NonNull
    public final TextView iBtnTitleRightText;
    @NonNull
    public final RelativeLayout rlTitleBar;
    /**
     * Slot 0, the root view; it is matched by its layout tag rather than by an id.
     */
    @NonNull
    public final LinearLayout supremoContainer;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final View viewMessageRemind;
    @NonNull
    public final View viewTitleBar;
    public FragmentSecondaryIbBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Casts below fail with ClassCastException if a view's class does not match its field; for
        // example, slot 6 (iBtnTitleRightText) must be a TextView and slot 7 (viewMessageRemind)
        // can be any View.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnTitleBack = (ImageButton) bindings[3];
        this.fragmentContainer = (FrameLayout) bindings[9];
        this.iBtnTitleAdvance = (ImageButton) bindings[5];
        this.iBtnTitleOther = (ImageButton) bindings[8];
        this.iBtnTitleRightText = (TextView) bindings[6];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.supremoContainer = (LinearLayout) bindings[0];
        // Drops the tag bind looks for, so a second bind on this root throws.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[4];
        this.viewMessageRemind = (View) bindings[7];
        this.viewTitleBar = (View) bindings[1];
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }
    
    /**
     * Only the flag write is locked; requestRebind is called after the lock is released.
     */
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
     * No variable ids are accepted; the result is false for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Never triggers a rebind, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Clears the pending flag and leaves every view as it is.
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
    public static FragmentSecondaryIbBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Nullable
    public static FragmentSecondaryIbBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_secondary_ib_bar into root, attaching it only when attachToRoot is
        // true, and casts the result to this class.
        return (FragmentSecondaryIbBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_secondary_ib_bar, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryIbBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryIbBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment, then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_secondary_ib_bar, null, false), bindingComponent);
    }
    @Nullable
    public static FragmentSecondaryIbBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSecondaryIbBarBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A view without the fragment_secondary_ib_bar root marker, for example one already bound,
        // gets a RuntimeException showing its tag.
        if (!"layout/fragment_secondary_ib_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSecondaryIbBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): variable._all
    flag mapping end*/
}
