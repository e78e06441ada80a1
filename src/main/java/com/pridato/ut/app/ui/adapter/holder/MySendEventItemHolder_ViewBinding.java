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
 * Ties the image, title, time, address and cost views of an item to a MySendEventItemHolder; the
 * lookups happen once, in the constructor, and unbind undoes them.
 */
public class MySendEventItemHolder_ViewBinding implements Unbinder {
  private MySendEventItemHolder target;

  @UiThread
  public MySendEventItemHolder_ViewBinding(MySendEventItemHolder target, View source) {
    this.target = target;

    // Lookup order sets which missing id is reported first when the layout is incomplete.
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySendEventItemHolder target = this.target;
    // A second unbind on the same binder throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are cleared, matching the five assigned in the constructor.
    target.ivImgUrl = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvCost = null;
  }
}
