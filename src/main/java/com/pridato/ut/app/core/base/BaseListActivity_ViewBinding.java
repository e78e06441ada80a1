/*
 * Fills BaseListActivity's list and empty-layout fields by id from the given root view, and clears
 * them on unbind. The constructor must run before the activity uses either field. unbind works
 * once; a second call throws.
 */
package com.pridato.ut.app.core.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this fails with the quoted field name in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected instead of silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    // Dropping the target reference lets the activity be collected and marks the binding as spent.
    this.target = null;
  }
}
