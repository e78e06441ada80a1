/*
 * Binds the image and title views of a MarketColumnAdapter row holder to its fields: the
 * constructor finds each id in the source view and casts it, and unbind sets both fields and the
 * target to null.
 */
package com.pridato.ut.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class MarketColumnAdapter$ViewHolder_ViewBinding<T extends MarketColumnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MarketColumnAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'mImgUrl'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgUrl = null;
    target.mTitle = null;

    this.target = null;
  }
}
