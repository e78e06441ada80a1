// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of GrowthCenterActivity: the empty layout, the refresh layout, two recycler
 * lists, the submit text and the title. It sets no click handlers, so unbind only has fields to
 * clear.
 */
public class GrowthCenterActivity_ViewBinding implements Unbinder {
  private GrowthCenterActivity target;

  @UiThread
  public GrowthCenterActivity_ViewBinding(GrowthCenterActivity target) {
    // The decor view is the search root, so each id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthCenterActivity_ViewBinding(GrowthCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // which stops binding at that view.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.openRecyclerView = Utils.findRequiredViewAsType(source, R.id.openRecyclerView, "field 'openRecyclerView'", RecyclerView.class);
    target.closeRecyclerView = Utils.findRequiredViewAsType(source, R.id.closeRecyclerView, "field 'closeRecyclerView'", RecyclerView.class);
    // Bound as a plain field with no listener here; any click handling for it must be set by the
    // activity.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthCenterActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mUtRefreshLayout = null;
    target.openRecyclerView = null;
    target.closeRecyclerView = null;
    target.tvSubmit = null;
    target.tvTitleBar = null;
  }
}
