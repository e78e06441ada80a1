/*
 * Holds typed references to the views of the acty_message layout, including the title bar, a list,
 * a text field and a send label, so callers skip findViewById. Every inflate and bind overload
 * ends in the constructor, which has mapBindings fill an array by the slot numbers in
 * sViewsWithIds and casts each slot to its field. The layout has no variables, so the only state
 * is mDirtyFlags, set by invalidateAll and cleared by executeBindings under the same lock.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.view.CustomXRecyclerView;

public class ActyMessageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each ID gets a fixed slot in the array mapBindings returns; slot 0 stays for the root,
        // so these seven take 1 to 7, and the constructor must read the same numbers.
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.btn_title_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.customXRecyclerView, 5);
        sViewsWithIds.put(R.id.ed_message, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
    }

    public final ImageButton btnTitleBack;
    public final CustomXRecyclerView customXRecyclerView;
    public final EditText edMessage;
    public final RelativeLayout rlTitleBar;
    public final RelativeLayout supremoContainer;
    public final TextView tvBarTitle;
    public final TextView tvSend;
    public final View viewLine;

                        @NonNull
    public static ActyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent component) {
        // Inflates with no parent, so no container layout params apply, and then goes through bind
        // so the tag check still runs.
        return bind(inflater.inflate(R.layout.acty_message, null, false), component);
    }

                        @NonNull
    public static ActyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate and build the binding, attaching to root only when
        // attachToRoot is true.
        return (ActyMessageBinding) DataBindingUtil.inflate(inflater, R.layout.acty_message, root, attachToRoot, component);
    }

                        @NonNull
    public static ActyMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static ActyMessageBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's tag, including an untagged view, whose
        // message then ends in "null".
        if (!"layout/acty_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActyMessageBinding(component, view);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActyMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the seven listed IDs plus slot 0; an ID absent from the inflated tree leaves
        // its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnTitleBack = (ImageButton) bindings[2];
        this.customXRecyclerView = (CustomXRecyclerView) bindings[5];
        this.edMessage = (EditText) bindings[6];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.supremoContainer = (RelativeLayout) bindings[0];
        // Clears the tag that bind checked; setRootTag then stores this binding on the root view
        // so it can be looked up from there.
        this.supremoContainer.setTag(null);
        this.tvBarTitle = (TextView) bindings[3];
        this.tvSend = (TextView) bindings[7];
        this.viewLine = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so hasPendingBindings stays true
        // until that pass.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable IDs exist for this layout, so every call reports that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, which is what turns
            // hasPendingBindings false; no view changes, as there are no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
