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
 * Stores the avatar image of an event-apply row in an EventApplyItemHolder and nulls it on unbind.
 * A missing id throws during binding, and a second unbind throws IllegalStateException.
 */
public class EventApplyItemHolder_ViewBinding implements Unbinder {
  private EventApplyItemHolder target;

  @UiThread
  public EventApplyItemHolder_ViewBinding(EventApplyItemHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventApplyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind throw.
    this.target = null;

    target.ivAvatar = null;
  }
}
