/*
 * Connects BalanceSuccessActivity's annotated fields to views found in the source view and sends
 * taps on R.id.submit to target.onClick(). unbind undoes this: it nulls every bound field, removes
 * the click listener and clears target, so a second unbind throws IllegalStateException.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class BalanceSuccessActivity_ViewBinding<T extends BalanceSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so that unbind can detach its listener.
   */
  private View view2131624216;

  @UiThread
  public BalanceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.cashNote = Utils.findRequiredViewAsType(source, R.id.cash_note, "field 'cashNote'", TextView.class);
    target.balanceType = Utils.findRequiredViewAsType(source, R.id.balance_type, "field 'balanceType'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'balanceAmount'", TextView.class);
    target.handFee = Utils.findRequiredViewAsType(source, R.id.hand_fee, "field 'handFee'", TextView.class);
    target.handFeeLayout = Utils.findRequiredViewAsType(source, R.id.hand_fee_layout, "field 'handFeeLayout'", LinearLayout.class);
    target.serviceFee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'serviceFee'", TextView.class);
    target.serviceFeeLayout = Utils.findRequiredViewAsType(source, R.id.service_fee_layout, "field 'serviceFeeLayout'", LinearLayout.class);
    // The quoted string names the method in the error thrown when no submit view exists.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131624216 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap calls onClick once.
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
    // The guard makes unbind a one-time call, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.cashNote = null;
    target.balanceType = null;
    target.totalAmount = null;
    target.balanceAmount = null;
    target.handFee = null;
    target.handFeeLayout = null;
    target.serviceFee = null;
    target.serviceFeeLayout = null;

    // Removing the listener drops the view's reference to target through the anonymous listener.
    view2131624216.setOnClickListener(null);
    view2131624216 = null;

    this.target = null;
  }
}
