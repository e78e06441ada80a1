/*
 * Binding class generated by ButterKnife. The constructor wires the back button to
 * EntranceActivity.onClick, and unbind removes that wiring.
 */
package com.pridato.ut.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class EntranceActivity_ViewBinding<T extends EntranceActivity> implements Unbinder {
  protected T target;

  private View view2131624156;

  @UiThread
  public EntranceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    view2131624156 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a double tap does not request finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws. Clearing the listener and the fields drops the
    // references to the activity and its view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624156.setOnClickListener(null);
    view2131624156 = null;

    target = null;
  }
}
