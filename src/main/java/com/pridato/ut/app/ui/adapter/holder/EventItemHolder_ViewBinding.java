// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine child views of an item layout into an EventItemHolder and clears them again in
 * unbind; because the holder's fields are assigned directly, they must not be private and must
 * have these exact widget types.
 */
public class EventItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; that null is how a
   * repeated unbind is caught.
   */
  private EventItemHolder target;

  @UiThread
  public EventItemHolder_ViewBinding(EventItemHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source and casts to the given type; a missing id or a wrong
    // widget type makes Butter Knife throw an IllegalStateException quoting the field description,
    // and fields assigned before that point stay set.
    target.mCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mCost'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'mImgUrl'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mIvOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'mIvOver'", ImageView.class);
    target.mOverLayout = Utils.findRequiredViewAsType(source, R.id.over_layout, "field 'mOverLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventItemHolder target = this.target;
    // A second unbind throws here, since the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCost = null;
    target.mTitle = null;
    target.mImgUrl = null;
    target.mTime = null;
    target.mAddress = null;
    target.mUserName = null;
    target.mAvatar = null;
    target.mIvOver = null;
    target.mOverLayout = null;
  }
}
