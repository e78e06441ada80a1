/*
 * Wires SignFreeManageActivity's four view fields to the layout and sends clicks on sign_layout to
 * its no-argument onClick, then undoes both on unbind. The sign_layout view is also kept in
 * signLayoutView so its listener can be removed later. unbind throws if it is called again after
 * target has been cleared.
 */
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class SignFreeManageActivity_ViewBinding<T extends SignFreeManageActivity> implements Unbinder {
  protected T target;

  private View signLayoutView;

  @UiThread
  public SignFreeManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayout' and method 'onClick'");
    target.signLayout = Utils.castView(view, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
    signLayoutView = view;
    // The debouncing listener drops a repeat tap that comes before its re-enable step has run. It
    // calls onClick() without the view because the activity's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitleBar = null;
    target.tvSignStatus = null;
    target.signLayout = null;
    target.ivSign = null;

    // Removing the listener drops the view's hold on the anonymous class, and through it on
    // target.
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;

    // Cleared last, so the null check at the top of unbind rejects only later calls.
    this.target = null;
  }
}
