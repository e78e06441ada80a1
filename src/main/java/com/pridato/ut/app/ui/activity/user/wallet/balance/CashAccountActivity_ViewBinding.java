// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores six views of a CashAccountActivity layout in its fields: the title, the amount, the
 * toAccounted text and three clickable layouts. Clicks on the to-accounted, recharge and withdraw
 * layouts all go to the activity's onClick(View), which receives the clicked view. Those three
 * views are also held here so unbind can remove every listener it set after clearing the
 * activity's fields. A missing or wrongly typed required view throws during construction, and a
 * second unbind throws.
 */
public class CashAccountActivity_ViewBinding implements Unbinder {
  private CashAccountActivity target;

  /**
   * Holds the to-accounted layout for listener removal in unbind.
   */
  private View view2131625149;

  private View view2131625151;

  private View view2131625152;

  @UiThread
  public CashAccountActivity_ViewBinding(CashAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashAccountActivity_ViewBinding(final CashAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The layout is fetched untyped for its listener and then cast for the field, and each step
    // throws if the id is absent or the type does not match.
    view = Utils.findRequiredView(source, R.id.to_accounted_layout, "field 'toAccountedLayout' and method 'onClick'");
    target.toAccountedLayout = Utils.castView(view, R.id.to_accounted_layout, "field 'toAccountedLayout'", LinearLayout.class);
    view2131625149 = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toAccounted is a plain text view with no listener, so unbind only nulls it.
    target.toAccounted = Utils.findRequiredViewAsType(source, R.id.to_accounted, "field 'toAccounted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout, "field 'rechargeLayout' and method 'onClick'");
    target.rechargeLayout = Utils.castView(view, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
    view2131625151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "field 'withdrawLayout' and method 'onClick'");
    target.withdrawLayout = Utils.castView(view, R.id.withdraw_layout, "field 'withdrawLayout'", LinearLayout.class);
    view2131625152 = view;
    // All three layouts use one onClick, so the activity must choose its action from the passed
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvAmount = null;
    target.toAccountedLayout = null;
    target.toAccounted = null;
    target.rechargeLayout = null;
    target.withdrawLayout = null;

    // Each of the three listeners is detached before its view reference is dropped.
    view2131625149.setOnClickListener(null);
    view2131625149 = null;
    view2131625151.setOnClickListener(null);
    view2131625151 = null;
    view2131625152.setOnClickListener(null);
    view2131625152 = null;
  }
}
