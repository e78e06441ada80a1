/*
 * Binds tvTitleBar for BusinessListActivity on top of the base list bindings. The constructor
 * looks the view up by id after the superclass has bound its views, and unbind clears it after the
 * superclass unbinds.
 */
package com.pridato.ut.app.ui.activity.business;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class BusinessListActivity_ViewBinding<T extends BusinessListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public BusinessListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so that its field can still be cleared after super.unbind()
    // runs.
    T target = this.target;

    super.unbind();

    target.tvTitleBar = null;
  }
}
