/*
 * Extends the base list binding with the title view. The constructor binds the base fields first
 * and then tvTitleBar. unbind reads target before super.unbind clears it, so tvTitleBar can still
 * be nulled through that saved reference afterwards.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class ToAccountedListActivity_ViewBinding<T extends ToAccountedListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public ToAccountedListActivity_ViewBinding(T target, View source) {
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
