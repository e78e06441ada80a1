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
 * Binds ten views of an item layout to a ManageEventItemHolder: one image, the cost, title, time,
 * address and status texts, and four count texts for applies, looks, collects and shares. Each is
 * a required lookup, so the layout must contain all ten ids with matching widget types.
 */
public class ManageEventItemHolder_ViewBinding implements Unbinder {
  private ManageEventItemHolder target;

  @UiThread
  public ManageEventItemHolder_ViewBinding(ManageEventItemHolder target, View source) {
    // The holder is kept so unbind can null the same fields later.
    this.target = target;

    // ImageView is the only non-text view here; if iv_img_url were a different widget the cast
    // would fail and binding would throw.
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageEventItemHolder target = this.target;
    // The first unbind nulls target, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all ten references in declaration order; the holder must not use these views after
    // unbind.
    target.ivImgUrl = null;
    target.tvCost = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvApplyCount = null;
    target.tvLookCount = null;
    target.tvCollectCount = null;
    target.tvShareCount = null;
  }
}
