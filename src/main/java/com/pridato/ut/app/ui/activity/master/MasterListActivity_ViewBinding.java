/*
 * Butter Knife binding for the user list screen: it extends the base list binding, looks up the
 * required title TextView on creation, and clears that field after the base unbind.
 */
package com.pridato.ut.app.ui.activity.master;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class MasterListActivity_ViewBinding<T extends MasterListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public MasterListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitleBar = null;
  }
}
