/*
 * Binds and clears the fragment's refresh layout view. The constructor finds the view by id in the
 * given root and stores it in the target's field, and unbind nulls that field and drops the
 * target.
 */
package com.pridato.ut.app.ui.frag.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.pridato.ut.R;

public class InteractionFragment_ViewBinding<T extends InteractionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mUtRefreshLayout = (UTRefreshLayout) Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so unbind can run only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUtRefreshLayout = null;

        this.target = null;
    }
}
