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
 * Stores an item view's avatar image, name and time texts in an ApplyItemHolder and nulls them on
 * unbind. There is only a constructor with a source view, which is the row's view. A missing id
 * throws during binding, and a second unbind throws IllegalStateException.
 */
public class ApplyItemHolder_ViewBinding implements Unbinder {
  private ApplyItemHolder target;

  @UiThread
  public ApplyItemHolder_ViewBinding(ApplyItemHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind throw.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
