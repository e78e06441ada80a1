// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the one iv_role_level ImageView into a RoleLevelItemHolder and nulls it on unbind.
 */
public class RoleLevelItemHolder_ViewBinding implements Unbinder {
  private RoleLevelItemHolder target;

  @UiThread
  public RoleLevelItemHolder_ViewBinding(RoleLevelItemHolder target, View source) {
    this.target = target;

    // Required and typed: binding fails with an exception if the view is absent or is not an
    // ImageView.
    target.ivRoleLevel = Utils.findRequiredViewAsType(source, R.id.iv_role_level, "field 'ivRoleLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleLevelItemHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the holder without its image reference.
    target.ivRoleLevel = null;
  }
}
