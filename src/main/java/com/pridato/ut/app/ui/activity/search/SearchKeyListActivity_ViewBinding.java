/*
 * Butter Knife binding for SearchKeyListActivity. After the base binding runs, it looks up the
 * required title TextView, and unbind clears that field after the base unbind.
 */
package com.pridato.ut.app.ui.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class SearchKeyListActivity_ViewBinding<T extends SearchKeyListActivity> extends BaseListActivity_ViewBinding<T> {
  @UiThread
  public SearchKeyListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Butter Knife throws if the view is missing or has another type.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvTitleBar = null;
  }
}
