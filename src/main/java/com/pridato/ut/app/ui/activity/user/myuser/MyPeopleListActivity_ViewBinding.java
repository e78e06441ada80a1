/*
 * Binds the title TextView of MyPeopleListActivity on top of the views bound by the base list
 * activity's binding, and clears it again on unbind.
 */
package com.pridato.ut.app.ui.activity.user.myuser;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class MyPeopleListActivity_ViewBinding<T extends MyPeopleListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public MyPeopleListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Base bindings are released first; then this class's own field is nulled.
    super.unbind();

    target.tvTitleBar = null;
  }
}
