/*
 * Extends the base list binding by also binding the title TextView, and clears that field after
 * the parent's unbind has run.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public IncomeDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so tvTitleBar can still be cleared through this local reference
    // afterwards.
    T target = this.target;

    super.unbind();

    target.tvTitleBar = null;
  }
}
