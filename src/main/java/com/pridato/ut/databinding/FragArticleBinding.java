/*
 * Wraps the frag_article layout, a title bar with back and share buttons, a type section with its
 * own RecyclerView and a CustomXRecyclerView, as typed fields read once at construction. inflate
 * and bind reach the constructor, bind after checking the root's layout tag. The constructor casts
 * each slot from mapBindings using the numbers in sViewsWithIds and queues a first rebind. Since
 * the layout declares no variables, only mDirtyFlags changes afterward, set by invalidateAll and
 * cleared by executeBindings.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.pridato.ut.R;
import com.pridato.ut.view.CustomXRecyclerView;

public class FragArticleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // IDs fill slots 1 to 8 in this order, with slot 0 kept for the root; the constructor's
        // casts must use the same numbers.
        sViewsWithIds.put(R.id.view_title_bar, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.btn_title_back, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.type_layout, 6);
        sViewsWithIds.put(R.id.type_recycler, 7);
        sViewsWithIds.put(R.id.customXRecyclerView, 8);
    }

    public final ImageButton btnShare;
    public final ImageButton btnTitleBack;
    public final CustomXRecyclerView customXRecyclerView;
    public final RelativeLayout rlTitleBar;
    /**
     * Public root container from slot 0, so callers can use it directly.
     */
    public final RelativeLayout supremoContainer;
    public final RelativeLayout typeLayout;
    public final RecyclerView typeRecycler;
    public final View viewLine;
    public final View viewTitleBar;

                        @NonNull
    public static FragArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static FragArticleBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent component) {
        // Inflates without a parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.frag_article, null, false), component);
    }

                        @NonNull
    public static FragArticleBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static FragArticleBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent component) {
        // DataBindingUtil handles attaching to root when asked and returns a binding cast to this
        // class.
        return (FragArticleBinding) DataBindingUtil.inflate(inflater, R.layout.frag_article, root, attachToRoot, component);
    }

                        @NonNull
    public static FragArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

                        @NonNull
    public static FragArticleBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent component) {
        // Any tag other than this layout's, or none at all, raises a RuntimeException showing the
        // tag found.
        if (!"layout/frag_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragArticleBinding(component, view);
    }
    /**
     * All bits set, so a rebind counts as pending from creation.
     */
    private long mDirtyFlags = -1L;
    public FragArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots are eight IDs plus the root; for example customXRecyclerView is slot 8, the
        // highest index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnShare = (ImageButton) bindings[4];
        this.btnTitleBack = (ImageButton) bindings[3];
        this.customXRecyclerView = (CustomXRecyclerView) bindings[8];
        this.rlTitleBar = (RelativeLayout) bindings[2];
        this.supremoContainer = (RelativeLayout) bindings[0];
        // Drops the layout tag once it has been read, before setRootTag stores this binding on the
        // root.
        this.supremoContainer.setTag(null);
        this.typeLayout = (RelativeLayout) bindings[6];
        this.typeRecycler = (RecyclerView) bindings[7];
        this.viewLine = (View) bindings[5];
        this.viewTitleBar = (View) bindings[1];
        setRootTag(root);
        // Ensures a first rebind is queued and hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x1 outright; with no variables there is no other flag to keep.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are defined, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings false after the pass; no
            // views change, as there are no expressions.
            mDirtyFlags = 0;
        }
    }
}
