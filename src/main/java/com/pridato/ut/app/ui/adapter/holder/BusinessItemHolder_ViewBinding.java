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
 * Stores six views of a business row in a BusinessItemHolder: an image and five texts for the
 * title, phone, address, contact way and distance. Lookups search the given row view and throw if
 * an id is missing or its type does not match. unbind nulls them all and may run only once.
 */
public class BusinessItemHolder_ViewBinding implements Unbinder {
  private BusinessItemHolder target;

  @UiThread
  public BusinessItemHolder_ViewBinding(BusinessItemHolder target, View source) {
    this.target = target;

    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivPhone is bound as a TextView, so the holder field and the layout view must both be
    // TextView-compatible, or the cast throws.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.ivImgUrl = null;
    target.tvTitle = null;
    target.ivPhone = null;
    target.tvAddress = null;
    target.tvContactWay = null;
    target.tvDistance = null;
  }
}
