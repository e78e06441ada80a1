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
 * Binds nine views of an item layout to a NearestEventItemHolder, two images (avatar and event
 * image) and seven texts for name, title, time, address, distance, cost and tag, and nulls them
 * all in unbind.
 */
public class NearestEventItemHolder_ViewBinding implements Unbinder {
  private NearestEventItemHolder target;

  @UiThread
  public NearestEventItemHolder_ViewBinding(NearestEventItemHolder target, View source) {
    this.target = target;

    // Every id must be present under source with the stated type; the first one that is missing or
    // mistyped throws and the later fields stay unassigned.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearestEventItemHolder target = this.target;
    // target doubles as the bound flag: non-null means bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor has a matching null here; adding a binding means adding
    // both lines.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivImgUrl = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvCost = null;
    target.tvTag = null;
  }
}
