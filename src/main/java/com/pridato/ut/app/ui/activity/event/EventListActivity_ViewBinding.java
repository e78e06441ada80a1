/*
 * Binds tvTitleBar to the view with id tv_title_bar when the activity's views are bound, and
 * clears it again on unbind.
 */
package com.pridato.ut.app.ui.activity.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class EventListActivity_ViewBinding<T extends EventListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public EventListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read before super.unbind(), so the local reference stays usable even if the base
    // class clears its field.
    T target = this.target;
    super.unbind();

    target.tvTitleBar = null;
  }
}
