// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores an item view's avatar, name, phone icon and send-message icon in an ApplyManageItemHolder
 * and nulls them on unbind. Lookups search the given row view only. A missing or wrongly typed
 * view throws during binding, and unbind works once.
 */
public class ApplyManageItemHolder_ViewBinding implements Unbinder {
  private ApplyManageItemHolder target;

  @UiThread
  public ApplyManageItemHolder_ViewBinding(ApplyManageItemHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // No click listener is set here, so any handling of the phone and message icons happens in the
    // holder.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'ivSendMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyManageItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivPhone = null;
    target.ivSendMsg = null;
  }
}
