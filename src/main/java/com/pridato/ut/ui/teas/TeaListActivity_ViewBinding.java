// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title text, recycler view and root layout of the tea list screen into the activity,
 * and clears those fields on unbind.
 */
public class TeaListActivity_ViewBinding implements Unbinder {
  private TeaListActivity target;

  /**
   * Looks views up in the window's decor view, so it must be called after the activity's layout is
   * set, or the required lookups fail.
   */
  @UiThread
  public TeaListActivity_ViewBinding(TeaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaListActivity_ViewBinding(TeaListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type; the quoted field
    // name is part of that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTitleBar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaListActivity target = this.target;
    // Guards against unbinding twice: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.root_layout = null;
  }
}
