/*
 * Binds the icon, role name and open-status views of a RoleCloseItemHolder by id and clears them
 * again on unbind. The constructor must run first; unbind may run only once, because it nulls the
 * stored target after clearing the fields.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class RoleCloseItemHolder_ViewBinding<T extends RoleCloseItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoleCloseItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id or
    // it has another type.
    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
    target.roleOpen = Utils.findRequiredViewAsType(source, R.id.tv_role_open, "field 'roleOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconUrl = null;
    target.roleName = null;
    target.roleOpen = null;

    this.target = null;
  }
}
