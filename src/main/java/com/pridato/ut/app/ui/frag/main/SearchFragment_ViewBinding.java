// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.frag.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a SearchFragment's refresh layout, recycler view, ClearEditText keyword box and empty
 * layout, and gives one button a click handler.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view2131625456;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // All four lookups are required; the layout must contain each id with the matching type.
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", ClearEditText.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The button is only a click target, so it is looked up but not cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131625456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because SearchFragment.onClick() takes no argument and
        // only this one view is routed to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUtRefreshLayout = null;
    target.mRecyclerView = null;
    target.keyWord = null;
    target.mEmptyLayout = null;

    // Detaching the listener releases the anonymous listener that captures the fragment.
    view2131625456.setOnClickListener(null);
    view2131625456 = null;
  }
}
