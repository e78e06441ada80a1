/*
 * Binds the three views that RoleOpenItemHolder declares with @BindView (icon, name, description)
 * when constructed, and clears them on unbind. Construction must come before unbind, and unbind
 * works only once.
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

public class RoleOpenItemHolder_ViewBinding<T extends RoleOpenItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoleOpenItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing from the layout or the
    // view is of another type.
    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
    target.roleDiscription = Utils.findRequiredViewAsType(source, R.id.role_discription, "field 'roleDiscription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target is nulled at the end, so a second unbind throws here rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconUrl = null;
    target.roleName = null;
    target.roleDiscription = null;

    this.target = null;
  }
}
