/*
 * Fills a tea-already row holder's view fields by looking each one up by resource id in the
 * inflated row, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class through its name. The constructor runs first. After the first unbind the target
 * is gone, so a second call throws.
 */
package com.pridato.ut.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridato.ut.R;

/**
 * Typed on the holder so that the constructor and unbind can assign the holder's package-private
 * fields directly.
 */
public class TeaAlreadyAdapter$TeaDatingHolder_ViewBinding<T extends TeaAlreadyAdapter.TeaDatingHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards is the marker that the bindings were
   * cleared.
   */
  protected T target;

  @UiThread
  public TeaAlreadyAdapter$TeaDatingHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.mImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'mImgUrl'", ImageView.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mCost'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mClickLayout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'mClickLayout'", RelativeLayout.class);
    target.iv_yipingjia = Utils.findRequiredViewAsType(source, R.id.iv_yipingjia, "field 'iv_yipingjia'", ImageView.class);
    target.mOverLayout = Utils.findRequiredViewAsType(source, R.id.over_layout, "field 'mOverLayout'", LinearLayout.class);
    target.mIvOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'mIvOver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call finds the target already null and fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgUrl = null;
    target.mCost = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mClickLayout = null;
    target.iv_yipingjia = null;
    target.mOverLayout = null;
    target.mIvOver = null;

    // Dropping the reference frees the holder and arms the check above for any later call.
    this.target = null;
  }
}
