/*
 * Connects RechargeActivity's annotated fields and its click handler to views found under a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * type and keeps the submit view in view2131624216, so unbind can detach its listener later.
 * unbind nulls every bound field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import com.pridato.ut.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View view2131624216;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", SmoothCheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", SmoothCheckBox.class);
    // The submit view is looked up once and then reused both for the typed field and for attaching
    // the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131624216 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls target.onClick only once.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.cbAlipay = null;
    target.cbWechat = null;
    target.submit = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to target.
    view2131624216.setOnClickListener(null);
    view2131624216 = null;

    this.target = null;
  }
}
