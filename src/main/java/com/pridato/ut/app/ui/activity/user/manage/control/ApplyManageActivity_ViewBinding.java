/*
 * Binds ApplyManageActivity's title text view on top of the bindings made by the list-activity
 * parent, and clears that field again on unbind.
 */
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class ApplyManageActivity_ViewBinding<T extends ApplyManageActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public ApplyManageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the title field can still be cleared through this local
    // whatever the parent does to this.target.
    T target = this.target;
    super.unbind();

    target.tvTitleBar = null;
  }
}
